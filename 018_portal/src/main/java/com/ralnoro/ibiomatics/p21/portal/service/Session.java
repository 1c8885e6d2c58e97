/*
 * Keeps per-user portal state, a table of named attributes plus sort and preference settings, as
 * one object stored in the HTTP session under a fixed attribute name. getInstance finds or creates
 * that object, checking a second time inside a lock on the HTTP session so that concurrent
 * requests holding the same session object don't each store a new one. invalidate removes the
 * object and unregisters the HTTP session from SessionManager. It then ends the login through
 * WebLogic's ServletAuthentication when that class can be loaded, and through plain session
 * invalidation otherwise. The static resource methods consult a resource supervisor only when the
 * application enables one.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.security.SessionManager;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * P21 HTTP session wrapper holding per-user portal state.
 */
public class Session implements Serializable
{
    private static Log log = LogFactory.getLog(Session.class.getName());
    /**
     * Attribute name under which getInstance stores and finds the instance, and which invalidate
     * removes.
     */
    private static final String ATTNAME = "p21Session";
    /**
     * Hashtable rejects null keys and values, so setAttribute with either one null throws
     * NullPointerException.
     */
    private Hashtable attributes;  /*Hash map of objects*/
    private String browserType;  /*Specific Browser Type being used */
    private Snooper snooper; /*A tool to determine a users browser type */
    private int idleTime = 0;
    /**
     * Set only when getInstance creates the instance; an object made with the public constructor
     * keeps null here.
     */
    private HttpSession httpSession;
    private String sortAttribute = "name";
    private int order = 0;
    private String lastSortBy = "name";
    private String lastSortOrder = "ascending";
    private Hashtable preferences = null;

    public Session() {  attributes = new Hashtable();}

    public static Session getInstance(HttpSession httpSession) {
        Session instance = null;

        // Fast path without the lock for the common case where the object already exists.
        Object obj = httpSession.getAttribute(ATTNAME);
        if (log.isDebugEnabled()) {
            log.debug("get session object before synchronization - " + obj);
        }

        if (obj == null)  {
            synchronized (httpSession) {
                // Read again under the lock, because another request may have stored an instance
                // between the first read and taking the lock.
                obj = httpSession.getAttribute(ATTNAME);
                if (log.isDebugEnabled()) {
                    log.debug("get session object - " + obj);
                }
                if (obj == null) {
                    if (log.isDebugEnabled()) {
                        log.debug("getInstance() - Create a new session.");
                    }
                    instance = new Session();
                    httpSession.setAttribute(ATTNAME, instance);
                    instance.httpSession = httpSession;
                } else {
                    instance = (Session)obj;
                }
            }
        } else {
            instance = (Session)obj;
        }
        return instance;
    }


    public static boolean hasApplicationResources(String username) throws Exception   {

         // False when the supervisor is disabled or can't be obtained; otherwise true whenever
         // getResourcesForUser returns any array, even an empty one.
         if (!Application.useResourceSupervisor()) { return false; }
         ResourceSupervisorInterface rs = ResourceSupervisorFactory.getResourceSupervisor ();
         if(rs == null){ return false; }
         String resources [][] = rs.getResourcesForUser(username);

         return (resources != null);
    }

    public static void removeApplicationResources(String username) throws Exception   {

        // Returns without doing anything when no supervisor is in use.
        if (!Application.useResourceSupervisor()) { return; }
        ResourceSupervisorInterface rs = ResourceSupervisorFactory.getResourceSupervisor ();
        if (rs != null) {
            rs.forceCleanUpForUser(username);
        }
    }

    public static void invalidate(HttpServletRequest request) {
        if (log.isDebugEnabled()) {
            log.debug(">>>");
        }

        HttpSession httpSession = request.getSession(); // Note - may create a new session
        synchronized(httpSession) {
            // Done under the same lock as getInstance, so a concurrent getInstance sees either the
            // old object or none and then creates a new one.
            httpSession.removeAttribute(ATTNAME);
            SessionManager.removeSession(httpSession);
        }

        try {
            // Reflection keeps the code running where WebLogic classes are absent; any Throwable,
            // whether from loading the class, finding the method or the call itself, falls through
            // to plain invalidation.
            Class clazz = Class.forName("weblogic.servlet.security.ServletAuthentication");
            Method invalidateAll = clazz.getMethod("invalidateAll", HttpServletRequest.class);
            invalidateAll.invoke(null, new Object[]{request});
            log.info("Logging out of Weblogic session");
        } catch (Throwable t) {
            log.info("Invalidating http session");
            httpSession.invalidate();     //even if it was recreated, get rid of any new info
        }
        if (log.isDebugEnabled()) {
            log.debug("<<<");
        }
    }

    public void setAttribute(String key, Object input) {
        attributes.put(key, input);
    }

    public Object getAttribute(String key) {
        return (attributes.get(key));
    }

    public void removeAttribute(String key) {
        attributes.remove(key);
    }

    public String getBrowserType() {
                return browserType;
    }

    /** Determine if Browser is a Netscape Browser
          @return boolean indicating if true this is Netscape
     */

    public boolean isNetscape() {
                return false;
    }

    /** Determine if Browser is a Internet Explorer Browser
          @return boolean indicating if true if this is IE
     */

    public boolean isInternetExplorer() {
                return true;
    }

    /** Used to get HTML info from Browser, such as
     *  line feed   value to break lines, HTML for
     *  links in an HTML string, etc... See Snooper
     *  class for more info
     * @return Snooper object containing data sent
     *         back from browser during request procces
     */

    public Snooper getSnooper() {
                // Created on first use and then reused for the rest of this session's life.
                if (snooper == null) {
                        snooper = new Snooper();
                }
                return snooper;
        }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public int getIdleTime()  {
        return idleTime;
    }

    /**
     * Returns null for an instance that getInstance did not create.
     */
    public HttpSession getHttpSession() { return httpSession; }

    public int getOrder(){
        return order;
    }
    public String getSortAttribute() {
                return sortAttribute;
        }
    public void setOrder(int order){
        this.order =order;
    }
        public void setSortAttribute(String value) {
                sortAttribute = value;
        }

        public String getLastSortBy() {
                return lastSortBy;
        }
        public void setLastSortBy(String lastSortBy) {
                this.lastSortBy = lastSortBy;
        }
        public String getLastSortOrder() {
                return lastSortOrder;
        }
        public void setLastSortOrder(String lastSortOrder) {
                this.lastSortOrder = lastSortOrder;
        }


    /**
     * Null until setPreferences has been called.
     */
    public Hashtable getPreferences() {
        return preferences;
    }

    public void setPreferences(Hashtable preferences) {
        this.preferences = preferences;
    }
}
