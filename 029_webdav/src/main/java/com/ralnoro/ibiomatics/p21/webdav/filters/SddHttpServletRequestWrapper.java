/*
 * Wraps an incoming request so a filter can put a different body in place before passing the
 * request on. setNewRequestBody installs the replacement stream. The byte-array form also records
 * its length, which getContentLength, getContentLengthLong and the Content-Length header then
 * report. The stream form clears the length, so those calls fall back to the wrapped request.
 */
package com.ralnoro.ibiomatics.p21.webdav.filters;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class SddHttpServletRequestWrapper extends HttpServletRequestWrapper
{
    /**
     * Stays null until setNewRequestBody runs, so getInputStream returns null if no body was set.
     */
    SddServletInputStream sis = null;
    Integer newContentLength = null;

    public SddHttpServletRequestWrapper(HttpServletRequest request)
    {
        super(request);
    }

    public void setNewRequestBody(byte[] newbody)
    {
        sis = new SddServletInputStream();
        sis.setInputStream(new ByteArrayInputStream(newbody));
        newContentLength = Integer.valueOf(newbody.length);
    }

    public void setNewRequestBody(InputStream isNewBody)
    {
        sis = new SddServletInputStream();
        sis.setInputStream(isNewBody);
        // Cleared so a length left by an earlier byte-array body is not reported for a stream of
        // unknown size.
        newContentLength = null;
    }

    public int getContentLength()
    {
        if (newContentLength != null)
        {
            return newContentLength.intValue();
        }
        return super.getContentLength();
    }

    public long getContentLengthLong()
    {
        if (newContentLength != null)
        {
            return newContentLength.intValue();
        }
        return super.getContentLengthLong();
    }

    public String getHeader(String name)
    {
        // Matched case-insensitively because header names are. Other headers, and Content-Length
        // when no length is recorded, come from the wrapped request.
        if (newContentLength != null && "Content-Length".equalsIgnoreCase(name))
        {
            return String.valueOf(newContentLength.intValue());
        }
        return super.getHeader(name);
    }

    public ServletInputStream getInputStream()
    {
        return sis;
    }
}
