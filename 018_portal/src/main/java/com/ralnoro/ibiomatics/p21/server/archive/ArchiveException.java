package com.ralnoro.ibiomatics.p21.server.archive;

/**
 * An archive job could not be scheduled.
 */
public class ArchiveException extends Exception
{
    /**
     * msg is the only detail the caller gets; no cause is kept.
     */
    public ArchiveException(String msg)
    {
        super(msg);
    }
}
