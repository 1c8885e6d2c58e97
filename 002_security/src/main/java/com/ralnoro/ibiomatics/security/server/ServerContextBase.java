package com.ralnoro.ibiomatics.security.server;

import com.ralnoro.ibiomatics.security.auth.callback.SimpleCallbackHandler;

import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default server context based on the standard JAAS API. If you want to override this 
 * behavior just create a subclass of the methods provided by this class for specific implementation. 
 * 
 */
public class ServerContextBase implements ServerContext {
	
    // The component logger.
    private static Log log = LogFactory.getLog(ServerContextBase.class.getName());

    //===========
    // Interface
    //===========
    
    protected Map 	options = null;
    protected String entry	= null;
	
	/**
	 * Looks up a property in the system properties first, then in the options.
	 * 
	 * @param name			the property name
	 * @param defaultvalue	the default value
	 * 
	 * @return String 
	 */
	protected String getProperty(String name, String defaultvalue) {
		// System properties override values given through initialize, and those override the
		// default.
		String value = System.getProperty(name);
		if (value == null) {
			// options stays null until initialize runs, so calling this before initialize throws
			// NullPointerException.
			value = (String) options.get(name);
			if (value == null) {
				value = defaultvalue;
			}
		}
		return value;
	}
	
    /* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.security.server.ServerContext#initialize(java.util.Map)
	 */
	public void initialize(Map environment) {
		// Copies the map so later changes by the caller do not reach this context; a null
		// environment throws here.
		options = new HashMap(environment);
	}

	/* (non-Javadoc)
     * @see com.ralnoro.ibiomatics.security.server.ServerContext#login(java.lang.String, java.lang.String)
     */
    public LoginContext login(String username, String password)
    throws Exception {
    	
    	// Get the default application entry (can be obtained form properties)
   		if (entry == null) {
   			// The resolved entry is cached on the instance, so later changes to the property are
   			// not seen by this context.
   			entry = getProperty(CONTEXT_LOGIN, CONTEXT_LOGIN_DEFAULT);
   		}
   		
   		// Create context for default application entry
   		return login(username, password, entry);
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.ibiomatics.security.server.ServerContext#login(java.lang.String, java.lang.String, java.lang.String)
     */
    public LoginContext login(String username, String password, String entry)
    throws Exception {

    	// Declare login context
    	LoginContext context = null;

        try {
            log.debug("Establishing security context...");
            
            // Create a security context
            context = new LoginContext(entry, getCallbackHandler(username, password));
            
            // Isssue a login to establish the context
            context.login();
            
            // Obtain the subject from the context
            log.debug("Security: subject -> " + context.getSubject());
            
        } catch (Exception e) {
            log.error("Error authenticating user: " + username);
            
            // The stack trace goes to standard error in addition to the log before the same
            // exception is rethrown.
            e.printStackTrace();
            
            // Rethrow the exception
            throw e;
        }
        
        // Return the established login context
        return context;
    }


    /* (non-Javadoc)
     * @see com.ralnoro.ibiomatics.security.server.ServerContext#runAs(javax.security.auth.Subject, java.security.PrivilegedAction)
     */
    public Object runAs(Subject subject, PrivilegedAction action)
    throws Exception {
		return Subject.doAs(subject, action);
	}

    /* (non-Javadoc)
     * @see com.ralnoro.ibiomatics.security.server.ServerContext#runAs(javax.security.auth.Subject, java.security.PrivilegedExceptionAction)
     */
    public Object runAs(Subject subject, PrivilegedExceptionAction action)
    throws Exception {
		return Subject.doAs(subject, action);
	}

    /* (non-Javadoc)
     * @see com.ralnoro.ibiomatics.security.server.ServerContext#getCallbackHandler(java.lang.String, java.lang.String)
     */
    public CallbackHandler getCallbackHandler(String username, String password)
    throws Exception {
		// A null password throws NullPointerException here, before any login is tried.
		return new SimpleCallbackHandler(username, password.toCharArray());
	}

}
