/*
 * Holds fixed registry branch paths for the sdf editor, nested under the main application branch
 * with shared, user and domain branches.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

/**
 * Registry branch constants used by the sdf editor java module
 *
 */

public class Constants {

	public static final String REGISTRY_APP_MAIN_BRANCH 	= "/system/sas/ibiomatics";
	public static final String REGISTRY_APP_COMMON_BRANCH 	= "/system/sas/ibiomatics/Common";
	public static final String REGISTRY_APP_BRANCH 			= "/system/sas/ibiomatics/sdfeditor";
	public static final String REGISTRY_USER_BRANCH 		= "/system/sas/ibiomatics/sdfeditor/user";
	/**
	 * Built by appending to the user branch, so it resolves to the user branch followed by
	 * "/default".
	 */
	public static final String REGISTRY_DEFAULT_USER_BRANCH = REGISTRY_USER_BRANCH + "/default";
	public static final String REGISTRY_DOMAINS_BRANCH      = "/system/sas/ibiomatics/Domains";
	
}
