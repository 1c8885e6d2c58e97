/*
 * Supplies the chart's 3D chart area as the component that the inherited interior editor works on.
 */
package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

public class ChartAreaInteriorEditor
    extends InteriorEditor 
{
    private static final String nameKey = "Interior";

    public ChartAreaInteriorEditor() 
    {
	super(nameKey);
    }
    
  
    public JComponent getInteriorComponent() 
    {
        return getChart().getChart3dArea();
    }
}
