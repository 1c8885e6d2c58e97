/*
 * Carries the advanced upload page's values between handlers and views as plain properties;
 * nothing is validated or converted on the way.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Hashtable;

/**
 * Form of the advanced upload page (the loader applet and its parameters).
 */
public class UploadAdvancedForm extends RightFrameForm
{
    private String actionType;
    private String userId;
    /**
     * Text, not a boolean; no parsing happens here.
     */
    private String writeOver;
    /**
     * Both tables are raw Hashtables stored by reference, so a caller that changes the table it
     * got from a getter changes the form's own. Hashtable rejects null keys and values, so entries
     * put into them must be non-null.
     */
    private Hashtable appParams;
    private Hashtable appSetup;
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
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

    public Hashtable getAppParams()
    {
        return appParams;
    }

    public void setAppParams(Hashtable appParams)
    {
        this.appParams = appParams;
    }

    public Hashtable getAppSetup()
    {
        return appSetup;
    }

    public void setAppSetup(Hashtable appSetup)
    {
        this.appSetup = appSetup;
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
