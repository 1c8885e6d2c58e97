package com.ralnoro.ibiomatics.p21.webdav.filters;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;

/**
 * A request body read from the stream given with setInputStream (a replaced or buffered body).
 * It is always ready: the body is in hand, so it is read blocking.
 */
public class SddServletInputStream extends ServletInputStream
{
    /**
     * Null until setInputStream is called; reading before that throws a NullPointerException.
     */
    private InputStream in = null;

    private boolean finished = false;

    public SddServletInputStream()
    {
    }

    public void setInputStream(InputStream in)
    {
        this.in = in;
    }

    public int read() throws IOException
    {
        int b = in.read();
        // The inherited bulk reads of InputStream call this method, so they also mark the end of
        // the stream.
        if (b == -1)
            finished = true;
        return b;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public boolean isReady()
    {
        return true;
    }

    /**
     * Asynchronous reading is refused. isReady always returns true, so callers read blocking.
     */
    public void setReadListener(ReadListener listener)
    {
        throw new IllegalStateException("not an asynchronous request");
    }
}
