/*
 * Points the inherited border editor at the chart's 3D chart area, so the border is read from and
 * applied to that component.
 */
package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

public class ChartAreaBorderEditor
    extends BorderEditor 
{
    private static final String nameKey = "Border";

    public ChartAreaBorderEditor() 
    {
	super(nameKey);
    }
    
    
    /**
     * Get the border component.
     */
    public JComponent getBorderComponent() 
    {
        return getChart().getChart3dArea();
    }
}
