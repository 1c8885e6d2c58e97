/*
 * Border editor whose target is the chart's legend, registered under the "Border" name key.
 */
package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

public class LegendBorderEditor extends BorderEditor {

	private static final String nameKey = "Border";

	public LegendBorderEditor() {
		super(nameKey);
	}

	public JComponent getBorderComponent() {
		return this.getChart().getLegend();
	}
}
