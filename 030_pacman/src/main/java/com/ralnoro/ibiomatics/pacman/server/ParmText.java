package com.ralnoro.ibiomatics.pacman.server;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Text parameter: its value is free text that may hold ${parmID} or ${parmID:field} references,
 * resolved against other parameters of the same process.
 */
public class ParmText extends ParameterAdapter {
   ///////////////////////////////////////////////////////////////////////////
   //
   // Constants
   //
   ///////////////////////////////////////////////////////////////////////////
   private final String CLASS_NAME = getClass().getName();

	///////////////////////////////////////////////////////////////////////////
	//
	// Class IVs
	//
	///////////////////////////////////////////////////////////////////////////
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	///////////////////////////////////////////////////////////////////////////
	//
	// Class IVs
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set to the value of the ParametertText QUOTE attribute value.
	  */
   protected boolean isQuoted = false;

	///////////////////////////////////////////////////////////////////////////
	//
	// Initialization Methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Object-specific initialization
	  * <p>
	  * Sets the parameter type to <em>TEXT</em> and
	  * updates parameter-specific IVs from the server's knowledge about this parameter.
	  */
	protected void initializeField() {
		logger.debug(">> ParmText: initializeField");
		defType = "TEXT";
		// With useCDV set every attribute is read from the cdv-prefixed key, so quote, default,
		// maxlength, validation and multiline must all be present under that naming.
		String quote = (String)parmMetadata.get((useCDV)? "cdvquote": "quote");
		if (quote != null &&
			 quote.equalsIgnoreCase("Y"))
			isQuoted = true;
		// Quoting is decided before the superclass initialization runs, so the superclass sees the
		// final isQuoted value.
		super.initializeField();

		// An empty default leaves INITIAL, MACROVALUE and currentSetting untouched; only a
		// non-empty default seeds all three.
		macroValue = (String)parmMetadata.get((useCDV)? "cdvdefault": "default");
		if (macroValue != null &&
			 macroValue.length() > 0) {
				fieldHash.put("INITIAL", macroValue);
				fieldHash.put("MACROVALUE", macroValue);
				currentSetting = macroValue;
		}

		if (useCDV) {
			updateIntegerAttr("cdvmaxlength", fieldHash, defs, new Integer(256));
			updateStringAttr("cdvvalidation", fieldHash, defs, null);
			updateStringAttr("cdvmultiline", fieldHash, defs, "N");
		}
		else {
			updateIntegerAttr("maxlength", fieldHash, defs, new Integer(256));
			updateStringAttr("validation", fieldHash, defs, null);
			updateStringAttr("multiline", fieldHash, defs, "N");
		}
		logger.debug("<< ParmText: initializeField");
	}


	///////////////////////////////////////////////////////////////////////////
	//
	// Field Synchronization Methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Parse values from a name/value hashtable, update parameter IVs.
	  */
	protected String updateMacroValue(Hashtable hash) {
		logger.debug(">> ParmText: updateMacroValue");
		// A null hash is the only input rejected; a hash without RESULT still succeeds and leaves
		// the value null.
		String msg = "INVALID_INPUT";
		macroValue = null;
		if (hash != null) {
			macroValue = (String)hash.get("RESULT");
			currentSetting = macroValue;
		   msg = null;
		}
		logger.debug("<< ParmText: updateMacroValue: " + msg + "\t" + macroValue);
		return msg;
	}


