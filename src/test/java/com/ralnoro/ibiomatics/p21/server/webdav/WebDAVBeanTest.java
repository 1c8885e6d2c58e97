/*
 * Exercises the WebDAV bean through its local interface against the document store: folders and
 * files, versioning by check-out and check-in, properties and their audit records, locks, access
 * entries, and copy, move and delete into a trashcan. Each test gets a bean for a user with
 * webdav, makes a folder with folder and reads content back with read. Tests with a second user
 * call webdav("sddadmin") before getting the owner's bean, then grant that user rights through
 * access entries. Audit checks log in as sdd, look up the audit bean by its JNDI name and scan a
 * path's records by eventType.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.file;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.folder;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.login;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.read;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.webdav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocalHome;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.AceImpl;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.jdom.Element;
import org.junit.Test;

/** The WebDAV bean (028) that the server start deploys, on the document store. */
public class WebDAVBeanTest {

    /**
     * Default property namespace; the entity properties id and description are read back under it.
     */
    private static final String SDD = WebDAVProperties.getDefaultNamespace();

    /**
     * Scans the set of Properties that getChildren returns for the entry whose "path" equals the
     * given path. It returns null when none matches, so a missing entry fails the caller's next
     * getProperty with a NullPointerException rather than an assertion. Every element is cast to
     * Properties.
     */
    private static Properties child(Set children, String path) {
        for (Iterator i = children.iterator(); i.hasNext();) {
            Properties p = (Properties) i.next();
            if (path.equals(p.getProperty("path")))
                return p;
        }
        return null;
    }

    @Test
    public void foldersAndFilesAreCreatedListedAndReadBack() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String top = folder(dav);
        dav.mkcolMethod(top + "/sub");
        dav.putMethod(top + "/sub/a.txt", file("first"));

        assertTrue(dav.exists(top + "/sub/a.txt"));
        assertEquals("first", read(dav, top + "/sub/a.txt", null));
        Properties a = child(dav.getChildren(top + "/sub"), top + "/sub/a.txt");
        assertEquals("false", a.getProperty("isContainer"));
        // The listing's id and the id entity property name the same entity.
        assertEquals(a.getProperty("id"), dav.getEntityProperty(top + "/sub/a.txt", SDD, "id"));
        assertEquals("true", child(dav.getChildren(top), top + "/sub").getProperty("isContainer"));

