package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 * The editor for editing the font of the selected title.
 */
public class TitlesFontEditor extends FontEditor {

	private static final String nameKey = "Font";

	public TitlesFontEditor() {
		super(nameKey);
	}

	/**
	 * Edits the font of the header or footer selected in the parent, which must be a TitlesEditor.
	 */
	public JComponent getFontComponent() {
		return ((TitlesEditor) getParent()).getSelectedTitleComponent();
	}
}
