package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SourceInfo class contains source code (String), a list of 
 * SourceStatement objects, a list of CodedMessage objects, and hashtables
 * keyed upon various macro variable names.
 */
public class SourceInfo implements Serializable {
	private static final String CLASS_NAME = SourceInfo.class.getName();
	private Log logger = LogFactory.getLog(CLASS_NAME);

    protected String sourceCode = null;
    protected ArrayList messages = null;
    protected ArrayList statements = null;
    protected ArrayList userMacroVarSequence = null;
    protected Hashtable userMacroVars = null;
    protected Hashtable[] parameters = null;
    protected int storedProcessCodeStart = -1;
    protected boolean containsEndsas = false;
    protected int mIndex = 0;

	public SourceInfo() {
        messages = new ArrayList();
        statements = new ArrayList();
        userMacroVarSequence = new ArrayList();
        userMacroVars = new Hashtable();
	}//end SourceInfo ctor

    /**
     * Gets the sourceCode attribute of this SourceInfo object
     *
     * @return the sourceCode value
     */
    public String getSourceCode() { return sourceCode; }
    
    /**
     * Sets the sourceCode attribute of this SourceInfo object
     *
     * @param s source code
     */
    public void setSourceCode(String s) { sourceCode = s; }
    
	/**
	 * Gets the statements attribute of this SourceInfo object
	 *
	 * @return the statements value
	 */
	public ArrayList getStatements() { return statements; }

	/**
	 * Sets the statements attribute of this SourceInfo object
	 *
	 * @param statements The new statements value
	 */
	public void setStatements(ArrayList statements) { this.statements = statements; }

	public ArrayList getMessages() { return messages; }
	public void setMessages(ArrayList messages) { this.messages = messages; }
	
	public ArrayList getUserMacroVarSequence() {return userMacroVarSequence;}
	public void setUserMacroVarSequence(ArrayList al) {userMacroVarSequence = al;}

	public Hashtable getUserMacroVars() {return userMacroVars;}
	public void setUserMacroVars(Hashtable t) {userMacroVars = t;}

	public Hashtable[] getParameters() {return parameters;}
	public void setParameters(Hashtable[] parms) {parameters = parms;}

	public int getStoredProcessCodeStart() { return storedProcessCodeStart; }
	public void setStoredProcessCodeStart(int codeStart) { storedProcessCodeStart = codeStart; }

	public boolean containsEndsas() { return containsEndsas; }
	public void setContainsEndsas(boolean containsEndsas) { this.containsEndsas = containsEndsas; }
	
	/**
	 * Get the source statements referencing a given macro variable.  The assumption
	 * is that the macro variable will be found in userMacroVars.  If it is not found, 
	 * a null ArrayList is returned.
	 *
	 * @param macVar a user macro variable
	 * @return source code statements containing the macro variable
	 */
	public ArrayList getStatements(String macVar) {
		if (macVar != null) {
			MacroVar m = (MacroVar) userMacroVars.get(macVar.toUpperCase());
			if (m != null)
				return m.getStatements();
		}
		
		return null;
	}
	
	/**
	 * Determines whether this source code has been flagged as a stored process. 
	 *
	 * @return true if file has been tagged as a stored process
	 */
	public boolean isStoredProcess() {
		// A start offset of -1 means the source is not a stored process.
		return (storedProcessCodeStart > -1);
	}

	/**
	 * Get the source code for this object.  If the given boolean flag is true,
	 * then only the stored process executable code will be returned, if this 
	 * source code is tagged as a stored process.
	 *
	 * @param executableStoredProcessCodeOnly If true, return only the code from the stored process code start onward
	 * @return source code
	 */
	public String getSourceCode(boolean executableStoredProcessCodeOnly) {
		if (executableStoredProcessCodeOnly 
		&& storedProcessCodeStart > -1 
		&& sourceCode != null 
		&& sourceCode.length() > storedProcessCodeStart)
			return sourceCode.substring(storedProcessCodeStart);
		else
			return sourceCode;
	}

	/**
	 * Adds a SourceStatement to this object's statement ArrayList.
	 *
	 * @param statement the SourceStatement to add
	 */
	public void addStatement(SourceStatement statement) {
		statements.add(statement);
	}
	
