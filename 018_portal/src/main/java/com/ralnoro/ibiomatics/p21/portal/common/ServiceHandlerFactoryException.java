package com.ralnoro.ibiomatics.p21.portal.common;

/**
 * A service handler could not be made: its key has no class in sdd-portal.properties, or the class
 * could not be loaded or built.
 */
public class ServiceHandlerFactoryException extends Exception
{
    /**
     * The cause is null when the key has no class.
     */
    public ServiceHandlerFactoryException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
