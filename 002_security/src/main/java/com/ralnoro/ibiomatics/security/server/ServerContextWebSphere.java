package com.ralnoro.ibiomatics.security.server;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

/**
 * This is a WebSphere specific implementation of the generic ServerContext implementation.
 * The WebSphere classes are looked up by reflection. The default properties are:
 *
 * <table bgcolor=Plum border=1 cellpadding=4 cellspacing=0 width=100% summary="Description">
 * <tr valign="top" align="left">   
 *  <th><font size="-1"><code>Properties</code></font></th>
 *  <th><font size="-1"><code>Values</code></font></th>
 * </tr>
 * <!-- Line 1 -->
 * <tr valign="top" align="left">
 *  <td><code>ServerContext.CONTEXT_PROVIDER</code></td>
 *  <td><code>com.ralnoro.ibiomatics.security.server.ServerContextWebSphere</code></td>
 * </tr>
 * <!-- Line 2 -->
 * <tr valign="top" align="left">
 *  <td>ServerContext.CONTEXT_CALLBACKHANDLER</td>
 *  <td><code>com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl</code></td>
 * </tr>
 * <!-- Line 3 -->
 * <tr valign="top" align="left">
 *  <td><code>ServerContext.CONTEXT_LOGIN</code></td>
 *  <td><code>WSLogin</code></td>
 * </tr>
 * <!-- Line 4 -->
 * <tr valign="top" align="left">
 *  <td><code>ServerContext.CONTEXT_SUBJECT</code></td>
 *  <td><code>com.ibm.websphere.security.auth.WSSubject</code></td>
 * </tr>
 * <!-- Line 5 -->
 * <tr valign="top" align="left">
 *  <td><code>Context.INITIAL_CONTEXT_FACTORY</code></td>
 *  <td><code>com.ibm.websphere.naming.WsnInitialContextFactory</code></td>
 * </tr>
 * </table>
 */
public class ServerContextWebSphere extends ServerContextBase {
	
    /**
     * Default <code>CallbackHandler</code> class name.
     */
    private static final String DEFAULT_CALLBACKHANDLER = "com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl";

    /**
	 * Default class providing the static <code>doAs</code> methods.
	 */
    private static final String DEFAULT_SUBJECT = "com.ibm.websphere.security.auth.WSSubject";
    private static final String DEFAULT_RUNAS = "doAs";
    
    private static Constructor callbackhandler = null;
    private static Method      runas = null;
    private static Method      runasException = null;

    public LoginContext login(String username, String password)
    throws Exception {

    	// Get the default application entry (can be obtained form properties)
		if (entry == null) {
			// Unlike the base class, the fallback here is WSLogin rather than the generic
			// sdd-server entry.
			entry = getProperty(CONTEXT_LOGIN, "WSLogin");
		}
			
		// Create context for default application entry
		return login(username, password, entry);
    }

    public Object runAs(Subject subject, PrivilegedAction action)
    throws Exception {
    	// Cached statically on first call like the other reflected members; classes named by a
    	// later property change are never looked up.
    	if (runas == null) {
    		String classname = getProperty(CONTEXT_SUBJECT, DEFAULT_SUBJECT);
    		Class clazz = Class.forName(classname);
    		runas = clazz.getMethod(DEFAULT_RUNAS, 
    				new Class[] {
    				Subject.class, 
				    PrivilegedAction.class});
    	}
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
    		// Looks up a two-String constructor taking the user name and the password.
    		callbackhandler = clazz.getConstructor(new Class[] {
    				String.class, 
				    String.class});
    	}
		return (CallbackHandler) callbackhandler.newInstance(new Object[]{username, password});
	}
}
