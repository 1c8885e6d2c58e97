/*
 * Web tests of the portal's pages in the context /p21, each run by sddadmin against the server
 * started once for the class by PortalTest.startServer. Every test makes a folder of its own with
 * folder() over WebDAV, signs a client in behind the licence check with PortalTest.behindTheCheck,
 * and then drives the pages through GET and POST, checking fragments of the HTML that comes back.
 * The text returned by PortalTest.post and send starts with the status code and, on a redirect,
 * the target, so a "302 mainContent.do" prefix means the action sent the browser back to the
 * listing. Jobs started from the pages (archive, documenter) are watched through the message store
 * with notice. Tests that change settings shared with the others (user policies, server
 * properties, the column list, preferences) put them back in finally blocks.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.file;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.read;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.webdav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAOFactory;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.SecurityCache;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;


import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal's explore, upload, export, archive and documenter pages in the started context /p21,
 * behind the licence check, on folders of sddadmin's.
 */
public class PortalExploreTest {


    /** The web requests run as their own user: no test's sign-in to the beans stays open. */
    @Before
    @After
    public void signOut() throws Exception {
        // Some tests and the user helper call DavTestSupport.login; ending any sign-in both before
        // and after every test keeps one test's sign-in from leaking into the next.
        DavTestSupport.logout();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, so all tests share one started server and its data.
        PortalTest.startServer();
        // the password the log-on keeps for the jobs the user starts (Authenticate)
        SecurityCache.put("sddadmin", "sddadmin");
    }

    /** A new folder of sddadmin's, holding notes.txt. */
    private static String folder() throws Exception {
        WebDAVLocal dav = webdav("sddadmin");
        // mkcolMethod returns the new folder's path; the nanoTime suffix makes it unique, and
        // findByName later relies on the path being "/portal" followed by those digits.
        String folder = dav.mkcolMethod("/portal" + System.nanoTime());
        // Every test finds notes.txt holding "some notes" in its folder; several assert on that
        // exact text.
        dav.putMethod(folder + "/notes.txt", file("some notes"));
        return folder;
    }

