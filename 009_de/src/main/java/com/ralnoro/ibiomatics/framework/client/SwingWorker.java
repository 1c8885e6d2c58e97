package com.ralnoro.ibiomatics.framework.client;

import javax.swing.SwingUtilities;

/**
 * Work done off the event thread: start() runs construct() on a thread of its own, then
 * finished() on the event thread.
 */
public abstract class SwingWorker
{
    private Object value;

    /** The work, off the event thread; its result is get()'s. */
    public abstract Object construct();

    /** Runs on the event thread once construct() has returned. */
    public void finished()
    {
    }

    public Object get()
    {
        return value;
    }

    public void start()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                // value is set before finished() is queued, so get() within finished() sees the
                // result. Until construct() returns, get() gives null. Each start() runs
                // construct() again on a new thread.
                value = construct();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        finished();
                    }
                });
            }
        }).start();
    }
}
