package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The beans of the started server as a signed-in user: a login of the server's realm
 * (tomcat-users.xml, password = user name) who also has a user in the document store, made through
 * the UserManager bean the first time.
 */
public class DavTestSupport {
    /**
     * The one open sign-in that all tests share; each login replaces it, under the class lock.
     */
    private static Context current;

    /**
     * Signs the test out. A sign-in of the container's local JNDI holds for every call made
     * outside a bean in this JVM, the web requests' included, until it is closed.
     */
    public static synchronized void logout() throws Exception {
        if (current != null)
            current.close();
        current = null;
    }

    public static synchronized Context login(String user) throws Exception {
        TestServer.get();
        // The earlier sign-in is closed first, since it would otherwise keep holding for calls in
        // this JVM.
        if (current != null)
            current.close();
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        env.put(Context.SECURITY_PRINCIPAL, user);
        env.put(Context.SECURITY_CREDENTIALS, user);
        // The realm's password is the user name itself.
        current = new InitialContext(env);
        UserManagerLocal users = ((UserManagerLocalHome) current.lookup(UserManagerLocalHome.JNDI_NAME)).create();
        // The store user is made only once, because a second create for the same name is refused.
        if (!users.userExists(user)) {
            Element e = new Element("user");
            e.addContent(new Element("username").setText(user));
            // The store's password is separate from the realm's and must pass the store's rules,
            // since create checks them.
            e.addContent(new Element("password").setText("Store-pass-42"));
            e.addContent(new Element("email").setText(user + "@127.0.0.1"));
            users.create(new Document(e));
        }
        return current;
    }

    public static WebDAVLocal webdav(String user) throws Exception {
        return ((WebDAVLocalHome) login(user).lookup(WebDAVLocalHome.JNDI_NAME)).create();
    }

    /** A new top-level folder. */
    public static String folder(WebDAVLocal dav) throws Exception {
        // nanoTime gives each call its own folder, so tests and runs never share a path.
        return dav.mkcolMethod("/dav" + System.nanoTime());
    }

    public static File file(String text) throws Exception {
        File f = File.createTempFile("dav", ".txt");
        // The temporary file is removed when the JVM exits.
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The content of a version (null: the current one) of a file of the store. */
    public static String read(WebDAVLocal dav, String path, String version) throws Exception {
        File f = File.createTempFile("dav", ".out");
        f.deleteOnExit();
        // The bean writes the content to this path; it is read back as UTF-8, as file() wrote it.
        dav.getEntityVersionToFile(path, version, f.getPath());
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