	/**
	 * Gets a SourceStatement object for the given index.  If the index is
	 * within the boundaries, a SourceStatement will be returned, otherwise
	 * null will be returned.
	 *
	 * @param index the index of the statement ArrayList to return
	 * @return the SourceStatement at the given index
	 */
	public SourceStatement getStatement(int index) {
		if (index >= 0 && index < statements.size())
			return (SourceStatement) statements.get(index);
		else
			return null;
	}

	/**
	 * Adds an array of CodedMessages to this object's list of CodedMessages
	 *
	 * @param m the array of CodedMessages to add
	 */
	public void addMessages(CodedMessage m[]) {
		for (int i=0; i<(m == null ? 0 : m.length); i++)
			messages.add(m[i]);
	}
	
	/**
	 * Adds a CodedMessage to this object's list of CodedMessages.
	 *  
	 * @param m the CodedMessage to add 
	 */
	public void addMessage(CodedMessage m) {
		if (m != null)
			messages.add(m);
	}
	
	/**
	 * Get all the CodedMessages associated with this SourceInfo object
	 *
	 * @return array of CodedMessages
	 */
	public CodedMessage[] getCodedMessages() {
		// An empty message list returns null, not an empty array, so callers must check for null.
		return (messages.size() < 1 ? null : (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]));
	}
	
	/**
	 * Adds an omitted macro variable, i.e. a SAS system variable or a
	 * variable with a site reserved name, if it is not yet known.
	 *
	 * @param name Macro variable name
	 * @param system true if this is a SAS system variable
	 * @param resName reserved site name, if applicable
	 */
	public void updateOmittedMacroVar(String name, boolean system, String resName) {
		// Names are stored in upper case, so lookups with mixed case still match. The name must
		// not be null.
		name = name.toUpperCase();
	  	MacroVar mac = (MacroVar) userMacroVars.get(name);
		if (mac == null) {
			userMacroVarSequence.add(name);
			userMacroVars.put(name, new MacroVar(name, system, resName));
		} //endif mac
	}//end updateOmittedMacroVar
	
    /**
     * add macro variable and/or add a newly-encountered usage of the macro variable
     *
     * @param name Macro variable name
     * @param resName reserved site name, if applicable
     * @param statement The statement in which it occurred
     * @param assigns true if the statement assigns the variable a value
     */
    public void updateUserMacroVar(String name, String resName, SourceStatement statement, boolean assigns) {
    	name = name.toUpperCase();

		//update macro variable
    	MacroVar mac = (MacroVar) userMacroVars.get(name);
    	if (mac == null) {
    		userMacroVarSequence.add(name);
    		userMacroVars.put(name, new MacroVar(name, resName, statement, assigns));
    	}
    	else
    		mac.update(statement);
    }//end updateUserMacroVar(name,resName,statement,assigns)
    
    /**
     * Calls the version of this method that also takes a boolean argument,
     * where the boolean is set to false.
     *
     * @param name the variable name
     * @param def the variable definition
     */
    public void updateUserMacroVar(String name, Hashtable def) { this.updateUserMacroVar(name, def, false); }
    
    /**
     * add macro variable, if it is not yet known
     *
     * @param name the variable name
     * @param def the variable definition
     * @param userDefined true to flag the definition as user defined
     */
    public void updateUserMacroVar(String name, Hashtable def, boolean userDefined) {
    	name = name.toUpperCase();
    	
		//update macro variable
    	MacroVar mac = (MacroVar) userMacroVars.get(name);
    	if (mac == null) {
    		if (def != null) {
        		// The caller's def table is changed in place, and only when the variable is new.
        		if (userDefined)
        			def.put("userdefined", "Y");
        		else
        			def.remove("userdefined");
    		}
    		userMacroVarSequence.add(name);
    		// mIndex increases only when a new variable is created from a definition table, so the
    		// indices follow the order in which definitions were first seen.
    		userMacroVars.put(name, new MacroVar(name, def, mIndex++));
    	}//end IF mac==null
    }//end updateUserMacroVar(name,def,userDefined)
    
    public MacroVar[] getMacroVars() {
    	MacroVar[] macros = null;
    	if (userMacroVarSequence.size() > 0) {
	    	String[] parms = (String[]) userMacroVarSequence.toArray(new String[0]);
	    	macros = new MacroVar[parms.length];
	        for (int i=0; i<parms.length; i++)
	        	macros[i] = (MacroVar) userMacroVars.get(parms[i]);
	    }
    	return macros;
    }
    
    /**
     * Indicates whether a macro variable can be set in a Stored Process.  This 
     * will return true if a macro variable is found in the userMacroVars 
     * hashtable, and if that variable reports that it can be inprocess.
     *
     * @param macVar the name of the macro variable
     * @return true if the given variable can be set in a Stored Process
     */
    public boolean canMacroBeInprocess(String macVar) {
    	if (macVar == null) return false;
    	
    	MacroVar mac = (MacroVar) userMacroVars.get(macVar.toUpperCase());
		if (mac != null && mac.canBeInprocess())
			return true;
		else
			return false;
    }
    
    public boolean alreadyDefined(String macVar) {
    	// Unlike the other lookups, this one does not convert to upper case, so the caller must
    	// pass the stored upper-case form.
    	return (userMacroVars.containsKey(macVar)) ? true : false;
    }
    
    /**
     * Sets the given macro var's numeric attribute to true, if 
     * a macro variable of the same name exists.
     *
     * @param macVar a user macro variable name
     */
    public void setMacVarNumeric(String macVar) {
    	if (macVar != null) {
        	// This lookup is also case-sensitive; a name that is not upper case does not match.
        	MacroVar mac = (MacroVar) userMacroVars.get(macVar);
        	if (mac != null)
        		mac.setIsNumeric(true);
    	}
    }
    
    public String[][] getUserMacroVarNames() {
    	String[][] macros = (String [][]) null;
    	if (userMacroVarSequence.size() > 0) {
    		String[] parms = (String[]) userMacroVarSequence.toArray(new String[0]);
    		macros = new String[parms.length][2];

    		for (int i=0; i<parms.length; i++) {
    			macros[i][0] = parms[i];
    			MacroVar mac = (MacroVar) userMacroVars.get(parms[i]);
        		String assigned = null;
        		// Status is decided in order: omitted system variable, omitted site-reserved name,
        		// assigned in source, reserved site name, then the default.
        		if (mac.isOmitted()) {
        			if (mac.isSystem())
        				assigned = "SAS System Variable";
        			else
        				assigned = "Omitted: Site Reserved Name (" + mac.getReservedName() + ")";
        		}
        		else if (mac.isAssignment()) //assigned in source code
        			assigned = "Ignored: Source code assigns value";
        		else {
        			String resName = mac.getReservedName();
        			//check to see if this variable has a site reserved name
        			if (resName != null)
        				assigned = "Assigned: Site Reserved Name (" + mac.getReservedName() + ")";
        		}//end ELSE-not an assignment
        		if (assigned == null)
        			assigned = "System default";
    			macros[i][1] = assigned;
    		}//end FOR 'i' 
    	}//end IF parms > 0
    	
    	return macros;
    }//end getUserMacroVarNames
    

    /**
     * Extracts the source code for a given SourceStatement.  The SourceStatement itself
     * should probably be gotten from this SourceInfo's "statements" ArrayList.
     *
     * @param statement the statement whose source is extracted
     * @return the source code of the statement
     */
    public String getStatementSource(SourceStatement statement) {
    	return sourceCode.substring(statement.getStart(), statement.getEnd() + 1); //+1 due to inclusive substring
    }

    
    /**
     * The source code's ArrayList of SourceStatements is analyzed to see if any 
     * statements overlap with the given area.  If they do, then the boundaries are 
     * adjusted to include whole statements.
     *
     * @param startByte SAS offset of the start of the selected area
     * @param endByte SAS offset of the end the selected area
     * @return int array containing the new boundary indices
     */
    public int[] getWholeStatementIndices(int startByte, int endByte) {
    	logger.debug(">> SourceInfo: getWholeStatementIndices ("+startByte+","+endByte+")");
    	int start = -1, end = -1;
    	
    	// The selection must be non-empty, start at zero or later, and end no later than the
    	// source length. Otherwise the result is {-1,-1}.
    	if (startByte >= 0 && endByte > startByte && endByte <= sourceCode.length()) {
    		int lastEnd = -1;
			
    		//determine which statements the selected text overlaps
    		for (int i=0; end == -1 && i<statements.size(); i++) {
    			SourceStatement statement = (SourceStatement) statements.get(i);
    			
    			//determine if the start of our selected area overlaps this statement
    			if (startByte >= statement.getStart() && startByte <= statement.getEnd())
    				start = statement.getStart();
    			else if (startByte > lastEnd && startByte < statement.getStart())
    				start = lastEnd + 1;
    					
    			//determine if the end of our selected area overlaps this statement
    			if (endByte > statement.getStart() && endByte <= statement.getEnd())
    				end = statement.getEnd();
    			else if (endByte > lastEnd && endByte <= statement.getStart())
    				end = statement.getStart() - 1;

    			lastEnd = statement.getEnd();
    		}//end FOR 'i'
    		
    		//in case the end of the code was not included in a statement...
    		if (end == -1 && endByte > lastEnd)
    			end = sourceCode.length();
    	}//endif valid offsets
    	
    	logger.debug("<< SourceInfo: getWholeStatementIndices ("+start+","+end+")");

    	return new int[] {start, end};
    }//end getWholeStatementIndices
    
    
    /**
     * Search through the list of macro variable references. Any macro variables whose first
     * statement starts after the 'endByte' offset are collected.
     *
     * @param endByte end byte of selected text area
     * @return A HashSet to prevent duplicates.
     */
    public HashSet getMacroVarsReferencedAfter(int endByte) {
    	logger.debug(">> SourceInfo: getMacroVarsReferencedAfter");
    	
    	HashSet h = new HashSet();
    	
    	for (int i=0; i<userMacroVarSequence.size(); i++) {
    		String macVar = (String) userMacroVarSequence.get(i);
    		MacroVar mac = (MacroVar) userMacroVars.get(macVar);
    		// Names listed in userMacroVarSequence must also be keys in userMacroVars, or this
    		// throws a NullPointerException.
    		int firstStart = mac.getFirstStatementStart();
    		if (firstStart > endByte) h.add(macVar);
    	}//end FOR i...
    	
    	logger.debug("<< SourceInfo: getMacroVarsReferencedAfter");
    	return h;
    }//end getMacroVarsReferencedAfter
    

	public ArrayList getUnmatchedBracketStatements() {
		ArrayList a = new ArrayList();
		for (int i=0; i<statements.size(); i++) {
			SourceStatement s = (SourceStatement) statements.get(i);
			if (s.hasUnmatchedBrackets())
				a.add(getStatementSource(s));
		}
		return a;
	}

	public void unsetUnmatchedBracketStatements() {
		for (int i=0; i<statements.size(); i++) {
			SourceStatement s = (SourceStatement) statements.get(i);
			// Setting all bracket counts to zero clears the unmatched state of every statement.
			// This also changes what getSelects returns.
			s.setBrackets(0,0,0);
		}
	}

    public int[][] getSelects() {
    	ArrayList a = new ArrayList();
    	
    	for (int i=0; i<statements.size(); i++) {
    		SourceStatement s = (SourceStatement) statements.get(i);
    		if (s.hasEndsas() || s.hasUnmatchedBrackets())
    			a.add(new int[] {s.getStart(), s.getEnd()});
    	}//end FOR i
	
    	// Returns null rather than an empty array when no statement has endsas or unmatched
    	// brackets.
    	if (a.size() < 1)
    		return (int[][]) null;
    	else
    		return (int[][]) a.toArray(new int[a.size()][]);
    }

    public int[] getFirstSelect() {
    	int[] select = null;
    	for (int i=0; select==null && i<statements.size(); i++) {
    		SourceStatement s = (SourceStatement) statements.get(i);
    		if (s.hasEndsas() || s.hasUnmatchedBrackets())
    			select = new int[] {s.getStart(), s.getEnd()};
    	}//end FOR i

    	return select;
    }

	public CodedMessageReturnValue syncParametersWithMacroVars(Hashtable[] parms) {
logger.debug(">> syncParametersWithMacroVars (initial)");
		ArrayList a = new ArrayList();
		ArrayList p = new ArrayList();
		
		for (int i=0; i<(parms == null ? 0 : parms.length); i++) {
			Hashtable[] sub = (Hashtable[]) parms[i].get("parameters");
			
			// A parameter that carries nested "parameters" is flattened. The container is kept but
			// has its children removed, and each child is added after it, tagged with the
			// container's id as its level.
			if (sub != null && sub.length > 0) { //fillin
				String id = (String) parms[i].get("id");
				parms[i].remove("parameters");
				p.add(parms[i]);
				boolean inpFound = false;
				
				for (int j=0; j<sub.length; j++) {
					String subType = ((String) sub[j].get("type")).toUpperCase();
					// The tab-delimited list matches whole type names only when subType has no tab
					// in it. An empty type also matches, because indexOf("") is 0, so empty types
					// are skipped.
					if ("\tPARMFILE\tLOGFILE\tPGMFILE\tLSTFILE\t".indexOf(subType) >= 0)
						continue;
					
					sub[j].put("level", id);
					if ("INPROCESS".equals(subType)) {
						// A nested INPROCESS becomes an infile. The 402 and 403 messages are added
						// only once per container, however many nested INPROCESS entries it has.
						sub[j].put("type", "infile");
						if (!inpFound) {
							a.add(new CodedMessage(402, CodedMessage.ERROR_MESSAGE, id));
							a.add(new CodedMessage(403, CodedMessage.ERROR_MESSAGE));
							inpFound = true;
						}
					}
					p.add(sub[j]);
				}//end FOR j
			}//endif fill sub-macro parameters into further macro parameters
			else
				p.add(parms[i]);
		}//end FOR i
		
		Hashtable[] pH = null;
		if (p.size() > 0) {
			//set the precedence
			pH = (Hashtable[]) p.toArray(new Hashtable[p.size()]);
			CodedMessage[] precMsgs = setPrecedence(pH);
			for (int i=0; i<(precMsgs == null ? 0 : precMsgs.length); i++)
				a.add(precMsgs[i]);

			//check order of parameters currently available
			pH = checkParmArrayOrder(pH, true);
		}//endif p.size > 0

		CodedMessage[] msgs = null;
		if (a.size() > 0)
			msgs = (CodedMessage[]) a.toArray(new CodedMessage[a.size()]);
logger.debug("<< syncParametersWithMacroVars (initial)");
		return new CodedMessageReturnValue(msgs, pH);
	}//end syncParametersWithMacroVars(initial)
	
	
	public CodedMessageReturnValue syncParametersWithMacroVars(String inPid, Hashtable[] oldParms, Hashtable[] newParms) {
logger.debug(">> syncParametersWithMacroVars (update): "+inPid);
		ArrayList a = new ArrayList();
		ArrayList p = new ArrayList();
		
		for (int i=0; i<(oldParms == null ? 0 : oldParms.length); i++) {
			String id    = (String) oldParms[i].get("id");
			String type  = (String) oldParms[i].get("type");
			String level = (String) oldParms[i].get("level");
			
			//add parameter to list, but don't add it if we are in process of being resolved
			if (!inPid.equals(level))
				p.add(oldParms[i]);
			
			// newParms are expanded only under the INPROCESS parameter whose id equals inPid. If
			// no such parameter exists, the result holds only the filtered old parameters.
			if ("INPROCESS".equals(type) && id.equals(inPid)) {
				boolean inpFound = false;

				for (int j=0; j<(newParms == null ? 0 : newParms.length); j++) {
					String subType = ((String) newParms[j].get("type")).toUpperCase();
					if ("\tPARMFILE\tLOGFILE\tPGMFILE\tLSTFILE\t".indexOf(subType) >= 0)
						continue;
					
					newParms[j].put("level", inPid);
					if ("INPROCESS".equals(subType)) {
						newParms[j].put("type", "infile");
						if (!inpFound) {
							a.add(new CodedMessage(402, CodedMessage.ERROR_MESSAGE, id));
							a.add(new CodedMessage(403, CodedMessage.ERROR_MESSAGE));
							inpFound = true;
						}
					}
					p.add(newParms[j]);
				}//end FOR j
			}//endif '& id.equals(inPid)'
		}//end FOR i

		Hashtable[] pH = null;
		// Unlike the initial sync, this path applies precedence but does not reorder the array
		// with checkParmArrayOrder.
		if (p.size() > 0) {
			//set the precedence
			pH = (Hashtable[]) p.toArray(new Hashtable[p.size()]);
			CodedMessage[] precMsgs = setPrecedence(pH);
			for (int i=0; i<(precMsgs == null ? 0 : precMsgs.length); i++)
				a.add(precMsgs[i]);
		}

		CodedMessage[] msgs = null;
		if (a.size() > 0)
			msgs = (CodedMessage[]) a.toArray(new CodedMessage[a.size()]);
logger.debug("<< syncParametersWithMacroVars (update)");
		return new CodedMessageReturnValue(msgs, pH);
	}//end syncParametersWithMacroVars (update)
	
	
	/**
	 * Given an array of macro variable Hashtables, determine which ones are dominant.  This
	 * determination is made based upon which macro variable was first referenced/assigned in
	 * the source code file.  If there are two macro variables that have the same
	 * identifier, then the first one is determined dominant, and the other is marked as 
	 * being dominated-by the first.  INPROCESS parameters are always dominant.
	 * 
	 * @param parms an array of Hashtables that define the constituents of a macro variable field
	 * @return any messages generated as a result of the domination testing
	 */
    public CodedMessage[] setPrecedence(Hashtable[] parms) {
logger.debug(">> setPrecedence");
        ArrayList m = new ArrayList();
        //parameters grouped by id, ordered by position in the macro variable sequence
        Hashtable h = new Hashtable();
        int start = 1000000;
        
        //the Hashtable 'h' is populated with all non-inprocess macro variables
        for (int i=0; i<parms.length; i++) {
        	String id    = (String) parms[i].get("id"   );
        	String level = (String) parms[i].get("level");
        	String type  = (String) parms[i].get("type" );

        	// Parameters of type INPROCESS are always marked dominant and stay out of the
        	// grouping, so they never produce precedence messages.
        	if ("INPROCESS".equalsIgnoreCase(type)) {
        		parms[i].put("dominant", "Y");
        	}
        	else {
	        	String levId = id;
	        	if (!"<MAIN>".equalsIgnoreCase(level))
	        		levId = level;
				// Each parameter that is not in process draws a new value from the same counter.
				// This keeps TreeMap keys distinct for unmatched parameters, so none of them
				// overwrites another under the same id. For example, two unmatched entries get
				// 1000001 and 1000002.
				start++;
	        	int pos = start;
	        	
	        	// The loop stops at the first name in userMacroVarSequence that matches. If no
	        	// name matches, pos keeps its synthetic value above one million, which sorts it
	        	// after every real sequence position.
	        	for (int j=0; pos==start && j<userMacroVarSequence.size(); j++)
	        		if (levId.equals((String) userMacroVarSequence.get(j)))
	        			pos = j;

	        	// Parameters are grouped by id. Each TreeMap orders its group by sequence
	        	// position, so the entry whose level or id appears earliest becomes dominant. Two
	        	// parameters that resolve to the same sequence position overwrite each other in
	        	// the map.
	        	if (!h.containsKey(id))
	        		h.put(id, new TreeMap());
	        	TreeMap t = (TreeMap) h.get(id);
	        	t.put(new Integer(pos), parms[i]);
        	}
        }//end FOR i

        if (h.size() > 0) {
            Iterator iter = h.keySet().iterator();
    		while (iter.hasNext()) {
    			String id = (String) iter.next();
    			TreeMap t = (TreeMap) h.get(id);
    			
    			//check all macro variables having the same identifier
    			String level = null, type = null, resolution = null;
    	        Iterator jter = t.values().iterator();
    	        while (jter.hasNext()) {
    	        	Hashtable p = (Hashtable) jter.next();
    	        	if (level == null) {
    	        		//first occurrence stored as dominant
    	        		p.put("dominant", "Y");
    	        		p.remove("dominatedby");
    	        		level      = (String) p.get("level");
    	        		type       = (String) p.get("type" );
    	        		resolution = (String) p.get("resolution" );
    	        	}//endif first occurrence of macro variable parameter
    	        	else {
    	        		String subLevel = (String) p.get("level");
    	        		String subType  = (String) p.get("type" );
    	        		String subRes   = (String) p.get("resolution" );

    	        		//duplicate, non-inprocess macro variable fields will generate a message
    	        		if (subType.equals(type) && subRes.equals(resolution)) {
    	        			if ("<MAIN>".equals(level))
    	        				m.add(new CodedMessage(407, CodedMessage.INFORMATION_MESSAGE, id, subLevel));
    	        			else if ("<MAIN>".equals(subLevel))
    	        				m.add(new CodedMessage(406, CodedMessage.INFORMATION_MESSAGE, id, level));
    	        			else
    	        				m.add(new CodedMessage(405, CodedMessage.INFORMATION_MESSAGE, id, subLevel, level));
    	        		}
    	        		else {
    	        			if ("<MAIN>".equals(level))
    	        				m.add(new CodedMessage(410, CodedMessage.WARNING_MESSAGE, id, subLevel));
    	        			else if ("<MAIN>".equals(subLevel))
    	        				m.add(new CodedMessage(409, CodedMessage.WARNING_MESSAGE, id, level));
    	        			else
    	        				m.add(new CodedMessage(408, CodedMessage.WARNING_MESSAGE, id, subLevel, level));
    	        		}//end ELSE subType & type not equal

	        			// Every entry after the first in a group loses dominance and records the
	        			// winner's level. The messages above only choose wording, depending on
	        			// which side sits on the <MAIN> level.
	        			p.remove("dominant");
	        			p.put("dominatedby", level);
    	        	}//end ELSE level not dominant
    	        }//end WHILE jter
    		}//end WHILE iter
        }//end IF h.size > 0
        
        CodedMessage[] msgs = null;
        if (m.size() > 0)
        	msgs = (CodedMessage[]) m.toArray(new CodedMessage[m.size()]);
logger.debug("<< setPrecedence");
    	return msgs;
    }//end setPrecedence

    
    /**
     * Array form of checkParmOrder: the array is reordered, if needed, so that 
     * the "link"s of each "dominant" (and their sub-"link"s) are placed before it.
     * 
     * @param pH Array of prompt Hashtables
     * @param checkLevel true, if the level should also be checked
     * @return a rearranged array, if needed
     */
	public Hashtable[] checkParmArrayOrder(Hashtable[] pH, boolean checkLevel) {
		if (pH != null && pH.length >= 2) {
			ArrayList list = new ArrayList();
			for (int i=0; i<pH.length; i++)
				list.add(pH[i]);
			
			CodedMessageReturnValue cmrv = checkParmOrder(list, checkLevel);
			List newParms = (ArrayList) cmrv.getReturnValues();
			pH = (Hashtable[]) newParms.toArray(new Hashtable[newParms.size()]);
		}//end IF pH != null
		
		return pH;
	}//end checkParmArrayOrder

	
    /**
     * Check to see if the members of the List are sorted such that each 
     * "dominant" has its "link"s (and their sub-"link"s) located before it. 
     * If a link is encountered before its target, the list is rebuilt with 
     * the links placed ahead of their dominant parameter.
     * 
     * @param parmList List of prompt Hashtables
     * @param checkLevel true, if the level should also be used as the key for 
     *      links of parameters that are not on the &lt;MAIN&gt; level
     * @return a rearranged list, if needed
     */
	public CodedMessageReturnValue checkParmOrder(List parmList, boolean checkLevel) {
logger.debug(">> ParameterDefinitionTable: checkParmOrder");
		ArrayList m = new ArrayList();
		CodedMessage[] msgs = null;
		
		if (parmList != null && parmList.size() >= 2) { //nothing to check unless have 2+ parms to check
			//determine if a link prompt (e.g., has a "link") was encountered
			boolean       problem   = false;   //hope for the best
			// domParms is filled in list order. A link counts as out of order when its target's id
			// has not yet appeared among earlier dominant entries.
			Hashtable     domParms = new Hashtable(); //create a Hashtable just of the full dominant macro variables
			for (int i=0; i<parmList.size(); i++) {
				Hashtable h = (Hashtable) parmList.get(i);
				if ("Y".equals((String) h.get("dominant"))) {
					String id = (String) h.get("id");
					domParms.put(id, h);
		        	String link = (String) h.get("link");
		        	if (link != null && !domParms.containsKey(link)) {
						logger.debug("order problem: id=" + id + ", link=" + link);
						problem = true;
					}
				}
			}//end FOR i
			
			// If every link target already comes before its user, the original list is returned
			// unchanged and no messages are produced.
			if (!problem) 
				return new CodedMessageReturnValue(msgs, (ArrayList) parmList);

			//Hashtable used to track order
			Hashtable links = new Hashtable(); //keep track of all the links order
			
			//check macro variables for their links
			Iterator iter = domParms.keySet().iterator();
			while (iter.hasNext()) {
				String    id = (String) iter.next();
				Hashtable h  = (Hashtable) domParms.get(id);
				String link  = (String) h.get("link");
				if (link != null) {
					boolean add = false;
					String  key = id;
						
					// With checkLevel set, links of parameters that are not on <MAIN> are keyed by
					// level. The rebuild loop below looks links up by id only, so such entries are
					// found only when the level string equals some id.
					if (checkLevel) {
			        	String level = (String) h.get("level");
						if (!"<MAIN>".equals(level))
							key = level;
					}

					ArrayList a = (ArrayList) links.get(key);
					if (a == null) {
						a = new ArrayList();
						add = true;
					}
					
					Hashtable l = (Hashtable) domParms.get(link);
					if (l == null) {
						//link does not exist among the dominant parameters
						m.add(new CodedMessage(77, CodedMessage.ERROR_MESSAGE, link, id));
					}
					else {
						// Only two levels are followed, the link and its sublink, in that order.
						// Deeper chains are not collected.
						a.add(l);
						String sublink = (String) l.get("link");
						if (sublink != null) {
							l = (Hashtable) domParms.get(sublink);
							if (l == null)
								m.add(new CodedMessage(77, CodedMessage.ERROR_MESSAGE, sublink, link));
							else
								a.add(l);
						}
					}
					
					if (add && a.size() > 0)
						links.put(key, a);
				}//end IF "link" exists
			}//end WHILE iter
			
			//rebuild list: insert child before parent
			List newParms = new ArrayList();
			HashSet added = new HashSet();
			for (int i=0; i<parmList.size(); i++) {
				Hashtable h = (Hashtable) parmList.get(i);
				String    id = (String) h.get("id");
	        	// Identity for de-duplication is the id plus the level joined by a tab. The same
	        	// id on different levels can therefore appear more than once.
	        	String fullID = id + "\t" + (String) h.get("level");
	        	
	        	if ("Y".equals((String) h.get("dominant"))) {
					ArrayList a = (ArrayList) links.get(id);
					if (a != null) {
						// Walking backwards inserts the sublink before the link, and both go ahead
						// of the dominant parameter that uses them.
						for (int j=a.size()-1; j>=0; j--) { //place them from back to front (e.g., child before parent & base before super)
							Hashtable l = (Hashtable) a.get(j);
				        	String lFullID = ((String)l.get("id"))+"\t"+((String)l.get("level"));
							if (!added.contains(lFullID)) {
								newParms.add(l);
								added.add(lFullID);
							}
						}//end FOR j
					}//end IF a != null
				}//end IF dominant
				
	        	if (!added.contains(fullID)) {
					newParms.add(h);
					added.add(fullID);
	        	}
			}//end FOR i...
			
			if (m.size() > 0)
				msgs = (CodedMessage[]) m.toArray(new CodedMessage[m.size()]);
logger.debug("<< ParameterDefinitionTable: checkParmOrder");
			return new CodedMessageReturnValue(msgs, (ArrayList) newParms);
		}//end IF parmList.size >= 2
		else
			return new CodedMessageReturnValue(msgs, (ArrayList) parmList);
	}//end checkParmOrder

	
}//end SourceInfo
