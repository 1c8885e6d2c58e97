/*
 * Exercises the audit bean through its local and remote homes, and the property store beneath it,
 * on the server that TestServer.context() starts. Most tests make their user, path or entity
 * unique with System.nanoTime(), so that searches filtered by it see only the records made in that
 * test. A search returns a JDOM document whose root carries the total in an attribute and has one
 * child per record on the requested page.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAO;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOFactory;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property;

import java.util.Arrays;
import java.util.Date;

import javax.rmi.PortableRemoteObject;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class AuditBeanTest {

    /**
     * Builds a string of n copies of c, used here for the 5000-character event argument and the
     * 8001-character property value.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    /**
     * Reads the total from the root's total-records attribute rather than counting children, so it
     * gives the count over all pages, not just the one returned.
     */
    private static int count(Document records) {
        return Integer.parseInt(records.getRootElement().getAttributeValue(AuditConstants.XML_ATTR_TOTALRECORDS));
    }

    @Test
    public void recordsAreFoundByUserActionAndDate() throws Exception {
        AuditLocal audit = ((AuditLocalHome) TestServer.context().lookup(AuditLocalHome.JNDI_NAME)).create();
        String user = "auditor" + System.nanoTime();
        // Start of the date window searched below, set one second early so that records made right
        // after it still fall inside.
        Date before = new Date(System.currentTimeMillis() - 1000);
        // create returns the event's message text, which for a successful login names the user.
        assertEquals("User " + user + " logged in",
            audit.create("Login_Successful", "", user, user, "user", new Object[] {}));
        audit.create("Logout_Successful", "/study/a", user, user, "user", new Object[] {});
        String[] users = {user};

        // Only the users filter is set, so both records count; page size 10, page 1, sorted by
        // recordDate.
        assertEquals(2, count(audit.search(null, null, null, null, null, null, users, 10, 1, "recordDate", 0)));
        // Filtering by event type leaves only the login, and it is the first child of the root.
        Document logins = audit.search(null, null, null, null, new String[] {"Login_Successful"}, null, users, 10, 1, null, 0);
        assertEquals(1, count(logins));
        assertEquals("Login_Successful", ((Element) logins.getRootElement().getChildren().get(0)).getAttributeValue("eventType"));
        assertEquals(2, count(audit.search(null, null, before, new Date(System.currentTimeMillis() + 1000), null, null, users, 10, 1, null, 0)));
        // A start date a minute ahead excludes both records, giving zero.
        assertEquals(0, count(audit.search(null, null, new Date(System.currentTimeMillis() + 60000), null, null, null, users, 10, 1, null, 0)));
        // a page of one record, the second page
        assertEquals(1, audit.search(null, null, null, null, null, null, users, 1, 2, null, 0).getRootElement().getChildren().size());
    }

    @Test
    public void remoteViewSearchesByPathAndKeepsOversizedXml() throws Exception {
        Object home = TestServer.context().lookup(AuditHome.JNDI_NAME);
        // The remote home must be narrowed with PortableRemoteObject before the cast, as RMI-IIOP
        // requires.
        Audit audit = ((AuditHome) PortableRemoteObject.narrow(home, AuditHome.class)).create();
        String path = "/study/" + System.nanoTime();
        String big = repeat('x', 5000);
        // The 5000-character string is passed as the event's argument and must come back whole
        // inside the record's raw XML.
        audit.create("Logout_Successful", path, "remote", "remote", "user", new Object[] {big});

        Document records = audit.searchByPath(path);
        assertEquals(1, count(records));
        Element record = (Element) records.getRootElement().getChildren().get(0);
        // The raw XML child is URL-encoded, so it is decoded before looking for the string.
        assertTrue(URLDecoder.decode(record.getChildText(AuditConstants.XML_ELEMENT_RAWXML)).contains(big));
    }

    @Test
    public void unknownEventTypeIsRefused() throws Exception {
        AuditLocal audit = ((AuditLocalHome) TestServer.context().lookup(AuditLocalHome.JNDI_NAME)).create();
        try {
            // An unknown event type must throw before any record is written.
            audit.create("No_Such_Event", "", "nobody", "", "user", new Object[] {});
            fail();
        } catch (AuditingException e) {
            // The refusal carries the code at003, and the search below confirms that no record of
            // the type exists.
            assertEquals("at003", e.getCode());
        }
        assertEquals(0, count(audit.search(null, null, null, null, new String[] {"No_Such_Event"}, null, null, 10, 1, null, 0)));
    }

    @Test
    public void propertyIsWrittenAndRead() throws Exception {
        // Called only so the server is up before the DAO factory is used; the returned context is
        // not needed.
        TestServer.context();
        PropertyDAO dao = PropertyDAOFactory.getDAO();
        String entity = "entity" + System.nanoTime();
        // 4000 a's, 4000 b's and one c make 8001 characters, and the distinct parts show whether
        // the value comes back whole and in order.
        String value = repeat('a', 4000) + repeat('b', 4000) + "c";
        dao.save(new Property(entity, "sdd", "description", value));
        assertEquals(value, dao.find(entity, "sdd", "description").getValue());
        // Saving the same entity and key again with a short value replaces the long one, as the
        // read-back shows.
        dao.save(new Property(entity, "sdd", "description", "short"));
        assertEquals("short", dao.find(entity, "sdd", "description").getValue());
    }
}