	///////////////////////////////////////////////////////////////////////////
	//
	// DMZ-related Methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Parse a character string for pUtils <code>ParameterInterface</code>
	  * references (<code>${...}</code>), get the text from
	  * the referenced parameter, return the result.
	  */
   public String parseText(String text) {
      logger.debug(">> ParmText: parseText: " + text);
		// Empty or null text resolves to this parameter's label, which is what a bare ${parmID}
		// reference yields.
		if (text == null || text.length() < 1)
			return getLabel();
		else {
      	// Parse input for parameter tokens (i.e. ${parmID} or
      	// ${parmID:field name} and
      	// replace token with text from each parameter plus string between tokens.
      	StringBuffer newText = new StringBuffer();
      	int found,
      	    close;
      	String parmText;
      	while (text.length() > 0) {
         	found = text.indexOf("${");
         	parmText = "";
         	if (found > -1) {
					// If token is not at beginning of the string,
					//    copy text up to token to new string buffer
					//    and advance input text past the token start.
					if (found > 0) {
         			// Text before the token is copied as is; the loop then continues on the rest,
         			// so literal text and references alternate.
         			newText.append(text.substring(0, found));
         			text = text.substring(found+2);
         		}
         		else
         			text = text.substring(2);

         		// Now at beginning of parmID in text, or end of text.
         		close = text.indexOf("}");
         		// Closing bracket not found, so take the remainder
					//    of the string as the parmID and quit.
         		if (close < 0) {
         			// An unclosed token takes everything left as the reference, so "a${X" resolves
         			// X and ends the loop.
         			parmText = text;
         			text = "";
         		}
         		// Closing bracket found: take the parmID and advance past the bracket.
         		else {
         			// close is 0 for "${}", which leaves parmText empty, so the empty token is
         			// dropped from the output.
         			if (close > 0)
         				parmText = text.substring(0, close);
	 					// close is at most length-1 here, so this branch never fires and
	 					// substring(close+1) yields "" at the end.
	 					if (close == text.length())
							text = "";
         			else
      					text = text.substring(close+1);
         		}
         	}
         	else {
         		newText.append(text);
         		text = "";
         	}
         	// Check parmText. We may have a parmID or a parmID:IntableField
         	if (parmText != null && parmText.length() > 0) {
         		// See if text contains a parmID or parmID:IntableField
					String parmName = null;
         		// Only a colon after the first character splits name and field; a leading colon
         		// keeps the whole text as the name.
         		int pos = parmText.indexOf(":");
         		if (pos > 0)
         			parmName = parmText.substring(0, pos);
         		else
         			parmName = parmText;

					// Don't recurse into this parameter itself.
					if (!parmName.equalsIgnoreCase(parmID)) {
	         		// Get referenced parameter
	         		ParameterInterface proc = sasProc.getParameterInterface(parmName.toUpperCase());
		     			// A field suffix on another TEXT parameter is not resolvable, so the
		     			// reference yields nothing and its text is dropped.
		     			if (proc != null  &&
			  				 proc.getTypeName().equalsIgnoreCase("TEXT") & pos > 0)
		     				proc = null;

		     			// Get text from parameter or Intable field
		     			if (proc != null)
		     				if (pos > 0 & parmText.length() > pos)
		     					parmText = proc.parseText(parmText.substring(pos+1));
		     				else
		     					parmText = proc.parseText(null);
		     		}
		     	}

         	// Save results
         	if (parmText != null && parmText.length() > 0)
         		newText.append(parmText);

      	}
      	logger.debug("<< ParmText: parseText: " + newText);
      	return newText.toString();
		}
	}

	/**
	  * Return the current value.
	  */
	public String getResolvedValue() {
		logger.debug(">> ParmText: getResolvedValue: " + parmID + "\t" + parmType);
		String mac = macroValue;
		// A null value stays null; quoting and quote balancing only apply to a resolved string.
		if (macroValue != null) {
			// Insert any values from other parameters
			mac = parseText(mac);
			// Add quotes if necessary
			if (isQuoted)
				mac = PaCManUtils.quote(mac);

	   	// Remove excess quote marks
   		mac = PaCManUtils.balanceQuotes(mac);
   	}
		logger.debug("<< ParmText: getResolvedValue: " + mac);
		return mac;
	}

	/**
	  * Return the current value; the bundle path is only logged.
	  */
	public String getResolvedValue(String bundlePath) {
		logger.debug(">> ParmText: getResolvedValue: " + parmID + "\t" + parmType + "\t" + bundlePath);
		logger.debug("<< ParmText: getResolvedValue");
		return getResolvedValue();
	}

}
