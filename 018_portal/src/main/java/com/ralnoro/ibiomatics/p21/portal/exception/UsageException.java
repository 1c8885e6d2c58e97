package com.ralnoro.ibiomatics.p21.portal.exception;

/**
 * The user asked for something the object or the user's rights do not allow; it is shown as a
 * usage error, not as a failure.
 */
public class UsageException extends WebTierException
{
    /**
     * Every constructor takes a code; there is no form with a message alone.
     */
    public UsageException(String code, String msg)
    {
        super(code, msg);
    }

    public UsageException(String code, String msg, Throwable cause)
    {
        super(code, msg, cause);
    }
}
