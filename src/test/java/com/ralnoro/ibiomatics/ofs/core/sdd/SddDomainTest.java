/*
 * Tests the SDD domain from the registry down to its hierarchy service: listing and looking up
 * domains, refusing bad credentials, unknown or default domains and ended sessions, then creating,
 * versioning, moving and deleting entities through a DomainToken. Every test calls
 * TestServer.get() first; most then open a session and reach the domain through access, which
 * fills the domain's authentication info with the user name as both user id and password. File
 * contents go in as paths of temporary files made by write and come back out through copy. Folder
 * names carry System.nanoTime(), so each test works in a folder of its own, and changes stay
 * pending until DomainToken.commit.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.ofs.core.context.Domain;
import com.ralnoro.ibiomatics.ofs.core.context.DomainManager;
import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Session;
import com.ralnoro.ibiomatics.ofs.core.context.SessionManager;
import com.ralnoro.ibiomatics.ofs.core.context.SessionToken;
import com.ralnoro.ibiomatics.ofs.core.hierarchy.HierarchyService;
import com.ralnoro.ibiomatics.ofs.core.repository.Container;
import com.ralnoro.ibiomatics.ofs.core.repository.Entity;
import com.ralnoro.ibiomatics.ofs.core.repository.File;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationException;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

/**
 * The SDD domain as DomainManager reads it from the registry, its services running against the
 * beans of the server start.
 */
public class SddDomainTest {

    /** The domain as a user of the server's realm and of the document store (password = user name). */
    private static DomainToken access(SessionToken session, String user) throws Exception {
        // a user of the document store too
        DavTestSupport.login(user);
        // Signs out again at once, so no sign-in to the beans stays open while the test works
        // through the domain.
        DavTestSupport.logout();
        Domain domain = DomainManager.getInstance().getDomain(session, "SDD");
        // The info maps field names to AuthenticationEntry objects; only userid and password are
        // set here, and any other entries keep the values getAuthenticationInfo gave them.
        LinkedHashMap info = domain.getAuthenticationService().getAuthenticationInfo();
        ((AuthenticationEntry) info.get("userid")).setValue(user);
        ((AuthenticationEntry) info.get("password")).setValue(user);
        // The returned token is also kept by the session under the domain id, as
        // browseAddVersionAndDelete checks with getDomainToken("SDD").
        return DomainManager.accessDomain(session, "SDD", new AuthenticationToken(info));
    }

    private static String write(String text) throws Exception {
        // Each call makes a new file, so two writes in one test never share contents; deleteOnExit
        // clears them when the JVM ends.
        java.io.File file = java.io.File.createTempFile("ofs", ".txt");
        file.deleteOnExit();
        FileUtils.writeString(file, text);
        // The path is returned rather than the file because createFile and File.save take their
        // contents as a path on disk.
        return file.getPath();
    }

    @Test
    public void domainsComeFromTheRegistry() throws Exception {
        TestServer.get();
        SessionToken session = SessionManager.createSession("ofsuser");
        // Only the first domain is read, so the test relies on SDD being the first one the
        // registry yields.
        Iterator domains = DomainManager.getInstance().getDomains(session);
        Domain domain = (Domain) domains.next();
        assertEquals("SDD", domain.getId());
        assertTrue(domain.getServiceManager().getHierarchyService() instanceof ObjectModelHierarchyService);
        assertTrue(domain.getServiceManager().getTypeService() instanceof ObjectModelTypeService);
        assertTrue(domain.getServiceManager().getSupportsService().supportsVersioning());
        // An unknown id gives null here, while accessDomain for the same id throws
        // AuthorizationException further down.
        assertNull(DomainManager.getInstance().getDomain(session, "NoSuchDomain"));

        // credentials without a user id are refused, and an ended session is refused
        LinkedHashMap info = domain.getAuthenticationService().getAuthenticationInfo();
        // With no userid entry the token carries no user, and accessDomain refuses it with the
        // message "Userid is null".
        info.remove("userid");
        try {
            DomainManager.accessDomain(session, "SDD", new AuthenticationToken(info));
            fail();
        } catch (AuthenticationException e) {
            assertEquals("Userid is null", e.getMessage());
        }
        // a domain that isn't there, and the default domain while none is set, are refused
        try {
            // The same info, still without userid, is reused; here the expected failure is
            // AuthorizationException, not the AuthenticationException above.
            DomainManager.accessDomain(session, "NoSuchDomain", new AuthenticationToken(info));
            fail();
        } catch (AuthorizationException e) {
        }
        try {
            // No default domain has been set in this session, so accessDefaultDomain is refused as
            // well.
            DomainManager.accessDefaultDomain(session, new AuthenticationToken(info));
            fail();
        } catch (AuthorizationException e) {
        }
        SessionToken ended = SessionManager.createSession("ofsended");
        // invalidate takes the Session, not the SessionToken, so the new session is found among
        // all sessions by its principal's name.
        for (Iterator i = SessionManager.getInstance().getSessions(); i.hasNext();) {
            Session s = (Session) i.next();
            if ("ofsended".equals(s.getPrincipal().getName())) {
                SessionManager.getInstance().invalidate(s);
                break;
            }
        }
        try {
            // Any use of an invalidated session's token is expected to throw IllegalStateException
            // rather than return an empty iterator.
            DomainManager.getInstance().getDomains(ended);
            fail();
        } catch (IllegalStateException e) {
        }
    }

