package com.klg.jclass.chart3d.customizer;

/**
 * A search key whose constant can be changed after construction, so one instance serves every
 * binarySearch in LineStyleEditor.
 */
public class MutableComboBoxEntry extends ComboBoxEntry {

	/**
	 * Separate from the constant passed to the superclass; getConstant returns this field.
	 */
	private int constant;
    
    /**
     * Constructor for MutableComboBoxEntry to be used when
     * sorting and searching an array containing ComboBoxEntries
     */
    public MutableComboBoxEntry() {
        super(0,"");
    }

    /**
     * Method setConstant.
     * @param constant
     */
    public void setConstant(int constant) {
        this.constant = constant;
    }
    
    /**
     * Method getConstant.
     * @return constant
     */
    public int getConstant() {
        return constant;
    }

}
