// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): a customizer page that 004_jclass loads by name; it groups 004's own editors.
package com.klg.jclass.chart3d.customizer;

/**
 * The editor page for the legend; its child editors are its tabs.
 */
public class LegendEditor extends Chart3dPropertyEditor {

	private static String[] children = new String[] {
		"com.klg.jclass.chart3d.customizer.LegendGeneralEditor",
		"com.klg.jclass.chart3d.customizer.LegendSpacingEditor",
		"com.klg.jclass.chart3d.customizer.LegendLocationEditor",
		"com.klg.jclass.chart3d.customizer.LegendInteriorEditor",
		"com.klg.jclass.chart3d.customizer.LegendBorderEditor",
		"com.klg.jclass.chart3d.customizer.LegendFontEditor"
	};

	private static final String nameKey = "Legend";

	public LegendEditor() {
		super(nameKey, children);
	}
}