    @Test
    public void browseAddVersionAndDelete() throws Exception {
        TestServer.get();
        SessionToken session = SessionManager.createSession("ofsuser");
        DomainToken dt = access(session, "sdd");
        // accessDomain stored the token in the session, so the same token comes back by domain id.
        assertEquals(dt, session.getDomainToken("SDD"));
        HierarchyService hs = dt.getDomain().getServiceManager().getHierarchyService();

        Container root = (Container) hs.getEntity(dt, "/");
        // The new folder is seen as a child of root before any commit, so reads through dt see its
        // own pending changes.
        Container folder = hs.createContainer(dt, "/ofs" + System.nanoTime(), null);
        List names = new ArrayList();
        for (Iterator i = root.getChildren(); i.hasNext();) {
            names.add(((Entity) i.next()).getPath());
        }
        assertTrue(names.contains(folder.getPath()));

        String path = folder.getPath() + "/notes.txt";
        // The final false is the overwrite flag: with false an existing name is refused, as the
        // next block shows, and with true it is written over.
        File file = hs.createFile(dt, path, null, write("first"), null, false);
        assertEquals(path, file.getPath());
        assertEquals("first", FileUtils.readFile(copy(file)));
        // The folder is new and holds only this file, so its first child must be the file.
        Entity child = (Entity) folder.getChildren().next();
        assertEquals(path, child.getPath());

        // a second add of the same name is refused unless it overwrites
        try {
            hs.createFile(dt, path, null, write("again"), null, false);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("File already exists"));
        }

        // Versioning is switched on before the second add, so writing over keeps "first" as an
        // earlier version instead of losing it.
        file.enableVersioning();
        hs.createFile(dt, path, null, write("second"), null, true);
        File latest = hs.getFile(dt, path, null);
        String[] versions = latest.getVersions();
        // Two versions after one overwrite; the array lists the newest first, so versions[1] is
        // the one that still holds "first".
        assertEquals(2, versions.length);
        assertEquals("second", FileUtils.readFile(copy(latest)));
        assertEquals("first", FileUtils.readFile(copy(hs.getFile(dt, path, versions[1]))));

        // versioning takes the delete permission away; an unversioned item is deleted
        try {
            // Once versioning is on, sddadmin's rights no longer include delete on this file, so
            // delete fails with a permissions message.
            latest.delete();
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("Error, insufficient permissions to delete"));
        }
        // A second file that is never versioned, used to show that delete works when versioning is
        // off.
        File other = hs.createFile(dt, folder.getPath() + "/other.txt", null, write("other"), null, false);
        other.delete();
        // After delete, getEntity for the path returns null, while the versioned file is still
        // there.
        assertNull(hs.getEntity(dt, other.getPath()));
        assertEquals(path, hs.getEntity(dt, path).getPath());
        dt.commit();
    }

    @Test
    public void fileMovedToTheRoot() throws Exception {
        TestServer.get();
        SessionToken session = SessionManager.createSession("ofsuser");
        DomainToken dt = access(session, "sdd");
        HierarchyService hs = dt.getDomain().getServiceManager().getHierarchyService();
        Container folder = hs.createContainer(dt, "/ofs" + System.nanoTime(), null);
        String name = "moved" + System.nanoTime() + ".txt";
        File file = hs.createFile(dt, folder.getPath() + "/" + name, null, write("moved"), null, false);

        // moveEntity returns the entity at its new place; the old File object keeps its old path,
        // which now resolves to nothing.
        Entity moved = hs.moveEntity(dt, file, hs.getEntity(dt, "/"));
        assertEquals("/" + name, moved.getPath());
        assertNull(hs.getEntity(dt, file.getPath()));
        // The moved file is unversioned, so it can be deleted; this keeps the root clear of test
        // files.
        moved.delete();
        dt.commit();
    }

    @Test
    public void remoteSetMembersReplacesTheMembers() throws Exception {
        TestServer.get();
        // Logs in and out as in access, so the sdd user has been seen by the document store before
        // the remote calls.
        DavTestSupport.login("sdd");
        DavTestSupport.logout();
        GroupManagerWrapper groups = new GroupManagerWrapperRemote("sdd", "sdd", "sdd-server");
        String name = "ofs" + System.nanoTime();
        String id = groups.create(name, "A team");
        // One member is set and then an empty array, to show that setMembers replaces the list
        // rather than adding to it.
        groups.setMembers(id, new String[] {"sdd"});
        groups.setMembers(id, new String[0]);
        // findByName returns a JDOM document whose group element holds a members element with one
        // principal child per member.
        org.jdom.Element members = groups.findByName(name).getRootElement().getChild("group").getChild("members");
        assertEquals(0, members.getChildren("principal").size());
        groups.delete(id);
    }

    @Test
    public void commitReportsAFailedSave() throws Exception {
        TestServer.get();
        SessionToken session = SessionManager.createSession("ofsuser");
        DomainToken dt = access(session, "sdd");
        HierarchyService hs = dt.getDomain().getServiceManager().getHierarchyService();
        Container folder = hs.createContainer(dt, "/ofs" + System.nanoTime(), null);
        File file = hs.createFile(dt, folder.getPath() + "/notes.txt", null, write("first"), null, false);
        String contents = write("second");
        // save only records the path of the new contents; the file is read later, when the changes
        // are committed.
        file.save(contents);
        // A second pending change, so the commit has more than the save to store.
        file.setDescription("Notes");
        // the contents to store are gone by the commit
        new java.io.File(contents).delete();
        try {
            // With the contents file gone, storing the save fails and the commit throws a
            // RuntimeException instead of finishing silently.
            dt.commit();
            fail();
        } catch (RuntimeException e) {
        }
    }

    private static java.io.File copy(File file) throws Exception {
        java.io.File target = java.io.File.createTempFile("ofs", ".copy");
        target.deleteOnExit();
        // getContentsToFile writes the entity's current contents to the given path, so
        // FileUtils.readFile can compare them as text.
        file.getContentsToFile(target.getPath());
        return target;
    }
}
