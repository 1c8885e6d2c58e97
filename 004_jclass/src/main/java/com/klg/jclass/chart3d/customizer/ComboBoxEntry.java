package com.klg.jclass.chart3d.customizer;

/**
 * This Class is used to by the Chart3dCustomizer to store the
 * mapping between a name displayed by a combobox and a value
 * set when satisfying an event on selection of an item in 
 * a combobox.
 */
public class ComboBoxEntry implements Comparable {

    //fields used to identify the combobox items
    private int constant;
    private String name;
    
    /**
     * Constructor to initialize the fields of this object
     */
    public ComboBoxEntry(int cnstnt, String n) {
        name = n;
        constant = cnstnt;
    }
    
    /**
     * Compares this entry with another ComboBoxEntry by their constant values.
     */
    public int compareTo(Object o) {
        // Ordering uses only the constant and ignores names. A non-ComboBoxEntry argument throws
        // ClassCastException. For example, constants 3 and 7 give -1, and 7 and 7 give 0.
        ComboBoxEntry entry = (ComboBoxEntry)o;
        int value = entry.getConstant();
        //do a basic comparison to see which value is higher.
        if(getConstant() < value) return -1;
        if(getConstant() > value) return 1;
        return 0;
    }

    public boolean equals(Object o) {
        if(o instanceof ComboBoxEntry) {
            // Two entries with the same constant are equal even if their names differ, which
            // matches compareTo returning 0.
            return ((ComboBoxEntry)o).getConstant() == getConstant();
        }
        return false;
    }
    /**
     * Returns the constant value associated with this ComboBoxEntry instance
     * @return The constant value associated with this ComboBoxEntry instance
     */
    public int getConstant() { 
        return constant; 
    }

    /**
     * Returns the name value associated with this ComboBoxEntry instance
     * @return The name value associated with this ComboBoxEntry instance
     */
    public String getName() { 
        return name; 
    }
    
    /**
     * Returns the String representation of this object, which is just the
     * name used by the combo box to display within it.
     */
    public String toString() {
        return getName();
    }
}
