package com.ralnoro.ibiomatics.pacman.server;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * This class describes a SAS BOOLEAN parameter.
 */
public class ParmBoolean extends ParameterAdapter {

	// Class variables
	private final String CLASS_NAME = this.getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	// Variables

	/** Used to define the String value when the parameter is true. */
	private String trueValue = "Y";

	/** Used to define the String value when the parameter is false. */
	private String falseValue = "N";

	

	/**
	 * Constructor.
	 */
	public ParmBoolean() {

	}



	/**
	 * Initialize the parameter field.
	 */
	protected void initializeField() {
		logger.debug(">> ParmBoolean: initializeField");
		
		super.initializeField();

		defType = "BOOLEAN";

		// set value Y/N for true/false
		trueValue = (String)parmMetadata.get("true");
		if (trueValue == null) {
			trueValue = (String)defs.get("true");
			if (trueValue == null || trueValue.length() < 1) {
				trueValue = "Y";
			}
		}

		// set value Y/N for true/false
		falseValue = (String)parmMetadata.get("false");
		if (falseValue == null) {
			falseValue = (String)defs.get("false");
			if (falseValue == null || falseValue.length() < 1) {
				falseValue = "N";
			}
		}

		// The per-parameter "default" takes priority over the defs "initial" entry.
		String initial = (String)parmMetadata.get("default");
		boolean init = false;
		
		if (initial == null) {
			initial = (String)defs.get("initial");
		}
		
		if (initial != null)
		{
			// If we have an initial value, set the correct field
			// Allow case-independent specification of initial value.
			if (initial.equalsIgnoreCase("TRUE")) {
				// Only "TRUE" or "FALSE" in any letter case is recognized. Any other text leaves
				// init false, but it is still stored as currentSetting as is.
				init = true;
			} else if (initial.equalsIgnoreCase("FALSE")) {
				init = false;
			}
			currentSetting = initial;
		}
		
		// save initial result.
		fieldHash.put("INITIAL",new Boolean(init));

		// set macroValue from the initial setting
		macroValue = (init ? trueValue : falseValue);
		fieldHash.put("MACROVALUE", macroValue);
		
		logger.debug("<< ParmBoolean: initializeField");	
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
		logger.debug(">> ParmBoolean: updateMacroValue");
		String errMessage = "INVALID_INPUT"; 

		macroValue = null;

		if (parameterResult != null) {
			// RESULT must be a Boolean. A missing value gives "INVALID_INPUT" with a null macro
			// value, and another type throws ClassCastException.
			Boolean curSetting = (Boolean)parameterResult.get("RESULT");
			if (curSetting != null) {
				errMessage = null;
				boolean curValue = curSetting.booleanValue();
				if (curValue) {
					macroValue = trueValue;
					// currentSetting is normalized to upper-case "TRUE" or "FALSE", whatever case
					// the initial text used.
					currentSetting = "TRUE";
				} else {
					macroValue = falseValue;
					currentSetting = "FALSE";
				}
			}
		}

		logger.debug("<< ParmBoolean: updateMacroValue: " + errMessage + "\t" + macroValue); 
		return errMessage;
	}



	/**
	 * Get metadata for this parameter.  Adds the "true" and "false" attributes
	 * for this parameter to the metadata for this parameter.
	 * 
	 * @param	lstNode	JDOM Element matching this parameter.
	 * @return	Hashtable The parameter metadata, including the true and false attributes.
	 */
	protected Hashtable getSavedMetadata(Element lstNode) {
		logger.debug(">> ParmBoolean: getSavedMetadata");
		Hashtable tempHash = super.getSavedMetadata(lstNode);

		// Values specified in control file.
		String curText = lstNode.getAttributeValue("true");
		// Only explicitly empty attributes are added here, so that initializeField keeps an empty
		// string from the control file instead of falling back to the defs value. Non-empty values
		// are presumably picked up by the base class.
		if ((curText != null) && (curText.length() < 1)) {
			tempHash.put("true", "");
		}
		curText = lstNode.getAttributeValue("false");
		if ((curText != null) && (curText.length() < 1)) {
			tempHash.put("false", "");
		}

		logger.debug("<< ParmBoolean: getSavedMetadata");
		return tempHash;
	}
}
