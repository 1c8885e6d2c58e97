/*
 * Creates the study definition editor through the test server's supervisor, opens a small SDF file
 * written to target/sdfeditor-test, and reads back its study metadata. It then changes the study
 * label and the list of patient IDs, saves, and parses the saved file with JDOM to check which
 * attributes and children changed and which stayed.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.util.Hashtable;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * The study definition editor as the start's supervisor creates it: an SDF file opened, its study
 * changed and saved.
 */
public class SDFEditorServerTest {

	@Test
	public void anSDFFileOpenedChangedAndSaved() throws Exception {
		SDFEditorServerInterface editor = (SDFEditorServerInterface) TestServer.get().getSupervisor()
				.createApplication("sdfedit", "com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServer", "1");
		assertEquals(SDFEditorServerInterface.class.getName(), editor.getRemotedInterface());
		File sdf = new File("target/sdfeditor-test/study.sdfxml");
		sdf.getParentFile().mkdirs();
		// One label attribute, one patient label and two pid entries in order 1 and 2; the
		// metadata and the later save are checked against these values.
		FileUtils.writeString(sdf, "<studydef label=\"Study A\" patientlabel=\"Subject\" visitkey=\"VISIT\">"
				+ "<pids><pid order=\"1\" name=\"STUDYID\"/><pid order=\"2\" name=\"USUBJID\"/></pids></studydef>");
		Hashtable open = new Hashtable();
		open.put("file", new FileInfo("SERVERTEMP", "SERVERTEMP", sdf.getAbsolutePath(), "Item", null));

		Hashtable study = editor.getStudyMetadata(open);
		assertEquals("Study A", study.get("STUDY_LABEL"));
		assertEquals("Subject", study.get("PATIENT_LABEL"));
		// PATIENT_IDS is a String array in pid order, so USUBJID, which has order 2, sits at index
		// 1.
		assertEquals("USUBJID", ((String[]) study.get("PATIENT_IDS"))[1]);

		// The null second argument leaves the patient label as it was, as the patientlabel check
		// after the save shows.
		assertTrue(editor.setStudyInfo("Study B", null));
		assertTrue(editor.setPatientIDs(new String[] {"USUBJID"}));
		String saved = editor.save();
		Element root = new SAXBuilder().build(new File(saved)).getRootElement();
		assertEquals("Study B", root.getAttributeValue("label"));
		assertEquals("Subject", root.getAttributeValue("patientlabel"));
		// setPatientIDs replaces the whole pid list, so the two entries become one.
		assertEquals(1, root.getChild("pids").getChildren().size());
	}
}
