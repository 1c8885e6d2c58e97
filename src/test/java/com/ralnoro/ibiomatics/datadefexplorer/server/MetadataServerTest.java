/*
 * Makes a library folder holding one data file and one format catalog, and registers it under the
 * library branch of the registry with a label and a server path. It then asks the metadata server
 * for libraries, members, contents and format catalogs. The branch is removed at the end of a
 * passing run.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;

import org.junit.Test;

/**
 * The data definition explorer's server as the start's supervisor creates it: the libraries of
 * the registry and their members queried.
 */
public class MetadataServerTest {

	@Test
	public void librariesAndTheirMembers() throws Exception {
		ResourceSupervisorInterface rs = TestServer.get().getSupervisor();
		File lib = new File("target/metadata-test/studya");
		lib.mkdirs();
		// Five characters of content, which the member list below reports as the size "5".
		FileUtils.writeString(new File(lib, "dm.sas7bdat"), "12345");
		FileUtils.writeString(new File(lib, "formats.sas7bcat"), "1");
		RegistryInterface registry = (RegistryInterface) rs.createApplication("ddx", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
		String branch = "/system/sas/ibiomatics/SASSessionManager/Libraries/STUDYA";
		registry.addKey(branch, "LABEL", "Study A");
		registry.addKey(branch, "SERVERPATH", lib.getPath());

		MetadataServerInterface md = (MetadataServerInterface) rs.createApplication("ddx",
				"com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServer", "1");
		// The lowercase "studya" finds STUDYA. Each returned row is name, label and server path.
		String[][] libs = md.getLibraries(new String[] {"studya"});
		assertEquals(1, libs.length);
		assertArrayEquals(new String[] {"STUDYA", "Study A", lib.getPath()}, libs[0]);
		// The member name DM matches dm.sas7bdat. In a member row, field 2 is the file extension
		// and field 3 is the size.
		String[][] members = md.getMembers(null, "DM");
		assertEquals(1, members.length);
		assertEquals("sas7bdat", members[0][2]);
		assertEquals("5", members[0][3]);
		// Both files count as contents of the library, the data file and the catalog.
		assertEquals(2, md.getContents(null, "STUDYA").length);
		String[][] catalogs = md.getAllocatedFormatCatalogs(null);
		assertEquals(1, catalogs.length);
		assertEquals("formats", catalogs[0][1]);
		// Runs only if every assertion passed, so a failure leaves the branch in the registry.
		registry.removeBranch(branch);
	}
}
