/*
 * Checked exception for mail-sending failures. Each constructor passes its message, code and cause
 * to ChainedException unchanged. MailHandler.send and MessagingBean.sendMail catch it and rethrow
 * it as MessagingException.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/*
* common messaging exception
*/
public class MailException
        extends ChainedException
{


    public MailException()
    {
        super();
    }


    public MailException(String pMsg)
    {
        super(pMsg);
    }


    public MailException(Throwable pEx)
    {
        super(pEx);
    }


    public MailException(String pMsg, Throwable pEx)
    {
        super(pMsg, pEx);
    }


    public MailException(String pCode, String pMsg)
    {
        super(pCode, pMsg);
    }


    public MailException(String pCode, String pMsg, Throwable pEx)
    {
        super(pCode, pMsg, pEx);
    }
}
