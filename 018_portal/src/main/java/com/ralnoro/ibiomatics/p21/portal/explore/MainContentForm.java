/*
 * Carries the state of one main content request: the folder and navigation values, the paging
 * counters, the sort choice, the children picked for a group action, the listing's rows and
 * columns, and the fields of the simple and advanced search. Its fields are plain properties whose
 * accessors pass values through unchanged, on top of the parentPath, breadcrumb and title from
 * RightFrameForm. Most fields start null or 0; a few start with values set here so that they can
 * be read before any setter runs.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Form of the main content page: a folder's listing with its paging and sorting, the group\nactions on the selected children, and the simple and advanced search.
 */
public class MainContentForm extends RightFrameForm
{
    private String action;
    /**
     * The path of the listed object, separate from the inherited parentPath that RightFrameAction
     * uses for the breadcrumb; setting only this does not give the page a breadcrumb.
     */
    private String path;
    private String navigate;
    private String fromShortcut;
    private String groupAction;
    /**
     * childIds and childTypes are stored as given, not copied, so the getters return the very
     * arrays last set.
     */
    private String[] childIds;
    private String[] childTypes;
    /**
     * Starts as the empty string, not null, so it can be compared or shown before any sort column
     * is chosen without a null check.
     */
    private String sortAttribute = "";
    private int sortOrder;
    /**
     * Starts at -1 rather than 0, so a page number that was never set can be told apart from one
     * set to 0.
     */
    private int pageNumber = -1;
    /**
     * The paging counters are independent ints; this class keeps no relation among them, so any
     * rule such as start not above end, or both within totalRecords, must be kept by the code that
     * sets them.
     */
    private int numberOfPages;
    private int startRecordNumber;
    private int endRecordNumber;
    private int totalRecords;
    /**
     * The listing's rows; the Vector's element type is not fixed here, so readers cast its
     * elements themselves.
     */
    private Vector domainObjects;
    /**
     * A Hashtable, so it holds no null key or value: a put of null throws NullPointerException.
     */
    private Hashtable contextTable;
    private List columnsDisplay;
    /**
     * These flags are strings rather than booleans, so their meaning depends on the exact text the
     * page sends, and a missing value stays null.
     */
    private String showDescription;
    private String refreshFrame;
    private String canBookmark;
    private String usageErrorMessage;
    private String isSearch;
    private String searchMode;
    private String searchScope;
    private String searchContext;
    /**
     * searchObjectName and saveSearch start as empty strings, unlike the other search fields, so
     * they read as empty rather than null on a new form.
     */
    private String searchObjectName = "";
    private String textToFind;
    private String saveSearch = "";
    private String match;
    /**
     * typeDefName starts null while typeDefDisplayName starts as an empty array, so on a new form
     * only the display list can be looped over or measured without a null check.
     */
    private String[] typeDefName;
    private String[] typeDefDisplayName = new String[0];
    /**
     * Same split as for the types: attributeName, attributeValue, operator and caseSensitive start
     * null, while attributeDisplayName starts as an empty array.
     */
    private String[] attributeName;
    private String[] attributeDisplayName = new String[0];
    private String[] attributeValue;
    private String[] operator;
    private String[] caseSensitive;
    /**
     * typeNames and typeDisplayNames are single strings beside the typeDefName and
     * typeDefDisplayName arrays; the class does not derive one from the other, so each must be set
     * on its own.
     */
    private String typeNames;
    private String typeDisplayNames;
    private Hashtable typeAndAttrInfo;

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getNavigate()
    {
        return navigate;
    }

    public void setNavigate(String navigate)
    {
        this.navigate = navigate;
    }

    public String getFromShortcut()
    {
        return fromShortcut;
    }

    public void setFromShortcut(String fromShortcut)
    {
        this.fromShortcut = fromShortcut;
    }

    public String getGroupAction()
    {
        return groupAction;
    }

    public void setGroupAction(String groupAction)
    {
        this.groupAction = groupAction;
    }

    public String[] getChildIds()
    {
        return childIds;
    }

    public void setChildIds(String[] childIds)
    {
        this.childIds = childIds;
    }

    public String[] getChildTypes()
    {
        return childTypes;
    }

    public void setChildTypes(String[] childTypes)
    {
        this.childTypes = childTypes;
    }

    public String getSortAttribute()
    {
        return sortAttribute;
    }

    /**
     * Like the other defaulted fields, a null passed here replaces the empty string, so readers
     * can meet null after a setter runs.
     */
    public void setSortAttribute(String sortAttribute)
    {
        this.sortAttribute = sortAttribute;
    }

    public int getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public int getNumberOfPages()
    {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages)
    {
        this.numberOfPages = numberOfPages;
    }

    public int getStartRecordNumber()
    {
        return startRecordNumber;
    }

    public void setStartRecordNumber(int startRecordNumber)
    {
        this.startRecordNumber = startRecordNumber;
    }

