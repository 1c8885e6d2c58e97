/*
 * Supplies the chart's 3D chart area as the component that the inherited location editor works on.
 */
package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

public class ChartAreaLocationEditor
    extends LocationEditor 
{
    private static final String nameKey = "Location";

    public ChartAreaLocationEditor() 
    {
	super(nameKey);
    }

    
    public javax.swing.JComponent getLocationComponent() 
    {
        return getChart().getChart3dArea();
    }
}
