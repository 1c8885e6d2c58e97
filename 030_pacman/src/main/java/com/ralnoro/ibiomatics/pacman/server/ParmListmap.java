package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 *  This parameter type allows selection of a list item other than the
 *  value associated with the list item in code.  The name of the list item
 *  is "mapped" to some other string, which is then returned when the
 *  parm is submitted.
 */
public class ParmListmap extends ParmListLinkAdapter {

	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	
	public String getMacroValue( String CWD ) {
		logger.debug(">> ParmListmap: getMacroValue: "+parmID+"\t"+parmType);

		// The value is reset on each call. A missing parent or an empty "default" key gives null.
		macroValue = null;
		if ( parent != null ) {
			String map = (String)parmMetadata.get("default");
			if ( map != null && map.length() > 0) {
				// The "default" metadata string is the key passed to the parent's map, and its
				// mapped text is the value submitted.
				macroValue = parent.getMapText(map);
			}
		}

		logger.debug("<< ParmListmap: getMacroValue: "+macroValue);

		return macroValue;
	}

}
