package com.ralnoro.ibiomatics.framework.client;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.awt.Component;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.rmi.Naming;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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

    // inactivity timeout: listeners, the thread that watches, the helper of the servlet query
    private final List timeoutListeners = new ArrayList();
    private Thread timeoutWatcher = null;
    private ServletApplicationHelper timeoutHelper = null;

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

    /**
     * Adds a listener for the inactivity timeout of the applications of this
     * factory's user. The first listener starts the thread that asks the server
     * every TIMEOUTCHECKINTERVAL seconds how long the applications have been
     * inactive; the listeners are warned when less than five intervals are left
     * before the supervisor's TIMEOUT, and told when it is reached.
     */
    public void addApplicationTimeoutShutdownListener(ApplicationTimeoutShutdownListener listener) {
        synchronized (timeoutListeners) {
            timeoutListeners.add(listener);
            if (null == timeoutWatcher) {
                timeoutWatcher = new Thread(new Runnable() {
                    public void run() {
                        watchTimeout();
                    }
                }, "ApplicationTimeoutWatcher");
                timeoutWatcher.setDaemon(true);
                timeoutWatcher.start();
            }
        }
    }

    /**
     * Asks the user whether to go on working; if so, the inactive time of the
     * applications is reset on the server.
     *
     * @param parent the component the question is shown over
     * @param inactiveSeconds seconds the applications have been inactive
     * @param secondsLeft seconds left before the server shuts them down
     */
    public void handleTimeoutWarning(Component parent, int inactiveSeconds, int secondsLeft) {
        int rc = JOptionPane.showConfirmDialog(parent,
                "This application has been inactive for " + (inactiveSeconds / 60) + " minutes.\n"
                + "It will be shut down in " + secondsLeft + " seconds.\n\n"
                + "Do you want to continue working?",
                "Inactivity Timeout", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (rc == JOptionPane.YES_OPTION) {
            try {
                getAllAppsInactiveTime(true);
            } catch (Exception ex) {
                log.error("Resetting the inactive time", ex);
            }
        }
    }

    /**
     * Returns the seconds all applications of the user have been inactive on
     * the server (Integer.MAX_VALUE when there are none); reset marks them used.
     */
    int getAllAppsInactiveTime(boolean reset) throws Exception {
        if (!connectionType.equalsIgnoreCase("servlet")) {
            return resourceSupervisor.getAllAppsInactiveTime(username, reset);
        }
        synchronized (timeoutListeners) {
            if (null == timeoutHelper) {
                timeoutHelper = new ServletApplicationHelper(new URL(connectionURL), connectionCookies);
            }
        }
        // action code 3: inactive time of all applications
        ObjectInputStream ois = timeoutHelper.postObjects(3, null, new Serializable[] { username, String.valueOf(reset) });
        Object obj = ois.readObject();
        ois.close();
        if (obj instanceof Exception) {
            throw (Exception) obj;
        }
        return ((int[]) obj)[0];
    }

    private void watchTimeout() {
        // the supervisor's defaults, unless the registry holds its settings
        int timeout = 2700;
        int interval = 60;
        String registryClass = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";
        try {
            Object registry = createApplication(registryClass, "ApplicationTimeout");
            try {
                String value = ((RegistryInterface) registry).getValue("/system/sas/ibiomatics/ResourceSupervisor", "TIMEOUT");
                if (value != null && value.trim().length() > 0)
                    timeout = Integer.parseInt(value.trim());
                value = ((RegistryInterface) registry).getValue("/system/sas/ibiomatics/ResourceSupervisor", "TIMEOUTCHECKINTERVAL");
                if (value != null && value.trim().length() > 0)
                    interval = Integer.parseInt(value.trim());
            } finally {
                releaseApplication(registry, registryClass, "ApplicationTimeout");
            }
        } catch (Exception ex) {
            log.error("Reading the timeout settings; using TIMEOUT=" + timeout + " TIMEOUTCHECKINTERVAL=" + interval, ex);
        }

        boolean warned = false;
        while (true) {
            try {
                Thread.sleep(interval * 1000L);
                int inactive = getAllAppsInactiveTime(false);
                if (inactive == Integer.MAX_VALUE) {
                    continue; // no applications
                }
                int left = timeout - inactive;
                if (left <= 0) {
                    fireTimeout(false, new int[] { inactive, 0 });
                    return;
                }
                if (left > 5 * interval) {
                    warned = false;
                } else if (!warned) {
                    warned = true;
                    fireTimeout(true, new int[] { inactive, left });
                }
            } catch (InterruptedException ex) {
                return;
            } catch (Exception ex) {
                log.error("Asking the server for the inactive time", ex);
            }
        }
    }

    private void fireTimeout(final boolean warning, int[] data) {
        final ApplicationTimeoutShutdownEvent event = new ApplicationTimeoutShutdownEvent(this, data);
        final List listeners;
        synchronized (timeoutListeners) {
            listeners = new ArrayList(timeoutListeners);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    ApplicationTimeoutShutdownListener l = (ApplicationTimeoutShutdownListener) listeners.get(i);
                    if (warning)
                        l.timeoutShutdownWarning(event);
                    else
                        l.timeoutShutdown(event);
                }
            }
        });
    }
}
