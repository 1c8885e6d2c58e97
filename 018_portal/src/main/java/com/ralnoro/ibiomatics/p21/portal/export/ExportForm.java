/*
 * Adds one redirect-URL property, stored and returned unchanged, to what the form inherits from
 * RightFrameForm.
 */
package com.ralnoro.ibiomatics.p21.portal.export;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the export page.
 */
public class ExportForm extends RightFrameForm
{
    private String redirURL;

    public String getRedirURL()
    {
        return redirURL;
    }

    public void setRedirURL(String redirURL)
    {
        this.redirURL = redirURL;
    }
}
