/*
 * Exception raised across the messaging layer. The bean wraps DAO and mail failures in it, and the
 * handlers declare it. The constructors forward message, code and cause to ChainedException.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/*
* common messaging exception
*/
public class MessagingException
        extends ChainedException
{


    public MessagingException()
    {
        super();
    }


    public MessagingException(String pMsg)
    {
        super(pMsg);
    }


    public MessagingException(Throwable pEx)
    {
        super(pEx);
    }


    public MessagingException(String pMsg, Throwable pEx)
    {
        super(pMsg, pEx);
    }


    public MessagingException(String pCode, String pMsg)
    {
        super(pCode, pMsg);
    }


    public MessagingException(String pCode, String pMsg, Throwable pEx)
    {
        super(pCode, pMsg, pEx);
    }
}
