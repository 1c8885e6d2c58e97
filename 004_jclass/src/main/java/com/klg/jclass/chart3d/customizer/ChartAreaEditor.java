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
