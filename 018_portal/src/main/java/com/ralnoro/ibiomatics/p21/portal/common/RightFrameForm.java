package com.ralnoro.ibiomatics.p21.portal.common;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Form of a page of the right frame: the folder it stands in (parentPath), the breadcrumb of that
 * folder (context: the paths from the root down to it) and the page title.
 */
public class RightFrameForm extends ActionForm
{
    /**
     * Struts sets these through the setters from request parameters of the same names. Each field
     * holds the reference it was set with.
     */
    private String parentPath;
    /**
     * Null until set. RightFrameAction.perform fills it from parentPath only while it is still
     * null.
     */
    private Vector context;
    private String title;

    public String getParentPath()
    {
        return parentPath;
    }

    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }

    public Vector getContext()
    {
        return context;
    }

    public void setContext(Vector context)
    {
        this.context = context;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
