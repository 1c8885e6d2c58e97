/*
 * Carries the state of an object's permission page between request and page as JavaBean
 * properties. Each getter returns its field and each setter stores the given value unchanged.
 * Parallel String arrays hold the principals and their permission columns, and Struts fills them
 * from repeated request parameters. The int paging fields can be filled by Struts conversion from
 * request text. The class checks and derives nothing, so the lengths, ranges and consistency of
 * these values are left to the code that reads them.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the permissions page of an object: its access entries (one array per column), the\nprincipals to add or remove, and the paging of the principals to choose from.
 */
public class ObjPermissionForm extends RightFrameForm
{
    /**
     * These four are free text with no set of allowed values enforced here, and each is null until
     * set.
     */
    private String actionType;
    private String subActionType;
    private String mode;
    private String scope;
    private String path;
    private String objectType;
    private String owner;
    /**
     * These flags are Strings, not booleans, so callers compare their text and must allow for
     * null.
     */
    private String canUserEdit;
    private String isAContainer;
    /**
     * The four principal arrays are read by index as parallel rows. Nothing here checks that they
     * have equal lengths or that index i refers to the same principal in each.
     */
    private String[] principalId;
    private String[] principalName;
    private String[] principalHandle;
    private String[] principalType;
    /**
     * A single text value, unlike the principalId array. Its format is not fixed by this class.
     */
    private String principalIds;
    /**
     * The Default and Inherit arrays for read, write, delete and manage are separate arrays.
     * Nothing here ties their lengths to each other or to the principal arrays, so a reader must
     * bound each loop by the array it indexes.
     */
    private String[] readDefault;
    private String[] writeDefault;
    private String[] deleteDefault;
    private String[] manageDefault;
    private String[] readInherit;
    private String[] writeInherit;
    private String[] deleteInherit;
    private String[] manageInherit;
    /**
     * Add and remove lists are arrays filled from repeated parameters, and each is null when no
     * value was sent. selectedItems is one String.
     */
    private String[] addItems;
    private String[] removeItems;
    private String selectedItems;
    private String[] originalMembers;
    /**
     * Two-dimensional arrays are stored by reference. Nothing here fixes a row width, so rows may
     * differ in length.
     */
    private String[][] allPrincipals;
    private String[][] permChoices;
    /**
     * These two start as the texts "checked" and "unchecked" rather than null, so a page that
     * reads them before any request sets them still gets a value. The setters accept any text,
     * including null.
     */
    private String includeActiveUsers = "checked";
    private String includeInactiveUsers = "unchecked";
    private String retrievalType;
    private String retrievalPattern;
    /**
     * Paging fields start at 0. Nothing here keeps startRecordNumber at or below endRecordNumber,
     * endRecordNumber at or below totalRecords, or pageNumber at or below pageCount.
     */
    private int pageNumber;
    private int pageCount;
    private int startRecordNumber;
    private int endRecordNumber;
    private int totalRecords;
    /**
     * Held as text, unlike the int record counts, so arithmetic needs a parse.
     */
    private String numberOfItems;
    private String tabTextValuesString;
    /**
     * The redirect URL is stored exactly as given and is not checked or encoded here.
     */
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public String getSubActionType()
    {
        return subActionType;
    }

