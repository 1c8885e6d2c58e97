/*
 * Folder parameter hidden from the user: initializeField replaces the parent's setup, without
 * calling it, and marks the folder disabled, optional and not used for reading or writing files.
 * supportsUI returns false and no log item is produced.
 */
package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParmTempfolder extends ParmFolder
{
	private final String CLASS_NAME = this.getClass().getName();
	private final Log    logger     = LogFactory.getLog(CLASS_NAME);

	public void initializeField()
	{
		logger.debug(">> ParmTempfolder: initializeField: " + parmID);

		isEnabled = false;
		isRequired = false;
		readFiles = false;
		writeFiles = false;
		
		logger.debug("<< ParmTempfolder: initializeField");
	}

	public boolean supportsUI()
	{
		logger.debug(">> ParmTempfolder: supportsUI: " + parmID);
		
		logger.debug("<< ParmTempfolder: supportsUI");
		return false;
	}
	
	public LogItem getLogItem()
	{
		logger.debug(">> ParmTempfolder: getLogItem: " + parmID);
		
		logger.debug("<< ParmTempfolder: getLogItem");
		return null;
	}

}
