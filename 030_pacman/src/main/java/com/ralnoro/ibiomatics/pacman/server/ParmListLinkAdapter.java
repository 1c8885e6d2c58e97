package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 *  This is an extension of the ParameterAdapter class for use with subclasses
 *  that support "link" parms derived from ParmSelectionlist, which is an
 *  PresMod XML widget that supports member variables or lists of names for
 *  which there is no actual parmType.
 */
public class ParmListLinkAdapter extends ParameterAdapter {

	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	protected ParmSelectionlist parent = null;

	/**  Method override.  This parmType is always treated as a linked parm
	 *  and does not display a user interface.
	 */
	@Override
	public boolean supportsUI() {
		logger.debug(">> ParmListLinkAdapter: supportsUI: "+parmType);

		logger.debug("<< ParmListLinkAdapter: supportsUI");

		return false;
	}


	/** Method override.  Initializes the internal variables.
	 *  Gets a handle to the parent ParmSelectionlist object.
	 */
	@Override
	protected void initializeIVs() {
		logger.debug(">> ParmListLinkAdapter: initializeIVs");

		// The parent is looked up only on first initialization, and only if it is not already set.
		if ( !ivsInitialized ) {
			super.initializeIVs();

			if ( parent == null ) {
				// get link parm for ListLinkAdapter type
				linkID = (String)parmMetadata.get("link");
				if ( linkID != null ) {
					ParameterInterface pType = sasProc.getParameterInterface(linkID);
					if ( pType != null ) {
						// linked parm may not be a selection list
						try {
							// A linked parm that is not a ParmSelectionlist leaves the parent
							// null. Subclasses then return null values.
							parent = (ParmSelectionlist) pType;
						} catch ( Exception ex ) {
							parent = null;
						}
					}
				}
			}

		} // if ( !ivsInitialized )
		logger.debug("<< ParmListLinkAdapter: initializeIVs: "+parmID+"\t"+parmType);
	}


}