    public void setSubActionType(String subActionType)
    {
        this.subActionType = subActionType;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getObjectType()
    {
        return objectType;
    }

    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public String getCanUserEdit()
    {
        return canUserEdit;
    }

    public void setCanUserEdit(String canUserEdit)
    {
        this.canUserEdit = canUserEdit;
    }

    public String getIsAContainer()
    {
        return isAContainer;
    }

    public void setIsAContainer(String isAContainer)
    {
        this.isAContainer = isAContainer;
    }

    /**
     * Returns the stored array, not a copy, so changes to its elements are shared with the form.
     */
    public String[] getPrincipalId()
    {
        return principalId;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to that array show
     * through this form.
     */
    public void setPrincipalId(String[] principalId)
    {
        this.principalId = principalId;
    }

    public String[] getPrincipalName()
    {
        return principalName;
    }

    public void setPrincipalName(String[] principalName)
    {
        this.principalName = principalName;
    }

    public String[] getPrincipalHandle()
    {
        return principalHandle;
    }

    public void setPrincipalHandle(String[] principalHandle)
    {
        this.principalHandle = principalHandle;
    }

    public String[] getPrincipalType()
    {
        return principalType;
    }

    public void setPrincipalType(String[] principalType)
    {
        this.principalType = principalType;
    }

    public String getPrincipalIds()
    {
        return principalIds;
    }

    public void setPrincipalIds(String principalIds)
    {
        this.principalIds = principalIds;
    }

    public String[] getReadDefault()
    {
        return readDefault;
    }

    public void setReadDefault(String[] readDefault)
    {
        this.readDefault = readDefault;
    }

    public String[] getWriteDefault()
    {
        return writeDefault;
    }

    public void setWriteDefault(String[] writeDefault)
    {
        this.writeDefault = writeDefault;
    }

    public String[] getDeleteDefault()
    {
        return deleteDefault;
    }

    public void setDeleteDefault(String[] deleteDefault)
    {
        this.deleteDefault = deleteDefault;
    }

    public String[] getManageDefault()
    {
        return manageDefault;
    }

    public void setManageDefault(String[] manageDefault)
    {
        this.manageDefault = manageDefault;
    }

    public String[] getReadInherit()
    {
        return readInherit;
    }

    public void setReadInherit(String[] readInherit)
    {
        this.readInherit = readInherit;
    }

    public String[] getWriteInherit()
    {
        return writeInherit;
    }

    public void setWriteInherit(String[] writeInherit)
    {
        this.writeInherit = writeInherit;
    }

    public String[] getDeleteInherit()
    {
        return deleteInherit;
    }

    public void setDeleteInherit(String[] deleteInherit)
    {
        this.deleteInherit = deleteInherit;
    }

    public String[] getManageInherit()
    {
        return manageInherit;
    }

    public void setManageInherit(String[] manageInherit)
    {
        this.manageInherit = manageInherit;
    }

    public String[] getAddItems()
    {
        return addItems;
    }

    public void setAddItems(String[] addItems)
    {
        this.addItems = addItems;
    }

    public String[] getRemoveItems()
    {
        return removeItems;
    }

    public void setRemoveItems(String[] removeItems)
    {
        this.removeItems = removeItems;
    }

    public String getSelectedItems()
    {
        return selectedItems;
    }

    public void setSelectedItems(String selectedItems)
    {
        this.selectedItems = selectedItems;
    }

    public String[] getOriginalMembers()
    {
        return originalMembers;
    }

    public void setOriginalMembers(String[] originalMembers)
    {
        this.originalMembers = originalMembers;
    }

    /**
     * Returns the stored two-dimensional array, so both its rows and its elements are shared with
     * the caller.
     */
    public String[][] getAllPrincipals()
    {
        return allPrincipals;
    }

    public void setAllPrincipals(String[][] allPrincipals)
    {
        this.allPrincipals = allPrincipals;
    }

    public String[][] getPermChoices()
    {
        return permChoices;
    }

    public void setPermChoices(String[][] permChoices)
    {
        this.permChoices = permChoices;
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

    public int getPageNumber()
    {
        return pageNumber;
    }

    /**
     * Accepts any int, including 0 or negatives; no range is applied.
     */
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

    public int getTotalRecords()
    {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    public String getNumberOfItems()
    {
        return numberOfItems;
    }

    public void setNumberOfItems(String numberOfItems)
    {
        this.numberOfItems = numberOfItems;
    }

    public String getTabTextValuesString()
    {
        return tabTextValuesString;
    }

    public void setTabTextValuesString(String tabTextValuesString)
    {
        this.tabTextValuesString = tabTextValuesString;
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
