/*
 * Root of the data-view editors. It lists every data view of the chart as "Data View i". When the
 * selection changes, it refreshes the editor tree so the child editors in `children` show the
 * chosen view. Those children cast their parent to this class and call getSelectedDataView, which
 * only answers once getEditor has built the list.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.Chart3dDataView;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DataViewEditor extends Chart3dPropertyEditor
	implements ListSelectionListener
{

	/**
	 * Class names of the child editors. Each one looks up the selected data view through this
	 * editor.
	 */
	private static String[] children = {
		"com.klg.jclass.chart3d.customizer.DataViewGeneralEditor",
		"com.klg.jclass.chart3d.customizer.DataViewTitleEditor",
		"com.klg.jclass.chart3d.customizer.DataViewContourLevelsEditor",
		"com.klg.jclass.chart3d.customizer.DataViewGridColorsEditor",
		"com.klg.jclass.chart3d.customizer.DataViewContourStylesEditor",
		"com.klg.jclass.chart3d.customizer.DataViewChartStyleEditor",
		"com.klg.jclass.chart3d.customizer.DataViewElevationEditor",
		"com.klg.jclass.chart3d.customizer.DataViewDataLabelsEditor",
	};

	private static final String nameKey = "Data View";

	private Container content;

	private JList dataViewList;

	public DataViewEditor() {
		super(nameKey, children);
	}

	public DataViewEditor(PropertyEditor parent) {
		super(nameKey, parent, children);
	}

	/**
	 * Builds the rows once, from the number of data views at that moment. Views added later do not
	 * appear until finalizeEditor and another getEditor call.
	 */
	public Component getEditor() {
		if (content == null) {
			int size = getChart().getDataView().size();
			String[] values = new String[size];
			String prefix = getLocalizedString("Data View");
			for (int i = 0; i < size; ++i) {
				values[i] = prefix + " " + i;
			}
			dataViewList = createList(values, this);
			dataViewList.setPrototypeCellValue("XXXXXXXXXXXX");

			JPanel dataViewPanel = createPreferredSizePanel();
			dataViewPanel.setLayout(new GridLayout(0, 1, 5, 5));
			dataViewPanel.add(dataViewList);

			content = createPreferredSizePanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			content.add(dataViewList);
		}
		return content;
	}

	/**
	 * Every selection event refreshes the tree, including events fired while the selection is
	 * still adjusting.
	 */
	public void valueChanged(ListSelectionEvent e) {
		refreshEditorTree();
	}

	/**
	 * Returns null before getEditor has run. Otherwise it passes the selected index to
	 * getDataView, and that index is -1 when no row is selected.
	 */
	public Chart3dDataView getSelectedDataView() {
		if (content != null) {
			int index = dataViewList.getSelectedIndex();
			return getChart().getDataView(index);
		}
		return null;
	}

	/**
	 * Removes the listener and drops the references, so the next getEditor call builds the list
	 * again.
	 */
	public void finalizeEditor() {
		if (content != null) {
			dataViewList.removeListSelectionListener(this);
			dataViewList = null;
			content = null;
		}
	}
}
