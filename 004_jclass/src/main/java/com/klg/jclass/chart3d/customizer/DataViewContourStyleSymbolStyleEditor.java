/*
 * Symbol style editor that reads the symbol style of the contour style selected in its parent
 * editor.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCSymbolStyle;

public class DataViewContourStyleSymbolStyleEditor extends SymbolStyleEditor {

	protected JCSymbolStyle getSelectedSymbolStyle() {
		return ((DataViewContourStylesEditor)getParent()).getSelectedSymbolStyle();
	}
}
