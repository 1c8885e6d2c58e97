/*
 * Captures everything a servlet writes in an in-memory buffer instead of sending it, so a filter
 * can read the bytes with getData, change them and then emit them with writeToInnerResponse. The
 * output stream and the writer are both created lazily and feed the same buffer. Content length is
 * kept only locally and reaches the wrapped response when writeToInnerResponse runs. Content type
 * is passed through at once and also kept for that final copy.
 */
package com.ralnoro.ibiomatics.p21.webdav.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class SddHttpServletResponseWrapper extends HttpServletResponseWrapper
{
    private ByteArrayOutputStream output;

    /**
     * A value of -1 means no length was set, and writeToInnerResponse then leaves the wrapped
     * response's length alone.
     */
    private int contentLength = -1;

    private String contentType;

    private PrintWriter writer = null;

    private ServletOutputStream sddServletOutputStream = null;

    public SddHttpServletResponseWrapper(HttpServletResponse response)
    {
        super(response);
        output = new ByteArrayOutputStream();
    }

    public byte[] getData()
    {
        // text still held by the writer (a servlet need not flush it) belongs to the data
        if (null != writer)
        {
            writer.flush();
        }
        return output.toByteArray();
    }

    public ServletOutputStream getOutputStream()
    {
        if (null == sddServletOutputStream)
            sddServletOutputStream = new SddServletOutputStream(output);

        return sddServletOutputStream;
    }

    public void setContentLength(int length)
    {
        this.contentLength = length;
    }

    public int getContentLength()
    {
        return contentLength;
    }

    public void setContentType(String type)
    {
        this.contentType = type;
        super.setContentType(type);
    }

    public String getContentType()
    {
        return contentType;
    }

    public PrintWriter getWriter()
    {
        if(writer == null)
        {
            // Built on getOutputStream so text lands in the same buffer, encoded with the
            // response's character encoding. Autoflush pushes text through on each println.
            writer = new PrintWriter(new OutputStreamWriter(getOutputStream(), Charset.forName(getCharacterEncoding())), true);
        }
        return writer;
    }

    public void writeToInnerResponse() throws IOException
    {
        HttpServletResponse httpResp = (HttpServletResponse) getResponse();
        if (contentType != null)
            httpResp.setContentType(contentType);

        if (-1 != contentLength)
            httpResp.setContentLength(contentLength);

        // The writer is flushed before the stream because it writes into that stream, so all
        // buffered text reaches output before the copy.
        if (null != writer)
        {
            writer.flush();
        }

        if (null != sddServletOutputStream)
        {
            sddServletOutputStream.flush();
        }

        ServletOutputStream os = httpResp.getOutputStream();
        // The whole buffer goes out in one write and is not cleared afterwards, so another call
        // would send the same bytes again.
        os.write(output.toByteArray());
    }
}
