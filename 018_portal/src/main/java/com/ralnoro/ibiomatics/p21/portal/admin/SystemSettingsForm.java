/*
 * Adds two String properties, actionType and completedOK, to RightFrameForm for the system
 * settings page.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the system settings page.
 */
public class SystemSettingsForm extends RightFrameForm
{
    /**
     * Starts as "" rather than null, so reading it before a request sets it gives an empty string.
     */
    private String actionType = "";
    private String completedOK;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getCompletedOK()
    {
        return completedOK;
    }

    public void setCompletedOK(String completedOK)
    {
        this.completedOK = completedOK;
    }
}