    /** Whether the notice about path comes, waiting up to 30 seconds. */
    private static boolean notice(String path, String text) throws Exception {
        // 300 tries with 100 ms pauses make the 30 seconds; the message must match the text
        // exactly, so a message with other wording is not counted.
        for (int i = 0; i < 300; i++) {
            for (Iterator messages = MessageDAOFactory.getDAO().findByPath(path).iterator(); messages.hasNext();)
                if (((Message) messages.next()).getMessage().equals(text))
                    return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** A user of the store (last name Owner), made by sddadmin. */
    private static void user(String name) throws Exception {
        // The user bean is looked up under sddadmin's sign-in, which signOut ends after the test.
        UserManagerLocal users = ((UserManagerLocalHome) DavTestSupport.login("sddadmin").lookup(UserManagerLocalHome.JNDI_NAME)).create();
        // Both changeTheOwner and permissions ask for portalowner, so a user that already exists
        // is left as it is rather than made twice.
        if (!users.userExists(name)) {
            // getUserXML gives an empty user element whose children are filled in and wrapped in a
            // new document for create.
            Element user = users.getUserXML();
            user.getChild("username").setText(name);
            user.getChild("password").setText("Secret#1");
            user.getChild("lastname").setText("Owner");
            users.create(new org.jdom.Document(user));
        }
    }

    @Test
    public void browseAFolder() throws Exception {
        String folder = folder();
        // Lists the folder's children; parentPath names the folder to show.
        String page = PortalTest.get(PortalTest.behindTheCheck("sddadmin"), "/mainContent.do?parentPath=" + folder);
        // In the link the path is URL-encoded with slashes as %2F, so a folder "/portal42" appears
        // as "%2Fportal42".
        assertTrue(page, page.indexOf("<a href=\"property.do?actionType=browse&objectType=document&path=" + folder.replace("/", "%2F") + "%2Fnotes.txt&parentPath=" + folder.replace("/", "%2F") + "\">notes.txt</a>") > 0);
        // The checkbox that selects the row carries the path as it is, unencoded, and is what
        // group actions send back as childIds.
        assertTrue(page.indexOf("name=\"childIds\" value=\"" + folder + "/notes.txt\"") > 0);
    }

    @Test
    public void openAFilesProperties() throws Exception {
        String folder = folder();
        // actionType=browse shows the properties read-only.
        String page = PortalTest.get(PortalTest.behindTheCheck("sddadmin"), "/property.do?actionType=browse&objectType=document&path=" + folder + "/notes.txt&parentPath=" + folder);
        assertTrue(page, page.indexOf("<h2>Properties of " + folder + "/notes.txt</h2>") > 0);
        // In browse mode the name is shown in a disabled field called displaynameDisabled.
        assertTrue(page.indexOf("Name:&nbsp;&nbsp;</td>") > 0 && page.indexOf("name=\"displaynameDisabled\" value = \"notes.txt\"") > 0);
        // The owner is sddadmin because folder() stored notes.txt as that user.
        assertTrue(page.indexOf("name=\"owner\" value = \"sddadmin\"") > 0);
        assertTrue(page.indexOf("<button type=\"submit\" name=\"actionType\" value=\"edit\">Edit</button>") > 0);
    }

    @Test
    public void uploadAFileAndSeeItListed() throws Exception {
        String folder = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The upload form at actionType=success offers the first file field, FILE1.
        assertTrue(PortalTest.get(client, "/upload.do?actionType=success&parentPath=" + folder).indexOf("name=\"FILE1\"") > 0);
        PostMethod post = new PostMethod(PortalTest.portal + "/upload.do");
        // PATH1 carries the path the file had on the client and is what the outcome row shows; the
        // content and the stored name report.txt come from the FILE1 part.
        post.setRequestEntity(new MultipartRequestEntity(new Part[] {new StringPart("actionType", "create"), new StringPart("parentPath", folder),
            new StringPart("PATH1", "C:\\work\\report.txt"), new FilePart("FILE1", "report.txt", file("uploaded text"))}, post.getParams()));
        String page = PortalTest.send(client, post);
        assertTrue(page, page.indexOf("<td>C:\\work\\report.txt</td><td>Stored</td>") > 0);
        // The upload is checked by reading the file back over WebDAV, not only by the page's
        // outcome.
        assertEquals("uploaded text", read(webdav("sddadmin"), folder + "/report.txt", null));
        assertTrue(PortalTest.get(client, "/mainContent.do?parentPath=" + folder).indexOf(">report.txt</a>") > 0);
    }

    @Test
    public void export() throws Exception {
        String folder = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The Export group action on the chosen child leads to the export form, where each item is
        // numbered from 0.
        String page = PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", folder, "navigate", "true", "groupAction", "Export", "childIds", folder + "/notes.txt", "childTypes", "document"});
        assertTrue(page, page.indexOf("name=\"exportItem0\" value=\"" + folder + "/notes.txt\"") > 0);
        assertTrue(page.indexOf("<option value=\"CSV\">Comma Separated Values</option>") > 0);
        // The form's fields are indexed per item: numberOfItems says how many, and include0,
        // exportItem0 and exportFormat0 describe item 0.
        page = PortalTest.post(client, "/export.do", new String[] {"parentPath", folder, "actionType", "doExport", "numberOfItems", "1", "include0", "true", "exportItem0", folder + "/notes.txt", "exportFormat0", "CSV"});
        // A finished export redirects back to the listing of the same folder.
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath=" + folder));
    }

    @Test
    public void archiveAFolder() throws Exception {
        String folder = folder();
        WebDAVLocal dav = webdav("sddadmin");
        // A sub-folder with a file in it shows that the archive takes the whole tree, not only the
        // top level.
        dav.mkcolMethod(folder + "/sub");
        dav.putMethod(folder + "/sub/deep.txt", file("deep"));
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The listing is opened first so that the archive form offers this folder as the starting
        // folder.
        PortalTest.get(client, "/mainContent.do?parentPath=" + folder);
        String page = PortalTest.get(client, "/archive.do?actionType=loadform");
        assertTrue(page, page.indexOf("name=\"startingFolder\" size=\"50\" value=\"" + folder + "\"") > 0);
        // a document is no folder to archive
        page = PortalTest.post(client, "/archive.do", new String[] {"actionType", "ok", "startingFolder", folder + "/notes.txt", "archiveFileName", "a.zip"});
        // A document path as starting folder is refused on the form with the containerError
        // message, and no job is started.
        assertTrue(page, page.indexOf("id=\"containerError\"") > 0);
        page = PortalTest.post(client, "/archive.do", new String[] {"actionType", "ok", "startingFolder", folder, "archiveFileName", "a.zip", "archiveComments", "all of it"});
        // scheduled: the event RunArchive has its route to the archive job
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath=" + folder));
        // The job runs in the background; success is seen as a message stored under the archive's
        // path, whose text names the archive.
        assertTrue(notice(folder + "/a.zip", "Your archive job completed successfully.  The archive is " + folder + "/a.zip"));
        File zip = File.createTempFile("archive", ".zip");
        zip.deleteOnExit();
        // A null version fetches the current content of the archive into the local temp file.
        webdav("sddadmin").getEntityVersionToFile(folder + "/a.zip", null, zip.getPath());
        ZipFile archive = new ZipFile(zip);
        // Entry names are relative to the starting folder, so notes.txt sits at the top and the
        // sub-folder's file at sub/deep.txt.
        assertEquals("some notes", new String(archive.getInputStream(archive.getEntry("notes.txt")).readAllBytes()));
        assertTrue(archive.getEntry("sub/deep.txt") != null);
        archive.close();
        // the name is taken now
        page = PortalTest.post(client, "/archive.do", new String[] {"actionType", "ok", "startingFolder", folder, "archiveFileName", "a.zip"});
        // With a.zip now in the folder, the same name is refused with fileNameExists.
        assertTrue(page, page.indexOf("id=\"fileNameExists\"") > 0);
    }

    @Test
    public void defineAndRunADocumenterJob() throws Exception {
        String folder = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // loadform fills the form from the query; saveAsLoc is where the output document goes.
        String page = PortalTest.get(client, "/documenter.do?actionType=loadform&parentPath=" + folder + "&path=" + folder + "&selectedItem=" + folder + "&saveAsLoc=" + folder);
        assertTrue(page, page.indexOf("name=\"saveAsLoc\" size=\"50\" value=\"" + folder + "\"") > 0);
        // runDocumenter schedules the job and redirects to the listing; this test checks only the
        // scheduling, not the job's outcome.
        page = PortalTest.post(client, "/documenter.do", new String[] {"actionType", "runDocumenter", "parentPath", folder, "path", folder, "selectedItem", folder, "saveAsLoc", folder, "saveAsName", "define.xml", "jobLogMetadata", "jobLogMetadata-true"});
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath="));
    }

    /** An existing document is written over only when the user ticks the option. */
    @Test
    public void documenterWritesOverOnlyWhenAsked() throws Exception {
        String folder = folder();
        // A define.xml already in the folder, with content that must survive a run that may not
        // write over it.
        webdav("sddadmin").putMethod(folder + "/define.xml", file("kept"));
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // overwriteExisting is the last pair, and its empty value leaves the option unticked.
        String[] run = {"actionType", "runDocumenter", "parentPath", folder, "path", folder, "selectedItem", folder, "saveAsLoc", folder, "saveAsName", "define.xml", "overwriteExisting", ""};
        PortalTest.post(client, "/documenter.do", run);
        // The failure is reported as a message under the folder's path naming the document that
        // was kept.
        assertTrue(notice(folder, "Your documenter job failed.  The following document already exists and was not written over: " + folder + "/define.xml"));
        // The existing content is unchanged after the refused run.
        assertEquals("kept", read(webdav("sddadmin"), folder + "/define.xml", null));
        // The last element is the value of overwriteExisting; setting it ticks the option for the
        // second run.
        run[run.length - 1] = "overwrite-true";
        PortalTest.post(client, "/documenter.do", run);
        // Both runs report under the same folder path, but notice compares the text exactly, so
        // the earlier failure message cannot satisfy this check.
        assertTrue(notice(folder, "Your documenter job completed successfully.  Documenter ran successfully on: " + folder + ". " + MessagingConstants.JMS_MESSAGE_DUPLICATE));
    }

    /** The listing's group actions: copy into another folder, move from there to a third, delete the original. */
    @Test
    public void copyMoveAndDelete() throws Exception {
        // Three folders, each with its own notes.txt, are made as source, first target and second
        // target.
        String from = folder();
        String to = folder();
        String third = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // Copy only marks the chosen child in the session; nothing is written until a paste.
        PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", from, "navigate", "true", "groupAction", "Copy", "childIds", from + "/notes.txt", "childTypes", "document"});
        // Pasting into the target makes a copy there with the same name and content.
        String page = paste(client, to);
        assertTrue(page, page.indexOf(">notes.txt</a>") > 0);
        assertEquals("some notes", read(webdav("sddadmin"), to + "/notes.txt", null));
        // The third folder's notes.txt is removed first, so pasting there meets no document of the
        // same name.
        webdav("sddadmin").deleteMethod(third + "/notes.txt");
        // Cut marks the copy in the target folder for moving.
        PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", to, "navigate", "true", "groupAction", "Cut", "childIds", to + "/notes.txt", "childTypes", "document"});
        // The paste moves it: it shows in the third folder's listing and is gone from the target.
        assertTrue(paste(client, third).indexOf(">notes.txt</a>") > 0);
        assertTrue(!webdav("sddadmin").exists(to + "/notes.txt"));
        // a cut is pasted once
        assertTrue(paste(client, to).indexOf("id=\"usageError\"") > 0);
        page = PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", from, "navigate", "true", "groupAction", "Delete", "childIds", from + "/notes.txt", "childTypes", "document"});
        // Delete answers with the listing itself (status 200) rather than a redirect, and that
        // listing no longer has notes.txt.
        assertTrue(page, page.startsWith("200 ") && page.indexOf(">notes.txt</a>") < 0);
        assertTrue(!webdav("sddadmin").exists(from + "/notes.txt"));
    }

    /** Pastes into the folder from its listing, with the listing's token. */
    private static String paste(HttpClient client, String folder) throws Exception {
        // The listing is fetched just before the paste, so the token sent is the one that listing
        // carries.
        String page = PortalTest.get(client, "/mainContent.do?parentPath=" + folder);
        // The token is a run of word characters in the hidden Struts token field; the test fails
        // if the listing has none.
        Matcher token = Pattern.compile("name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(\\w+)\"").matcher(page);
        assertTrue(token.find());
        return PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", folder, "navigate", "true", "groupAction", "Paste", "org.apache.struts.taglib.html.TOKEN", token.group(1)});
    }

    /** Editing locks the object; saving stores the properties and unlocks it. */
    @Test
    public void editPropertiesUnderTheLock() throws Exception {
        String folder = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // Opening the edit page is what locks the document.
        String page = PortalTest.get(client, "/property.do?objectType=document&path=" + folder + "/notes.txt&parentPath=" + folder + "&actionType=edit");
        assertTrue(page, page.indexOf("<textarea class=\"propertyDetail\"  name=\"description\"") > 0);
        // While the edit page is open, the listing shows the document's state as locked.
        assertTrue(PortalTest.get(client, "/mainContent.do?parentPath=" + folder).indexOf("<td>locked </td>") > 0);
        // the page's fields as the browser sends them, with a new description
        List fields = new ArrayList(Arrays.asList(new String[] {"actionType", "save", "objectType", "document", "path", folder + "/notes.txt", "parentPath", folder, "description", "my notes"}));
        // The pattern catches inputs written as name="x" value = "y", with spaces around the
        // equals sign as these pages write them, and sends them back as the browser would.
        Matcher field = Pattern.compile("name=\"(\\w+)\" value = \"([^\"]*)\"").matcher(page);
        while (field.find())
            fields.addAll(Arrays.asList(new String[] {field.group(1), field.group(2)}));
        page = PortalTest.post(client, "/property.do", (String[]) fields.toArray(new String[0]));
        // Saving redirects to the listing and, as the page comment says, also ends the lock.
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath="));
        page = PortalTest.get(client, "/property.do?objectType=document&path=" + folder + "/notes.txt&parentPath=" + folder + "&actionType=browse");
        // Back in browse mode the new description shows in the disabled textarea.
        assertTrue(page, page.indexOf("name=\"descriptionDisabled\" rows = \"null\" cols = \"null\">my notes</textarea>") > 0);
    }

    /** Versioning switched on keeps the document's earlier content as a version. */
    @Test
    public void makeAVersion() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        String page = PortalTest.get(client, "/versions.do?objectType=document&actionType=view&path=" + path + "&parentPath=" + folder);
        // Versioning starts off: the checkbox is there but not checked.
        assertTrue(page, page.indexOf("<input type=\"checkbox\" name=\"versioningOn\" value=\"true\">") > 0);
        page = PortalTest.post(client, "/versions.do", new String[] {"actionType", "apply", "objectType", "document", "path", path, "parentPath", folder, "versioningOn", "true"});
        // After apply the same page comes back with the checkbox checked.
        assertTrue(page, page.indexOf("name=\"versioningOn\" value=\"true\" checked>") > 0);
        // Writing new content over WebDAV now keeps the earlier content as a version.
        webdav("sddadmin").putMethod(path, file("more notes"));
        page = PortalTest.get(client, "/versions.do?objectType=document&actionType=view&path=" + path + "&parentPath=" + folder);
        // The versions page lists each version as the path followed by ?number, here ?1 and ?2.
        assertTrue(page, page.indexOf("value='" + path + "?1'") > 0 && page.indexOf("value='" + path + "?2'") > 0);
        // Version 1 is the content the document had before versioning was switched on.
        assertEquals("some notes", read(webdav("sddadmin"), path, "1"));
    }

    /** A versioned document checked out, then in; one not versioned is not checked out. */
    @Test
    public void checkOutAndIn() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // A document without versioning cannot be checked out; the outcome row says why.
        String page = PortalTest.post(client, "/checkout.do", new String[] {"groupAction", "Checkout", "parentPath", folder, "childIds", path, "childTypes", "document"});
        assertTrue(page, page.indexOf("<td class=\"outcome\">The object is not versioned, so it cannot be checked out.</td>") > 0);
        // Versioning is switched on through the versions page before checking out again.
        PortalTest.post(client, "/versions.do", new String[] {"actionType", "apply", "objectType", "document", "path", path, "parentPath", folder, "versioningOn", "true"});
        page = PortalTest.post(client, "/checkout.do", new String[] {"groupAction", "Checkout", "parentPath", folder, "childIds", path, "childTypes", "document"});
        assertTrue(page, page.indexOf("notes.txt</td><td class=\"outcome\">Checked out</td>") > 0);
        // The listing's state column shows both flags of the document.
        assertTrue(PortalTest.get(client, "/mainContent.do?parentPath=" + folder).indexOf("<td>checked out versioned </td>") > 0);
        // ConfirmCheckin returns a form that carries the chosen path and a fresh token for the
        // check-in.
        page = PortalTest.post(client, "/checkout.do", new String[] {"groupAction", "ConfirmCheckin", "parentPath", folder, "childIds", path, "childTypes", "document"});
        assertTrue(page, page.indexOf("<input type=\"hidden\" name=\"childIds\" value=\"" + path + "\">") > 0);
        Matcher token = Pattern.compile("name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(\\w+)\"").matcher(page);
        assertTrue(token.find());
        // The fields are kept in one array so the identical request, token included, can be sent
        // again afterwards.
        String[] checkin = {"groupAction", "PerformCheckin", "parentPath", folder, "childIds", path, "childTypes", "document", "keepCheckedOut", "false", "org.apache.struts.taglib.html.TOKEN", token.group(1)};
        page = PortalTest.post(client, "/checkout.do", checkin);
        // keepCheckedOut false leaves the document checked in, as the listing then shows.
        assertTrue(page, page.indexOf("notes.txt</td><td class=\"outcome\">Checked in</td>") > 0);
        assertTrue(PortalTest.get(client, "/mainContent.do?parentPath=" + folder).indexOf("<td>versioned </td>") > 0);
        // the same check-in is not sent twice
        assertTrue(PortalTest.post(client, "/checkout.do", checkin).indexOf("This request was sent already.") > 0);
    }

