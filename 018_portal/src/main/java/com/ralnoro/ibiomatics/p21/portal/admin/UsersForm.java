/*
 * Struts form bean of the users list: filter checkboxes, retrieval type and pattern, paging
 * counters, sort state, generated header and row HTML, and license seat figures. Struts sets only
 * the properties whose parameters a request carries, and this class keeps ActionForm's reset,
 * which does nothing. A property absent from a request therefore keeps its previous value. Some
 * Strings start as "" or as the literals "checked" and "unchecked"; the rest start null, 0 or
 * false.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import org.apache.struts.action.ActionForm;

/**
 * Form of the users list: the filter, the paging and sorting, the list's HTML and the licensed
 * seats.
 */
public class UsersForm extends ActionForm
{
    /**
     * Initialized to "", so string methods can be called on it before any request sets it;
     * retrievalType and retrievalPattern follow the same rule.
     */
    private String actionType = "";
    private String parentPath;
    /**
     * The filter is held as text: a new form has active users "checked" and inactive and retired
     * users "unchecked".
     */
    private String includeActiveUsers = "checked";
    private String includeInactiveUsers = "unchecked";
    private String includeRetiredUsers = "unchecked";
    private String retrievalType = "";
    private String retrievalPattern = "";
    /**
     * sortBy, lastSortBy and lastSortDirection have no default, so each is null until set.
     */
    private String sortBy;
    private String lastSortBy;
    private String lastSortDirection;
    private String sortDirectionIcon;
    /**
     * The paging counters are ints starting at 0, while totalRecords is a long. An expression
     * mixing them is computed in long and needs a cast to be stored back into an int property.
     */
    private int pageNumber;
    private int pageCount;
    private int startRecordNumber;
    private int endRecordNumber;
    private long totalRecords;
    private String contentHeaderHtml;
    private String contentHtml;
    private String linkToNew;
    private String processSuccess;
    /**
     * Read through getMaxUsersReached rather than isMaxUsersReached; JavaBeans accepts a get
     * accessor for a boolean as well.
     */
    private boolean maxUsersReached;
    /**
     * A String, while currentLicensedUsers is an int, so comparing the two needs the total parsed
     * first, e.g. Integer.parseInt("25") against 24.
     */
    private String totalLicensedUsers;
    private int currentLicensedUsers;
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getParentPath()
    {
        return parentPath;
    }

    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }

    public String getIncludeActiveUsers()
    {
        return includeActiveUsers;
    }

    public void setIncludeActiveUsers(String includeActiveUsers)
    {
        this.includeActiveUsers = includeActiveUsers;
    }

    public String getIncludeInactiveUsers()
    {
        return includeInactiveUsers;
    }

    public void setIncludeInactiveUsers(String includeInactiveUsers)
    {
        this.includeInactiveUsers = includeInactiveUsers;
    }

    public String getIncludeRetiredUsers()
    {
        return includeRetiredUsers;
    }

    public void setIncludeRetiredUsers(String includeRetiredUsers)
    {
        this.includeRetiredUsers = includeRetiredUsers;
    }

    public String getRetrievalType()
    {
        return retrievalType;
    }

    public void setRetrievalType(String retrievalType)
    {
        this.retrievalType = retrievalType;
    }

    public String getRetrievalPattern()
    {
        return retrievalPattern;
    }

    public void setRetrievalPattern(String retrievalPattern)
    {
        this.retrievalPattern = retrievalPattern;
    }

    public String getSortBy()
    {
        return sortBy;
    }

    public void setSortBy(String sortBy)
    {
        this.sortBy = sortBy;
    }

    public String getLastSortBy()
    {
        return lastSortBy;
    }

    public void setLastSortBy(String lastSortBy)
    {
        this.lastSortBy = lastSortBy;
    }

    public String getLastSortDirection()
    {
        return lastSortDirection;
    }

    public void setLastSortDirection(String lastSortDirection)
    {
        this.lastSortDirection = lastSortDirection;
    }

    public String getSortDirectionIcon()
    {
        return sortDirectionIcon;
    }

    public void setSortDirectionIcon(String sortDirectionIcon)
    {
        this.sortDirectionIcon = sortDirectionIcon;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public int getPageCount()
    {
        return pageCount;
    }

    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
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

    public long getTotalRecords()
    {
        return totalRecords;
    }

    public void setTotalRecords(long totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    public String getContentHeaderHtml()
    {
        return contentHeaderHtml;
    }

    public void setContentHeaderHtml(String contentHeaderHtml)
    {
        this.contentHeaderHtml = contentHeaderHtml;
    }

    public String getContentHtml()
    {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml)
    {
        this.contentHtml = contentHtml;
    }

    public String getLinkToNew()
    {
        return linkToNew;
    }

    public void setLinkToNew(String linkToNew)
    {
        this.linkToNew = linkToNew;
    }

    public String getProcessSuccess()
    {
        return processSuccess;
    }

    public void setProcessSuccess(String processSuccess)
    {
        this.processSuccess = processSuccess;
    }

    public boolean getMaxUsersReached()
    {
        return maxUsersReached;
    }

    public void setMaxUsersReached(boolean maxUsersReached)
    {
        this.maxUsersReached = maxUsersReached;
    }

    public String getTotalLicensedUsers()
    {
        return totalLicensedUsers;
    }

    public void setTotalLicensedUsers(String totalLicensedUsers)
    {
        this.totalLicensedUsers = totalLicensedUsers;
    }

    public int getCurrentLicensedUsers()
    {
        return currentLicensedUsers;
    }

    public void setCurrentLicensedUsers(int currentLicensedUsers)
    {
        this.currentLicensedUsers = currentLicensedUsers;
    }

    public String getRedirURL()
    {
        return redirURL;
    }

    public void setRedirURL(String redirURL)
    {
        this.redirURL = redirURL;
    }
}
