/*
 * Holds a macro variable's name, optional reserved name and flags, plus either the source
 * statements that refer to it or a definition table with an index. Ordering, equality and hashing
 * all rest on one string key: the first statement's comparator when any statement exists,
 * otherwise a number built from the index. update appends a statement and rescans the list, so
 * canBeInprocess stays true only while every recorded statement is an include.
 */
package com.ralnoro.ibiomatics.pacman.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/** This class stores information about a macro variable, including the
 * variable name and definition and the source statements that refer to it. */
public class MacroVar implements Comparable, Serializable {
    protected String name = null;
    protected ArrayList statements = new ArrayList();
    protected Hashtable def = null;
    /**
     * Used only when no statements exist, to build the fallback key in comparator.
     */
    protected int index = 0;
    protected String reservedName = null;
    protected boolean isOmitted = false;
    protected boolean isSystem = false;
    protected boolean isAssignment = false;
    protected boolean isNumeric = false;
    protected boolean canBeInprocess = false;

    public MacroVar() {}

    public MacroVar(String name, boolean system, String resName) {
        this.name = name;
        // Starts with no statements, so its key comes from index, which stays 0 and gives
        // "99990000".
        isOmitted = true;
        isSystem = system;
        reservedName = resName;
    }

    public MacroVar(String name, String resName, SourceStatement statement, boolean assigns) {
        this.name = name;
        if (resName != null)
            reservedName = resName;
        isAssignment = assigns;
        // statement must be non-null, since isInclude is called on it at once.
        statements.add(statement);
        if (statement.isInclude())
            this.canBeInprocess = true;
    }

    /**
     * Adds no statements, so ordering and equality depend on index alone.
     */
    public MacroVar(String name, Hashtable def, int index) {
        this.name = name;
        this.def = def;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getStatements() {
        return statements;
    }

    public void setStatements(ArrayList statements) {
        this.statements = statements;
    }

    public java.util.Hashtable getDef() {
        return def;
    }

    public void setDef(java.util.Hashtable def) {
        this.def = def;
    }

    public boolean isOmitted() {
        return isOmitted;
    }

    public void setOmitted(boolean omitted) {
        isOmitted = omitted;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public boolean isAssignment() {
        return isAssignment;
    }

    public void setIsAssignment(boolean assigns) {
        isAssignment = assigns;
    }

    public boolean isNumeric() {
        return isNumeric;
    }

    public void setIsNumeric(boolean numeric) {
        isNumeric = numeric;
    }

    public String getReservedName() {
        return reservedName;
    }

    public void setReservedName(String resName) {
        reservedName = resName;
    }

    public boolean canBeInprocess() {
        return canBeInprocess;
    }

    public void setCanBeInprocess(boolean inproc) {
        canBeInprocess = inproc;
    }

    public String toString() {
        return name;
    }

    public void update(SourceStatement statement) {
        this.statements.add(statement);
        // A non-include clears the flag outright; an include rescans the whole list, so includes,
        // then one non-include, then another include still leaves it false.
        if (statement.isInclude() == false) {
            canBeInprocess = false;
        } else {
            canBeInprocess = true;
            for (int i = 0; i < statements.size(); i++) {
                SourceStatement s = (SourceStatement)statements.get(i);
                if (s.isInclude() == false)
                    canBeInprocess = false;
            }
        }
    }

    public SourceStatement getStatement(int index) {
        // An out-of-range index yields null rather than an exception.
        if (index < 0 || index >= statements.size())
            return null;
        else
            return (SourceStatement)statements.get(index);
    }

    public int getFirstStatementStart() {
        // -1 signals that no statement has been recorded.
        if (statements.size() < 1)
            return -1;
        else
            return ((SourceStatement)statements.get(0)).getStart();
    }

    protected String comparator() {
        if (statements.size() > 0) {
            return ((SourceStatement)statements.get(0)).comparator();
        } else {
            // For example, index 5 gives "99990005"; keys compare as strings, character by
            // character.
            return new Integer(99990000+index).toString();
        }
    }

    public int compareTo(Object other) {
        // Any argument that is not a MacroVar fails this cast with ClassCastException.
        MacroVar that = (MacroVar) other;
        return this.comparator().compareTo(that.comparator());
    }

    public boolean equals(Object other) {
        MacroVar that = (MacroVar) other;
        return this.comparator().equals(that.comparator());
    }

    public int hashCode() {
        // Uses the same key as equals, so equal variables share a hash code.
        return this.comparator().hashCode();
    }

}
