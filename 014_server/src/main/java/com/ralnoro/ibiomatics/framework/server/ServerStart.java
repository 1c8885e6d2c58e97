package com.ralnoro.ibiomatics.framework.server;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.ralnoro.ibiomatics.p21.server.security.SecurityProperties;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocalHome;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.util.Properties;

import javax.naming.InitialContext;

import org.apache.catalina.core.StandardContext;
import org.apache.catalina.realm.MemoryRealm;
import org.apache.catalina.startup.ContextConfig;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;

/**
 * Starts the server in one process: the RMI registry, the registry data, the ResourceSupervisor
 * and TomEE embedded with the web contexts /sas-sdd-apps, /webdav and /p21, all on the host of
 * sdd-framework.properties.
 * <p>
 * Usage: ServerStart [&lt;encryption facility password&gt;|-prompt] [name=value ...], where a name is a
 * key of sdd-framework.properties (resourcesupervisor.server.port, http.port, ...); a port of 0 takes
 * a free port.
 */
public class ServerStart
{
    private static final Log logger = LogFactory.getLog(ServerStart.class.getName());

    /**
     * The context path without its slash; the URLs and deployment add it.
     */
    private static final String CONTEXT = "sas-sdd-apps";
    private static final String WEBDAV = "/webdav";
    private static final String PORTAL = "/p21";

    private Properties settings;
    private Registry rmiRegistry;
    private Container container;
    private GreenMail mailServer;

    public static void main(String[] args) throws Exception
    {
        Properties overrides = new Properties();
        String password = null;
        for (int i = 0; i < args.length; i++)
        {
            // An argument with "=" after its first character is a setting override; any other,
            // e.g. "-prompt", is the password, and a later one replaces an earlier one.
            int index = args[i].indexOf('=');
            if (index > 0)
                overrides.setProperty(args[i].substring(0, index), args[i].substring(index + 1));
            else
                password = args[i];
        }
        ServerStart server = start(overrides, password);
        System.out.println("Server started: " + server.getWebURL() + " and " + server.getSupervisorURL());
    }

    /**
     * Starts the server; the overrides (may be null) replace settings of sdd-framework.properties.
     */
    public static ServerStart start(Properties overrides) throws Exception
    {
        return start(overrides, null);
    }

