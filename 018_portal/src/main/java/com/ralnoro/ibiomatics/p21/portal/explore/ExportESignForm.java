/*
 * Carries the export request for the selected objects between page and action: per-child values as
 * String arrays, plus the export target and a redirect URL, on top of the inherited folder,
 * breadcrumb and title. The accessors store and return values unchanged, and every field starts
 * null.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the export of the signatures of the selected objects to a zip file.
 */
public class ExportESignForm extends RightFrameForm
{
    private String actionType;
    /**
     * Each array setter keeps the array object it is given rather than a copy, and the getter
     * hands back that same object, so a change to an element through either shows in the form.
     */
    private String[] childIds;
    private String[] childNames;
    private String[] childTypes;
    /**
     * Flags held as text, so their values are whatever strings the page sends.
     */
    private String[] signedFlags;
    private String[] versionNum;
    private String exportPath;
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String[] getChildIds()
    {
        return childIds;
    }

    public void setChildIds(String[] childIds)
    {
        this.childIds = childIds;
    }

    public String[] getChildNames()
    {
        return childNames;
    }

    public void setChildNames(String[] childNames)
    {
        this.childNames = childNames;
    }

    public String[] getChildTypes()
    {
        return childTypes;
    }

    public void setChildTypes(String[] childTypes)
    {
        this.childTypes = childTypes;
    }

    public String[] getSignedFlags()
    {
        return signedFlags;
    }

    public void setSignedFlags(String[] signedFlags)
    {
        this.signedFlags = signedFlags;
    }

    public String[] getVersionNum()
    {
        return versionNum;
    }

    public void setVersionNum(String[] versionNum)
    {
        this.versionNum = versionNum;
    }

    public String getExportPath()
    {
        return exportPath;
    }

    public void setExportPath(String exportPath)
    {
        this.exportPath = exportPath;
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
