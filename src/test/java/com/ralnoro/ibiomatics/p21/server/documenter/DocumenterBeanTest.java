/*
 * Runs the documenter bean over a WebDAV folder and checks both the define XML it writes back into
 * the store and the message it leaves for the requesting user. Each test makes a fresh folder
 * through DavTestSupport and fills it. It then calls saveMetadataAndData either directly or by
 * sending a RunDocumenter event through the messaging bean. The result message is found by folder
 * path through the message DAO and is polled for, because it may be written only after the call
 * returns.
 */
package com.ralnoro.ibiomatics.p21.server.documenter;

import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.file;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.folder;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.login;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.webdav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocalHome;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAOFactory;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message;
import com.ralnoro.ibiomatics.p21.server.security.SecurityCache;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/** The Documenter bean (021) and the RunDocumenter event through the workflow topic (022). */
public class DocumenterBeanTest {

    /**
     * Builds the parameter table the documenter reads: the folder to document, where to save
     * define.xml, the document name, and flags asking for data-table and job-log metadata, always
     * for user sdd.
     */
    private static Hashtable request(String folder, String saveAsLoc) {
        Hashtable params = new Hashtable();
        params.put("username", "sdd");
        params.put("selectedItem", folder);
        params.put("saveAsLoc", saveAsLoc);
        params.put("sddDocName", "define.xml");
        params.put("dataMetadata", "true");
        params.put("jobLogMetadata", "true");
        return params;
    }

    /** The messages about path, waiting up to 30 seconds for the first. */
    private static List messages(String path) throws Exception {
        List messages = MessageDAOFactory.getDAO().findByPath(path);
        // Up to 300 tries 100 ms apart; if nothing arrives it returns the empty list, and the
        // caller's get(0) then throws IndexOutOfBoundsException.
        for (int i = 0; i < 300 && messages.isEmpty(); i++) {
            Thread.sleep(100);
            messages = MessageDAOFactory.getDAO().findByPath(path);
        }
        return messages;
    }

    @Test
    public void defineDocumentIsBuiltFromTheFolder() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String folder = folder(dav);
        dav.mkcolMethod(folder + "/data");
        // A table under data, a log and a plain text file; notes.txt must not be counted as a job
        // log, since only one job-log entry is expected.
        dav.putMethod(folder + "/data/dm.sas7bdat", file("table"));
        dav.putMethod(folder + "/run.log", file("log"));
        dav.putMethod(folder + "/notes.txt", file("notes"));
        // login("sdd") gives a context signed in as sdd, so the job runs as sdd and reports to
        // sdd.
        DocumenterLocal documenter = ((DocumenterLocalHome) login("sdd").lookup(DocumenterLocalHome.JNDI_NAME)).create();
        documenter.saveMetadataAndData(request(folder, folder));

        // The define document is copied out of the store to a temporary file and parsed from
        // there.
        File out = File.createTempFile("define", ".xml");
        out.deleteOnExit();
        dav = webdav("sdd");
        dav.getEntityVersionToFile(folder + "/define.xml", null, out.getPath());
        InputStream in = new FileInputStream(out);
        Element define = new SAXBuilder().build(in).getRootElement();
        in.close();
        assertEquals("defineDoc", define.getName());
        Element parameters = define.getChild("defineTitle").getChild("defineParms");
        assertEquals(folder, parameters.getChildText("selectedEntity"));
        assertEquals("sdd", parameters.getChildText("requestBY"));
        // The folder yields two datatable header entries and one job-log header entry.
        assertEquals(2, define.getChildren("defineHeaderDatatableEntry").size());
        assertEquals(1, define.getChildren("defineHeaderJobLogEntry").size());
        Element table = define.getChild("defineDataMetadataTable");
        assertEquals(folder + "/data/dm.sas7bdat", table.getAttributeValue("name"));
        // The table carries signature information, which holds a noSignature element when nothing
        // is signed.
        assertNotNull(table.getChild("signatureInformation").getChild("noSignature"));
        assertEquals(folder + "/run.log", define.getChild("defineJobLogMetadataTable").getChildText("jobLogLocation"));
        // The completion message goes to the requester and begins with the success sentence.
        Message done = (Message) messages(folder).get(0);
        assertEquals("sdd", done.getRecipient());
        assertTrue(done.getMessage().startsWith("Your documenter job completed successfully."));
    }

    @Test
    public void missingTargetFolderFailsTheJob() throws Exception {
        String folder = folder(webdav("sdd"));
        DocumenterLocal documenter = ((DocumenterLocalHome) login("sdd").lookup(DocumenterLocalHome.JNDI_NAME)).create();
        // saveAsLoc points at a subfolder that was never made, so the job fails and its message
        // names that location as not writable.
        documenter.saveMetadataAndData(request(folder, folder + "/none"));
        Message failed = (Message) messages(folder).get(0);
        assertEquals("Your documenter job failed.  Insufficient permission to write to the following location on the server: "
            + folder + "/none", failed.getMessage());
    }

    @Test
    public void runDocumenterEventIsDoneAsItsUserThroughTheTopic() throws Exception {
        // the listener's run-as: the start's sdd-server login, with the password of the portal's sign-in
        SecurityCache.put("sdd", "sdd");
        WebDAVLocal dav = webdav("sdd");
        String folder = folder(dav);
        dav.putMethod(folder + "/run.log", file("log"));
        // The test thread signs out before the event is sent, so the job depends on the run-as set
        // up above rather than on the test's own sign-in.
        DavTestSupport.logout();
        MessagingLocal messaging = ((MessagingLocalHome) TestServer.context().lookup(MessagingLocalHome.JNDI_NAME)).create();
        Hashtable event = request(folder, folder);
        // The same parameters plus the RunDocumenter event code make the event that sendMessage
        // hands to the workflow.
        event.put(MessagingConstants.JMS_EVENTCODE, "RunDocumenter");
        messaging.sendMessage(event);
        Message done = (Message) messages(folder).get(0);
        // A job started through the event leaves a message with the subject Documented.
        assertEquals("Documented", done.getSubject());
        assertEquals("sdd", done.getRecipient());
        assertTrue(done.getMessage().startsWith("Your documenter job completed successfully."));
        File out = File.createTempFile("define", ".xml");
        out.deleteOnExit();
        webdav("sdd").getEntityVersionToFile(folder + "/define.xml", null, out.getPath());
        // SAXBuilder parses the File directly here, so there is no stream to close.
        assertEquals("defineDoc", new SAXBuilder().build(out).getRootElement().getName());
    }
}
