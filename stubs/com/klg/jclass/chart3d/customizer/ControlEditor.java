// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): a customizer page that 004_jclass loads by name; it groups 004's own editors.
package com.klg.jclass.chart3d.customizer;

/**
 * The editor page for the chart component itself; its child editors are its tabs.
 */
public class ControlEditor extends Chart3dPropertyEditor {

	private static String[] children = new String[] {
		"com.klg.jclass.chart3d.customizer.ControlInteriorEditor",
		"com.klg.jclass.chart3d.customizer.ControlBorderEditor",
		"com.klg.jclass.chart3d.customizer.ControlAboutEditor"
	};

	private static final String nameKey = "Control";

	public ControlEditor() {
		super(nameKey, children);
	}
}
