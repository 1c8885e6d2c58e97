/*
 * Holds the values a refresh request and its page carry between handlers and views, each in a
 * plain property with no checks or conversion.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the refresh of an object from the source it was last uploaded from.
 */
public class RefreshForm extends RightFrameForm
{
    private String actionType;
    private String path;
    private String domain;
    private String lastUploadPath;
    private String userId;
    /**
     * Kept as text, not a boolean; the form neither parses nor limits the value.
     */
    private String writeOver;
    /**
     * The array is stored and returned as the same reference, so rows a caller changes show
     * through every later get. Null is accepted.
     */
    private String[][] gaParms;
    /**
     * Any string or null is accepted; nothing here checks that it is a URL.
     */
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public String getLastUploadPath()
    {
        return lastUploadPath;
    }

    public void setLastUploadPath(String lastUploadPath)
    {
        this.lastUploadPath = lastUploadPath;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getWriteOver()
    {
        return writeOver;
    }

    public void setWriteOver(String writeOver)
    {
        this.writeOver = writeOver;
    }

    public String[][] getGaParms()
    {
        return gaParms;
    }

    public void setGaParms(String[][] gaParms)
    {
        this.gaParms = gaParms;
    }

    public String getRedirURL()
    {
        return redirURL;
    }

    public void setRedirURL(String redirURL)
    {
        this.redirURL = redirURL;
    }
}
