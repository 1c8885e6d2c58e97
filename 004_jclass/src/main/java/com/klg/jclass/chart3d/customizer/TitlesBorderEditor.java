package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 * The editor for editing the border of the selected title.
 */
public class TitlesBorderEditor extends BorderEditor {

	private static final String nameKey = "Border";

	public TitlesBorderEditor() {
		super(nameKey);
	}

	/**
	 * Edits the border of the header or footer selected in the parent, which must be a
	 * TitlesEditor.
	 */
	public JComponent getBorderComponent() {
		return ((TitlesEditor) getParent()).getSelectedTitleComponent();
	}
}
