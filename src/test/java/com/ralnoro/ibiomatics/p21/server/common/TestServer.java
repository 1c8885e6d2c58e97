package com.ralnoro.ibiomatics.p21.server.common;

import java.io.File;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;

/**
 * Brings the server beans up once per test run as the server start does: TomEE embedded deploying
 * the classpath as the web context /sas-sdd-apps (META-INF/ejb-jar.xml, openejb-jar.xml).
 */
public class TestServer {

    private static Context context = null;

    public static synchronized Context getContext() throws Exception {
        if (context == null) {
            System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass",
                "org.apache.yoko.rmi.impl.PortableRemoteObjectImpl");
            System.setProperty("log4j.configuration", "log4j.properties");
            Configuration configuration = new Configuration().randomHttpPort();
            configuration.setStopPort(-1);
            final Container container = new Container(configuration);
            File webapp = new File("target/test-webapp");
            webapp.mkdirs();
            container.deployClasspathAsWebApp("/sas-sdd-apps", webapp);
            Runtime.getRuntime().addShutdownHook(new Thread(container::close));
            Properties env = new Properties();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
            context = new InitialContext(env);
        }
        return context;
    }
}
