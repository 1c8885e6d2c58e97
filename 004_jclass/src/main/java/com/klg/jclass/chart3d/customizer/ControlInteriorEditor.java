package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 * Customizer for the Chart3d Interior.
 * <p>
 * This class provides components for modifying the properties of the Interior.
 */
public class ControlInteriorEditor extends InteriorEditor {

    private static final String nameKey = "Interior";

    
    /**
     * Default constructor for the ControlInteriorEditor.
     * <p>Sets the name for the property editor.
     */
    public ControlInteriorEditor () {
        super (nameKey);
    }

    
    // property editor interface

    /**
     * Returns the JComponent to use for the InteriorEditor.
     * <p>Returns the Chart3d.
     *
     * @return the Chart3d.
     */
    public JComponent getInteriorComponent() {
        // The chart itself is the component whose interior is edited, so changes apply directly to
        // the chart.
        return getChart();
    }
}
