/*
 * Presents a Header/Footer list and tells its child editors which title component is selected.
 * Selecting an entry refreshes the whole editor tree. The border and font children look up the
 * component through getSelectedTitleComponent, so they show and edit the chosen title. The
 * children array names the child editors by class name.
 */
package com.klg.jclass.chart3d.customizer;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The editor for chart titles.
 */
public class TitlesEditor extends Chart3dPropertyEditor implements ListSelectionListener {

	private static String[] children = new String[] {
		"com.klg.jclass.chart3d.customizer.TitlesGeneralEditor",
		"com.klg.jclass.chart3d.customizer.TitlesLocationEditor",
		"com.klg.jclass.chart3d.customizer.TitlesInteriorEditor",
		"com.klg.jclass.chart3d.customizer.TitlesBorderEditor",
		"com.klg.jclass.chart3d.customizer.TitlesFontEditor"
	};

	private static final String nameKey = "Titles";

	public TitlesEditor() {
		super(nameKey, children);
	}

	public TitlesEditor (PropertyEditor source) {
		super (nameKey, source, children);
	}

	public Component getEditor() {
		if (content == null) {
			String[] titles = new String[] {
							getLocalizedString("Header"),
							getLocalizedString("Footer")};
			titlesList = createList(titles, this);
			//This should be a large enough width for the list size not to change 
			titlesList.setPrototypeCellValue("XXXXXXXXXXXX");

			JPanel panel = createPreferredSizePanel();
			panel.setLayout(new GridLayout(0, 1, 5, 5));
			panel.add(titlesList);

			content = Box.createVerticalBox();
			content.add(panel);
		}

		return content;
	}

	public void valueChanged(ListSelectionEvent event) {
		refreshEditorTree();
	}

	public JComponent getSelectedTitleComponent() {
		if (content != null) {
			// Indices 0 and 1 follow the order of the list entries. With no selection (-1), or
			// before getEditor has built the list, the method falls back to returning the header.
			switch(titlesList.getSelectedIndex()) {
			case 0:
				return getChart().getHeader();
			case 1:
				return getChart().getFooter();
			}
		}
		return getChart().getHeader();
	}

	public void finalizeEditor() {
		if (content != null) {
			titlesList.removeListSelectionListener(this);
			titlesList = null;
			content = null;
		}
	}

	private Container content;
	private JList titlesList;

}
