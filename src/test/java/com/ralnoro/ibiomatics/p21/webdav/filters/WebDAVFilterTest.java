package com.ralnoro.ibiomatics.p21.webdav.filters;

import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.folder;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.login;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.read;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.webdav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocalHome;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.search.SearchBeanTest;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.AceImpl;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;

import org.jdom.Element;
import org.junit.Test;

/** The /webdav context of the server start: 029's filter in front of the WebDAV servlet. */
public class WebDAVFilterTest {

    private static HttpResponse<String> send(String method, String path, String body, String user, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
            URI.create("http://127.0.0.1:" + TestServer.get().getHttpPort() + "/webdav" + path))
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (user != null)
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes()));
        if (method.equals("PROPFIND"))
            request.header("Depth", "1");
        for (int i = 0; i < headers.length; i += 2)
            request.header(headers[i], headers[i + 1]);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The first audit record of a path with the given event type, or null. */
    private static Element event(String path, String eventType) throws Exception {
        AuditLocal audit = ((AuditLocalHome) login("sdd").lookup(AuditLocalHome.JNDI_NAME)).create();
        for (Iterator i = audit.searchByPath(path).getRootElement().getChildren().iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            if (eventType.equals(e.getAttributeValue("eventType")))
                return e;
        }
        return null;
    }

    /** A file put over WebDAV gets its entity properties, is listed by the WebDAV bean and found by the Search bean. */
    @Test
    public void filePutOverWebDAVIsListedAndFound() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String top = folder(dav);
        String path = top + "/put" + System.nanoTime() + ".txt";
        assertEquals(201, send("PUT", path, "over webdav", "sdd").statusCode());

        Properties listed = null;
        for (Iterator i = webdav("sdd").getChildren(top).iterator(); i.hasNext();)
            listed = (Properties) i.next();
        assertEquals(path, listed.getProperty("path"));
        assertNotNull(listed.getProperty("id"));
        assertEquals("sdd", webdav("sdd").getEntityProperty(path, WebDAVProperties.getDefaultNamespace(), "createdBy"));

        String name = path.substring(top.length() + 1);
        assertEquals(path, SearchBeanTest.paths(SearchBeanTest.search(top, "displayname", name, "exactEquals")).get(0));

        HttpResponse<String> propfind = send("PROPFIND", top + "/", null, "sdd");
        assertEquals(207, propfind.statusCode());
        assertTrue(propfind.body(), propfind.body().contains("/webdav" + path));
    }

    /** The user who checked a file out puts and gets the private working version until check-in. */
    @Test
    public void checkedOutFileIsPutAndGotAsTheWorkingVersion() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/co.txt";
        assertEquals(201, send("PUT", path, "v1", "sdd").statusCode());
        dav.setEntityVersioningByPath(path, true);
        dav.checkout(path);

        assertEquals(204, send("PUT", path, "v2", "sdd").statusCode());
        assertEquals("v2", send("GET", path, null, "sdd").body());
        assertEquals("v1", read(dav, path, "1"));
        dav.checkin(path);
        assertEquals(2, dav.getLatestVersionNumber(path));
        assertEquals("v2", send("GET", path, null, "sdd").body());
    }

    /** PROPFIND by the user who checked a file out lists the working version. */
    @Test
    public void checkedOutFileIsListedAsTheWorkingVersion() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/pf.txt";
        assertEquals(201, send("PUT", path, "v1", "sdd").statusCode());
        dav.setEntityVersioningByPath(path, true);
        dav.checkout(path);
        HttpResponse<String> propfind = send("PROPFIND", path, null, "sdd");
        assertEquals(207, propfind.statusCode());
        assertTrue(propfind.body(), propfind.body().contains("<D:href>/webdav/.sdd/working/"));
    }

    /** A PROPFIND answer with a non-ASCII name reaches the client whole, and one for a missing path is a 404. */
    @Test
    public void listingWithNonAsciiNameIsWhole() throws Exception {
        String top = folder(webdav("sdd"));
        assertEquals(201, send("PUT", top + "/" + "%C3%BC".repeat(8) + ".txt", "x", "sdd").statusCode());
        HttpResponse<String> propfind = send("PROPFIND", top + "/", null, "sdd");
        assertEquals(207, propfind.statusCode());
        assertTrue(propfind.body(), propfind.body().trim().endsWith("</D:multistatus>"));
        assertEquals(404, send("PROPFIND", top + "/none.txt", null, "sdd").statusCode());
    }

    /** UNCHECKOUT of a file the user has not checked out is refused and not audited as undone. */
    @Test
    public void refusedUncheckoutIsNotAudited() throws Exception {
        String path = folder(webdav("sdd")) + "/uc.txt";
        assertEquals(201, send("PUT", path, "v1", "sdd").statusCode());
        assertEquals(500, send("UNCHECKOUT", path, null, "sdd").statusCode());
        AuditLocal audit = ((AuditLocalHome) login("sdd").lookup(AuditLocalHome.JNDI_NAME)).create();
        for (Iterator i = audit.searchByPath(path).getRootElement().getChildren().iterator(); i.hasNext();)
            assertFalse("Entity_Unchecked_Out".equals(((Element) i.next()).getAttributeValue("eventType")));
    }

    /** The owner's MOVE is done by the store: the file keeps its entity id at the new path, where the filter marks it modified. */
    @Test
    public void movedFileKeepsItsEntity() throws Exception {
        String top = folder(webdav("sdd"));
        String ns = WebDAVProperties.getDefaultNamespace();
        assertEquals(201, send("PUT", top + "/m.txt", "mine", "sdd").statusCode());
        String id = webdav("sdd").getEntityProperty(top + "/m.txt", ns, "id");
        assertEquals(201, send("MOVE", top + "/m.txt", null, "sdd", "Destination", "/webdav" + top + "/n.txt").statusCode());
        assertFalse(webdav("sdd").exists(top + "/m.txt"));
        assertEquals(id, webdav("sdd").getEntityProperty(top + "/n.txt", ns, "id"));
        assertEquals("sdd", webdav("sdd").getEntityProperty(top + "/n.txt", ns, "modifiedBy"));
    }

    /** A folder without a type keeps being a folder when moved: its move is audited with the folder type. */
    @Test
    public void movedFolderWithoutTypeIsAuditedAsFolder() throws Exception {
        String top = folder(webdav("sdd"));
        webdav("sdd").mkcolMethod(top + "/f", "");
        assertEquals(201, send("MOVE", top + "/f", null, "sdd", "Destination", "/webdav" + top + "/g").statusCode());
        // the filter audits after the answer has gone out
        Element moved = null;
        for (int n = 0; moved == null && n < 50; n++) {
            Thread.sleep(n == 0 ? 0 : 100);
            moved = event(top + "/f", "Entity_Moved_Renamed");
        }
        assertNotNull(moved);
        assertEquals(TypeDefs.getInstance().getDefaultContainerTypeName(), moved.getAttributeValue("entityType"));
    }

    /** A VERSION-CONTROL that the front end refuses (501) is not audited and leaves the owner's right to delete. */
    @Test
    public void refusedVersionControlChangesNothing() throws Exception {
        String path = folder(webdav("sdd")) + "/vc.txt";
        assertEquals(201, send("PUT", path, "v1", "sdd").statusCode());
        assertEquals(501, send("VERSION-CONTROL", path, null, "sdd").statusCode());
        assertNull(event(path, "Entity_Versioning_Enabled"));
        assertEquals(204, send("DELETE", path, null, "sdd").statusCode());
    }

    /** A CHECKOUT or CHECKIN that the front end refuses (501) is not audited as done. */
    @Test
    public void refusedCheckoutAndCheckinAreNotAudited() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/ci.txt";
        assertEquals(201, send("PUT", path, "v1", "sdd").statusCode());
        dav.setEntityVersioningByPath(path, true);
        assertEquals(501, send("CHECKOUT", path, null, "sdd").statusCode());
        assertNull(event(path, "Entity_Checked_Out"));
        webdav("sdd").checkout(path);
        assertEquals(501, send("CHECKIN", path, null, "sdd").statusCode());
        assertNull(event(path, "Entity_Checked_In"));
    }

    /** With scanning on, an upload the scanner command finds infected (exit code 13) is not stored. */
    @Test
    public void infectedUploadIsRefused() throws Exception {
        String top = folder(webdav("sdd"));
        File scanner = File.createTempFile("scan", ".sh");
        scanner.deleteOnExit();
        Files.write(scanner.toPath(), "grep -q EICAR \"$1\" && exit 13; exit 0\n".getBytes());
        Properties settings = PropertyUtils.getProperties("sdd-server");
        settings.setProperty("sdd.server.virus.scan", "true");
        settings.setProperty("sdd.server.virus.scan.command", "sh " + scanner.getPath());
        try {
            assertEquals(500, send("PUT", top + "/bad.txt", "EICAR test", "sdd").statusCode());
            assertEquals(201, send("PUT", top + "/good.txt", "clean", "sdd").statusCode());
        } finally {
            settings.setProperty("sdd.server.virus.scan", "false");
            settings.setProperty("sdd.server.virus.scan.command", "");
        }
        assertFalse(webdav("sdd").exists(top + "/bad.txt"));
        assertTrue(webdav("sdd").exists(top + "/good.txt"));
    }

    @Test
    public void badNamesAndAnonymousCallsAreRefused() throws Exception {
        String top = folder(webdav("sdd"));
        assertEquals(401, send("PUT", top + "/anon.txt", "x", null).statusCode());
        assertEquals(420, send("PUT", top + "/bad%7Ename.txt", "x", "sdd").statusCode());
        assertEquals(420, send("MKCOL", top + "/a%3Ab", null, "sdd").statusCode());
        assertFalse(webdav("sdd").exists(top + "/anon.txt"));
    }

    /** The store's front end refuses a write or delete without the right and leaves the entry; a missing path or folder is answered. */
    @Test
    public void refusedChangesLeaveTheEntry() throws Exception {
        webdav("sddadmin");
        String top = folder(webdav("sdd"));
        String path = top + "/ro.txt";
        assertEquals(201, send("PUT", path, "mine", "sdd").statusCode());
        HttpResponse<String> put = send("PUT", path, "theirs", "sddadmin");
        assertEquals(403, put.statusCode());
        assertTrue(put.body(), put.body().contains("need-privileges"));
        assertEquals(403, send("DELETE", path, null, "sddadmin").statusCode());
        assertEquals("mine", read(webdav("sdd"), path, null));

        assertEquals(404, send("DELETE", top + "/missing.txt", null, "sdd").statusCode());
        assertEquals(409, send("MKCOL", top + "/missing/sub", null, "sdd").statusCode());
    }

    /** A lock taken over HTTP is the store's: the bean sees it, another user is refused until it is released. */
    @Test
    public void lockOverHttpIsTheStoresLock() throws Exception {
        webdav("sddadmin");
        WebDAVLocal dav = webdav("sdd");
        String top = folder(dav);
        String path = top + "/l.txt";
        assertEquals(201, send("PUT", path, "mine", "sdd").statusCode());
        dav.setAce(top, new AceImpl("sddadmin", true, true, true, false));
        dav.setAce(path, new AceImpl("sddadmin", true, true, true, false));
        HttpResponse<String> lock = send("LOCK", path, "<?xml version=\"1.0\"?><D:lockinfo xmlns:D=\"DAV:\">"
            + "<D:lockscope><D:exclusive/></D:lockscope><D:locktype><D:write/></D:locktype></D:lockinfo>", "sdd");
        assertEquals(200, lock.statusCode());
        assertTrue(webdav("sdd").isLocked(path));

        assertEquals(423, send("PUT", path, "theirs", "sddadmin").statusCode());
        assertEquals("mine", read(webdav("sdd"), path, null));
        assertEquals(204, send("UNLOCK", path, null, "sdd", "Lock-Token", lock.headers().firstValue("Lock-Token").get()).statusCode());
        assertFalse(webdav("sdd").isLocked(path));
        assertEquals(204, send("PUT", path, "theirs", "sddadmin").statusCode());
    }
}
