/*
 * Struts form bean holding the security preferences page's four request values as Strings, which
 * Struts fills from parameters of the same names. The numeric settings, login attempts allowed and
 * password life, stay unparsed text, so a blank or non-numeric entry reaches whatever reads them
 * unchanged.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import org.apache.struts.action.ActionForm;

/**
 * Form of the security preferences page.
 */
public class PreferencesForm extends ActionForm
{
    private String actionType;
    private String loginAttemptsAllowed;
    private String passwordLife;
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getLoginAttemptsAllowed()
    {
        return loginAttemptsAllowed;
    }

    public void setLoginAttemptsAllowed(String loginAttemptsAllowed)
    {
        this.loginAttemptsAllowed = loginAttemptsAllowed;
    }

    public String getPasswordLife()
    {
        return passwordLife;
    }

    public void setPasswordLife(String passwordLife)
    {
        this.passwordLife = passwordLife;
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