        // Making an existing folder again must throw WebDAVException with the code wd013.
        try {
            dav.mkcolMethod(top + "/sub");
            fail("folder made twice");
        } catch (WebDAVException e) {
            assertEquals("wd013", e.getCode());
        }
        // A put into a folder that does not exist must throw and leave no file, so the store does
        // not create missing parents. Only the absence is checked here, not the code.
        try {
            dav.putMethod(top + "/none/b.txt", file("x"));
            fail("file put into a missing folder");
        } catch (WebDAVException e) {
            assertFalse(dav.exists(top + "/none/b.txt"));
        }
    }

    @Test
    public void versionsAreMadeByCheckoutAndCheckin() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/v.txt";
        dav.putMethod(path, file("v1"));
        // Versioning has to be on before checkout; both calls report true here.
        assertTrue(dav.setEntityVersioningByPath(path, true));
        assertTrue(dav.getEntityVersioningByPath(path));

        dav.checkout(path);
        assertTrue(dav.isCheckedOut(path));
        assertEquals("sdd", dav.getCheckedOutBy(path));
        // the owner works on the private working version: no new version until checked in
        dav.putMethod(path, file("v2"));
        assertEquals("v2", read(dav, path, null));
        // A null version reads what the owner sees, which is the working version, while "1" reads
        // the stored first version.
        assertEquals("v1", read(dav, path, "1"));
        dav.checkin(path);
        assertFalse(dav.isCheckedOut(path));
        // Check-in turns the working version into version 2, and the versions document then has
        // one child per version.
        assertEquals(2, dav.getLatestVersionNumber(path));
        assertEquals("v1", read(dav, path, "1"));
        assertEquals("v2", read(dav, path, "2"));
        assertEquals(2, dav.getEntityVersionsByPath(path).getRootElement().getChildren().size());

        // an undone check-out leaves no version behind
        dav.checkout(path);
        dav.putMethod(path, file("v3"));
        // Undoing the check-out drops v3: the latest number stays 2 and the plain read returns v2.
        dav.undoCheckout(path);
        assertFalse(dav.isCheckedOut(path));
        assertEquals(2, dav.getLatestVersionNumber(path));
        assertEquals("v2", read(dav, path, null));
    }

    @Test
    public void propertiesAreWrittenReadAndAudited() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/p.txt";
        dav.putMethod(path, file("p"));
        dav.setEntityProperty(path, "description", "first");
        assertEquals("first", dav.getEntityProperty(path, SDD, "description"));
        Hashtable patch = new Hashtable();
        patch.put("description", "second");
        // proppatchMethod takes a table of name to value and returns the entity id.
        String id = dav.proppatchMethod(path, patch);
        assertEquals(dav.getEntityProperty(path, SDD, "id"), id);
        assertEquals("second", dav.getEntityProperty(path, SDD, "description"));

        AuditLocal audit = ((AuditLocalHome) login("sdd").lookup(AuditLocalHome.JNDI_NAME)).create();
        boolean updated = false;
        for (Iterator i = audit.searchByPath(path).getRootElement().getChildren().iterator(); i.hasNext();) {
            Element record = (Element) i.next();
            // The |= keeps the flag once any record matches, whatever other events come before or
            // after it.
            updated |= "Property_Updated".equals(record.getAttributeValue("eventType"));
        }
        assertTrue("no Property_Updated record for " + path, updated);
    }

    @Test
    public void lockKeepsOtherUsersOutUntilUnlocked() throws Exception {
        webdav("sddadmin");
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/l.txt";
        dav.putMethod(path, file("mine"));
        // sddadmin gets the same first three AceImpl flags on the folder and the file; the put
        // after unlocking succeeds with them. So the refusal below comes from the lock, not from
        // missing rights.
        dav.setAce(path.substring(0, path.lastIndexOf('/')), new AceImpl("sddadmin", true, true, true, false));
        dav.setAce(path, new AceImpl("sddadmin", true, true, true, false));
        assertTrue(dav.lockMethod(path));
        assertTrue(dav.isLocked(path));

        try {
            webdav("sddadmin").putMethod(path, file("theirs"));
            fail("locked file written by another user");
        } catch (WebDAVException e) {
            // The lock refusal is recognised by EntryLockedException in the message text.
            assertTrue(e.getMessage(), e.getMessage().indexOf("EntryLockedException") > -1);
        }
        dav = webdav("sdd");
        assertEquals("mine", read(dav, path, null));
        assertTrue(dav.unlockMethod(path));
        assertFalse(dav.isLocked(path));
        // The same write by the other user now succeeds, so only the lock blocked it.
        webdav("sddadmin").putMethod(path, file("theirs"));
        assertEquals("theirs", read(webdav("sdd"), path, null));
    }

    @Test
    public void accessEntriesGrantAndRefuse() throws Exception {
        webdav("sddadmin");
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/acl.txt";
        dav.putMethod(path, file("acl"));
        // Only the first flag is set; the checks below show that it grants read but not write or
        // delete.
        dav.setAce(path, new AceImpl("sddadmin", true, false, false, false));
        assertTrue(dav.aceExists(path, "sddadmin"));
        assertTrue(dav.getAce(path, "sddadmin").isReadable());
        assertTrue(dav.isReadable(path, "sddadmin"));
        assertFalse(dav.isWriteable(path, "sddadmin"));

        WebDAVLocal other = webdav("sddadmin");
        assertEquals("acl", read(other, path, null));
        try {
            other.putMethod(path, file("changed"));
            fail("read-only file written");
        } catch (WebDAVException e) {
            // refused
        }
        try {
            other.deleteMethod(path);
            fail("file deleted without the delete right");
        } catch (WebDAVException e) {
            // refused
        }

        dav = webdav("sdd");
        assertTrue(dav.exists(path));
        // removeAce drops the entry, so aceExists turns false.
        dav.removeAce(path, "sddadmin");
        assertFalse(dav.aceExists(path, "sddadmin"));
    }

    @Test
    public void aPlainRemovalIsNotAuditedAsRecursive() throws Exception {
        webdav("sddadmin");
        WebDAVLocal dav = webdav("sdd");
        String path = folder(dav) + "/rm.txt";
        dav.putMethod(path, file("rm"));
        dav.setAce(path, new AceImpl("sddadmin", true, false, false, false));
        dav.removeAce(path, "sddadmin");

        AuditLocal audit = ((AuditLocalHome) login("sdd").lookup(AuditLocalHome.JNDI_NAME)).create();
        String removed = null;
        for (Iterator i = audit.searchByPath(path).getRootElement().getChildren().iterator(); i.hasNext();) {
            Element record = (Element) i.next();
            // A later matching record overwrites removed, so the text of the last
            // Permissions_Removed record is checked.
            if ("Permissions_Removed".equals(record.getAttributeValue("eventType")))
                removed = record.getValue();
        }
        assertNotNull(removed);
        // A removal on one path must not be recorded with the word Recursive.
        assertFalse(removed, removed.contains("Recursive"));
    }

    @Test
    public void copyMoveAndDeleteIntoTheTrashcan() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String top = folder(dav);
        dav.mkcolMethod(top + "/src");
        dav.putMethod(top + "/src/a.txt", file("a"));
        String id = dav.getEntityProperty(top + "/src/a.txt", SDD, "id");

        // Copying the folder copies its file, and the copy gets an id of its own.
        assertTrue(dav.copyMethod(top + "/src", top + "/copy"));
        assertEquals("a", read(dav, top + "/copy/a.txt", null));
        String copyId = dav.getEntityProperty(top + "/copy/a.txt", SDD, "id");
        assertNotNull(copyId);
        assertNotEquals(id, copyId);

        // A move keeps the entity: the moved file has the copy's id.
        assertTrue(dav.moveMethod(top + "/copy/a.txt", top + "/moved.txt"));
        assertFalse(dav.exists(top + "/copy/a.txt"));
        assertEquals(copyId, dav.getEntityProperty(top + "/moved.txt", SDD, "id"));

        dav.mkcolMethod(top + "/trash");
        dav.changeTrashcan(top, top + "/trash", 0);
        assertEquals(top + "/trash", dav.getTrashcanPath(top));
        // Deleting moves the entity into the trashcan set for top. The trash folder was empty, so
        // it then holds one entry with the moved file's id.
        assertTrue(dav.deleteMethod(top + "/moved.txt"));
        assertFalse(dav.exists(top + "/moved.txt"));
        Set trash = dav.getChildren(top + "/trash");
        assertEquals(1, trash.size());
        assertEquals(copyId, ((Properties) trash.iterator().next()).getProperty("id"));
    }
}
