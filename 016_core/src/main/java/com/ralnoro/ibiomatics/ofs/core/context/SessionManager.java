package com.ralnoro.ibiomatics.ofs.core.context;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.ofs.core.context.impl.SessionImpl;
import com.ralnoro.ibiomatics.ofs.core.context.impl.SessionTokenImpl;
import com.ralnoro.ibiomatics.ofs.core.security.impl.PrincipalImpl;

import java.security.Principal;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * SessionManager is a singleton that has a list of all of the Session objects.
 * It initializes these here.  The manager keeps track of all sessions that
 * have been created and provides functions to retrieve them.
 *
 */
public final class SessionManager{
    /**
     * The logger is declared before the singleton, since the constructor below may log during
     * static initialization.
     */
    private static Log log = LogFactory.getLog(SessionManager.class.getName());

    /**
     * Session manager object.
     */
    private static SessionManager sessionManager = new SessionManager();

    /**
     * Map of Session objects.
     * The key is the session ID and the data is the Session object.
     */
    private Map sessions;

    /**
     * Private constructor so that this class cannot be instantiated.
     * Initializes the Session Manager singleton.
     */
    private SessionManager() {

        // An init failure is logged and then dropped, which would leave sessions null.
        try {
            init();
        } catch (Exception e) {
            log.fatal("Session manager initialization failed", e);
        }
    }

    private void init() {
        log.info("Initializing session manager");

        sessions = new ConcurrentHashMap();

        log.info("Session manager initialized");
    }

    /**
     * Adds a session.
     * @param session the session
     */
    private void addSession(Session session) {
        if (session == null) {
            return;
        }

        // A session with the same id replaces the stored one; ids come from RandomGUID, so a clash
        // is not expected.
        sessions.put(session.getId(), session);
    }

    /**
     * Returns all sessions as an iterator.
     * @return an iterator over available sessions
     * @see SessionManager
     */
    public Iterator getSessions() {
        // This is a live view of the session map; the map is concurrent, so iteration is weakly
        // consistent.
        return sessions.values().iterator();
    }

    /**
     * Returns a session by specifying the session ID.
     * @param id the session ID
     * @return the session
     * @see SessionManager
     */
    public Session getSession(String id) {
        // A null or unknown id gives null.
        if (id == null) {
            return null;
        }

        Session session = (Session) sessions.get(id);

        return session;
    }

    /**
     * Returns a session token by specifying the principal ID.
     * @param id the principal ID
     * @return the session token
     * @see SessionToken
     */
    public SessionToken create(String id) {
        if (id == null) {
            return null;
        }

        // A principal ID is wrapped in a PrincipalImpl so both overloads share one creation path.
        return create(new PrincipalImpl(id));
    }

    /**
     * Returns a session token by specifying the principal.
     * @param principal the principal
     * @return the session token
     * @see SessionToken
     */
    public SessionToken create(Principal principal) {
        if (principal == null) {
            return null;
        }

        // Each call makes a new session id, even for the same principal, so one principal can hold
        // many sessions.
        String id = new RandomGUID().toString();
        Session session = new SessionImpl(id, principal);

        addSession(session);
        log.debug("Created session: " + id + " for " + principal);

        // Callers get a token wrapping the session, not the Session itself.
        return new SessionTokenImpl(session);
    }

    /**
     * Invalidates a session.
     * @param session the session
     */
    public void invalidate(Session session) {
        if (session == null) {
            return;
        }

        // The session is invalidated before it is removed, so any holder of the old reference also
        // sees it as invalid.
        session.invalidate();
        sessions.remove(session.getId());
    }

    /**
     * Provides static method for returning a reference to the SessionManager.
     * @return access to the a SessionManager object
     * @see SessionManager
     */
    public static SessionManager getInstance() {
        return sessionManager;
    }

    /**
     * Returns a session token by specifying the principal ID.
     * Convenience method to the SessionManager.create method.
     * @param id the principal ID
     * @return the session token
     * @see SessionToken
     */
    public static SessionToken createSession(String id) {
        return getInstance().create(id);
    }

    /**
     * Returns a session token by specifying the principal.
     * Convenience method to the SessionManager.create method.
     * @param principal the principal
     * @return the session token
     * @see SessionToken
     */
    public static SessionToken createSession(Principal principal) {
        return getInstance().create(principal);
    }

    /**
     * For testing
     * @param args arguments
     */
    public static void main(String[] args) {
        SessionManager sm = SessionManager.getInstance();
        Iterator i = sm.getSessions();

        while (i.hasNext()) {
            Session session = (Session) i.next();

            System.out.println(session);
        }
    }
}
