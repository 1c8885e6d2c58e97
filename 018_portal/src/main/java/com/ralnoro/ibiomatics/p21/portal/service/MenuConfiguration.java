/*
 * Loads menu and action settings from an XML resource into in-memory lookups and shares them
 * through one lazily created instance. The constructor runs init on menuConfiguration.xml, which
 * reads the root's menus, policyDisplayOrder and objectActions children. From them it fills a map
 * from menu id to display name and policy list, a two-column array of policy names and levels, and
 * two hashtables keyed by object type name. The getters only read what init built, and a second
 * init call adds to the same maps but replaces the order array. The E-Signature workflow flag,
 * read at the start of init, drops the Assign ESigners menu and the SignerDesignator order entry.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public final class MenuConfiguration implements Serializable {
    private static Log log = LogFactory.getLog(MenuConfiguration.class.getName());
    private Document menuConfigDoc;
    /**
     * Keyed by each menu element's id attribute; each value is a HashMap holding a displayName
     * String and a policies Vector of policy texts.
     */
    private Map menusMap = new HashMap();
    /**
     * One row per kept child of policyDisplayOrder: column 0 is the element name and column 1 its
     * level attribute, null when the element has none.
     */
    private String[][] policyDisplayOrder;
    /**
     * Maps an object type's nameString to the Vector of policy texts found under
     * actions/Default/policies.
     */
    private Hashtable actionHash = new Hashtable();
    /**
     * Maps an object type's nameString to the Vector of excluded type texts found under
     * group-actions/excludes.
     */
    private Hashtable groupActionHash= new Hashtable();
    private boolean isEsignWorkflowEnabled;
    private static MenuConfiguration aMenuConfigSingleton = null;

    protected MenuConfiguration()
    {
        init("menuConfiguration.xml");
    }

    /** Returns the only instance of MenuConfiguration. If the instance has
     * not been created, the constructor will be called. Otherwise, the
     * existing instance will be returned.
     * @return The only instance of the MenuConfiguration class.
     */
    public static MenuConfiguration getMenuConfiguration()
    {
        // The first call builds the instance and parses the file; every later call returns that
        // same object without rereading the configuration.
        if (aMenuConfigSingleton == null) {
            aMenuConfigSingleton = new MenuConfiguration();
        }
        return aMenuConfigSingleton;
    }

    public void init(String relativeFile)
    {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug(">>> init");
        if (debug) log.debug("relativeFile: " + relativeFile);
        // Read once per init, so a later change to the property has no effect until init runs
        // again.
        isEsignWorkflowEnabled = WebDAVProperties.isEsignWorkflowEnabled();
        log.debug("isEsignWorkflowEnabled: " + isEsignWorkflowEnabled);
        menuConfigDoc = XMLUtils.convertXmlResource(relativeFile);
        // The menus, policyDisplayOrder and objectActions children, and each menu's policies
        // child, are used without null checks, so the file must contain them.
        Element root = menuConfigDoc.getRootElement();
        Element menus = root.getChild("menus");
        List menuChildren = menus.getChildren();
        Element currentChild = null;

        for (Iterator child = menuChildren.iterator();child.hasNext();) {
            String menuItem = "";
            String menuItemDisplayName = "";
            // A fresh map for each menu keeps entries from sharing their display name or policy
            // list.
            HashMap currentMap = new HashMap();

            currentChild = (Element)child.next();
            menuItem = currentChild.getAttributeValue("id");
            menuItemDisplayName = currentChild.getChildText("display");
            // When E-Signatures workflow is disabled, the Assign ESigner menu item is not displayed in the template
            if (!isEsignWorkflowEnabled && "Assign ESigners".equals(menuItem)) {
                // Skipped before anything is stored, so getDisplayName returns null and
                // getPolicies an empty Vector for this id.
                continue;
            }
            currentMap.put("displayName", menuItemDisplayName);
            
            if (debug) {
                log.debug("menuItem: " + menuItem);
                log.debug("menuItemDisplayName: " + menuItemDisplayName);
            }

            Element policiesElement = currentChild.getChild("policies");
            List policies = policiesElement.getChildren();
            String policyName = "";
            Vector policyNames  = new Vector();
            Iterator iter = policies.iterator();
            while (iter.hasNext()) {
                policyName = ((Element)iter.next()).getText();
                policyNames.add(policyName);
                if (debug) {
                    log.debug("policyName: " + policyName);
                }
            }
            currentMap.put("policies",policyNames);
            // A later menu with the same id replaces the earlier entry.
            menusMap.put(menuItem, currentMap);
        }

        if (debug) log.debug("menusMap: " + menusMap);

        Element policyOrder = root.getChild("policyDisplayOrder");
        List order = policyOrder.getChildren();

        // When E-Signatures workflow is disabled, the SignerDesignator element
        // that denotes the level for ESignatures must be ignored. So the array
        // size is one less than the no. of elements in the XML.
        int size = order.size();
        // Example: four order elements including SignerDesignator with the workflow off gives size
        // 3, and the loop below fills rows 0 to 2 while skipping that element.
        if (!isEsignWorkflowEnabled) {
            size--;
        }
        policyDisplayOrder = new String[size][2];
        Element thisElement = null;

        // ctr counts only the kept elements, so the rows stay packed from index 0 with no gaps
        // left by the skipped one.
        int ctr = 0;
        for (Iterator iter = order.iterator();iter.hasNext();) {
            thisElement = (Element)iter.next();
            // When E-Signatures workflow is disabled, the SignerDesignator element
            // that denotes the level for ESignatures must be ignored.
            if (!isEsignWorkflowEnabled && thisElement.getName().equals("SignerDesignator")) {
                continue;
            }
            policyDisplayOrder[ctr][0] = thisElement.getName();
            policyDisplayOrder[ctr][1] = thisElement.getAttributeValue("level");
            if (debug) {
                log.debug("policy name: " + thisElement.getName());
                log.debug("level: " + thisElement.getAttributeValue("level"));
            }
            ctr++;
        }
        /* Above gets the menu items, policy display order
            Below is to get alternate and group actions
        */
        Element objectActions = root.getChild("objectActions");
        List objActionChildren = objectActions.getChildren();
        if(objActionChildren != null) {
            Element objectType = null;
            Element actionElement = null;
            Element defaultElement = null;
            String objectTypeString = "";
            // First pass: only object types with an actions child are recorded, and each of those
            // must then have Default and policies children.
            for (Iterator iter = objActionChildren.iterator();iter.hasNext();)
            {
                objectType = (Element)iter.next();
                objectTypeString = objectType.getAttributeValue("nameString");
                actionElement = objectType.getChild("actions");
                if (actionElement != null) {
                    defaultElement = actionElement.getChild("Default");
                    List policies = defaultElement.getChild("policies").getChildren();
                    String policyName = "";
                    Vector policyNames  = new Vector();
                    Iterator iter1 = policies.iterator();
                    while (iter1.hasNext()) {
                        policyName = ((Element)iter1.next()).getText();
                        policyNames.addElement(policyName);
                        if (debug) {
                            log.debug("alternativeAction - policyName: " + policyName);
                        }
                    }
                    // Hashtable rejects null keys, so every object type with actions needs a
                    // nameString attribute; a repeated nameString replaces the earlier list.
                    actionHash.put(objectTypeString,policyNames);
                }
            }
            if (debug) {
                log.debug("actionHash: " + actionHash);
            }
            Element groupActionElement = null;
            Element excludesElement = null;


            // Second, independent pass over the same children, recording only types that have
            // group-actions, which must then have an excludes child.
            for (Iterator iter = objActionChildren.iterator();iter.hasNext();)
            {
                objectType = (Element)iter.next();
                objectTypeString = objectType.getAttributeValue("nameString");
                groupActionElement = objectType.getChild("group-actions");
                if (groupActionElement != null) {
                    List excludes = groupActionElement.getChild("excludes").getChildren();
                    String excludedType = " ";
                    Vector excludedTypes = new Vector();
                    for (Iterator iter2 = excludes.iterator();iter2.hasNext();)
                    {
                        excludedType = ((Element)iter2.next()).getText();
                        excludedTypes.addElement(excludedType);
                        if (debug)
                        {
                            log.debug("exclude group actions - excludedType: " + excludedType);
                        }
                    }
                    groupActionHash.put(objectTypeString,excludedTypes);
                }
            }
            if (debug)
            {
                log.debug("group action hash: " + groupActionHash);
            }
        }
        if (debug) { log.debug("<<< init"); }
    }

    /**
     * Returns null for an id that was never loaded, including the skipped Assign ESigners item.
     */
    public String getDisplayName(String menuItem)
    {
        String displayName = null;
        HashMap thisItem = (HashMap)menusMap.get(menuItem);
        if (thisItem != null) {
            displayName = (String)thisItem.get("displayName");
        }
        return displayName;
    }

    /**
     * An unknown id yields a new empty Vector; a known id yields the stored Vector itself, so
     * changes made by a caller show up in later calls.
     */
    public Vector getPolicies(String menuItem)
    {
        Vector policies = new Vector();
        HashMap thisItem = (HashMap)menusMap.get(menuItem);
        if (thisItem != null) {
            policies = (Vector)thisItem.get("policies");
        }
        return policies;
    }
    /**
     * Returns the internal array itself, so callers see the rows that the last init built.
     */
    public String[][] getPolicyDisplayOrder()
    {
        return policyDisplayOrder;
    }

     public Hashtable getActionHash()
     {
         return actionHash;
     }
     public Hashtable getGroupActionHash()
     {
         return groupActionHash;
     }
}