    public int getEndRecordNumber()
    {
        return endRecordNumber;
    }

    public void setEndRecordNumber(int endRecordNumber)
    {
        this.endRecordNumber = endRecordNumber;
    }

    public int getTotalRecords()
    {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    public Vector getDomainObjects()
    {
        return domainObjects;
    }

    public void setDomainObjects(Vector domainObjects)
    {
        this.domainObjects = domainObjects;
    }

    public Hashtable getContextTable()
    {
        return contextTable;
    }

    public void setContextTable(Hashtable contextTable)
    {
        this.contextTable = contextTable;
    }

    public List getColumnsDisplay()
    {
        return columnsDisplay;
    }

    public void setColumnsDisplay(List columnsDisplay)
    {
        this.columnsDisplay = columnsDisplay;
    }

    public String getShowDescription()
    {
        return showDescription;
    }

    public void setShowDescription(String showDescription)
    {
        this.showDescription = showDescription;
    }

    public String getRefreshFrame()
    {
        return refreshFrame;
    }

    public void setRefreshFrame(String refreshFrame)
    {
        this.refreshFrame = refreshFrame;
    }

    public String getCanBookmark()
    {
        return canBookmark;
    }

    public void setCanBookmark(String canBookmark)
    {
        this.canBookmark = canBookmark;
    }

    public String getUsageErrorMessage()
    {
        return usageErrorMessage;
    }

    public void setUsageErrorMessage(String usageErrorMessage)
    {
        this.usageErrorMessage = usageErrorMessage;
    }

    public String getIsSearch()
    {
        return isSearch;
    }

    public void setIsSearch(String isSearch)
    {
        this.isSearch = isSearch;
    }

    public String getSearchMode()
    {
        return searchMode;
    }

    public void setSearchMode(String searchMode)
    {
        this.searchMode = searchMode;
    }

    public String getSearchScope()
    {
        return searchScope;
    }

    public void setSearchScope(String searchScope)
    {
        this.searchScope = searchScope;
    }

    public String getSearchContext()
    {
        return searchContext;
    }

    public void setSearchContext(String searchContext)
    {
        this.searchContext = searchContext;
    }

    public String getSearchObjectName()
    {
        return searchObjectName;
    }

    public void setSearchObjectName(String searchObjectName)
    {
        this.searchObjectName = searchObjectName;
    }

    public String getTextToFind()
    {
        return textToFind;
    }

    public void setTextToFind(String textToFind)
    {
        this.textToFind = textToFind;
    }

    public String getSaveSearch()
    {
        return saveSearch;
    }

    public void setSaveSearch(String saveSearch)
    {
        this.saveSearch = saveSearch;
    }

    public String getMatch()
    {
        return match;
    }

    public void setMatch(String match)
    {
        this.match = match;
    }

    public String[] getTypeDefName()
    {
        return typeDefName;
    }

    public void setTypeDefName(String[] typeDefName)
    {
        this.typeDefName = typeDefName;
    }

    public String[] getTypeDefDisplayName()
    {
        return typeDefDisplayName;
    }

    /**
     * Passing null here replaces the empty default array, so the no-null state of a new form lasts
     * only until a setter is called.
     */
    public void setTypeDefDisplayName(String[] typeDefDisplayName)
    {
        this.typeDefDisplayName = typeDefDisplayName;
    }

    public String[] getAttributeName()
    {
        return attributeName;
    }

    public void setAttributeName(String[] attributeName)
    {
        this.attributeName = attributeName;
    }

    public String[] getAttributeDisplayName()
    {
        return attributeDisplayName;
    }

    public void setAttributeDisplayName(String[] attributeDisplayName)
    {
        this.attributeDisplayName = attributeDisplayName;
    }

    public String[] getAttributeValue()
    {
        return attributeValue;
    }

    public void setAttributeValue(String[] attributeValue)
    {
        this.attributeValue = attributeValue;
    }

    public String[] getOperator()
    {
        return operator;
    }

    public void setOperator(String[] operator)
    {
        this.operator = operator;
    }

    public String[] getCaseSensitive()
    {
        return caseSensitive;
    }

    public void setCaseSensitive(String[] caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public String getTypeNames()
    {
        return typeNames;
    }

    public void setTypeNames(String typeNames)
    {
        this.typeNames = typeNames;
    }

    public String getTypeDisplayNames()
    {
        return typeDisplayNames;
    }

    public void setTypeDisplayNames(String typeDisplayNames)
    {
        this.typeDisplayNames = typeDisplayNames;
    }

    public Hashtable getTypeAndAttrInfo()
    {
        return typeAndAttrInfo;
    }

    public void setTypeAndAttrInfo(Hashtable typeAndAttrInfo)
    {
        this.typeAndAttrInfo = typeAndAttrInfo;
    }
}
