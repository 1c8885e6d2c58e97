package com.ralnoro.ibiomatics.p21.portal.security;

import java.io.NotSerializableException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listener for HttpSessions - removes the system-wide session on
 * session destruction.
 */

public final class SessionListener implements ServletContextListener, HttpSessionListener, HttpSessionAttributeListener
{
    private static String CLASSNAME = SessionListener.class.getName();
    private static Log   log  = LogFactory.getLog(CLASSNAME);

    private ServletContext context = null;



   
	/**
	 * Gets triggered in case an object was added to the session.  This method
	 * was designed to test if all objects being added to the session were
	 * serializable.
	 * 
     * @see javax.servlet.http.HttpSessionAttributeListener#attributeAdded(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void attributeAdded(HttpSessionBindingEvent event)
    {
		log.debug("attributeAdded('" + event.getSession().getId() + "', '" + event.getName() + "', '" + event.getValue() + "')");
		
		Object value = event.getValue();
		try {
			// The path starts with the attribute name and gains "/field" at each level, so the
			// exception message shows where the failing value sits.
			isSerializable(event.getName(), value);
		} catch(NotSerializableException e) {
			// Failures are only reported; the attribute stays in the session and the caller is
			// never told.
			e.printStackTrace();
			log.error("!!!! An object being stored in the session is NOT serializable -> " + e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Recursively checks that the value and its declared fields are serializable.
     */
    private void isSerializable(String name, Object value) throws NotSerializableException, IllegalArgumentException, IllegalAccessException {
		
		// A null field value fails instanceof too, so any null field is reported as not
		// serializable.
		if(!(value instanceof Serializable)) {
			throw new NotSerializableException(name);
		} else {
			Class valueClass = value.getClass();
			// Only the fields declared on the value's own class are walked, not inherited ones.
			// Private fields are read with no setAccessible call, so they throw
			// IllegalAccessException, which lands in the generic catch above. Static and
			// transient fields are not serialized and are skipped (a constant such as
			// Locale.ENGLISH holds its own class and would recurse with no end).
			Field[] fields = valueClass.getDeclaredFields();
			for(int i=0; i<fields.length; i++) {
				if (Modifier.isStatic(fields[i].getModifiers()) || Modifier.isTransient(fields[i].getModifiers()))
					continue;
				isSerializable(name + "/" + fields[i].getName(), fields[i].get(value));
			}
		}
	}

    /**
     * Gets triggered in case an object was removed from the session.  This method
     * was designed for debugging purposes only.
     * 
     * @see javax.servlet.http.HttpSessionAttributeListener#attributeRemoved(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void attributeRemoved(HttpSessionBindingEvent event)
    {
        log.debug("attributeRemoved('" + event.getSession().getId() + "', '" + event.getName() + "', '" + event.getValue() + "')");
    }

    /**
     * @see javax.servlet.http.HttpSessionAttributeListener#attributeReplaced(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void attributeReplaced(HttpSessionBindingEvent event)
    {
        log.debug("attributeReplaced('" + event.getSession().getId() + "', '" + event.getName() + "', '" + event.getValue() + "')");
    }

    /**
     * @see javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
     */
    public void contextDestroyed(ServletContextEvent event)
    {
        log.debug("contextDestroyed()");
		
		// The context is only held between init and destroy; nothing here reads it.
		context = null;
    }

    /**
     * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
     */
    public void contextInitialized(ServletContextEvent event)
    {
		context = event.getServletContext();
		log.debug("contextInitialized()");
    }

    /**
     * @see javax.servlet.http.HttpSessionListener#sessionCreated(javax.servlet.http.HttpSessionEvent)
     */
    public void sessionCreated(HttpSessionEvent se)
    {
        log.debug("sessionCreated('" + se.getSession().getId() + "')");
    }

    /**
     * Removes system-wide session on destruction of HttpSession.
     * 
     * @see javax.servlet.http.HttpSessionListener#sessionDestroyed(javax.servlet.http.HttpSessionEvent)
     */
    public void sessionDestroyed(HttpSessionEvent se)
    {
        HttpSession session = se.getSession();
        log.debug("sessionDestroyed('" + session.getId() + "')");

        try {
            // Removal errors are logged and kept here so session teardown in the container goes
            // on.
            SessionManager.removeSession(session);
        } catch (Exception e) {
            e.printStackTrace ();
            log.error("Could not remove server session", e);
        }        
    }
}
