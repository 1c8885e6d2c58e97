package com.ralnoro.ibiomatics.p21.webdav.filters;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * A response body written to the given stream (a buffer that the filter reads or rewrites before
 * it is sent on). It is always ready: it is written blocking.
 */
public class SddServletOutputStream extends ServletOutputStream
{
    private OutputStream out;

    public SddServletOutputStream(OutputStream out)
    {
        this.out = out;
    }

    /**
     * The inherited array writes of OutputStream call this method, so they reach the wrapped
     * stream one byte at a time.
     */
    public void write(int b) throws IOException
    {
        out.write(b);
    }

    /**
     * The caller owns the wrapped stream: closing this stream does not close it.
     */
    public void flush() throws IOException
    {
        out.flush();
    }

    public boolean isReady()
    {
        return true;
    }

    public void setWriteListener(WriteListener listener)
    {
        // Asynchronous writing is refused. isReady always returns true, so callers write blocking.
        throw new IllegalStateException("not an asynchronous response");
    }
}
