package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 * A <code>LegendLocationEditor</code> is the property editor for the Legend
 * location. The component's bounds describe the region that the legend occupies.
 * 
 */
public class LegendLocationEditor extends LocationEditor {

    private static final String nameKey = "Location";

    /**
     * Constructs a new LegendLocationEditor.
     */
    public LegendLocationEditor() {
        super(nameKey);
    }

    /**
     * Supplies the legend as the component whose bounds and layout hints the inherited location
     * editor reads and writes.
     */
    public JComponent getLocationComponent() {
        return getChart().getLegend();
    }
}
