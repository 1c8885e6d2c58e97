package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Makes the service handlers that the class.handler.* keys of sdd-portal.properties name, so that
 * the handler of a key (explore, common, esign, ...) is chosen by the settings.
 */
public class ServiceHandlerFactory
{
    private static Log log = LogFactory.getLog(ServiceHandlerFactory.class.getName());

    /**
     * One shared instance, made when the class loads; it holds no state.
     */
    private static ServiceHandlerFactory factory = new ServiceHandlerFactory();

    public static ServiceHandlerFactory getFactory()
    {
        return factory;
    }

    /**
     * Returns a new handler of the class that the key names, set to the locale (the JVM default
     * when null). The handlers keep no session: the portal session is not handed on.
     */
    public ServiceHandler getInstance(String key, Locale locale, Session session)
        throws ServiceHandlerFactoryException
    {
        // The key is the whole property name, read from the file at Constants.APPL_PROPERTIES. A
        // missing key gives null and the exception below.
        String className = PropertyUtils.getProperty(Constants.APPL_PROPERTIES, key);
        if (log.isDebugEnabled())
            log.debug("handler for " + key + ": " + className);
        if (className == null)
            throw new ServiceHandlerFactoryException("No service handler class for " + key, null);
        try {
            // The value is trimmed so trailing blanks in the file don't spoil the class name. The
            // context class loader is used so that classes of the web application are found.
            java.lang.reflect.Constructor constructor = Class.forName(className.trim(), true,
                Thread.currentThread().getContextClassLoader()).getDeclaredConstructor();
            constructor.setAccessible(true); // the explore handler's constructor is package-private
            // A new handler is made on every call. A class that is not a ServiceHandler fails the
            // cast, which the last catch wraps.
            ServiceHandler handler = (ServiceHandler) constructor.newInstance();
            handler.setLocale(locale == null ? Locale.getDefault() : locale);
            return handler;
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The constructor's own exception is unwrapped so that its message is the one
            // reported.
            throw new ServiceHandlerFactoryException(e.getCause().getMessage(), e.getCause());
        } catch (Exception e) {
            // Covers a class that is not found, a class with no no-argument constructor, and a
            // failed cast.
            throw new ServiceHandlerFactoryException(e.toString(), e);
        }
    }
}
