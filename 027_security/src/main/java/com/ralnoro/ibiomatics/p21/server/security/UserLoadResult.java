package com.ralnoro.ibiomatics.p21.server.security;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of loading one user: whether the user itself loaded, why not, and a reason for each
 * group that failed.
 */
public class UserLoadResult implements Serializable {
	
	private String userid = null;

	private boolean isUserLoaded = false;

	private String userReason = null;

	private boolean areGroupsLoaded = false;
	
	/**
	 * Keyed by group name; adding a name again replaces its earlier reason.
	 */
	private Map groupFailures = new HashMap();

	public UserLoadResult() {
		super();
	}

	/**
	 * Group state is left at its defaults: groups not loaded and no failures recorded.
	 */
	public UserLoadResult(String userid, boolean isUserLoaded, String userReason) {
		super();
		this.userid = userid;
		this.isUserLoaded = isUserLoaded;
		this.userReason = userReason;
	}

	/**
	 * Returns the userid.
	 * @return String
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * Sets the userid.
	 * @param userid The userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Returns the isUserLoaded.
	 * @return boolean
	 */
	public boolean isUserLoaded() {
		return isUserLoaded;
	}

	/**
	 * Sets the isUserLoaded.
	 * @param isUserLoaded The isUserLoaded to set
	 */
	public void setUserLoaded(boolean isUserLoaded) {
		this.isUserLoaded = isUserLoaded;
	}

	/**
	 * Returns the userReason.
	 * @return String
	 */
	public String getUserReason() {
		return userReason;
	}

	/**
	 * Sets the userReason.
	 * @param userReason The userReason to set
	 */
	public void setUserReason(String userReason) {
		this.userReason = userReason;
	}

	/**
	 * Returns the areGroupsLoaded.
	 * @return boolean
	 */
	public boolean areGroupsLoaded() {
		return areGroupsLoaded;
	}

	/**
	 * Sets the areGroupsLoaded.
	 * @param areGroupsLoaded The areGroupsLoaded to set
	 */
	public void setAreGroupsLoaded(boolean areGroupsLoaded) {
		this.areGroupsLoaded = areGroupsLoaded;
	}

	public void addGroupFailure(String groupName, String reason) {
		groupFailures.put(groupName, reason);
	}
	
	public Map getGroupFailures() {
		// Returns the live map, so changes made by a caller show up in this result.
		return groupFailures;
	}
}
