/*
 * Tests SelectorServer for a separate user in each test, created by the test server's supervisor
 * over RMI with instance ID 1 and removed at the end. The first test reads file types from the
 * registry over RMI and again through an ApplicationFactory using the servlet connection, which
 * returns a client proxy. The second connects to the SDD domain, makes a uniquely named container,
 * adds, reads and deletes an item in it. The third caches a local file, uses a later comparator
 * time to show when a refresh is needed, and shows that updating the file drops its renditions.
 */
package com.ralnoro.ibiomatics.selector.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * SelectorServer as the start's supervisor creates it for a user, over RMI and through the
 * servlet tunnel.
 */
public class SelectorServerTest {

	private static final String SELECTOR = "com.ralnoro.ibiomatics.selector.server.SelectorServer";

	/**
	 * Every call uses instance ID 1, so each test passes a distinct user to keep its application
	 * apart from the others.
	 */
	private static SelectorServerInterface overRmi(String user) throws Exception {
		return (SelectorServerInterface) TestServer.get().getSupervisor().createApplication(user, SELECTOR, "1");
	}

	private static FileInfo local(String path, long time) {
		// Only the time varies between calls; 1000 and 2000 give the same path two comparators the
		// cache treats as different versions.
		return new FileInfo("LOCAL", "LOCAL", path, "Item", new FileComparator(new Date(time), 5, -1, null));
	}

	@Test
	public void fileTypesFromTheRegistryOverRmiAndTheServletTunnel() throws Exception {
		SelectorServerInterface sel = overRmi("seltypes");
		// Each row for an extension is type, description and extension, in that order.
		assertEquals("[[XPT, Transport file, xpt]]", Arrays.deepToString(sel.getFileTypesFromExtension("xpt")));
		// The TreeSet sorts the keys, so the comparison does not depend on the map's order.
		assertEquals("[csv, sas7bdat, xpt]", new java.util.TreeSet(sel.getFileListFromTypes(new String[] {"data"}).keySet()).toString());
		assertNull(sel.getExtensionsFromFileType("NOSUCHTYPE"));

		Map args = new HashMap();
		args.put("username", "seltypes");
		args.put("connectionType", "servlet");
		args.put("connectionURL", TestServer.get().getWebURL());
		ApplicationFactory factory = new ApplicationFactory(args);
		SelectorServerInterface web = (SelectorServerInterface) factory.createApplication(SELECTOR, "web");
		// With connectionType servlet the factory returns the generated client proxy instead of an
		// RMI stub.
		assertTrue(web instanceof SelectorServerInterface_ClientProxy);
		// Index 2 of a row is the extension, as in the xpt row above.
		assertEquals("sas7bdat", web.getExtensionsFromFileType("SAS7BDAT")[0][2]);
		// Both routes return the same number of file types.
		assertEquals(sel.getFileTypes().length, web.getFileTypes().length);
		factory.releaseApplication(web, SELECTOR, "web");
		// Both routes were opened for user seltypes, and each is released the way it was obtained.
		TestServer.get().getSupervisor().removeApplication("seltypes", SELECTOR, "1");
	}

	@Test
	public void browsesADomainAddsAndDeletesAnItem() throws Exception {
		SelectorServerInterface sel = overRmi("seldomain");
		assertEquals("SDD", ((Map) sel.getDomainList().get("SDD")).get("ID"));
		// the domain's user: one of the server's realm and of the document store
		DavTestSupport.login("sdd");
		DavTestSupport.logout();
		// A successful connect returns null.
		assertNull(sel.domainConnect("SDD", new String[][] {{"userid", "sdd"}, {"password", "sdd"}}, false, false));
		// System.nanoTime makes the container name unique, so a container left in the document
		// store by an earlier run does not clash.
		String dir = sel.addContainer(new FileInfo("DOMAIN", "SDD", "/sel" + System.nanoTime(), "Container", null));
		FileInfo[] root = sel.getChildren("SDD", "/");
		boolean listed = false;
		for (int i = 0; i < root.length; i++)
			listed |= dir.equals(root[i].getPath());
		assertTrue(listed);

		FileInfo upload = local("/home/seldomain/notes.txt", 1000);
		// Content reaches the domain through the cache: the file is staged in its cache entry
		// first, and addItem copies it to the domain path given as the target.
		FileUtils.writeString(new File(sel.addNewFileToCache(upload)), "hello");
		FileInfo added = sel.addItem(upload, new FileInfo("DOMAIN", "SDD", dir + "/notes.txt", "Item", null));
		assertEquals(dir + "/notes.txt", added.getPath());
		assertEquals(1, sel.getChildren("SDD", dir).length);
		CodedMessageReturnValue got = sel.getFileAsType(added, null, "txt");
		// The return values are a Serializable array whose first entry is the local path of the
		// item's content as txt.
		assertEquals("hello", FileUtils.readFile(new File((String) ((Serializable[]) got.getReturnValues())[0])));

		sel.delete(added);
		assertEquals(0, sel.getChildren("SDD", dir).length);
		try {
			sel.domainConnect("NoSuchDomain", null, false, false);
			fail();
		} catch (Exception expected) {
		}
		TestServer.get().getSupervisor().removeApplication("seldomain", SELECTOR, "1");
	}

	@Test
	public void cachesAFileAndItsRendition() throws Exception {
		SelectorServerInterface sel = overRmi("selcache");
		FileInfo file = local("/home/selcache/report.txt", 1000);
		FileUtils.writeString(new File(sel.addNewFileToCache(file)), "hello");
		// The same comparator time needs no refresh; the one with time 2000 does.
		assertFalse(sel.refreshOfCacheFileRequired(file));
		assertTrue(sel.refreshOfCacheFileRequired(local("/home/selcache/report.txt", 2000)));

		File pdf = File.createTempFile("rendition", ".pdf");
		FileUtils.writeString(pdf, "a rendition");
		assertTrue(sel.addNewRenditionToCache(file, null, "PDF", pdf.getPath()));
		// The rendition is added as PDF and found as pdf, so rendition types match without regard
		// to case.
		assertTrue(sel.renditionExists(file, "pdf"));
		File dir = pdf.getParentFile();
		// A unique file name in the temporary directory receives a copy of the rendition; the copy
		// is deleted once read.
		String copy = sel.getRenditionFromCache(file, "pdf", dir.getPath(), "selcache" + System.nanoTime());
		assertEquals("a rendition", FileUtils.readFile(new File(copy)));
		new File(copy).delete();

		// a changed file loses its renditions
		sel.updateFileInCache(local("/home/selcache/report.txt", 2000));
		assertFalse(sel.renditionExists(file, "pdf"));
		// Once the renditions are gone, a request for one returns null and writes no file.
		assertNull(sel.getRenditionFromCache(file, "pdf", dir.getPath(), "none"));
		pdf.delete();
		TestServer.get().getSupervisor().removeApplication("selcache", SELECTOR, "1");
	}
}
