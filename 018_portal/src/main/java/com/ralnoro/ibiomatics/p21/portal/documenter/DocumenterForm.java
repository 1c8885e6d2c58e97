/*
 * Holds the documenter page's request values as plain properties on top of the folder, breadcrumb
 * and title it inherits from RightFrameForm. Each getter returns exactly what its setter last
 * stored, with no checks or conversion, and every field starts null.
 */
package com.ralnoro.ibiomatics.p21.portal.documenter;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the documenter page: the object documented and where the document is saved.
 */
public class DocumenterForm extends RightFrameForm
{
    /**
     * The documented object's own path, kept apart from the inherited parentPath:
     * RightFrameAction.perform builds the breadcrumb from parentPath only, so filling this alone
     * leaves the context null.
     */
    private String path;
    private String selectedItem;
    private String saveAsLoc;
    private String saveAsName;
    /**
     * Held as text rather than a boolean, so an absent request value stays null instead of
     * becoming false.
     */
    private String overwriteExisting;
    private String dataMetadata;
    private String jobLogMetadata;
    private String redirURL;

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getSelectedItem()
    {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem)
    {
        this.selectedItem = selectedItem;
    }

    public String getSaveAsLoc()
    {
        return saveAsLoc;
    }

    public void setSaveAsLoc(String saveAsLoc)
    {
        this.saveAsLoc = saveAsLoc;
    }

    public String getSaveAsName()
    {
        return saveAsName;
    }

    public void setSaveAsName(String saveAsName)
    {
        this.saveAsName = saveAsName;
    }

    public String getOverwriteExisting()
    {
        return overwriteExisting;
    }

    public void setOverwriteExisting(String overwriteExisting)
    {
        this.overwriteExisting = overwriteExisting;
    }

    public String getDataMetadata()
    {
        return dataMetadata;
    }

    public void setDataMetadata(String dataMetadata)
    {
        this.dataMetadata = dataMetadata;
    }

    public String getJobLogMetadata()
    {
        return jobLogMetadata;
    }

    public void setJobLogMetadata(String jobLogMetadata)
    {
        this.jobLogMetadata = jobLogMetadata;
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
