/*
 * Lets the user list, add, remove and reset the contour styles of the data view selected in the
 * parent DataViewEditor, and writes every list change back to that view's contour. refreshEditor
 * loads the contour's style list into a list model. Add and remove go through that model, and its
 * data events call handleContourStyleChange, which passes the model's list to setContourStyles.
 * The `refreshing` flag keeps the load itself from being written back. Child line, symbol and fill
 * style editors read the row selected here through the getSelected*Style methods. Nothing works
 * until getEditor has built the panel, because every other method checks `content` first.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCContour;
import com.klg.jclass.chart3d.JCContourStyle;
import com.klg.jclass.chart3d.JCFillStyle;
import com.klg.jclass.chart3d.JCLineStyle;
import com.klg.jclass.chart3d.JCSymbolStyle;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DataViewContourStylesEditor
	extends Chart3dPropertyEditor
	implements ActionListener, ListDataListener, ListSelectionListener
{
	/**
	 * Class names of the child editors created under this one. Each one edits a part of the
	 * contour style that is selected in the list.
	 */
	private static String[] children = {
		"com.klg.jclass.chart3d.customizer.DataViewContourStyleLineStyleEditor",
		"com.klg.jclass.chart3d.customizer.DataViewContourStyleSymbolStyleEditor",
		"com.klg.jclass.chart3d.customizer.DataViewContourStyleFillStyleEditor",
	};

	private static final String nameKey = "Contour Styles";
	/**
	 * Label prefix for list rows. For example, the third style shows as the localized "Style"
	 * followed by " 2".
	 */
	private static String style = getLocalizedString("Style");

	/**
	 * True while refreshEditor loads the model. The listeners check it so that loading styles from
	 * the contour neither writes them straight back nor refreshes the child tree.
	 */
	private boolean refreshing = false;

	private Container content;

	private JList contourStylesList;

	private JButton addButton;
	private JButton removeButton;
	private JButton resetButton;

	private ContourStylesModel contourStylesModel;

	public DataViewContourStylesEditor() {
		super(nameKey, children);
	}

	/**
	 * Builds the panel once, on first call. Later calls return the same container until
	 * finalizeEditor clears it.
	 */
	public Component getEditor() {
		if (content == null) {
			addButton = createButton(getLocalizedString("Add"), this);
			removeButton = createButton(getLocalizedString("Remove"), this);
			resetButton = createButton(getLocalizedString("Reset Styles"), this);

			contourStylesModel = new ContourStylesModel();
			contourStylesModel.addListDataListener(this);

			contourStylesList = new JList(contourStylesModel);
			contourStylesList.addListSelectionListener(this);
			// The prototype value fixes the cell width, so the list does not resize to fit its
			// entries.
			contourStylesList.setPrototypeCellValue("XXXXXXXXXXXX");

			JScrollPane scrollPane = new JScrollPane(contourStylesList);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

			JPanel buttonPanel = createPreferredSizePanel();
			buttonPanel.setLayout(new GridLayout(3, 0, 5, 5));
			buttonPanel.add(addButton);
			buttonPanel.add(removeButton);
			buttonPanel.add(resetButton);
			buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			content = createPreferredSizePanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			content.add(scrollPane);
			content.add(Box.createVerticalStrut(5));
			content.add(buttonPanel);
			content.add(Box.createVerticalGlue());
		}
		return content;
	}

	/**
	 * Detaches this editor from the list, the model and the buttons and drops the references, so
	 * the next getEditor call builds a new panel.
	 */
	public void finalizeEditor() {
		if (content != null) {
			contourStylesList.removeListSelectionListener(this);
			contourStylesList = null;

			contourStylesModel.removeListDataListener(this);
			contourStylesModel = null;

			contourStylesList = null;

			addButton.removeActionListener(this);
			addButton = null;

			removeButton.removeActionListener(this);
			removeButton = null;

			resetButton.removeActionListener(this);
			resetButton = null;

			content = null;
		}
	}

	/**
	 * The model fires a removal for the old rows and an addition for the new ones. Because
	 * `refreshing` is set, those events do not call setContourStyles on the contour.
	 */
	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			// Relies on the parent being a DataViewEditor with a selected data view.
			JCContour contour = ((DataViewEditor)getParent()).getSelectedDataView().getContour();
			contourStylesModel.setContourStyles(contour.getContourStyles());

			refreshing = false;
		}
	}

	public void contentsChanged(ListDataEvent e) {
		handleContourStyleChange();
	}

	public void intervalAdded(ListDataEvent e) {
		handleContourStyleChange();
	}

	public void intervalRemoved(ListDataEvent e) {
		handleContourStyleChange();
	}

	/**
	 * Refreshes the editor tree so the child style editors show the newly selected style. Events
	 * raised during a refresh, or while the selection is still adjusting, are ignored.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (!refreshing && !e.getValueIsAdjusting()) {
			refreshEditorTree(false);
		}
	}

	/**
	 * Add appends a default JCContourStyle. Remove drops the selected row and does nothing when no
	 * row is selected. Both go through the model, so its events push the changed list to the
	 * contour. Reset calls the contour directly and does not reload the list here.
	 */
	public void actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}

		if (content != null) {
			JCContour contour = ((DataViewEditor)getParent()).getSelectedDataView().getContour();

			Object source = e.getSource();
			if (source == addButton) {
				contourStylesModel.add(new JCContourStyle());
			}
			else if (source == removeButton) {
				if (getSel() != -1) {
					contourStylesModel.remove(getSel());
				}
			}
			else if (source == resetButton) {
				contour.resetContourStyles();
			}
		}
	}

	/**
	 * Passes the model's current list to the selected data view's contour. This is called once for
	 * each add, remove or content event that arrives outside a refresh.
	 */
	private void handleContourStyleChange() {
		if (refreshing) {
			return;
		}

		JCContour contour = ((DataViewEditor)getParent()).getSelectedDataView().getContour();
		if (contour != null) {
			contour.setContourStyles(contourStylesModel.getContourStyles());
		}
	}

	/**
	 * Returns the selected row index, or -1 when no row is selected.
	 */
	private int getSel() {
		return contourStylesList.getSelectedIndex();
	}

	/**
	 * Returns the line style of the selected contour style, or null when no row is selected. The
	 * fill and symbol getters below follow the same pattern for the child editors.
	 */
	protected JCLineStyle getSelectedLineStyle() {
		if (getSel() != -1) {
			return contourStylesModel.getContourStyleAt(getSel()).getLineStyle();
		}
		return null;
	}

	protected JCFillStyle getSelectedFillStyle() {
		if (getSel() != -1) {
			return contourStylesModel.getContourStyleAt(getSel()).getFillStyle();
		}
		return null;
	}

	protected JCSymbolStyle getSelectedSymbolStyle() {
		if (getSel() != -1) {
			return contourStylesModel.getContourStyleAt(getSel()).getSymbolStyle();
		}
		return null;
	}

	/**
	 * List model over the ArrayList it was given, which holds JCContourStyle objects. Its add and
	 * remove change that same list object rather than a copy.
	 */
	private static class ContourStylesModel extends AbstractListModel {
		private ArrayList contourStyles;

		public ContourStylesModel() {
		}

		/**
		 * Fires the removal of all old rows before swapping lists. If the argument is null, the
		 * stored list stays unchanged and no addition is fired.
		 */
		public void setContourStyles(ArrayList contourStyles) {
			if (getSize() > 0) {
				fireIntervalRemoved(this, 0, getSize()-1);
			}
			if (contourStyles == null) {
				return;
			}
			this.contourStyles = contourStyles;
			if (getSize() > 0) {
				fireIntervalAdded(this, 0, getSize()-1);
			}
		}

		public ArrayList getContourStyles() {
			return contourStyles;
		}

		/**
		 * Returns a label instead of the style object. A null element shows as an empty string.
		 */
		public Object getElementAt(int index) {
			return toString(index, (JCContourStyle)contourStyles.get(index));
		}

		public JCContourStyle getContourStyleAt(int index) {
			return (JCContourStyle)contourStyles.get(index);
		}

		/**
		 * Returns 0 until a list has been set.
		 */
		public int getSize() {
			if (contourStyles == null) {
				return 0;
			}
			return contourStyles.size();
		}

		/**
		 * The index must be in range, or the ArrayList throws. The event fires after the list has
		 * changed, so listeners see the new size.
		 */
		public void remove(int index) {
			contourStyles.remove(index);
			fireIntervalRemoved(this, index, index);
		}

		/**
		 * Appends at the end and fires an addition. The editor turns that addition into a
		 * setContourStyles call.
		 */
		public void add(JCContourStyle contourStyle) {
			contourStyles.add(contourStyle);
			fireIntervalAdded(this, getSize(), getSize());
		}

		private String toString(int index, JCContourStyle style) {
			if (style == null) {
				return  "";
			}
			return DataViewContourStylesEditor.style + " " + index;
		}
	}
}
