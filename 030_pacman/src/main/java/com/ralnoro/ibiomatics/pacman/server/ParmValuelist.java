package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Value list filled from the distinct values of the column chosen in a linked variable, read from
 * the data set of that variable's table.
 */
public class ParmValuelist extends ParmSelectionlist { 
	///////////////////////////////////////////////////////////////////////////
	//
	// Class IVs
	//
	///////////////////////////////////////////////////////////////////////////
	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME); 
	 	
	/**
	  * A reference to the parent ParmIntable that owns this parameter.
	  */
	protected ParmIntable grandparent	= null;
	/**
	  * A reference to the parent ParmVaraiable that specifies this parameter.
	  */
	protected ParmVariable parent			= null;
	/**
	  * True => return formatted values (Default=False).
	  */
	protected boolean useFormats		    = false;
	
	
	///////////////////////////////////////////////////////////////////////////
	//
	// Initialization methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Object-specific initialization
	  * <p>
	  * Sets the list type to VALUEONLY around the superclass
	  *	initialization and sets the list item and key names.
	  */
	public void initialize(	String type,
									PaCManServer server,
									String user, 
									SASSessionManagerInterface2 sas,
									Hashtable defs) {
		logger.debug(">> ParmValuelist: initialize: " + type);
		// listType is set before and after the superclass call so it holds VALUEONLY both during
		// and after superclass initialization.
		listType = "VALUEONLY";
		super.initialize(type, server, user, sas, defs);
		itemName = "item";
		keyName = "value";
		caseSensitive = true;
		listType = "VALUEONLY";
		logger.debug("<< ParmValuelist: initialize");
	}
		
	/**
	Check link to supporting parent, get current values from variable.
	*/
	protected void initializeField() {
		logger.debug(">> ParmValuelist: initializeField");
		// Runs only once; a non-null fieldHash, built or error, skips all further work.
		if (fieldHash == null) {
			// Invoke field initialization
			String msg = "Unexpected error in Process definition";

			// Which values?
			String fmts = (String)parmMetadata.get("formatted");
			if (fmts != null && fmts.equalsIgnoreCase("Y"))
				useFormats = true;
			
			// Identify linked parameter object.
			linkID = (String)parmMetadata.get("link");
			if (linkID != null) {
				ParameterInterface pType = sasProc.getParameterInterface(linkID);
				// We need a reference to the parent ParmVariable.
				if (pType != null && (pType.getTypeName().equalsIgnoreCase("VARIABLE"))) {
					try {
       				parent = (ParmVariable)pType;
						
						// If we have a variable, try to buld the list
       				if (parent != null) {
       					// The list ID is the parameter type in angle brackets, e.g. a type of
       					// VALUELIST gives "<VALUELIST>".
       					listID = "<" + parmType + ">";

       					// Backreference to ultimate grandparent
							grandparent = parent.parent;

       					// Build list
       					super.initializeField();

       					// Add field-specific hash entries
   		 				fieldHash.put("LINK", linkID);
   		 				fieldHash.put("TYPE", "SELECTIONLIST");
   		 				fieldHash.put("LISTTYPE", "VALUEONLY");
       				}
					}	
					catch (Exception ex) {
						// Set msg and quit.
						logger.error("Exception caught in getInitialField: ", ex);
						// On failure fieldHash is reset so the fallback below replaces any
						// partially built field.
						msg = "Exception in building list: " + ex.toString();
    					fieldHash = null;
					}
				}
			}

			// If list still not built, build error message and quit.
			if (fieldHash == null) {
				// Fallback field: disabled and carrying the message, used when the link is
				// missing, not a VARIABLE, or building failed.
				fieldHash = new Hashtable();
        		fieldHash.put("ID", parmID);
        		fieldHash.put("TYPE", parmType.toUpperCase());
        		fieldHash.put("ENABLE", new Boolean(false));
        		fieldHash.put("_MSG_", msg);
        	}
		}
		logger.debug("<< ParmValuelist: initializeField");
	}

		
	///////////////////////////////////////////////////////////////////////////
	//
	// Field-building Methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Return string array with list values from parent variable.  The
	  * method retrieves the values of the linked variable.
	  */
	protected String[][] getListValues(String listid) {
		logger.debug(">> ParmValuelist: getListValues: " + listid);
		String[][] values = (String[][])null;
		if (grandparent != null) {
			// Both the table's data set and the variable's column must be chosen, else the list is
			// null.
			String ds = grandparent.macroValue;
			if (ds != null) {
				String column = parent.macroValue;
         	if (column != null) {
         		int pos = column.indexOf(":");
         		// A column value like "AGE:label" is cut to the name before the colon.
         		if (pos > 0)
         			column = column.substring(0, pos);
				   String[] columnValues = SASMan.getSASColumnValues(ds, column, useFormats);
	  				if (columnValues != null && columnValues.length > 0) {
	  					// Each value becomes a one-column row, e.g. values A, B give
	  					// {{"A"},{"B"}}.
	  					values = new String[columnValues.length][1];
		  				for (int i=0; i<columnValues.length; i++)
		  					values[i][0] = columnValues[i];
		  			}
		  		}
	  		}
		}
		logger.debug("<< ParmValuelist: getListValues");
	  	return values;
	}
		
	/**
	  * Return string key name for this type
	  */
	protected String getArrayKeyName(String key) {
		return "value";
    }
		
}
