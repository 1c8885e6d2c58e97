package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCFillStyle;

/**
 * Customizer for the Chart3d ChartStyle fill style.
 * <p>
 * This class provides components for modifying the properties of the FillStyle.
 */
public class DataViewContourStyleFillStyleEditor extends FillStyleEditor {

    
    /**
     * Returns the FillStyle to be used as the data source.
     */
    protected JCFillStyle getSelectedFillStyle() {
        // The parent must be a DataViewContourStylesEditor, which picks the fill style being
        // edited.
        return ((DataViewContourStylesEditor) getParent()).getSelectedFillStyle();
    }
}
