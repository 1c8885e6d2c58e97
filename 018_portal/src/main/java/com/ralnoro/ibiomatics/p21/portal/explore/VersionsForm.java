/*
 * Holds the state of an object's versions page as JavaBean properties, each getter returning its
 * field and each setter storing the given value unchanged. The object's flags are kept as text,
 * and two pairs of fields hold the sort column and direction of the current and the previous
 * request. Nothing here copies one pair into the other or checks any value, so callers set them in
 * the order they need.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the versions page of an object.
 */
public class VersionsForm extends RightFrameForm
{
    private String actionType;
    private String path;
    private String objectType;
    private String objectIcon;
    /**
     * These flags are Strings, not booleans, so readers compare their text and must allow for null
     * until they are set.
     */
    private String isContainer;
    private String isVersioned;
    private String isRecursive;
    private String userCanVersion;
    /**
     * The only field here with a non-null start (an empty string), so String methods can be called
     * on it before any setter runs.
     */
    private String currentSortedBy = "";
    private String currentSortDirection;
    /**
     * Kept apart from the current pair. Nothing in this class moves the current values here, so a
     * caller that needs the previous sort must store it before overwriting the current one.
     */
    private String lastSortedBy;
    private String lastSortDirection;
    private String sortDirectionIcon;
    /**
     * Markup is stored and returned as given; this class does no escaping.
     */
    private String contentHtml;
    /**
     * Kept as text, not a boolean, so its reader must compare the exact text that the writer
     * stored.
     */
    private String processSuccess;
    private String redirURL;

    public String getActionType()
    {
        return actionType;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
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

    public String getObjectIcon()
    {
        return objectIcon;
    }

    public void setObjectIcon(String objectIcon)
    {
        this.objectIcon = objectIcon;
    }

    public String getIsContainer()
    {
        return isContainer;
    }

    public void setIsContainer(String isContainer)
    {
        this.isContainer = isContainer;
    }

    public String getIsVersioned()
    {
        return isVersioned;
    }

    public void setIsVersioned(String isVersioned)
    {
        this.isVersioned = isVersioned;
    }

    public String getIsRecursive()
    {
        return isRecursive;
    }

    public void setIsRecursive(String isRecursive)
    {
        this.isRecursive = isRecursive;
    }

    public String getUserCanVersion()
    {
        return userCanVersion;
    }

    public void setUserCanVersion(String userCanVersion)
    {
        this.userCanVersion = userCanVersion;
    }

    public String getCurrentSortedBy()
    {
        return currentSortedBy;
    }

    /**
     * Accepts null, which removes the empty-string start of this property.
     */
    public void setCurrentSortedBy(String currentSortedBy)
    {
        this.currentSortedBy = currentSortedBy;
    }

    public String getCurrentSortDirection()
    {
        return currentSortDirection;
    }

    public void setCurrentSortDirection(String currentSortDirection)
    {
        this.currentSortDirection = currentSortDirection;
    }

    public String getLastSortedBy()
    {
        return lastSortedBy;
    }

    public void setLastSortedBy(String lastSortedBy)
    {
        this.lastSortedBy = lastSortedBy;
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

    public String getContentHtml()
    {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml)
    {
        this.contentHtml = contentHtml;
    }

    public String getProcessSuccess()
    {
        return processSuccess;
    }

    public void setProcessSuccess(String processSuccess)
    {
        this.processSuccess = processSuccess;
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
