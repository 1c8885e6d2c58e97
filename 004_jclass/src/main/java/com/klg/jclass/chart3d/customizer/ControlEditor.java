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
