package com.ralnoro.ibiomatics.p21.webdav.filters;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class SddHttpServletRequestWrapper extends HttpServletRequestWrapper
{
    SddServletInputStream sis = null;

    public SddHttpServletRequestWrapper(HttpServletRequest request)
    {
        super(request);
    }

    /**
     * Replaces the body that later readers of this request see; the original input stream is not
     * consulted afterwards.
     */
    public void setNewRequestBody(byte[] newbody)
    {
        sis = new SddServletInputStream();
        sis.setInputStream(new ByteArrayInputStream(newbody));
    }

    public void setNewRequestBody(InputStream isNewBody)
    {
        sis = new SddServletInputStream();
        sis.setInputStream(isNewBody);
    }

    /**
     * Returns null until setNewRequestBody has been called.
     */
    public ServletInputStream getInputStream()
    {
        return sis;
    }
}
