package com.ralnoro.ibiomatics.pacman.sasmanager.server;

 /**
 * <p>Title: PaCMan</p>
 * <p>Description: A collection of constants used by PaCManServer and its
 * subcomponents.</p>
 */
public class Constants { 
	/**
	 * Base branch to the system name and version number registry entries.
	 */
	public static final String REGISTRY_BRANCH_MAIN =
		"/system/sas/ibiomatics";
		
	/**
	 * Names of the registry branches for the SASManager configuration
	 */
    public static final String REGISTRY_BRANCH_SASSESSIONMANAGER =
        REGISTRY_BRANCH_MAIN +
        "/SASSessionManager";

    /**
     * Resolves to "/system/sas/ibiomatics/SASSessionManager/PoolingOptions"; keys read without an
     * explicit branch come from here.
     */
    public static final String REGISTRY_BRANCH_POOLINGOPTIONS =
        REGISTRY_BRANCH_SASSESSIONMANAGER +
        "/PoolingOptions";

		public static final String REGISTRY_KEY_ADMINS = "Admins";

    /**
     * Only the exact value "Y" turns the admin-only viewing rule on.
     */
    public static final String REGISTRY_KEY_ADMINVIEWPROCESSES = "adminViewProcesses";

}
