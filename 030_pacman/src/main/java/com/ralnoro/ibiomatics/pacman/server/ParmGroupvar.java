/*
 * A group-variable parameter built on ParmVariable. It marks the field as GROUPVAR, adds the
 * "sourcevariable" attribute and uses the chosen column name as the initial value. When a value is
 * set, it looks up the group position column for that name and maps it to the parent table view's
 * alias. The parameter-file text then carries the group variable, its source variable and that
 * position variable.
 */
package com.ralnoro.ibiomatics.pacman.server;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParmGroupvar extends ParmVariable {
    private final String CLASS_NAME = getClass().getName();
    private final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Alias of the group position column; stays null when no name, parent view or position column
     * is found.
     */
    protected String posVar = null;

    protected void initializeField() {
        logger.debug(">> ParmGroupvar: initializeField");
        super.initializeField();

        if (fieldHash == null)
            fieldHash = new Hashtable();

        fieldHash.put("TYPE", "GROUPVAR");
        updateStringAttr("sourcevariable", fieldHash, defs, parmID);
        if( cvName != null )
            fieldHash.put("INITIAL", cvName);
        logger.debug("<< ParmGroupvar: initializeField");
    }

    /**
     * Adds nothing to the field hash.
     */
    protected void addLists( Hashtable hash )
    {
    }

    protected String updateMacroValue(Hashtable hash) {
        logger.debug(">> ParmGroupvar: updateMacroValue");

        // The parent's message is returned unchanged; posVar is recomputed only when a name and a
        // parent table view exist, and otherwise keeps its earlier value.
        String msg = super.updateMacroValue(hash);
        if(  cvName != null && parent != null && parent.tableView != null) {
            posVar = pacmanServer.transformUtils.getGroupPositionColumn(cvName);
            if( posVar != null)
                posVar = pacmanServer.transformUtils.getColumnAlias(parent.tableView, posVar);
        }
        logger.debug("<< ParmGroupvar: updateMacroValue: " + msg
                + "\t" + macroValue);
        return msg;
    }

    public boolean hasValidValue() {
        logger.debug(">> ParmGroupvar: hasValidValue: " + parmID);

        if (fieldHash == null)
            initializeField();

        // Any value with non-whitespace text counts as valid.
        boolean ret = ((macroValue != null) && (macroValue.trim().length() > 0));
        logger.debug("<< ParmGroupvar: hasValidValue: " + ret + ", macroValue = " + macroValue);
        return ret;
    }

    public String[][] getParmfileText() {
        String sourceVar = (String)parmMetadata.get("sourcevariable");
        String[][] ss;
        // Without a value or a source variable, a single "groupvar" row is written; otherwise
        // three rows follow, and the "posvar" row may hold null.
        if( isObfuscated || macroValue == null || macroValue.equals("<unset>") || sourceVar ==  null){
            ss = new String[1][];
            ss[0] = new String[]
                {parentProc, parmID, parmLabel, parmType, "groupvar",
                    (isObfuscated ? "<obfuscated>": macroValue), ""};
        }  else {
            ss =  new String[][]{
                    new String[] {parentProc, parmID, parmLabel, parmType, "groupvar",
                    macroValue, ""},
                new String[] {parentProc, parmID, parmLabel, parmType, "sourcevar",
                    sourceVar, ""},
                new String[] {parentProc, parmID, parmLabel, parmType, "posvar",
                            posVar, ""}};
        }
        return ss;
    }
}
