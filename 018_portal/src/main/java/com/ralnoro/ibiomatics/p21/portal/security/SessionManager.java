package com.ralnoro.ibiomatics.p21.portal.security;

import com.ralnoro.ibiomatics.p21.server.platform.PlatformLocal;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformUtil;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLocal;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmUtil;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for creating and removing system-wide sessions.
 */
public class SessionManager {
    private static String CLASSNAME = SessionManager.class.getName ();
    private static Log    log       = LogFactory.getLog (CLASSNAME);

    /**
     * Session key for storing security session token
     */
    private static final String SESSION_SECURITY_TOKEN = CLASSNAME + ".security.token";

    private static PlatformLocal      platform = null;
    private static SecurityRealmLocal realm    = null;

    /**
     * Lazy and unsynchronized: two threads arriving at once may each create a bean, and the last
     * one written is kept. It is never cleared, so one reference serves every request.
     */
    private static PlatformLocal getPlatform() throws Exception {
        // Fetch reference to Platform EJB on first invocation
        if (platform == null) {
            // Should only happen the first time we get an object here
            // Creates the object from the Factory and the EJB create method
            platform = PlatformUtil.getLocalHome ().create ();
        }

        return platform;
    }

    private static SecurityRealmLocal getSecurityRealm() throws Exception {
        // Fetch reference to SecurityRealm EJB on first invocation
        if (realm == null) {
            // Should only happen the first time we get an object here
            // Creates the object from the Factory and the EJB create method
            realm = SecurityRealmUtil.getLocalHome ().create ();
        }

        return realm;
    }

    /**
     * Returns name of application for session
     */
    private static String getApplicationName(HttpSession session) {
        return getApplicationName (session.getServletContext ());
    }

    private static String getApplicationName(ServletContext context) {
        // Get Application name
        String appName = context.getServletContextName ();

        // A missing or empty display name falls back to a fixed label, so the platform always gets
        // a non-null application name.
        if (appName == null || appName.equals ("")) {
            appName = "Unknown Application";
        }

        return appName;
    }

    /**
     * Removes system-wide session.
     */
    public static void removeSession(HttpSession session) {
        boolean debug = log.isDebugEnabled ();

        // Remove system-wide session
        try {
            // The key is the application name plus the container session id, the same pair passed
            // to createSession in checkSession.
            getPlatform ().removeSession (getApplicationName (session), session.getId ());
            if (debug) {
                log.debug ("Session was removed -> " + session.getId ());

            }
        } catch (Exception e) {
            e.printStackTrace ();
            log.error ("Could not remove server session -> " + session.getId (), e);
        }
    }

    /**
     * Checks if system-wide session exists, and if not, creates it and records the login.
     */
    public static void checkSession(HttpServletRequest hreq)
                                                            throws ServletException {
        boolean debug = log.isDebugEnabled ();
        HttpSession session = hreq.getSession ();

        // The token stored in the HTTP session marks that a platform session already exists; when
        // it is absent or empty, one is created and the login is recorded.
        String securityToken = (String) session.getAttribute (SESSION_SECURITY_TOKEN);

        try {
            PlatformLocal platform = getPlatform ();
            SecurityRealmLocal realm = getSecurityRealm ();
            // Generate security session if necessary
            String userName = hreq.getUserPrincipal ().getName ();

            // getUserPrincipal() is null for an unauthenticated request; the resulting
            // NullPointerException ends up as the ServletException below.
            if(securityToken == null || securityToken.equals("")) {
                if (debug) {
                    log.debug ("Creating server session -> " + session.getId () + " for " + userName);
                }

                // Generate security session
                securityToken = platform.createSession (getApplicationName (session), userName,
                                                           session.getId (), session);
                // The token is stored before the login is recorded, so if loginSuccessful fails,
                // later requests skip both creation and logging.
                session.setAttribute (SESSION_SECURITY_TOKEN, securityToken);

                // Log login
                realm.loginSuccessful (getApplicationName (session));
            }

            // The token is validated on every call, newly created or not; the result is ignored,
            // so only an exception counts as failure.
            if (debug) {
                log.debug ("Validating session token");

            }
            
            // Validate security token
            platform.isSessionValid (getApplicationName (session), securityToken);
        } catch (Exception e) {
            e.printStackTrace ();
            log.error ("Could not create server session", e);
            // The cause is logged but not chained, so callers see only this message.
            throw new ServletException ("Could not create server session");
        }

    }
}
