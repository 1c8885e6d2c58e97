package com.ralnoro.ibiomatics.p21.webdav.filters;

import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.folder;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.read;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.webdav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.search.SearchBeanTest;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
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

import org.junit.Test;

/** The /webdav context of the server start: 029's filter in front of the WebDAV servlet. */
public class WebDAVFilterTest {

    private static HttpResponse<String> send(String method, String path, String body, String user) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
            URI.create("http://127.0.0.1:" + TestServer.get().getHttpPort() + "/webdav" + path))
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (user != null)
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes()));
        if (method.equals("PROPFIND"))
            request.header("Depth", "1");
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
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
}
