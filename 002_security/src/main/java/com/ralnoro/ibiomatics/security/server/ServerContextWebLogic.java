/*
 * WebLogic variant of ServerContextBase that runs actions and builds callback handlers through
 * classes found by reflection. Their names come from a system property, then the options given to
 * initialize, then the built-in defaults. The reflected constructor and methods are cached in
 * static fields on first use, so later property changes have no effect. initialize must run before
 * any call when the system property is unset.
 */
package com.ralnoro.ibiomatics.security.server;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;

/**
 * This is a WebLogic specific implementation of the generic ServerContext implementation.
 * The WebLogic classes are looked up by reflection.
 * 
 */
public class ServerContextWebLogic extends ServerContextBase {

    /**
     * Default <code>CallbackHandler</code> class name.
     */
    private static final String DEFAULT_CALLBACKHANDLER = "weblogic.security.URLCallbackHandler";

    /**
     * Default class providing the static <code>runAs</code> methods.
	 */
    private static final String DEFAULT_SUBJECT = "weblogic.security.Security";
    /**
     * Static method name looked up on the subject class; the two runAs overloads tell its variants
     * apart by the second parameter type.
     */
    private static final String DEFAULT_RUNAS = "runAs";
    
    /**
     * Cached reflection handles shared by every instance; each stays null until its first use.
     */
    private static Constructor callbackhandler = null;
    private static Method      runas = null;
    private static Method      runasException = null;

    public Object runAs(Subject subject, PrivilegedAction action)
    throws Exception {
    	if (runas == null) {
    		String classname = getProperty(CONTEXT_SUBJECT, DEFAULT_SUBJECT);
    		Class clazz = Class.forName(classname);
    		runas = clazz.getMethod(DEFAULT_RUNAS, 
    				new Class[] {
    				Subject.class, 
				    PrivilegedAction.class});
    	}
		// Invoked with a null target, so the method found must be static; reflection wraps any
		// exception the action throws.
		return runas.invoke(null, new Object[]{subject, action});
	}

    public Object runAs(Subject subject, PrivilegedExceptionAction action)
    throws Exception {
    	if (runasException == null) {
    		String classname = getProperty(CONTEXT_SUBJECT, DEFAULT_SUBJECT);
    		Class clazz = Class.forName(classname);
    		runasException = clazz.getMethod(DEFAULT_RUNAS, 
    				new Class[] {
    				Subject.class, 
				    PrivilegedExceptionAction.class});
    	}
		return runasException.invoke(null, new Object[]{subject, action});
	}

    public CallbackHandler getCallbackHandler(String username, String password)
    throws Exception {
    	if (callbackhandler == null) {
    		String classname = getProperty(CONTEXT_CALLBACKHANDLER, DEFAULT_CALLBACKHANDLER);
    		Class clazz = Class.forName(classname);
    		// The class needs a public constructor taking three strings.
    		callbackhandler = clazz.getConstructor(new Class[] {
    				String.class, 
				    String.class,
				    String.class});
    	}
		// The third argument is the naming provider URL taken from the options; it is null when
		// initialize received no such entry.
		return (CallbackHandler) callbackhandler.newInstance(new Object[]{username, password, (String)options.get("java.naming.provider.url")});
	}
}
