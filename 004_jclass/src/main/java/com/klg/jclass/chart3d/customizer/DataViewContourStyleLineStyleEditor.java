package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCLineStyle;

/**
 * Customizer for the Chart3d ChartStyle line style.
 * <p>
 * This class provides components for modifying the properties of the LineStyle.
 */
public class DataViewContourStyleLineStyleEditor extends LineStyleEditor {


    /**
     * Returns the LineStyle to be used as the data source.
     */
    protected JCLineStyle getSelectedLineStyle() {
        // The parent must be a DataViewContourStylesEditor, which picks the line style being
        // edited.
        return ((DataViewContourStylesEditor) getParent()).getSelectedLineStyle();
    }
}
