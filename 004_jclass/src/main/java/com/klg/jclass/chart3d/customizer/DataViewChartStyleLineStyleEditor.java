package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCChart3dStyle;
import com.klg.jclass.chart3d.JCLineStyle;

/**
 * Customizer for the Chart3d ChartStyle line style.
 * <p>
 * This class provides components for modifying the properties of the LineStyle.
 */
public class DataViewChartStyleLineStyleEditor extends LineStyleEditor {


    /**
     * Returns the LineStyle to be used as the data source.
     * The LineStyle is found within the ChartStyle, which
     * is returned by the getSelectedChartStyle() method
     * of the parent Chart Style editor.  In the case of Chart3dPointData, 
     * CharStyle points to the series' ChartStyle, whereas
     * in the Chart3dGridData case, it's the general data
     * view ChartStyle.
     * @return a LineStyle object.  If no item is selected or if the SelectedData
     * isn't the type of data being requested, then null is returned.
     */
    protected JCLineStyle getSelectedLineStyle() {
        // The parent must be a DataViewChartStyleEditor. Null is returned when the parent yields
        // no chart style, such as when no series is selected.
        DataViewChartStyleEditor dataEditor = 
            (DataViewChartStyleEditor) getParent();
        //when a multi-series chart is being used, this method
        //returns the chartstyle for the series currently
        //selected in the list.
        JCChart3dStyle style = dataEditor.getSelectedChartStyle();
        //return the style found
        if (style != null)
            return style.getLineStyle();
        else //no item in list selected...
            return null;
    }
}
