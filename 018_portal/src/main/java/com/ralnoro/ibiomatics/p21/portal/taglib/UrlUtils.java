package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.p21.portal.common.Constants;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Locale;

import org.jdom.Element;

/**
 * Builds the URL of a link action of a page action file.
 */
public class UrlUtils
{
    /**
     * Returns the url of the link action of the object type's menu (type "null": the actions of
     * no particular object), with the replaceParms ("$name$=value&amp;...") put in.
     */
    public static String getActionUrl(String menu, String objectType, String actionName, String actionXml,
                                      String replaceParms, Locale locale) throws ActionException
    {
        // Any failure, from the manager lookup to the substitution, is caught below and becomes
        // code 0002, which names the action, the object type and the action file.
        try {
            PageActionManager am = (PageActionManager) Application.getApplication().getAttribute(Constants.APPL_PAGE_ACTION_MANAGER);
            PageActionHandler handler = am.getAction(actionXml);
            Element action = PageActionHandler.findNamed(handler.getObjectMenu(objectType, menu), "LinkAction", actionName);
            // replaceParms takes the form "$name$=value&..."; the url is returned with those
            // values put in.
            return Utilities.stringSubstitution(action.getAttributeValue(Constants.ACTION_XML_URL), replaceParms);
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage(Constants.MESSAGE_BUNDLE, locale, "0002",
                new String[] {actionName, objectType, actionXml});
            throw new ActionException("0002", exceptionMsg, e);
        }
    }
}
