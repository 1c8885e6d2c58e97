// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): a customizer page that 004_jclass loads by name; it groups 004's own editors.
package com.klg.jclass.chart3d.customizer;

/**
 * The editor page for the plot cube; its child editors are its tabs.
 */
public class PlotCubeEditor extends Chart3dPropertyEditor {

	private static String[] children = new String[] {
		"com.klg.jclass.chart3d.customizer.PlotCubeGeneralEditor",
		"com.klg.jclass.chart3d.customizer.PlotCubeViewportEditor",
		"com.klg.jclass.chart3d.customizer.PlotCubeInteriorEditor"
	};

	private static final String nameKey = "Plot Cube";

	public PlotCubeEditor() {
		super(nameKey, children);
	}
}
