/*
 * Holds the registry path strings for the PaCMan server, where each deeper branch repeats its
 * parent's path as a prefix; for example, REGISTRY_DEFAULT_USER_BRANCH lies under
 * REGISTRY_USER_BRANCH.
 */
package com.ralnoro.ibiomatics.pacman.server;

public class Constants {

	public static final String REGISTRY_APP_MAIN_BRANCH = "/system/sas/ibiomatics";
	public static final String REGISTRY_APP_COMMON_BRANCH = "/system/sas/ibiomatics/Common";
	public static final String REGISTRY_APP_BRANCH = "/system/sas/ibiomatics/PaCMan";
	public static final String REGISTRY_APP_JOBRUNNER_BRANCH = "/system/sas/ibiomatics/PaCMan/JobRunner";
	public static final String REGISTRY_USER_BRANCH = "/system/sas/ibiomatics/PaCMan/user";
	public static final String REGISTRY_DEFAULT_USER_BRANCH = "/system/sas/ibiomatics/PaCMan/user/default";

}
