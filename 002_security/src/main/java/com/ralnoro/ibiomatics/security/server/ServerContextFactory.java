package com.ralnoro.ibiomatics.security.server;

import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates <code>ServerContext</code> objects. Extra configuration properties are read from
 * the <code>sdd-context.properties</code> file found through the context class loader.
 * <p>
 * Example of a configuration file for WebSphere.
 * <p><code>
 * <pre>
 * # Callback Handler Security Services Provider
 * sdd.security.auth.callbackhandler=com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl
 * 
 * # Subject Security Services Provider
 * sdd.security.auth.subject=com.ibm.websphere.security.auth.WSSubject
 * 
 * # Login Configuration
 * sdd.security.auth.login=WSLogin
 * </pre>
 * </code> 
 * <p>
 * Usage:
 * <p><code>
 * <pre>
 * ServerContext context = null;
 * try {
 *     context = ServerContextFactory.getContext();
 * } catch (Exception e) {
 *     e.printStackTrace();
 * }
 * </pre>
 * </code>
 * 
 */
public class ServerContextFactory {
	
    private static Log log = LogFactory.getLog(ServerContextFactory.class.getName());

    //===========	
    // Interface
    //===========
    private static final String WEBLOGIC_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    private static final String WEBLOGIC_SERVER_CONTEXT  = "com.ralnoro.ibiomatics.security.server.ServerContextWebLogic";

    private static final String WEBSPHERE_CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";
    private static final String WEBSPHERE_SERVER_CONTEXT  = "com.ralnoro.ibiomatics.security.server.ServerContextWebSphere";

    private static final String JBOSS_CONTEXT_FACTORY     = "org.jnp.interfaces.NamingContextFactory";
    private static final String JBOSS_SERVER_CONTEXT      = "com.ralnoro.ibiomatics.security.server.ServerContextJBoss";

    protected static ServerContextFactory factory = null;
    protected static Hashtable environment = new Hashtable();
    
    /**
     * Creates a new ServerContextFactory object.
     *
     */
    protected ServerContextFactory() {
	}

    /**
     * Creates a new ServerContextFactory object.
     * 
     * @param environment the environment properties.
     */
    protected ServerContextFactory(Hashtable environment) {
    	this.setEnvironment(environment);
	}

    /**
     * Obtains a server context object obtained within the default environment parameters.
     * 
     * @return ServerContext the server context object
     * @throws Exception 
     */
    public ServerContext getInstance()
    throws Exception {
    	ServerContext ctx = null;

    	// Get provider from environment
    	String provider = (String) environment.get(ServerContext.CONTEXT_PROVIDER);
    	
        try {
            // A failure here is swallowed so that the context class loader below gets a second
            // try; if that also fails, its exception propagates. A null provider ends up as
            // NullPointerException from loadClass.
            ctx = (ServerContext) Class.forName(provider).newInstance();
        } catch (Exception e) {
        }
        
        if (ctx == null) {
        	// Get the thread class loader
        	ClassLoader loader = Thread.currentThread().getContextClassLoader();
        	
        	// Get server factory by class name
            ctx = (ServerContext) loader.loadClass(provider).newInstance();
        }
        
        if (ctx != null) {
        	// Every new context receives the same shared static environment table.
        	ctx.initialize(environment);
        }
    	
    	return ctx;
    }
    
    /**
     * Set the default environment properties.
     * 
     * @param env the environment properties.
     */
    public void setEnvironment(Hashtable env) {
		// The environment is static, so setting it on any factory changes it for all factories and
		// for getProperty.
		environment = env;
	}

    /**
     * Get the default environment properties.
     * 
     * @return Hashtable the environment properties.
     */
    public Hashtable getEnvironment() {
		return environment;
	}
    
    /**
     * Get the default server context.
     * 
     * @return ServerContext the server context object
     * @throws Exception the context error
     */
    public static ServerContext getContext() throws Exception {
    	return getFactory().getInstance();
    }
    
