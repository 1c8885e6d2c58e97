package com.ralnoro.ibiomatics.security.server;

import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

/**
  * Generic interface to a application server security context services provider.
 * <p>
 * If you need to implement a Server Context Services provider for an application server
 * with a different vendor specific implementation and you have no access to source code then it 
 * is necessary to provide the name of the Server Context Services provider class implementing the
 * ServerContext interface using the Java system property <code>sdd.security.context</code>. 
 * This is also have case if the Server Context Services provider class
 * is deployed within an application bundle which means it is not part of the Java Runtime classpath.
 * If you have access to the source code then you may subclass the generic <code>ServerContextBase</code>
 * base class created for each application server with native API support. 
 *
 */
public interface ServerContext {

    /**
     * A string naming the context services provider implementation to
     * use.
     */
    public static final String CONTEXT_PROVIDER = "sdd.security.context";

    /**
     * Vendor specific property used to reference <code>CallbackHandler</code> class name.
     */
    public static final String CONTEXT_CALLBACKHANDLER  = "sdd.security.auth.callbackhandler";

    /**
     * Property naming the login configuration entry to use.
     */
    public static final String CONTEXT_LOGIN = "sdd.security.auth.login";

    /**
     * Vendor specific property used to reference <code>Subject</code> class name. 
     */
    public static final String CONTEXT_SUBJECT = "sdd.security.auth.subject";

    /**
     * A string naming the login module configuration to use.
     */
    public static final String CONTEXT_LOGIN_DEFAULT = "sdd-server";; 

    /**
     * A string naming the default context class name to use.
     */
    public static final String CONTEXT_DEFAULT       = "com.ralnoro.ibiomatics.security.server.ServerContextBase";
    
    /**
     * A string naming the Server Context Services properties file. The file is found on the runtime
     * classpath by using the current thread class loader.
     */
    public static final String CONTEXT_PROPERTIES = "sdd-context.properties";

    /**
     * Initializes the server context instance with a set of environment properties.
     * 
     * @param environment the environment properties.
     */
    public void initialize(Map environment);

    /**
     * Obtains an authenticated context for the user <code>username</code>, using the password 
     * specified <code>password</code>. 
     * 
     * @param username	the user name
     * @param password	the user's password
     * 
     * @return <code>LoginContext</code> context
     * @throws Exception context error
     * 
     */
    public LoginContext login(String username, String password)
    throws Exception;

    /**
     * Obtains an Authenticated context for the user <code>username</code>, using the password 
     * specified <code>password</code>. It also take the parameter <code>entry</code>, describing the 
     * LoginContext to be used.
     * 
     * @param username	the user name
     * @param password	the user's password
     * @param entry		the login context configuration
     * 
     * @return <code>LoginContext</code> context
     * @throws Exception context error
     * 
     */
    public LoginContext login(String username, String password, String entry)
    throws Exception;

    /**
     * Executes the code implemented by a <code>PrivilegedAction</code>
     * running in the context established by the <code>Subject</code>. 
     * 
     * @param subject	the subject
     * @param action	the action to be executed
     * 
     * @return the results of running the privileged action in the established context.
     * @throws Exception context error
     * 
     */
    public Object runAs(Subject subject, PrivilegedAction action)
    throws Exception;

    /**
     * Executes the code implemented by a <code>PrivilegedExceptionAction</code>
     * running in the context established by the <code>Subject</code>. 
     * 
     * @param subject	the subject
     * @param action	the action to be executed
     * 
     * @return the results of running the privileged action in the established context.
     * @throws Exception context error
     * 
     */
    public Object runAs(Subject subject, PrivilegedExceptionAction action)
    throws Exception;

    /**
     * Creates a <code>CallbackHandler</code> object used for the login.
     * 
     * @param username	the user name
     * @param password	the user's password
     * 
     * @return CallbackHandler  the callback handler
     * @throws Exception context error
     * 
     */
    public CallbackHandler getCallbackHandler(String username, String password)
    throws Exception;
}
