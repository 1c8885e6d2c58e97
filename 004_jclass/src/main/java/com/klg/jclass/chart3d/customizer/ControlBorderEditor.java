package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 * Customizer for the Chart3d Border.
 * <p>
 * This class provides components for modifying the properties of the Border.
 */
public class ControlBorderEditor extends BorderEditor {

    private static final String nameKey = "Border";

    
    /**
     * Default constructor for the ControlBorderEditor.
     * <p>Sets the name for the property editor.
     */
    public ControlBorderEditor () {
        super (nameKey);
    }

    
    // property editor interface

    /**
     * Returns the JComponent to use for the BorderEditor.
     * <p>Returns the Chart3d.
     *
     * @return the Chart3d.
     */
    public JComponent getBorderComponent() {
        // The chart itself is the component whose border is edited, so changes apply directly to
        // the chart.
        return getChart();
    }
}