    /** Signing from the listing: the signing session on the user's key store, the signature, the listing's mark. */
    @Test
    public void signAndSeeTheSignature() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        // The temp file only reserves a name; it is deleted so that keytool creates a new key
        // store at that path.
        File store = File.createTempFile("signer", ".p12");
        store.delete();
        store.deleteOnExit();
        // The keytool of the running Java makes an RSA key pair with a certificate for
        // CN=sddadmin, valid one day, in a PKCS12 store; its output is thrown away.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "signer", "-keyalg", "RSA",
            "-keysize", "2048", "-dname", "CN=sddadmin", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
            "-storepass", "test-only", "-keypass", "test-only").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Exit code 0 means the store was written; any other code fails the test here.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // The store is loaded only to take the certificate for the user record.
        keys.load(new FileInputStream(store), "test-only".toCharArray());
        // the user's certificate in the user store
        UserManagerLocal users = ((UserManagerLocalHome) DavTestSupport.login("sddadmin").lookup(UserManagerLocalHome.JNDI_NAME)).create();
        Element me = users.findByUsername("sddadmin").getRootElement();
        // The certificate element is added if sddadmin's record has none yet, so later runs
        // replace the text instead of adding more elements.
        if (me.getChild("certificate") == null)
            me.addContent(new Element("certificate"));
        // The certificate goes in as PEM: its DER bytes in MIME Base64 between the BEGIN and END
        // lines.
        me.getChild("certificate").setText("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(keys.getCertificate("signer").getEncoded()) + "\n-----END CERTIFICATE-----\n");
        // JDOM does not let an element with a parent go into a new document, so it is detached
        // from the found document first.
        users.update(new org.jdom.Document((Element) me.detach()));

        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The ESign group action offers the signing reasons and the start of a signing session.
        String page = PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", folder, "navigate", "true", "groupAction", "ESign", "childIds", path, "childTypes", "document"});
        assertTrue(page, page.indexOf("<option value=\"approval\">I approve this document</option>") > 0);
        assertTrue(page.indexOf("value=\"startSession\"") > 0);
        // Starting a session asks for the key store file.
        assertTrue(PortalTest.post(client, "/esign.do", new String[] {"actionType", "startSession"}).indexOf("<input type=\"file\" name=\"keyStore\">") > 0);
        PostMethod post = new PostMethod(PortalTest.portal + "/esign.do");
        // The key store file goes up with its store and key passwords and the alias used when it
        // was made; parentPath is sent with its slashes as %2F and path is left empty.
        post.setRequestEntity(new MultipartRequestEntity(new Part[] {new StringPart("actionType", "processStartSession"), new StringPart("path", ""),
            new StringPart("parentPath", folder.replace("/", "%2F")), new StringPart("storePass", "test-only"), new StringPart("keyPass", "test-only"),
            new StringPart("alias", "signer"), new FilePart("keyStore", store)}, post.getParams()));
        page = PortalTest.send(client, post);
        // With the session open the page offers the sign button.
        assertTrue(page, page.indexOf("<button type=\"submit\" name=\"actionType\" value=\"sign\">") > 0);
        // The reason approval is the option whose text later shows in the signature list.
        page = PortalTest.post(client, "/esign.do", new String[] {"actionType", "sign", "esignReason", "approval", "esignDesc", "checked", "storePass", "test-only", "keyPass", "test-only"});
        assertTrue(page, page.indexOf("<td class=\"outcome\">Signed</td>") > 0);
        // The session is stopped before the listing is checked.
        PortalTest.post(client, "/esign.do", new String[] {"actionType", "stopSession"});
        assertTrue(PortalTest.get(client, "/mainContent.do?parentPath=" + folder).indexOf("<td>signed</td>") > 0);
        // The view lists each signature with signer, reason text, description and the version
        // signed, here version 1.
        page = PortalTest.get(client, "/esignView.do?actionType=view&path=" + path + "&parentPath=" + folder);
        assertTrue(page, page.indexOf("<tr><td>sddadmin</td>") > 0 && page.indexOf("<td>I approve this document</td><td>checked</td><td>1</td>") > 0);
        // itemNumber=0 verifies the first signature in the list, which is the only one.
        page = PortalTest.get(client, "/esignView.do?actionType=verify&itemNumber=0&path=" + path + "&parentPath=" + folder);
        assertTrue(page, page.indexOf("<tr><td>The signature is intact</td><td class=\"result\">true</td>") > 0);
        assertTrue(page.indexOf("<tr><td>The signed version is unchanged</td><td class=\"result\">true</td>") > 0);
        // the signatures exported, with the version signed
        page = PortalTest.get(client, "/exportESign.do?actionType=go&childIds=" + path + "&childTypes=document&parentPath=" + folder);
        assertTrue(page, page.indexOf("notes.txt</td>\n<td>1</td><td>Signed</td>") > 0);
        page = PortalTest.post(client, "/exportESign.do", new String[] {"actionType", "export", "parentPath", folder, "childIds", path, "childTypes", "document", "versionNum", "1", "signedFlags", "Signed"});
        // The page names where the zip was written; the path is taken from the text between
        // "Exported to" and the closing tag.
        Matcher exported = Pattern.compile("id=\"exported\">Exported to (.*?)</p>").matcher(page);
        assertTrue(page, exported.find());
        ZipFile zip = new ZipFile(exported.group(1));
        // The signed content is stored under its version, v1_ followed by the document's name.
        assertEquals("some notes", new String(zip.getInputStream(zip.getEntry("v1_notes.txt")).readAllBytes()));
        // The zip holds exactly two entries, the signed content being one of them.
        assertEquals(2, zip.size());
        zip.close();
    }

    @Test
    public void findByName() throws Exception {
        String folder = folder();
        // folder.substring(7) drops the seven characters of "/portal", leaving the nanoTime
        // digits: "/portal12345" gives "zebra12345.txt", a name no other test's file has.
        webdav("sddadmin").putMethod(folder + "/zebra" + folder.substring(7) + ".txt", file("stripes"));
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // A new portal-wide search for the name; the same suffix keeps earlier runs' files from
        // being found.
        String page = PortalTest.get(client, "/mainContent.do?isSearch=true&searchScope=portal&searchMode=new&textToFind=zebra" + folder.substring(7));
        // Exactly one object is found.
        assertTrue(page, page.indexOf("<p id=\"records\">Objects 1 to 1 of 1</p>") > 0);
        assertTrue(page.indexOf("<td>" + folder + "/zebra" + folder.substring(7) + ".txt</td><td>document</td>") > 0);
    }

    /** A page of a search's results, from the page links under them. */
    @Test
    public void pageOfTheFound() throws Exception {
        String folder = folder();
        webdav("sddadmin").putMethod(folder + "/zebra" + folder.substring(7) + ".txt", file("stripes"));
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The search is run first so its results are kept for the pages that follow.
        PortalTest.get(client, "/mainContent.do?isSearch=true&searchScope=portal&searchMode=new&textToFind=zebra" + folder.substring(7));
        // pageNumber alone asks for a page of the results kept from the last search; page 1 holds
        // the one match.
        String page = PortalTest.get(client, "/mainContent.do?pageNumber=1");
        assertTrue(page, page.indexOf("<td>" + folder + "/zebra" + folder.substring(7) + ".txt</td><td>document</td>") > 0);
    }

    @Test
    public void changeTheOwner() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        // portalowner is made with last name Owner, which is how the owner list shows it.
        user("portalowner");
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // Each user is offered as last name, three non-breaking spaces, and the user name in
        // brackets; the current owner is the selected option.
        String page = PortalTest.get(client, "/objOwner.do?actionType=init&objectType=document&path=" + path + "&parentPath=" + folder);
        assertTrue(page, page.indexOf("<option selected> Admin&nbsp;&nbsp;&nbsp;(sddadmin)</option>") > 0);
        assertTrue(page.indexOf("<option> Owner&nbsp;&nbsp;&nbsp;(portalowner)</option>") > 0);
        page = PortalTest.post(client, "/objOwner.do", new String[] {"actionType", "save", "objectType", "document", "path", path, "parentPath", folder, "assigned", " Owner\u00a0\u00a0\u00a0(portalowner)"});
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath="));
        page = PortalTest.get(client, "/property.do?actionType=browse&objectType=document&path=" + path + "&parentPath=" + folder);
        // The properties page then shows portalowner as the owner.
        assertTrue(page, page.indexOf("name=\"owner\" value = \"portalowner\"") > 0);
    }

    @Test
    public void createAFolder() throws Exception {
        String folder = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The create form for a folder starts with an empty displayname.
        String page = PortalTest.get(client, "/property.do?actionType=create&objectType=folder&parentPath=" + folder);
        assertTrue(page, page.indexOf("<input class=\"propertyDetail\" type=\"text\" enabled name=\"displayname\" value = \"\" >") > 0);
        // The new folder's name comes from displayname; the redirect goes back to the listing.
        page = PortalTest.post(client, "/property.do", new String[] {"actionType", "save", "objectType", "folder", "parentPath", folder, "displayname", "made", "description", "a new one"});
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath="));
        page = PortalTest.get(client, "/mainContent.do?parentPath=" + folder);
        // Folders link to their own listing, with the path encoded as in the other links.
        assertTrue(page, page.indexOf("<td><a href=\"mainContent.do?parentPath=" + (folder + "/made").replace("/", "%2F") + "\">made</a></td><td>folder</td>") > 0);
    }

    /** The permissions shown, then changed: users with accounts may write the document. */
    @Test
    public void permissions() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The same browse URL is used before and after each change.
        String browse = "/objPermission.do?actionType=browse&objectType=document&path=" + path + "&parentPath=" + folder;
        String page = PortalTest.get(client, browse);
        // Each row gives read, write, delete and manage, in that order; users with accounts may
        // only read to begin with.
        assertTrue(page, page.indexOf("<tr><td>Users with Accounts</td>\n<td>Yes</td><td>No</td><td>No</td><td>No</td>") > 0);
        assertTrue(page.indexOf("<tr><td>sddadmin</td>\n<td>Yes</td><td>Yes</td><td>Yes</td><td>Yes</td>") > 0);
        // The edit page shows each right as a Yes/No select; write for users with accounts starts
        // at No.
        page = PortalTest.post(client, "/objPermission.do", new String[] {"actionType", "edit"});
        assertTrue(page, page.indexOf("<select name=\"writeDefault\"><option value=\"true\">Yes</option><option value=\"false\" selected>No</option></select>") > 0);
        // The four fields repeat once per row, and rows are matched by position: the first group
        // is users with accounts, the second sddadmin.
        page = PortalTest.post(client, "/objPermission.do", new String[] {"actionType", "ok", "readDefault", "true", "writeDefault", "true", "deleteDefault", "false", "manageDefault", "false",
            "readDefault", "true", "writeDefault", "true", "deleteDefault", "true", "manageDefault", "true"});
        assertTrue(page, page.startsWith("302 mainContent.do?parentPath="));
        page = PortalTest.get(client, browse);
        // Users with accounts may now write as well as read.
        assertTrue(page, page.indexOf("<tr><td>Users with Accounts</td>\n<td>Yes</td><td>Yes</td><td>No</td><td>No</td>") > 0);
        // a user added, with read to begin with
        user("portalowner");
        // The edit page is opened again before adding, since adding a user works on the edit page.
        PortalTest.post(client, "/objPermission.do", new String[] {"actionType", "edit"});
        // Looks users up by user name; the result row shows a checkbox, the user name and the last
        // name.
        page = PortalTest.post(client, "/objPermission.do", new String[] {"actionType", "addPrincipal", "subActionType", "retrieve", "retrievalType", "username", "retrievalPattern", "portalowner"});
        assertTrue(page, page.indexOf("<input type=\"checkbox\" name=\"addItems\" value=\"portalowner\"></td><td>portalowner</td><td>Owner</td>") > 0);
        // The checked user is added to the permission list and can be removed again from the edit
        // page.
        page = PortalTest.post(client, "/objPermission.do", new String[] {"actionType", "processAdd", "addItems", "portalowner", "selectedItems", ""});
        assertTrue(page, page.indexOf("name=\"removeItems\" value=\"portalowner\"> portalowner</td>") > 0);
        // With portalowner added there are three rows, so a third group of four fields gives
        // portalowner read only.
        PortalTest.post(client, "/objPermission.do", new String[] {"actionType", "ok", "readDefault", "true", "writeDefault", "true", "deleteDefault", "false", "manageDefault", "false",
            "readDefault", "true", "writeDefault", "true", "deleteDefault", "true", "manageDefault", "true", "readDefault", "true", "writeDefault", "false", "deleteDefault", "false", "manageDefault", "false"});
        page = PortalTest.get(client, browse);
        // portalowner's row shows the rights sent in the third group.
        assertTrue(page, page.indexOf("<tr><td>portalowner</td>\n<td>Yes</td><td>No</td><td>No</td><td>No</td>") > 0);
    }

    /** A condition on a property: the description holds a word; the other conditions are left empty. */
    @Test
    public void advancedSearchFindsByAProperty() throws Exception {
        String folder = folder();
        // The nanoTime suffix makes the word unique, so only this test's document can match it.
        String word = "stripes" + System.nanoTime();
        WebDAVLocal dav = webdav("sddadmin");
        // A second document in the folder, whose name is used below to show that both conditions
        // must hold.
        dav.putMethod(folder + "/other.txt", file("other notes"));
        dav.setEntityProperty(folder + "/notes.txt", "description", "with " + word + " on it");
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The listing is opened first so the advanced form takes this folder as its search
        // context.
        PortalTest.get(client, "/mainContent.do?parentPath=" + folder);
        String page = PortalTest.get(client, "/mainContent.do?isSearch=true&searchScope=prep_adv_form");
        assertTrue(page, page.indexOf("name=\"searchContext\" size=\"50\" value=\"" + folder + "\"") > 0);
        assertTrue(page.indexOf("<option value=\"description\">Description</option>") > 0);
        // Each condition is a group of five fields, repeated in order; match all means every
        // condition with a value must hold.
        String[] search = {"isSearch", "true", "searchScope", "portal_advanced", "searchContext", folder, "match", "all",
            "typeDefName", "any", "attributeName", "description", "operator", "contains", "attributeValue", word, "caseSensitive", "false",
            "typeDefName", "any", "attributeName", "displayname", "operator", "contains", "attributeValue", "", "caseSensitive", "false"};
        page = PortalTest.post(client, "/mainContent.do", search);
        // Only notes.txt has the word in its description, and the empty displayname condition
        // excludes nothing.
        assertTrue(page, page.indexOf("<p id=\"records\">Objects 1 to 1 of 1</p>") > 0);
        assertTrue(page.indexOf("<td>" + folder + "/notes.txt</td><td>document</td>") > 0);
        // both conditions must hold: a name the document does not have finds nothing
        search[search.length - 3] = "other";
        // search.length - 3 is the second condition's value, now "other": other.txt has the name
        // but not the word, notes.txt the word but not the name, so nothing is found.
        assertTrue(PortalTest.post(client, "/mainContent.do", search).indexOf("<p id=\"records\">Objects 0 to 0 of 0</p>") > 0);
    }

    /** The signers of the chosen objects: refused while the e-signature workflow is off (esign.workflow.default). */
    @Test
    public void assignSignersRefusedWithoutTheWorkflow() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // AssignSigners lists each chosen path with a signers field numbered from 0.
        String page = PortalTest.post(client, "/mainContent.do", new String[] {"parentPath", folder, "navigate", "true", "groupAction", "AssignSigners", "childIds", path, "childTypes", "document"});
        assertTrue(page, page.indexOf("<tr><td>" + path + "</td><td><input type=\"text\" name=\"signers0\" size=\"50\" value=\"\"></td></tr>") > 0);
        // The signers are posted straight to the page that saves them.
        page = PortalTest.post(client, "/portal/explore/assignSigners.jsp", new String[] {"signers0", "sddadmin", "saveSigners", "true"});
        // With the workflow off, the page reports that the signers could not be saved.
        assertTrue(page, page.indexOf("<p class=\"error\" id=\"notSaved\">The signers assigned to " + path + " could not be saved.</p>") > 0);
        // The object model bean confirms nothing was stored; the sign-in it needs is ended by
        // signOut.
        assertTrue(((ObjectModelLocalHome) DavTestSupport.login("sddadmin").lookup(ObjectModelLocalHome.JNDI_NAME)).create().getDesignatedSigners(path).isEmpty());
    }

    /** The files chosen in the selector (its selection set From, which the applet fills) stored in the folder. */
    @Test
    public void advancedUpload() throws Exception {
        String folder = folder();
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        String page = PortalTest.get(client, "/uploadAdvanced.do?actionType=success&parentPath=" + folder);
        // The applet on the page is told to read the selection set From.
        assertTrue(page, page.indexOf("<param name=\"selectionSetID\" value=\"From\">") > 0);
        // what the applet does: the local file into the selector's cache, then into the selection set
        SelectorServerInterface selector = (SelectorServerInterface) TestServer.get().getSupervisor().createApplication("sddadmin", "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
        String name = "chosen" + System.nanoTime() + ".txt";
        // A local file entry under sddadmin's home directory; the name again carries nanoTime so
        // it is new in the folder.
        FileInfo chosen = new FileInfo("LOCAL", "LOCAL", "/home/sddadmin/" + name, "Item", new FileComparator(new Date(1000), 11, -1, null));
        // addNewFileToCache returns the path of the cache file for the entry; writing there stands
        // in for the applet sending the file.
        FileUtils.writeString(new File(selector.addNewFileToCache(chosen)), "chosen text");
        Hashtable set = new Hashtable();
        set.put(name, chosen);
        // The set maps each file name to its entry and replaces whatever the From set held.
        selector.setSelectionSet("From", set);
        // processUpload stores every file of the From set in the folder and reports an outcome row
        // for each.
        page = PortalTest.post(client, "/uploadAdvanced.do", new String[] {"actionType", "processUpload", "parentPath", folder});
        assertTrue(page, page.indexOf("</td><td class=\"outcome\">Stored</td>") > 0);
        // The stored file keeps the name the entry had on the client side.
        assertEquals("chosen text", read(webdav("sddadmin"), folder + "/" + name, null));
    }

    /** A document put by WebDAV has no upload source to refresh from. */
    @Test
    public void refreshWithoutASource() throws Exception {
        String folder = folder();
        // notes.txt was put over WebDAV, not uploaded from a source, so its row says it cannot be
        // refreshed.
        String page = PortalTest.get(PortalTest.behindTheCheck("sddadmin"), "/refresh.do?actionType=refresh&path=" + folder + "/notes.txt&parentPath=" + folder);
        assertTrue(page, page.indexOf("<tr><td>" + folder + "/notes.txt</td><td class=\"outcome\">Not refreshed: the object was not uploaded from a place it can be refreshed from</td></tr>") > 0);
    }

    /** From the object's audit page to the records of its audit trail. */
    @Test
    public void auditTrailOfAnObject() throws Exception {
        String folder = folder();
        String path = folder + "/notes.txt";
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // The audit page links to the object's audit trail.
        String page = PortalTest.get(client, "/audit.do?path=" + path + "&parentPath=" + folder);
        Matcher link = Pattern.compile("id=\"auditTrail\" href=\"([^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        // The href is HTML-escaped, so &amp; is turned back into & before it is requested.
        assertTrue(PortalTest.get(client, "/" + link.group(1).replace("&amp;", "&")).indexOf("name=\"dateRange\"") > 0);
        // Finds today's records of every event group and user.
        page = PortalTest.post(client, "/objectAuditTrail.do", new String[] {"actionType", "find", "dateRange", "TODAY", "eventGroup", "ALLSUMMARY", "userGroup", "ALL"});
        // The only record is the creation of notes.txt by sddadmin, since nothing else touched the
        // document.
        assertTrue(page, page.indexOf("<td name='foobar' class='contentsMetadataCellLeft'>" + path + " (document) was created by sddadmin</td></tr>") > 0);
        // The counter reads first-last / total, here one record.
        assertTrue(page.indexOf("<p>1-1 / 1") > 0);
    }

    /** The user's own preferences applied on the user settings page (mode PREFS): the descriptions shown or not, the columns chosen. */
    private static String applyColumns(HttpClient client, boolean description, String[] columns) throws Exception {
        // Fixed fields of the preferences form; the password fields are named as required but sent
        // empty, as the page sends them when only preferences change.
        List fields = new ArrayList(Arrays.asList(new String[] {"mode", "PREFS", "actionType", "APPLY", "tabTextValuesString", "user,Preferences",
            "requiredFieldsString", "oldpassword,confirmedpassword,newpassword", "sddAuthenText", "sdd", "authenticationInitialValue", "", "savedUsername", "sddadmin"}));
        // The description checkbox is sent only when ticked, so leaving it out turns descriptions
        // off.
        if (description)
            fields.addAll(Arrays.asList(new String[] {"description", "true"}));
        // Each chosen column is one more assignedCols field, in the order they should appear.
        for (int i = 0; i < columns.length; i++)
            fields.addAll(Arrays.asList(new String[] {"assignedCols", columns[i]}));
        return PortalTest.post(client, "/userSettings.do", (String[]) fields.toArray(new String[0]));
    }

    /** The listing shows the columns chosen on the user settings page; the state, the flags chosen; the descriptions when ticked. */
    @Test
    public void listingShowsTheChosenColumns() throws Exception {
        String folder = folder();
        webdav("sddadmin").setEntityProperty(folder + "/notes.txt", "description", "my notes");
        // The signing status is only a column while the workflow is on, which is switched on just
        // below.
        webdav("sddadmin").setEntityProperty(folder + "/notes.txt", "signingStatus", "incomplete");
        HttpClient client = PortalTest.behindTheCheck("sddadmin");
        // the e-signature workflow on (esign.workflow.default): the signing status is offered, as Application offers it then
        Properties settings = PropertyUtils.getProperties("sdd-server");
        Properties columns = (Properties) Application.getApplication().getAttribute("columns");
        // The setting and the extra column are changed in place and put back in the finally block,
        // so later tests see the usual listing.
        settings.setProperty("esign.workflow.default", "true");
        columns.setProperty("signingStatus", "Signing Status");
        try {
            // name, type and locked are chosen; the page that comes back still offers size
            // unticked and description unchecked.
            String page = applyColumns(client, false, new String[] {"name", "type", "locked"});
            assertTrue(page, page.indexOf("name='assignedCols' value='size'>") > 0 && page.indexOf("<input type='checkbox' name='description' value='true'>") > 0);
            page = PortalTest.get(client, "/mainContent.do?parentPath=" + folder);
            // The locked column is headed State in the listing, and no other column is shown.
            assertTrue(page, page.indexOf("<tr><th></th><th>Name</th><th>Type</th>\n<th>State</th><th></th></tr>") > 0);
            // notes.txt is not locked, so its state cell is empty.
            assertTrue(page.indexOf(">notes.txt</a></td><td>document</td>\n\n<td></td>\n\n<td>") > 0);
            // The second choice turns descriptions on and shows the signing status column.
            applyColumns(client, true, new String[] {"name", "signingStatus"});
            page = PortalTest.get(client, "/mainContent.do?parentPath=" + folder);
            assertTrue(page, page.indexOf("<tr><th></th><th>Name</th>\n<th>Signing Status</th><th>Description</th><th></th></tr>") > 0);
            // The row shows the property values set over WebDAV at the start of the test.
            assertTrue(page.indexOf(">notes.txt</a></td>\n<td>incomplete</td>\n\n<td>my notes</td>\n") > 0);
        } finally {
            // The workflow and the signing status column are put back first, before the
            // preferences are reset.
            settings.setProperty("esign.workflow.default", "false");
            columns.remove("signingStatus");
            // none chosen: all of them
            applyColumns(client, false, new String[0]);
        }
    }

    /** The Archive and Documenter links for the users who hold their policies (menuConfiguration.xml). */
    @Test
    public void archiveAndDocumenterLinksByPolicy() throws Exception {
        // Both checks use the listing of one new folder, so any difference between the pages comes
        // only from the policies.
        String listing = "/mainContent.do?parentPath=" + folder();
        // The policies held now are kept for the finally block, which restores them whatever
        // happens.
        Set held = UserDAOFactory.getDAO().findByUsername("sddadmin").getPolicies();
        // One set holds Archiver without Documenter and the other the reverse; all other policies
        // stay as they were.
        Set archiver = new HashSet(held);
        archiver.remove(new UserPolicy("Documenter"));
        archiver.add(new UserPolicy("Archiver"));
        Set documenter = new HashSet(held);
        documenter.remove(new UserPolicy("Archiver"));
        documenter.add(new UserPolicy("Documenter"));
        try {
            // The policies are stored before a new client signs in, so each listing is rendered
            // for a fresh sign-in with the policies just stored.
            UserDAOFactory.getDAO().updatePolicies("sddadmin", archiver, "test");
            String page = PortalTest.get(PortalTest.behindTheCheck("sddadmin"), listing);
            // With Archiver alone the listing links to the archive form and has no documenter link
            // at all.
            assertTrue(page, page.indexOf("<a href=\"archive.do?actionType=loadform") > 0 && page.indexOf("documenter.do") < 0);
            UserDAOFactory.getDAO().updatePolicies("sddadmin", documenter, "test");
            page = PortalTest.get(PortalTest.behindTheCheck("sddadmin"), listing);
            // With Documenter alone it is the other way round.
            assertTrue(page, page.indexOf("<a href=\"documenter.do?actionType=loadform") > 0 && page.indexOf("archive.do") < 0);
        } finally {
            // sddadmin gets back the exact set held before, so the other tests keep both links.
            UserDAOFactory.getDAO().updatePolicies("sddadmin", held, "test");
        }
    }
}
