/*
 * Struts form bean for a user settings page: Struts fills its properties from request parameters
 * of the same names, and it also holds generated page parts such as tab HTML, tab labels, required
 * fields, error text and the SDD authentication state. Every property is a String except
 * assignedCols, a String array. None has a default, so each reads null until set.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import org.apache.struts.action.ActionForm;

/**
 * Form of a user's settings page: the mode (view, edit, new), the tabs' HTML and the fields\nrequired.
 */
public class UserSettingsForm extends ActionForm
{
    private String actionType;
    private String mode;
    private String parentPath;
    private String redirURL;
    private String encodedRedirURL;
    /**
     * Its name matches the column checkboxes named assignedCols in UserSettingsParserHtml;
     * unticked boxes post nothing, so only the ticked column keys arrive.
     */
    private String[] assignedCols;
    private String contentHtml;
    private String errorMessage;
    /**
     * A single String, while createContents returns the tab labels as the String array
     * tabTextValuesArray; UserSettingsHtmlUtil.convertArrayToString joins such an array with
     * commas, e.g. {"user","Preferences"} becomes "user,Preferences".
     */
    private String tabTextValuesString;
    private String requiredFieldsString;
    private String initiallySelectedTabNumber;
    private String SDDAuthenText;
    /**
     * UserSettingsParserHtml.createContents produces a value under this name as the string "true"
     * or "false", not as a boolean.
     */
    private String displayedSddPwFields;
    private String authenticationInitialValue;
    private String authenProviderFieldName;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public String getParentPath()
    {
        return parentPath;
    }

    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }

    public String getRedirURL()
    {
        return redirURL;
    }

    public void setRedirURL(String redirURL)
    {
        this.redirURL = redirURL;
    }

    public String getEncodedRedirURL()
    {
        return encodedRedirURL;
    }

    public void setEncodedRedirURL(String encodedRedirURL)
    {
        this.encodedRedirURL = encodedRedirURL;
    }

    public String[] getAssignedCols()
    {
        return assignedCols;
    }

    public void setAssignedCols(String[] assignedCols)
    {
        this.assignedCols = assignedCols;
    }

    public String getContentHtml()
    {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml)
    {
        this.contentHtml = contentHtml;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getTabTextValuesString()
    {
        return tabTextValuesString;
    }

    public void setTabTextValuesString(String tabTextValuesString)
    {
        this.tabTextValuesString = tabTextValuesString;
    }

    public String getRequiredFieldsString()
    {
        return requiredFieldsString;
    }

    public void setRequiredFieldsString(String requiredFieldsString)
    {
        this.requiredFieldsString = requiredFieldsString;
    }

    public String getInitiallySelectedTabNumber()
    {
        return initiallySelectedTabNumber;
    }

    public void setInitiallySelectedTabNumber(String initiallySelectedTabNumber)
    {
        this.initiallySelectedTabNumber = initiallySelectedTabNumber;
    }

    /**
     * JavaBeans keeps a name whose first two letters are capitals as it is, so the property is
     * SDDAuthenText, not sDDAuthenText.
     */
    public String getSDDAuthenText()
    {
        return SDDAuthenText;
    }

    public void setSDDAuthenText(String SDDAuthenText)
    {
        this.SDDAuthenText = SDDAuthenText;
    }

    public String getDisplayedSddPwFields()
    {
        return displayedSddPwFields;
    }

    public void setDisplayedSddPwFields(String displayedSddPwFields)
    {
        this.displayedSddPwFields = displayedSddPwFields;
    }

    public String getAuthenticationInitialValue()
    {
        return authenticationInitialValue;
    }

    public void setAuthenticationInitialValue(String authenticationInitialValue)
    {
        this.authenticationInitialValue = authenticationInitialValue;
    }

    public String getAuthenProviderFieldName()
    {
        return authenProviderFieldName;
    }

    public void setAuthenProviderFieldName(String authenProviderFieldName)
    {
        this.authenProviderFieldName = authenProviderFieldName;
    }
}
