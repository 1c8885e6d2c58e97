package com.ralnoro.ibiomatics.p21.portal.service;

import java.io.Serializable;

/**
 * The object the user works in (the path of the folder selected), kept in the session as
 * p21Context so that a page opened in a window of its own can build its breadcrumb.
 */
public class ContextObject implements Serializable
{
    /**
     * Set only by the constructor and with no setter, so a context's path never changes.
     */
    private String path;

    public ContextObject(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }
}
