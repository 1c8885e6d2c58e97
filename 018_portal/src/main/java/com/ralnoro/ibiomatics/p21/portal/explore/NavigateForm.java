/*
 * Holds the state of a navigation-tree request as plain JavaBean properties. Each property is a
 * private field with a getter that returns it and a setter that stores the given value unchanged.
 * Struts fills the form from request parameters of the same names through the setters, and the
 * action and page read the values back through the getters. No method here checks, copies or
 * derives anything.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/**
 * Form of the navigation tree: the tree's name and root, the node to open or close, the types\nshown and selectable, and the tree's HTML.
 */
public class NavigateForm extends ActionForm
{
    private String method;
    private String treeName;
    private String root;
    private String parentPath;
    private String currentSelectedObject;
    private String deletedEntity;
    private String fromLogin;
    /**
     * Primitive flags start false and can never be null. isResetTree and getCollapsedRefresh are
     * both valid JavaBean boolean getters, so both properties are visible to Struts and to bean
     * introspection.
     */
    private boolean resetTree;
    private boolean collapsedRefresh;
    /**
     * Struts fills a String[] property from every value of a repeated request parameter, so each
     * array holds one entry per value sent.
     */
    private String[] browsableTypes;
    private String[] selectableTypes;
    /**
     * Kept as text, not a number, so any arithmetic must first parse it and allow for null.
     */
    private String childCount;
    /**
     * A raw Vector: its elements are untyped, so each reader must cast them.
     */
    private Vector domainObjects;
    /**
     * Markup is stored and returned as given; nothing here escapes or checks it.
     */
    private String treeHtml;

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getTreeName()
    {
        return treeName;
    }

    public void setTreeName(String treeName)
    {
        this.treeName = treeName;
    }

    public String getRoot()
    {
        return root;
    }

    public void setRoot(String root)
    {
        this.root = root;
    }

    public String getParentPath()
    {
        return parentPath;
    }

    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }

    public String getCurrentSelectedObject()
    {
        return currentSelectedObject;
    }

    public void setCurrentSelectedObject(String currentSelectedObject)
    {
        this.currentSelectedObject = currentSelectedObject;
    }

    public String getDeletedEntity()
    {
        return deletedEntity;
    }

    public void setDeletedEntity(String deletedEntity)
    {
        this.deletedEntity = deletedEntity;
    }

    public String getFromLogin()
    {
        return fromLogin;
    }

    public void setFromLogin(String fromLogin)
    {
        this.fromLogin = fromLogin;
    }

    public boolean isResetTree()
    {
        return resetTree;
    }

    public void setResetTree(boolean resetTree)
    {
        this.resetTree = resetTree;
    }

    public boolean getCollapsedRefresh()
    {
        return collapsedRefresh;
    }

    public void setCollapsedRefresh(boolean collapsedRefresh)
    {
        this.collapsedRefresh = collapsedRefresh;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes an element changes
     * this form's state.
     */
    public String[] getBrowsableTypes()
    {
        return browsableTypes;
    }

    public void setBrowsableTypes(String[] browsableTypes)
    {
        this.browsableTypes = browsableTypes;
    }

    public String[] getSelectableTypes()
    {
        return selectableTypes;
    }

    public void setSelectableTypes(String[] selectableTypes)
    {
        this.selectableTypes = selectableTypes;
    }

    public String getChildCount()
    {
        return childCount;
    }

    public void setChildCount(String childCount)
    {
        this.childCount = childCount;
    }

    /**
     * Hands out the same Vector that the form holds, so additions or removals through it are seen
     * by every later reader.
     */
    public Vector getDomainObjects()
    {
        return domainObjects;
    }

    public void setDomainObjects(Vector domainObjects)
    {
        this.domainObjects = domainObjects;
    }

    public String getTreeHtml()
    {
        return treeHtml;
    }

    public void setTreeHtml(String treeHtml)
    {
        this.treeHtml = treeHtml;
    }
}
