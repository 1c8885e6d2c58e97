package com.ralnoro.ibiomatics.p21.server.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.common.license.Licenser;

import org.junit.Test;

public class PlatformBeanTest {

    private PlatformLocal platform() throws Exception {
        return ((PlatformLocalHome) TestServer.context().lookup(PlatformLocalHome.JNDI_NAME)).create();
    }

    /** No licence file is installed, so the licence check refuses every session. */
    @Test
    public void sessionIsRefusedWhenTheLicenceCheckRefuses() throws Exception {
        PlatformLocal platform = platform();
        assertNull(Licenser.getLicense());
        try {
            platform.createSession("portal", "alice", "s1");
            fail("session created without a licence");
        } catch (PlatformException e) {
            // refused
        }
        assertFalse(platform.isSessionValid("portal", "s1"));
        assertNull(SessionFactory.getFactory().findSession("portal", "s1"));
        platform.removeSession("portal", "s1");
    }

    /** Behind the licence check: a cached session is listed, valid, and gone once ended. */
    @Test
    public void sessionIsListedValidAndEnded() throws Exception {
        PlatformLocal platform = platform();
        SessionFactory factory = SessionFactory.getFactory();
        int others = factory.findAllSessions().size();
        factory.updateSession(new Session("portal", "s2", "bob", 60));
        assertTrue(platform.isSessionValid("portal", "s2"));
        assertEquals("bob", factory.findSession("portal", "s2").getUsername());
        assertEquals(others + 1, factory.findAllSessions().size());
        platform.removeSession("portal", "s2");
        assertFalse(platform.isSessionValid("portal", "s2"));
        assertEquals(others, factory.findAllSessions().size());
    }

    @Test
    public void settingsSupervisorAndLoggingComeFromTheServer() throws Exception {
        PlatformLocal platform = platform();
        assertEquals("4000", platform.getProperty("sdd.server.database.varchar.limit"));
        // the supervisor that the start published, on the port in use
        assertEquals("rmi:" + TestServer.get().getSupervisorURL(), platform.getResourceSupervisorURL());
        ResourceSupervisorFactory.getResourceSupervisor().checkConnection();
        platform.reloadLoggingConfiguration();
    }
}
