package com.ralnoro.ibiomatics.p21.portal.exception;

/**
 * An action could not do its step (a service handler could not be had, a link could not be built).
 */
public class ActionException extends WebTierException
{
    /**
     * Both constructors take a code, so every ActionException carries one, unlike
     * ActionHandlerException.
     */
    public ActionException(String code, String msg)
    {
        super(code, msg);
    }

    public ActionException(String code, String msg, Throwable cause)
    {
        super(code, msg, cause);
    }
}
