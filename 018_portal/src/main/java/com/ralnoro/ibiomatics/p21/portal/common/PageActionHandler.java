package com.ralnoro.ibiomatics.p21.portal.common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * One page action file. Its menus are Menu elements (nameString) holding LinkAction elements
 * (nameString, url, targetFrame, ...) and sub-menus: the page's own under Menus (or
 * MenuBars/MenuBar), an object type's under Objects/Object[nameString]/Menus. An Object also
 * names the type's icon and openIcon; the Object named "default" serves the types not listed.
 */
public class PageActionHandler implements Serializable
{
    /**
     * The one document that every lookup reads.
     */
    private Document doc;

    public PageActionHandler(Document doc)
    {
        this.doc = doc;
    }

    public Document getDocument()
    {
        return doc;
    }

    /** The names of the menu's LinkAction entries. */
    public String[] getMenuActionNames(String menu)
    {
        return getNames(getMenu(menu), "LinkAction");
    }

    /** The names of all the menu's entries, actions and sub-menus. */
    public String[] getMenuNames(String menu)
    {
        return getNames(getMenu(menu), null);
    }

    public String getObjectIcon(String type)
    {
        return getObjectAttribute(type, Constants.ACTION_XML_ICON);
    }

    public String getObjectOpenIcon(String type)
    {
        return getObjectAttribute(type, Constants.ACTION_XML_OPEN_ICON);
    }

    /** The page's menu of the name (under Menus or the menu bar), or null. */
    public Element getMenu(String menu)
    {
        Element root = doc.getRootElement();
        // Menus is searched first. The menu bar is searched only when the name is not found there,
        // and only its first MenuBar.
        Element found = findNamed(root.getChild("Menus"), "Menu", menu);
        // The getChild result is checked because a file may have no MenuBars.
        if (found == null && root.getChild("MenuBars") != null)
            found = findNamed(root.getChild("MenuBars").getChild("MenuBar"), "Menu", menu);
        return found;
    }

    /** The object type's menu of the name, or null. */
    public Element getObjectMenu(String type, String menu)
    {
        Element object = findNamed(doc.getRootElement().getChild("Objects"), "Object", type);
        // Unlike the icons, an object's menu has no fallback to the "default" Object.
        return object == null ? null : findNamed(object.getChild("Menus"), "Menu", menu);
    }

    /** The child of the parent with the element name (any when null) and the nameString. */
    public static Element findNamed(Element parent, String element, String name)
    {
        // A missing parent gives null, so callers can pass getChild results directly. name must
        // not be null.
        if (parent == null)
            return null;
        List children = element == null ? parent.getChildren() : parent.getChildren(element);
        for (Iterator i = children.iterator(); i.hasNext();) {
            Element child = (Element) i.next();
            // When two children share the nameString, the first one wins.
            if (name.equals(child.getAttributeValue(Constants.ACTION_XML_NAME)))
                return child;
        }
        return null;
    }

    private String getObjectAttribute(String type, String attribute)
    {
        Element objects = doc.getRootElement().getChild("Objects");
        Element object = findNamed(objects, "Object", type);
        // The default is used when the type is not listed and also when its Object lacks the
        // attribute. So a type can set icon and take openIcon from default.
        if (object == null || object.getAttributeValue(attribute) == null)
            object = findNamed(objects, "Object", "default");
        return object == null ? null : object.getAttributeValue(attribute);
    }

    private static String[] getNames(Element menu, String element)
    {
        Vector names = new Vector();
        if (menu != null) {
            List children = element == null ? menu.getChildren() : menu.getChildren(element);
            for (Iterator i = children.iterator(); i.hasNext();)
                names.addElement(((Element) i.next()).getAttributeValue(Constants.ACTION_XML_NAME));
        }
        // A menu that is not found gives an empty array. An entry without a nameString gives a
        // null element.
        return (String[]) names.toArray(new String[names.size()]);
    }
}
