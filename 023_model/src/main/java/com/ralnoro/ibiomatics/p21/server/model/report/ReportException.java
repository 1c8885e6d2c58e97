/*
 * Report failure type built on ChainedException; its constructors pass a message, a cause, or a
 * code with a message and optional cause straight to the superclass, as ReportAction does with
 * codes 2031 and 4012.
 */
package com.ralnoro.ibiomatics.p21.server.model.report;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * A report exception.
 *
 */
public class ReportException extends ChainedException
{
    public ReportException()
    {
        super();
    }
    
    public ReportException(String pMsg)
    {
        super(pMsg);
    }
    
    public ReportException(Throwable pEx)
    {
        super(pEx);
    }
    
    public ReportException(String pMsg, Throwable pEx)
    {
        super(pMsg, pEx);
    }
    
    public ReportException(String pCode, String pMsg)
    {
        super(pCode, pMsg);
    }

    public ReportException(String pCode, String pMsg, Throwable pEx)
    {
        super(pCode, pMsg, pEx);
    }
    
}
