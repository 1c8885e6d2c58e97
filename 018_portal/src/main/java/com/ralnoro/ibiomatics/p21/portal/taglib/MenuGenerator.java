package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.Constants;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

/**
 * Builds the items of a menu of a page action file as the text of a JavaScript array: four values
 * an item (menu, label, url, target frame). An item is left out when menuConfiguration.xml gives
 * it policies and the user holds none of them, and when the filter leaves it out: the types that
 * the object type (filteron) may not hold (objectHierarchyNew, objectHierarchyImport), the group
 * actions that the object type excludes (groupActions).
 */
public class MenuGenerator
{
    /**
     * Each item writes exactly four quoted values (menu, label, url, target frame); keep addItems
     * in step with this count, because getMenuItemAttributeLength hands it to callers.
     */
    private static final int ITEM_ATTRIBUTES = 4;

    private PageActionHandler handler;
    private MenuConfiguration menuConfiguration;
    /**
     * Filled on the first isAllowed call that needs roles and reused for every later item, so one
     * generator serves one user.
     */
    private String[] userRoles;

    public MenuGenerator(String actionXml)
    {
        Application application = Application.getApplication();
        PageActionManager am = (PageActionManager) application.getAttribute(Constants.APPL_PAGE_ACTION_MANAGER);
        // The handler and configuration are looked up once, at construction; the menu methods use
        // them without looking again.
        handler = am.getAction(actionXml);
        menuConfiguration = (MenuConfiguration) application.getAttribute(Constants.APPL_MENU_CONFIGURATION);
    }

    public int getMenuItemAttributeLength()
    {
        return ITEM_ATTRIBUTES;
    }

    /** The items of the page's menu. */
    public String getDropdownMenu(String name, String filter, String filteron, HttpServletRequest req)
        throws ActionHandlerException
    {
        StringBuffer items = new StringBuffer();
        addItems(items, name, handler.getMenu(name), filter, filteron, req);
        return items.toString();
    }

    /** The items of the object type's (filteron) menu. */
    public String getObjectMenu(String name, String filter, String filteron, HttpServletRequest req)
        throws ActionHandlerException
    {
        StringBuffer items = new StringBuffer();
        addItems(items, name, handler.getObjectMenu(filteron, name), filter, filteron, req);
        return items.toString();
    }

    /** The items of every menu of the menu bar (MenuBars/MenuBar) that the user may see. */
    public String getGlobalMenu(String name, HttpServletRequest req) throws ActionHandlerException
    {
        StringBuffer items = new StringBuffer();
        // When findNamed gives null, the result is the empty string.
        Element bar = PageActionHandler.findNamed(handler.getDocument().getRootElement().getChild("MenuBars"), "MenuBar", name);
        if (bar != null) {
            for (Iterator i = bar.getChildren("Menu").iterator(); i.hasNext();) {
                Element menu = (Element) i.next();
                String menuName = menu.getAttributeValue(Constants.ACTION_XML_NAME);
                // A menu with policies the user lacks is skipped whole, before any of its items
                // are checked.
                if (isAllowed(menuName, req))
                    addItems(items, menuName, menu, null, null, req);
            }
        }
        return items.toString();
    }

    private void addItems(StringBuffer items, String menuName, Element menu, String filter, String filteron,
                          HttpServletRequest req) throws ActionHandlerException
    {
        // A missing menu adds nothing, so the result may be empty.
        if (menu == null)
            return;
        List allowed = null;
        Application application = Application.getApplication();
        // Only one filter applies: the hierarchy filters narrow the items to the allowed types,
        // groupActions removes the excluded names, and any other filter, or null, leaves the list
        // whole.
        if (Constants.FILTER_OBJECT_HIERARCHY_NEW.equals(filter))
            allowed = application.getAllowableChildTypesForNew(filteron);
        else if (Constants.FILTER_OBJECT_HIERARCHY_IMPORT.equals(filter))
            allowed = application.getAllowableChildTypesForImport(filteron);
        List excluded = null;
        if (Constants.FILTER_GROUP_ACTIONS.equals(filter))
            excluded = (List) menuConfiguration.getGroupActionHash().get(filteron);
        for (Iterator i = menu.getChildren("LinkAction").iterator(); i.hasNext();) {
            Element action = (Element) i.next();
            String actionName = action.getAttributeValue(Constants.ACTION_XML_NAME);
            if ((allowed != null && !allowed.contains(actionName)) || (excluded != null && excluded.contains(actionName))
                || !isAllowed(actionName, req))
                continue;
            // Items are joined by a comma and a newline, with no trailing comma; the check is on
            // the whole buffer, so items of a later menu follow those of earlier ones.
            if (items.length() > 0)
                items.append(",\n");
            items.append(quote(label(menuName))).append(',').append(quote(label(actionName))).append(',')
                .append(quote(action.getAttributeValue(Constants.ACTION_XML_URL))).append(',')
                .append(quote(action.getAttributeValue(Constants.ACTION_XML_TARGET_FRAME)));
        }
    }

    /** True when the item has no policies or the user holds one of them. */
    public boolean isAllowed(String item, HttpServletRequest req) throws ActionHandlerException
    {
        Vector policies = menuConfiguration.getPolicies(item);
        if (policies.isEmpty())
            return true;
        // Roles are fetched once per generator, on the first item that has policies.
        if (userRoles == null)
            userRoles = new CommonServiceHandler().getUserRoles(req, req.getRemoteUser());
        for (int i = 0; i < userRoles.length; i++)
            if (policies.contains(userRoles[i]))
                return true;
        return false;
    }

    private String label(String item)
    {
        String displayName = menuConfiguration.getDisplayName(item);
        return displayName == null ? item : displayName;
    }

    private static String quote(String value)
    {
        // A null value is written as "".
        if (value == null)
            value = "";
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash added before each quote. For example, a"b becomes "a\"b" and a\b becomes
        // "a\\b".
        return "\"" + value.replaceAll("\\\\", "\\\\\\\\").replaceAll("\"", "\\\\\"") + "\"";
    }
}
