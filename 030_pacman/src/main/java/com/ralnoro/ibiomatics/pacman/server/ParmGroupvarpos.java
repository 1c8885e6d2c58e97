package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 *  This parameter type provides a convenient method to link posvar groupboxes
 *  to the groupvar of which they are members.  The method getResolvedValue()
 *  will get the member variable of the parent groupvar and return it.
 */
public class ParmGroupvarpos extends ParmVariable {

	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	protected ParmGroupvar parent = null;


	/**  Method override.  This parmType is always treated as a linked parm
	 *  and does not display a user interface.
	 */
	@Override
	public boolean supportsUI() {
		logger.debug(">> ParmGroupvarpos: supportsUI: "+parmType);

		logger.debug("<< ParmGroupvarpos: supportsUI");

		return false;
	}


	/** Method override.  Initializes the internal variables, getting a handle
	 *  to the parent ParmGroupvar object.  In addition to the superclass
	 *  initialization.
	 */
	@Override
	protected void initializeIVs() {
		logger.debug(">> ParmGroupvarpos: initializeIVs");

		// The ivsInitialized guard keeps repeat calls from re-reading metadata and from looking up
		// the parent again.
		if ( !ivsInitialized ) {
			super.initializeIVs();

			// The parent is resolved once and then kept, so a parent set here survives later
			// calls.
			if ( parent == null ) {
				// get link parm
				linkID = (String)parmMetadata.get("link");
				if ( linkID != null ) {
					ParameterInterface pType = sasProc.getParameterInterface(linkID);
					if ( pType != null ) {
						// linked parm may not be a groupvar
						try {
							// A ClassCastException from a linked parm that is not a ParmGroupvar
							// is caught here. The parent stays null, and getResolvedValue then
							// returns null.
							parent = (ParmGroupvar) pType;
						} catch ( Exception ex ) {
							parent = null;
						}
					}
				}
			}

		} // if ( !ivsInitialized )
		logger.debug("<< ParmGroupvarpos: initializeIVs: "+parmID+"\t"+parmType);
	}


	/** Method override.  Returns the actual variable name.
	 */
	@Override
	public String getResolvedValue( String CWD ) {
		logger.debug(">> ParmGroupvarpos: getResolvedValue: "+parmID+"\t"+parmType);

		// The value is cleared first, so a missing parent yields null rather than a stale value
		// from an earlier call.
		macroValue = null;
		if ( parent != null )
			macroValue = parent.posVar;

		logger.debug("<< ParmGroupvarpos: getResolvedValue: "+macroValue);

		return macroValue;
	}


}
