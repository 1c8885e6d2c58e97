/*
 * Holds the outcome of loading one group: its id and name, whether the group itself was created
 * and why not, and which members could not be added. A caller builds it with the four-argument
 * constructor after trying to create the group. It then records each failed member with
 * addMemberFailure and separately calls setAreMembersLoaded(false), because adding a failure does
 * not change that flag.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  This class encapsulates the 'load result' for a particular group.
 */
public class GroupLoadResult implements Serializable {
	private String          groupid          = null ;
	private String          groupName        = null ;
	private boolean         isGroupLoaded    = false ;
	private String          groupReason      = null ;
	/**
	 * Starts true, so a group with no members, or with every member added, counts as fully loaded.
	 */
	private boolean         areMembersLoaded = true ;
	/**
	 * Keyed by user id; a second failure for the same id replaces the earlier reason.
	 */
	private Map             memberFailures   = new HashMap () ;

	public GroupLoadResult () {
	}

	public GroupLoadResult (String groupid, String groupName, boolean isGroupLoaded, String groupReason) {
		this.groupid     = groupid ;
		this.groupName   = groupName ;
		this.isGroupLoaded = isGroupLoaded ;
		this.groupReason = groupReason ;
	}

	public String getGroupid(){
		return groupid ;
	}

	public String getGroupName(){
		return groupName ;
	}

	public boolean isGroupLoaded(){
		return isGroupLoaded ;
	}

	public String getGroupReason(){
		return groupReason ;
	}

	public boolean areMembersLoaded(){
		return areMembersLoaded ;
	}

	/**
	 *
	 * @return a Map with username as the key and the message as the value.
	 */
	public Map getMemberFailures(){
		// Returns the field itself, so changes made through the returned map change this result.
		return memberFailures ;
	}

	public void addMemberFailure (String userid, String reason){
		memberFailures.put (userid, reason) ;
	}

	public void setAreMembersLoaded(boolean areMembersLoaded){
		this.areMembersLoaded = areMembersLoaded ;
	}

	public void setGroupReason(String groupReason){
		this.groupReason = groupReason ;
	}

	public void setIsGroupLoaded(boolean isGroupLoaded){
		this.isGroupLoaded = isGroupLoaded ;
	}

	public void setGroupName(String groupName){
		this.groupName = groupName ;
	}

	public void setGroupid(String groupid){
		this.groupid = groupid ;
	}
}