    /**
     * Reads the set of server context properties form the <code>sdd-context.properties</code>
     * file and selects one of the default JBoss, WebLogic, WebSphere or base server contexts from the
     * initial context factory. The properties of the initial context environment are added as well.
     * 
     * The <code>sdd.security.context</code> property overrides the selected server context:
     * <ul>
     * <li><code>com.ralnoro.ibiomatics.security.server.ServerContextBase</code>
     * <li><code>com.ralnoro.ibiomatics.security.server.ServerContextJBoss</code>
     * <li><code>com.ralnoro.ibiomatics.security.server.ServerContextWebSphere</code>
     * <li><code>com.ralnoro.ibiomatics.security.server.ServerContextWebLogic</code>
     * </ul>
     * 
     * @return the server context factory.
     * @throws Exception 
     */
	public static ServerContextFactory getFactory()
	throws Exception {		
		// The cached factory is not guarded by a lock, so two threads arriving at once may each
		// build one; the last assignment is the one kept.
		if (factory != null) { 
			return factory;
		}
		
		// Get the thread class loader
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		Properties properties = null;
		// A missing or unreadable properties file is ignored and the factory proceeds with no
		// extra properties.
		try {
			// Get server context factory properties
			InputStream is = getResourceAsStream(loader, ServerContext.CONTEXT_PROPERTIES);
        
			// Load server context factory properties
			if (is != null) {
				properties = new Properties();
				properties.load(is);
				is.close();
			}
		} catch (Exception e) {
		}

		String provider = null;
		String providerDefault = ServerContext.CONTEXT_DEFAULT;
		
	    // Get initial context
	    Hashtable ctxEnv = new InitialContext().getEnvironment();
	    String ctxFactory = (String) ctxEnv.get(Context.INITIAL_CONTEXT_FACTORY);
        log.debug("ServerContextFactory: ctxFactory -> " + ctxFactory);
	    
        // Obtain the default provider 
        if (ctxFactory != null) {
            if (ctxFactory.equals(WEBLOGIC_CONTEXT_FACTORY)) {
            	// WEBLOGIC
            	providerDefault = WEBLOGIC_SERVER_CONTEXT;
            } else if (ctxFactory.equals(WEBSPHERE_CONTEXT_FACTORY)) {
            	// WEBSPHERE
            	providerDefault = WEBSPHERE_SERVER_CONTEXT;
            } else if (ctxFactory.equals(JBOSS_CONTEXT_FACTORY)) {
            	// JBOSS
            	providerDefault = JBOSS_SERVER_CONTEXT;
            } else {
            	providerDefault = ServerContext.CONTEXT_DEFAULT;
            }
        }

        // Obtain Server Context Provider from Properties (1st System and 2nd ENV) or else it takes it
        // from the default provider
        provider = getProperty(ServerContext.CONTEXT_PROVIDER, providerDefault);

        log.debug("ServerContextFactory: server context -> " + provider);

        // Check if loaded
        if (properties == null) {
        	properties = new Properties();
        }
        
        // Set provider and context properties
	    properties.put(ServerContext.CONTEXT_PROVIDER, provider);
	    // Initial context entries are added after the file, so on a clash they overwrite values
	    // from sdd-context.properties; the chosen provider is written before them and is
	    // overwritten too if ctxEnv holds the same key.
	    properties.putAll(ctxEnv);
        
	    // Create a new factory for the server context provider
	    factory = new ServerContextFactory(properties);

		return factory;
	}
	
	/**
	 * Get property using different strategies; first looks in <code>System.getProperty</code> if not found
	 * uses global attribute <code>environment</code> to lookup a property by <code>name</code>.
     * If neither match than the last default value passed in parameter <code>defaultvalue</code> is used.
	 * 
	 * @param name			the property name
	 * @param defaultvalue	the default value
	 * 
	 * @return String property value
	 */
	protected static String getProperty(String name, String defaultvalue) {
		String value = System.getProperty(name);
		if (value == null) {
			value = (String) environment.get(name);
			if (value == null) {
				value = defaultvalue;
			}
		}
		return value;
	}

	/**
	 * Get resource as input stream.
	 * 
	 * @param loader the class loader to be used
	 * @param name	 then name of the resource
	 * 
	 * @return InputStream
	 */
	private static InputStream getResourceAsStream(final ClassLoader loader, final String name) {
		return (InputStream) AccessController.doPrivileged(new PrivilegedAction(){
			public Object run(){
			    // A null loader, possible when the thread has no context class loader, falls back
			    // to the system class loader.
			    if (loader != null) {
			        return loader.getResourceAsStream(name);
			    } else {
			        return ClassLoader.getSystemResourceAsStream(name);
			    }
			}
		});
	}
}
