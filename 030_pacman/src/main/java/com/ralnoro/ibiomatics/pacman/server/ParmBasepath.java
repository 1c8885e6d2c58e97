package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class describes a SAS BASEPATH-type macro parameter.
 */
public class ParmBasepath extends ParameterAdapter {

	// Class variables
	private final String CLASS_NAME = this.getClass().getName();
	/**
	 * The logger is named after the runtime class, so subclasses log under their own names.
	 */
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	// Variables
	
	/** Contains the current basepath definition. */
	private FileInfo currentPath = null;
	
	


	/**
	 * Constructor.
	 */
	public ParmBasepath() {
		super();
	}



	/**
	 * Initialize the parameter field.
	 */
	protected void initializeField() {
		logger.debug(">> ParmBasepath: initializeField");
		super.initializeField();

		// Set after super.initializeField() so that this type overrides whatever the base class
		// assigned.
		defType = "BASEPATH";

		// set macroValue to unassigned
		macroValue = "<unset>";
		// The macro value stays the placeholder "<unset>" here. The base path is carried through
		// currentPath and getFileHash() rather than through a macro value.
		fieldHash.put("MACROVALUE", macroValue);
		
		// Use a base path preset in the metadata, if any.
		currentPath = (FileInfo)parmMetadata.get("basepath");
		// INITIAL is written only when metadata holds a path. With no preset path, fieldHash keeps
		// whatever the base class put there.
		if (currentPath != null) {
			fieldHash.put("INITIAL", currentPath);
		}

		logger.debug("<< ParmBasepath: initializeField");	
	}



	/**
	 * This method updates the parameter's macroValue using the
	 * parameterResult.
	 *
	 * @param	parameterResult	Hashtable containing the parameter result.
	 *
	 * @return	Returns error message String.
	 */
	protected String updateMacroValue(Hashtable parameterResult) {
		logger.debug(">> ParmBasepath: updateMacroValue");
		String errMessage = "INVALID_INPUT";

		// The macro value is always cleared, even on success. The result is kept only in
		// currentPath.
		macroValue = null;

		if (parameterResult != null) {
			// A missing or null RESULT leaves currentPath null and returns "INVALID_INPUT". A
			// non-FileInfo RESULT throws ClassCastException.
			currentPath = (FileInfo)parameterResult.get("RESULT");
			if (currentPath != null) {
				errMessage = null;
			}
		}

		logger.debug("<< ParmBasepath: updateMacroValue: " + errMessage + "\t" + macroValue); 
		return errMessage;
	}
	
	
	/**
	 * Get the FileInfo for the parameter's file reference.
	 *
	 * Returns null if no base path is set.
	 *
	 * @return	FileInfo	Current fileHash.
	 */
	public FileInfo getFileHash() {
		logger.debug(">> ParmBasepath: getFileHash");
		logger.debug("<< ParmBasepath: getFileHash: " + currentPath); 

		return currentPath;
	}
	



	/**
	 * Returns true if this parameter contains a usable value.
	 *
	 * @return	True if value is set, false otherwise.
	 */
	public boolean hasValidValue() {
		logger.debug(">> ParmBasepath: hasValidValue: " + this.parmID);

		// Initialize parameter if it hasn't been initialized yet.
		if (fieldHash == null) {
			// Initializes lazily, so a parameter never set up still reads any metadata preset path
			// before the check.
			initializeField();
		}

		logger.debug("<< ParmBasepath: hasValidValue");
		return (currentPath != null);
	}



	/**
	 * Get parameter text for inclusion in a config file.
	 *
	 * @return String [][] Array of Strings
	 */
	public String[][] getParmfileText() {
		String [][] curValue; 

		if (isObfuscated || (currentPath == null)) { // if obfuscated or unset, replace value with text
			curValue = new String[1][];
			curValue[0] = new String[] { parentProc, parmID, parmLabel, parmType, "value", (isObfuscated ? "<obfuscated>" : "<unset>"), "" };
		} else { // get parm file text from FileInfo object
			curValue = sasProc.getParmListArrayForFileInfo("folder", 
							 new String[] {parentProc, parmID, parmLabel, parmType}, 
							 currentPath,
							 "");
		}

		return curValue;
	}


	/**
	 * Get the header information for the parameter, which is
	 * included in the submitted code.
	 * @return String	The parameter header information.
	 */
	public String getHeader() {
		logger.debug(">> ParmBasepath: getHeader");
		StringBuffer h = new StringBuffer();

		// Get the file text to be displayed using the file info.
		String fileText = null;
		FileInfo f = getFileHash();
		if (f != null) {
			try {
				// Any failure while formatting the path for display is swallowed, and the header
				// then reports the parameter as not assigned.
				fileText = pacmanServer.selectorServer.parseFileHashForDisplay(f, SASMan.getFileDisplayText());
			}
			catch (Exception ex) {
				fileText = null;
			}
		}

		// A null fileText covers two cases, no path set or a formatting failure, and both take the
		// "was not assigned" branch.
		if (fileText != null) {
			// Parameter values are set.
			h.append("\n\n/*  Assign base path parameter: " + parmID);
			if (parmLabel != null) {
				h.append(" (" + parmLabel + ")");
			}

			// Add the parameter file information.
			h.append("\n    Selected folder: " + fileText);
		}
		else {
			h.append("\n\n/*  Base path parameter: " + parmID);
			if (parmLabel != null) {
				h.append(" (" + parmLabel + ")");
			}
			h.append(" was not assigned.");
		}

		h.append("  */\n");

		logger.debug("<< ParmBasepath: getHeader");
		return h.toString();
	}	
}
