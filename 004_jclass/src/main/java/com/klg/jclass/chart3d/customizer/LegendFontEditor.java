/*
 * Font editor that reads and sets the font of the chart's legend, under the "Font" name key.
 */
package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

public class LegendFontEditor extends FontEditor {

	private static final String nameKey = "Font";

	public LegendFontEditor() {
		super(nameKey);
	}

	public JComponent getFontComponent() {
		return getChart().getLegend();
	}

}
