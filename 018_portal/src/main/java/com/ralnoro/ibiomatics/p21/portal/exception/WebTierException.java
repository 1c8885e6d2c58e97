package com.ralnoro.ibiomatics.p21.portal.exception;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Base of the portal's exceptions: a message with the code of the ErrorMessages bundle that it
 * was built from.
 */
public class WebTierException extends ChainedException
{
    public WebTierException(String msg)
    {
        super(msg);
    }

    /**
     * (String, Throwable) and (String, String) both take two arguments. A call with a literal null
     * as the second argument matches both and does not compile, so cast the null to choose one.
     */
    public WebTierException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    public WebTierException(String code, String msg)
    {
        super(code, msg);
    }

    public WebTierException(String code, String msg, Throwable cause)
    {
        super(code, msg, cause);
    }
}
