package com.ralnoro.ibiomatics.p21.portal.common;

import java.util.Locale;

/**
 * Base of the service handlers: the portal-side wrappers of the server beans. The locale is the
 * one of the messages that the handler builds (the JVM default while none is set).
 */
public abstract class ServiceHandler
{
    /**
     * Null on a handler not made by ServiceHandlerFactory; the factory sets it on every handler it
     * returns.
     */
    protected Locale locale;

    public ServiceHandler()
    {
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }
}
