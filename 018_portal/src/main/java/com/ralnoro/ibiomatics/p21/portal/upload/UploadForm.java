/*
 * Keeps the upload page's values, from the calling page to the redirect target, as plain
 * properties with no checks; no field holds file content.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;

/**
 * Form of the upload page; the files come in the multipart request.
 */
public class UploadForm extends RightFrameForm
{
    private String actionType;
    private String callingPage;
    /**
     * Stored and returned as the same reference, so changes made through the getter reach this
     * form; null is accepted.
     */
    private ContextObject contextObject;
    /**
     * Text, not a boolean; it stays null until set.
     */
    private String writeOver;
    /**
     * A string rather than a boolean or a count; there is no default, so it stays null until set.
     */
    private String anySuccesses;
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getCallingPage()
    {
        return callingPage;
    }

    public void setCallingPage(String callingPage)
    {
        this.callingPage = callingPage;
    }

    public ContextObject getContextObject()
    {
        return contextObject;
    }

    public void setContextObject(ContextObject contextObject)
    {
        this.contextObject = contextObject;
    }

    public String getWriteOver()
    {
        return writeOver;
    }

    public void setWriteOver(String writeOver)
    {
        this.writeOver = writeOver;
    }

    public String getAnySuccesses()
    {
        return anySuccesses;
    }

    public void setAnySuccesses(String anySuccesses)
    {
        this.anySuccesses = anySuccesses;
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
