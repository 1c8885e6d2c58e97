package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.Serializable;
import java.util.Hashtable;

import org.jdom.Document;

/**
 * Holds the page action files (explore.xml, header.xml, globalaction.xml) of the directory that
 * relative.dir.xmlFile names on the class path, each read once and brought up to date with the
 * registry's tools and group actions.
 */
public class PageActionManager implements Serializable
{
    /**
     * One handler per file name, built on the first request and kept for the life of the manager.
     * Later changes to the file on the class path are not read again.
     */
    private Hashtable actions = new Hashtable();

    public PageActionManager()
    {
    }

    /**
     * Synchronized so that two first requests for the same name build and store one handler, not
     * two.
     */
    public synchronized PageActionHandler getAction(String xml)
    {
        PageActionHandler handler = (PageActionHandler) actions.get(xml);
        if (handler == null) {
            String dir = (String) Application.getApplication().getAttribute(Constants.APPL_XML_FILE_DIR);
            Document doc = XMLUtils.convertXmlResource(dir + "/" + xml);
            doc = new PageActionManagerHelper().actionSpecUpdate(doc, xml);
            handler = new PageActionHandler(doc);
            actions.put(xml, handler);
        }
        return handler;
    }
}
