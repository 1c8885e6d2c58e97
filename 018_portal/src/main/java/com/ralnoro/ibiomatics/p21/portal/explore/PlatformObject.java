/*
 * Holds the display attributes of one stored item as a serializable bean: type, size, names,
 * modification and check-out data, signing and lock flags, and an optional shortcut target. Only
 * getSize derives a value; every other accessor returns or replaces its field unchanged. A new
 * instance starts out describing a container folder, dated at the moment it was built.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import java.io.Serializable;
import java.util.Date;

public class PlatformObject implements Serializable {
	
	/**
	 * These defaults make a fresh instance describe a container: type "Folder" and the three
	 * container and child flags all true. Code that lists a plain document has to override them.
	 */
	private String type = "Folder";
	/**
	 * Stored in whatever unit setSize receives. getSize converts on every read, so a value set and
	 * then read back is not the same number.
	 */
	private long size = 0 ;
	private String name = null;
	private String description = null;
	private String fullName = null;
	private String entityId = null;
	/**
	 * Set at construction, so an object whose date is never set reports when it was built rather
	 * than null.
	 */
	private Date modifiedDate = new Date();
	private boolean isContainerObject = true;
	private boolean hasContainerKids = true;
	private boolean hasChildDocuments = true;
	private String modifiedBy = null;
	/**
	 * The status flags are strings with different spellings, such as "No", "incomplete" and
	 * "false", so each one has to be compared against its own convention.
	 */
	private String signed = "No";
	private String signingStatus  = "incomplete";
	private String versioned = "false";  //This is the default value
	private String locked = "No"; //This is the default value
	private String href = null;
	private boolean isCheckedOut = false;
	private String checkedOutBy  = null;
	private String checkedOutDate = null;
	private String defaultActionToUse = "Default";
	
	public PlatformObject() {
		
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isCheckedOut() {
		return isCheckedOut;
	}

	public void setCheckedOut(boolean isCheckedOut) {
		this.isCheckedOut = isCheckedOut;
	}

	// Size in kilobytes, rounded up
	public long getSize() {
		// The remainder decides the rounding. Example: 2049 gives remainder 1 and returns 2 + 1 =
		// 3. 2048 gives remainder 0 and returns 2. 0 returns 0.
		long r = (size % 1024);
	
		if (r == 0) {
			return size / 1024;
		}
		else {
			return (size / 1024) + 1;
		}
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * Under JavaBeans naming these get-prefixed boolean getters expose properties such as
	 * isContainerObject. The isCheckedOut getter instead exposes a property named checkedOut.
	 */
	public boolean getIsContainerObject() {
		return isContainerObject;
	}

	public void setIsContainerObject(boolean isContainerObject) {
		this.isContainerObject = isContainerObject;
	}

	public boolean getHasContainerKids() {
		return hasContainerKids;
	}

	public void setHasContainerKids(boolean hasContainerKids) {
		this.hasContainerKids = hasContainerKids;
	}

	public boolean getHasChildDocuments() {
		return hasChildDocuments;
	}

	public void setHasChildDocuments(boolean hasChildDocuments) {
		this.hasChildDocuments = hasChildDocuments;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getSigned() {
		return signed;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

	public String getSigningStatus() {
		return signingStatus;
	}

	public void setSigningStatus(String signingStatus) {
		this.signingStatus = signingStatus;
	}

	public String getLocked() {
		return locked;
	}

	public void setLocked(String locked) {
		this.locked = locked;
	}

	public String getVersioned() {
		return versioned;
	}

	public void setVersioned(String versioned) {
		this.versioned = versioned;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getCheckedOutBy() {
		return checkedOutBy;
	}

	public void setCheckedOutBy(String checkedOutBy) {
		this.checkedOutBy = checkedOutBy;
	}

	public String getCheckedOutDate() {
		return checkedOutDate;
	}

	public void setCheckedOutDate(String checkedOutDate) {
		this.checkedOutDate = checkedOutDate;
	}

	public String getDefaultActionToUse() {
		return defaultActionToUse;
	}

	public void setDefaultActionToUse(String defaultActionToUse) {
		this.defaultActionToUse = defaultActionToUse;
	}
	
	private boolean isShortcut = false;
	/**
	 * Nothing here ties this field to isShortcut. Serializing this object also serializes the
	 * object it refers to.
	 */
	private PlatformObject shortcutToObj = null;
	
	private String parentPath = null;

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	public boolean getIsShortcut() {
		return isShortcut;
	}
	
	

	public void setIsShortcut(boolean isShortcut) {
		this.isShortcut = isShortcut;
	}
	
	public PlatformObject getShortcutToObj() {
		return shortcutToObj;
	}

	public void setShortcutToObj(PlatformObject shortcutToObj) {
		this.shortcutToObj = shortcutToObj;
	}

	
}
