package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 * A <code>LegendInteriorEditor</code> allows a user to
 * style the legend interior in Chart3D.
 * 
 */
public class LegendInteriorEditor extends InteriorEditor {

    private static final String nameKey = "Interior";

    /**
     * Constructs a new LegendInteriorEditor.
     */
    public LegendInteriorEditor() {
        super(nameKey);
    }

    /**
     * Supplies the legend as the component whose interior the inherited editor styles, looked up
     * on the chart at every call.
     */
    public JComponent getInteriorComponent() {
        return getChart().getLegend();
    }
}
