/*
 * Carries a service handler's failure up as a WebTierException, with or without a message code and
 * a cause; each constructor passes its arguments straight to the matching super constructor.
 */
package com.ralnoro.ibiomatics.p21.portal.exception;

/**
 * A service handler or a bean it calls failed.
 */
public class ActionHandlerException extends WebTierException
{
    public ActionHandlerException(String msg)
    {
        super(msg);
    }

    public ActionHandlerException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    public ActionHandlerException(String code, String msg)
    {
        super(code, msg);
    }

    public ActionHandlerException(String code, String msg, Throwable cause)
    {
        super(code, msg, cause);
    }
}
