package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-column variable picker tied to its linked Intable, whose table view supplies column
 * lookups and aliases.
 */
public class ParmVariable extends ParmVarlist {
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
	  * A reference to the Intable that this variable belongs to.
	  */
	protected	ParmIntable parent = null;
   protected String cvName = null;

	///////////////////////////////////////////////////////////////////////////
	//
	// Initialization Methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Object-specific initialization
	  * <p>
	  * Limits the field to exactly one selection and
	  * turns off quoting.
	  */
	protected void initializeField() {
		logger.debug(">> ParmVariable: initializeField");
		super.initializeField();

		if (fieldHash == null)
			fieldHash = new Hashtable();
			
		// Exactly one selection is allowed, so the minimum and maximum are both 1.
		fieldHash.put("MINSELECTS", new Integer(1));
		fieldHash.put("MAXSELECTS", new Integer(1));
		
			
		// Variables are not quoted.
		isQuoted = false;

		logger.debug("<< ParmVariable: initializeField");
	}
	
	
	/**
	Get DMZ-related IVs.
	*/
	protected void initializeIVs() {
		logger.debug(">> ParmVariable: initializeIVs");
 		if (!ivsInitialized) {
			super.initializeIVs();
			
			if (parent == null) {
				linkID = (String)parmMetadata.get("link");
				if (linkID != null) {
					ParameterInterface pType = sasProc.getParameterInterface(linkID);
					if (pType != null)
						try {
							// A link to a parameter of another type fails the cast and leaves
							// parent null.
							parent = (ParmIntable)pType;
						}
						catch (Exception ex) {
							parent = null;
						}
				}
			}
		}
		logger.debug("<< ParmVariable: initializeIVs: " + this.parmID + "\t" + this.parmType);
	}


	///////////////////////////////////////////////////////////////////////////
	//
	// Field Synchronization Methods
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Update the field from a name/value hashtable.
	  * <p>
	  * A true CLEARED entry clears the selection; otherwise the
	  * RESULT entry sets the selected variable.
	  */
	public Hashtable setField(Hashtable hash) {
		logger.debug(">> ParmVariable: setField");
		Hashtable h = new Hashtable();
		fieldCleared = false;
		// setField reads hash directly, so a null hash fails here before any update.
		Boolean cleared = (Boolean)hash.get("CLEARED");
		if (cleared != null && cleared.booleanValue()) {
			macroValue = null;
			defaultSelections = null;
			currentSetting = null;
			fieldCleared = true;
			settingHash = hash;
			logger.debug("<< ParmVariable: setField: CLEARED");
			return h;
		}

		String msg = updateMacroValue(hash);
		// cvName is set whenever RESULT held a name, even when no alias was resolved and msg
		// reports INVALID_INPUT.
		if (this.cvName != null && this.cvName.length() > 0) {
			String[] selections = {this.cvName};
			defaultSelections = new String[] {this.cvName};
			h.put("MACROVALUE", this.cvName);
			TableView tbv = (this.parent != null)? this.parent.tableView: null;
			if (tbv != null)
				this.pacmanServer.transformUtils.buildColumns(tbv, selections);
			settingHash = new Hashtable();
			settingHash.put("RESULT", selections);
		}

		if (msg != null && msg.length() > 0)
			h.put("_MSG_", msg);

		logger.debug("<< ParmVariable: setField");
		return h;
	}

	/**
	  * Parse values from a name/value hashtable, update parameter IVs.
	  * 
	  * The RESULT entry may be a column name or an array holding
	  * exactly one column name.  An optional <em>synced</em> entry set
	  * to false makes the name be looked up in the parent table view.
	  * <p>
	  * Returns INVALID_INPUT if no column alias could be resolved.
	  * 
	  * @param hash <code>Hashtable</code> containing synchronization data.
	  */
	protected String updateMacroValue(Hashtable hash) {
		logger.debug(">> ParmVariable: updateMacroValue");
		macroValue = null;
      this.cvName = null;
		String msg = "INVALID_INPUT";
		Object result = hash.get("RESULT");
		if (result != null) {
			if (result instanceof String)
				this.cvName = (String)result;
			else {
				// Any non-String RESULT is cast to String[]; an array of any length other than one
				// leaves cvName null.
				String[] array = (String[])result;
				if (array != null &&
					 array.length == 1) {
  					this.cvName = array[0];
  				}
			}	
		}
				
      if (this.cvName != null &&
      	 this.parent != null && this.parent.tableView != null) {

			// Names count as synced unless synced is explicitly false; only then is the
			// upper-cased name mapped through the table view's lookup.
			boolean isSynced = true;
			Boolean synced = (Boolean)hash.get("synced");
			if (synced != null)
				isSynced = synced.booleanValue();

			Hashtable lookUp = null;
			if (!isSynced) {
				// lookUp variables
      		lookUp = this.parent.tableView.getLookUp();
      		if (lookUp != null) {
      			String newVar = (String)lookUp.get(this.cvName.toUpperCase());
      			if (newVar != null)
      				this.cvName = newVar;
      		}		
			}
			
 			// Validate and set
			this.macroValue = this.pacmanServer.transformUtils.getColumnAlias(this.parent.tableView, this.cvName);					
		}


		// Success depends only on a resolved alias; without a parent table view macroValue stays
		// null.
		if (macroValue != null)
   		msg = null;

		logger.debug("<< ParmVariable: updateMacroValue: " + msg + "\t" + macroValue); 
		return msg;
	}

	///////////////////////////////////////////////////////////////////////////
	//
	// Get status of selected variable
	//
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Returns the object's current state.
	  * 
	  * @returns <code>String[][]</code> with one row describing this
	  * parameter and the selected variable.
	  */
	public String[][] getParmfileText() {
		return new String[][] { {parentProc, parmID, parmLabel, parmType, "variable",
			(isObfuscated) ? "<obfuscated>": (macroValue == null || macroValue.length() < 1) ?
							noSelection: macroValue,
							
			""} };
	}

}
