package com.ralnoro.ibiomatics.framework.client;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;

import java.net.URL;
import java.rmi.Naming;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for creating and releasing all application objects
 * with the server. It maintains the resource supervisor object, whether it is
 * local, RMI, or servlet. It also stores some general connection information so
 * it can create application objects as needed.
 */
public class ApplicationFactory {
    private final Log log = LogFactory.getLog(ApplicationFactory.class.getName());

    private String username = null;
    private String connectionType = null;
    private String connectionURL = null;
    private String[] connectionCookies = null;

    // local or RMI implementation; not used for servlet connections
    private ResourceSupervisorInterface resourceSupervisor = null;

    /**
     * Constructor.
     *
     * @param args
     *            The connection parameters.
     *
     * @exception Exception
     *            if the connection type is unknown or the supervisor cannot be obtained
     */
    public ApplicationFactory(Map args) throws Exception {
        username = (String) args.get("username");
        connectionType = (String) args.get("connectionType");
        connectionURL = (String) args.get("connectionURL");

        if ("servlet".equals(connectionType)) {
            connectionURL = connectionURL + "/ProxyServlet";
        }

        connectionCookies = (String[]) args.get("connectionCookies");

        //creating the resource supervisor appropriately for the connection type
        if (null == resourceSupervisor) {
            // The connection type is compared without regard to case. A null connectionType throws
            // a NullPointerException here, before the unknown-type check is reached.
            if (connectionType.equalsIgnoreCase("local")) {
                resourceSupervisor = (ResourceSupervisorInterface) Class.forName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorLocal").newInstance();
            } else if (connectionType.equalsIgnoreCase("RMI")) {
                // The RMI registry name is the connection URL followed by "/ResourceSupervisor". A
                // failed lookup propagates out of the constructor.
                resourceSupervisor = (ResourceSupervisorInterface) Naming.lookup(connectionURL + "/ResourceSupervisor");
            } else if (connectionType.equalsIgnoreCase("servlet")) {
                // do nothing - no resource supervisor object is created in the servlet case
            } else {
                // Any connection type other than local, RMI or servlet stops construction, so a
                // factory never exists with an unrecognised type.
                throw new Exception("Unknown connection type: " + connectionType);
            }
        }
    }

    /**
     * Creates the application object as identified by the connectionClass, and
     * connectionID.
     *
     * @param connectionClass
     *            The identity of the class of application to create.
     * @param connectionID
     *            The "id" of the object to create.
     *
     * @return Object The application object that was just created.
     *
     * @exception Exception
     *            if the connection to the server could not be established
     */
    public Object createApplication(String connectionClass, String connectionID) throws Exception {
        Object server = null;

        try {
            // Servlet connections get a fresh proxy for each call. Other types delegate to the
            // supervisor created in the constructor.
            if (connectionType.equalsIgnoreCase("servlet")) {
                // We are creating a proxy talking to the servlet.
                LinkedHashMap args = new LinkedHashMap();
                args.put("username", username);
                args.put("connectionClass", connectionClass);
                args.put("connectionID", connectionID);
                // The proxy class name is built by convention: connectionClass followed by
                // "Interface_ClientProxy". That class must exist on the client classpath.
                ClientProxy proxy = (ClientProxy) Class.forName(connectionClass + "Interface_ClientProxy").newInstance();
                proxy.init(null, new URL(connectionURL), connectionCookies, args);
                server = proxy;
            } else {
                // The local or RMI resource supervisor creates the application.
                server = resourceSupervisor.createApplication(username, connectionClass, connectionID);
            }


        } catch (Exception ex) {
            log.error("Creating application: " + connectionClass, ex);
            // The original exception is logged with its stack trace. Callers receive only its text
            // inside a new generic Exception.
            throw new Exception("Connection to server NOT established:\n" + ex);
        }

        return server;
    }

    /**
     * Tells the factory to release the server.
     *
     * @param app
     *            The server to release
     * @param connectionClass
     *            The identity of the class of application to release.
     * @param connectionID
     *            The "id" of the object to release.
     *
     * @exception Exception
     *            if the application could not be released
     */
    public void releaseApplication(Object app, String connectionClass, String connectionID) throws Exception {
        // This comparison is case-sensitive, unlike the checks above.
        if (connectionType.equals("servlet")) {
            // For servlet connections, app must be the ClientProxy returned by createApplication.
            // Any other object causes a ClassCastException.
            ClientProxy proxy = (ClientProxy) app;
            proxy.destroy();
        } else {
            resourceSupervisor.removeApplication(username, connectionClass, connectionID);
        }
    }
}