    /**
     * Starts the server; the password (or -prompt) is handed to the ResourceSupervisor's main.
     */
    public static ServerStart start(Properties overrides, String password) throws Exception
    {
        ServerStart server = new ServerStart();
        // The beans narrow remote homes through javax.rmi; the logging is reloaded from this file
        if (System.getProperty("javax.rmi.CORBA.PortableRemoteObjectClass") == null)
            System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass", "org.apache.yoko.rmi.impl.PortableRemoteObjectImpl");
        if (System.getProperty("log4j.configuration") == null)
            System.setProperty("log4j.configuration", "log4j.properties");
        // The server's default JNDI context is TomEE's: the beans' global names (ejb/p21/...)
        if (System.getProperty("java.naming.factory.initial") == null)
            System.setProperty("java.naming.factory.initial", "org.apache.openejb.core.LocalInitialContextFactory");
        // and its run-as (002 SecurityContext: the workflow listener) is plain JAAS, the sdd-server login,
        // whose login module makes the user the caller of the beans
        if (System.getProperty("sdd.security.context") == null)
            System.setProperty("sdd.security.context", "com.ralnoro.ibiomatics.security.server.ServerContextBase");
        // Each property is set only when it is unset, so a -D value on the command line wins. The
        // config file has to be on the classpath.
        if (System.getProperty("java.security.auth.login.config") == null)
            System.setProperty("java.security.auth.login.config", ServerStart.class.getResource("/sdd-login.config").toString());
        // The policy of the security manager that ResourceSupervisor.main installs; it is read once
        if (System.getProperty("java.security.policy") == null)
            System.setProperty("java.security.policy", ServerStart.class.getResource("/ResourceSupervisor.policy").toString());
        // The cached settings are changed in place, so every reader in this JVM sees the ports in use.
        server.settings = PropertyUtils.getProperties("sdd-framework");
        // Overrides go into the shared settings before the ports are read, so they decide the
        // ports.
        if (overrides != null)
            server.settings.putAll(overrides);
        String host = server.settings.getProperty("resourcesupervisor.server.host");
        String name = server.settings.getProperty("resourcesupervisor.server.name");
        // A port of 0 becomes a free port here, and the real number is written back below, so the
        // URL and later readers agree.
        int rmiPort = freePort(server.settings.getProperty("resourcesupervisor.server.port"));
        int httpPort = freePort(server.settings.getProperty("http.port"));
        // e.g. host localhost, port 1099 and name rs give //localhost:1099/rs.
        String url = "//" + host + ":" + rmiPort + "/" + name;
        server.settings.setProperty("resourcesupervisor.server.port", String.valueOf(rmiPort));
        server.settings.setProperty("resourcesupervisor.server.url", url);
        server.settings.setProperty("http.port", String.valueOf(httpPort));
        // the platform bean (024) finds the supervisor under the key of sdd-server.properties
        PropertyUtils.getProperties("sdd-server").setProperty("sdd.server.platform.resource.supervisor.url", "rmi:" + url);
        // the document store's WebDAV context (028/029) on the port in use
        PropertyUtils.getProperties("sdd-server").setProperty("sdd.server.om.webdav.url.root", "http://" + host + ":" + httpPort + WEBDAV);
        // the mail host (022 SDDMail): in process when the setting names 127.0.0.1, on the port in use
        Properties serverSettings = PropertyUtils.getProperties("sdd-server");
        serverSettings.setProperty("sdd.server.email.portal.url", "http://" + host + ":" + httpPort + "/" + CONTEXT);
        if ("127.0.0.1".equals(serverSettings.getProperty("sdd.server.email.hostname")))
        {
            // The mail port setting has to be a number; 0 takes a free port.
            int mailPort = freePort(serverSettings.getProperty("sdd.server.email.port"));
            serverSettings.setProperty("sdd.server.email.port", String.valueOf(mailPort));
            server.mailServer = new GreenMail(new ServerSetup(mailPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
            server.mailServer.start();
        }

        // RMI: listens on the host of the settings only, and the registry lives in this process
        if (System.getProperty("java.rmi.server.hostname") == null)
            System.setProperty("java.rmi.server.hostname", host);
        final InetAddress address = InetAddress.getByName(host);
        // A JVM can set a socket factory only once, so a factory set earlier is kept, along with
        // its binding.
        if (RMISocketFactory.getSocketFactory() == null)
        {
            RMISocketFactory.setSocketFactory(new RMISocketFactory() {
                public Socket createSocket(String h, int p) throws IOException { return new Socket(h, p); }
                // Backlog 50, bound to the address of the configured host, so RMI server sockets
                // do not listen on other interfaces.
                public ServerSocket createServerSocket(int p) throws IOException { return new ServerSocket(p, 50, address); }
            });
        }
        // Created after the socket factory is in place, so the registry listens through it.
        server.rmiRegistry = LocateRegistry.createRegistry(rmiPort);

        loadRegistryData();

        // TomEE with the web context of 001; the users of the FORM login come from tomcat-users.xml
        Configuration configuration = new Configuration();
        configuration.setHttpPort(httpPort);
        // The stop port is always a fresh free port, whatever the settings say.
        configuration.setStopPort(freePort("0"));
        configuration.setHost(host);
        // The work directory is named after the HTTP port, e.g. target/tomee-8080, relative to the
        // working directory.
        configuration.setDir(new File("target", "tomee-" + httpPort).getAbsolutePath());
        Properties tomeeProperties = new Properties();
        tomeeProperties.setProperty("connector.attributes.address", host);
        // TomEE's JMS broker (the workflow topic of 022) in process only, with no port
        tomeeProperties.setProperty("Default JMS Resource Adapter.BrokerXmlConfig", "broker:(vm://localhost)?useJmx=false&persistent=false");
        configuration.setProperties(tomeeProperties);
        MemoryRealm realm = new MemoryRealm();
        // tomcat-users.xml has to be a plain file on the classpath, because File accepts only a
        // file: URI and a resource inside a jar does not have one.
        realm.setPathname(new File(ServerStart.class.getResource("/tomcat-users.xml").toURI()).getPath());
        configuration.setRealm(realm);
        // this constructor starts TomEE
        server.container = new Container(configuration);
        // the classpath with the web content of 001; TomEE reads the descriptors (web.xml, and
        // ejb-jar.xml and openejb-jar.xml of the beans) from its WEB-INF only
        server.container.deployClasspathAsWebApp("/" + CONTEXT, new File("001_part/src/main/webapp"));
        // the document store's live tree (bridelin.properties) at /webdav: 029's filter in front of
        // Tomcat's WebDAV servlet, as 029's web.xml maps them; BASIC login against the same realm
        File store = new File(PropertyUtils.getProperty("bridelin", "Bridelin.StoreDirectory"), "files");
        // mkdirs does nothing when the folders already exist, so a restart keeps the store.
        store.mkdirs();
        // the folder of the users' home folders (027), which the user manager creates in it
        new File(store, SecurityProperties.getUsersHome()).mkdirs();
        // and the store gives it the id of its folders (028: an unchecked listing of the root)
        ((WebDAVLocalHome) new InitialContext().lookup(WebDAVLocalHome.JNDI_NAME)).create().getChildren("/", false);
        StandardContext webdav = new StandardContext();
        webdav.setName(WEBDAV);
        webdav.setPath(WEBDAV);
        webdav.setDocBase(store.getAbsolutePath());
        // This path and the web content paths are relative, so the server has to start from the
        // directory that holds the parts.
        webdav.setAltDDName(new File("029_webdav/src/main/webapp/WEB-INF/web.xml").getAbsolutePath());
        webdav.addLifecycleListener(new ContextConfig());
        // With this class's loader as parent, the contexts see the beans and classes on the
        // classpath.
        webdav.setParentClassLoader(ServerStart.class.getClassLoader());
        server.container.getTomcat().getHost().addChild(webdav);
        // the portal (018) at /p21: its web content and descriptors, the classes from the classpath;
        // TomEE binds its ejb-local-refs to the beans above
        StandardContext portal = new StandardContext();
        portal.setName(PORTAL);
        portal.setPath(PORTAL);
        portal.setDocBase(new File("018_portal/src/main/webapp").getAbsolutePath());
        portal.addLifecycleListener(new ContextConfig());
        portal.setParentClassLoader(ServerStart.class.getClassLoader());
        server.container.getTomcat().getHost().addChild(portal);

        // The supervisor is published by its own main, after TomEE has started
        ResourceSupervisor.main(password == null ? new String[] {host, String.valueOf(rmiPort)}
            : new String[] {host, String.valueOf(rmiPort), password});
        return server;
    }

    /**
     * Copies the registry data shipped with the program to the file that Registry.properties names,
     * unless that file is there already.
     */
    public static void loadRegistryData() throws IOException
    {
        // An existing file is never overwritten, so changes made to it survive a restart.
        Properties registrySettings = PropertyUtils.getProperties("Registry");
        File file = new File(registrySettings.getProperty("localFile"));
        if (!file.exists())
        {
            // getAbsoluteFile comes first because a bare file name has no parent, and
            // getParentFile would then return null.
            file.getAbsoluteFile().getParentFile().mkdirs();
            InputStream in = ServerStart.class.getResourceAsStream("/sdd-registry.xml");
            Files.copy(in, file.toPath());
            in.close();
        }
        String backupDir = registrySettings.getProperty("localBackupDir");
        // A missing or empty backup setting creates no folder.
        if (backupDir != null && backupDir.length() > 0)
            new File(backupDir).mkdirs();
    }

    private static int freePort(String port) throws IOException
    {
        // e.g. "8080" stays 8080; "0" becomes the port the system picked for a loopback socket. A
        // null or non-numeric value throws NumberFormatException.
        int ret = Integer.parseInt(port);
        if (ret == 0)
        {
            ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            ret = socket.getLocalPort();
            socket.close();
        }
        return ret;
    }

    public int getRmiPort()
    {
        // Reads the port that start wrote back, so a setting of 0 returns the port actually used.
        return Integer.parseInt(settings.getProperty("resourcesupervisor.server.port"));
    }

    public int getHttpPort()
    {
        return Integer.parseInt(settings.getProperty("http.port"));
    }

    public String getWebURL()
    {
        return "http://" + settings.getProperty("resourcesupervisor.server.host") + ":" + getHttpPort() + "/" + CONTEXT;
    }

    public String getSupervisorURL()
    {
        return settings.getProperty("resourcesupervisor.server.url");
    }

    /** The in-process mail host, or null when the mail setting names another host. */
    public GreenMail getMailServer()
    {
        return mailServer;
    }

    public ResourceSupervisorInterface getSupervisor() throws Exception
    {
        // Looks the supervisor up in the registry on every call.
        return (ResourceSupervisorInterface) Naming.lookup(getSupervisorURL());
    }
}
