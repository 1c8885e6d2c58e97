package com.ralnoro.ibiomatics.p21.portal.common;

import org.apache.struts.action.ActionMapping;

/**
 * The portal's action mapping (struts-config.xml action-mappings type): it names the breadcrumb
 * views of the action's page, with links (contextJsp) and without them (contextWithoutLink, for a
 * page in a window of its own).
 */
public class ApplicationMapping extends ActionMapping
{
    /**
     * Struts sets both properties from set-property elements of the action's mapping. Each stays
     * null when that element is absent.
     */
    private String contextJsp;
    private String contextWithoutLink;

    public String getContextJsp()
    {
        return contextJsp;
    }

    public void setContextJsp(String contextJsp)
    {
        this.contextJsp = contextJsp;
    }

    public String getContextWithoutLink()
    {
        return contextWithoutLink;
    }

    public void setContextWithoutLink(String contextWithoutLink)
    {
        this.contextWithoutLink = contextWithoutLink;
    }
}
