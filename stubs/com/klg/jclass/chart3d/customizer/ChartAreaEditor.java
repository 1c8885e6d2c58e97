// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): a customizer page that 004_jclass loads by name; it groups 004's own editors.
package com.klg.jclass.chart3d.customizer;

/**
 * The editor page for the chart area; its child editors are its tabs.
 */
public class ChartAreaEditor extends Chart3dPropertyEditor {

	private static String[] children = new String[] {
		"com.klg.jclass.chart3d.customizer.ChartAreaSurfaceEditor",
		"com.klg.jclass.chart3d.customizer.ChartAreaScatterEditor",
		"com.klg.jclass.chart3d.customizer.ChartAreaBarEditor",
		"com.klg.jclass.chart3d.customizer.ChartAreaLocationEditor",
		"com.klg.jclass.chart3d.customizer.ChartAreaInteriorEditor",
		"com.klg.jclass.chart3d.customizer.ChartAreaBorderEditor"
	};

	private static final String nameKey = "Chart Area";

	public ChartAreaEditor() {
		super(nameKey, children);
	}
}
