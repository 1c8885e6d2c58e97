/*
 * Edits the x or y axis labels of the selected data view when its elevation data is
 * Chart3dGridData. A combo box picks the axis, and refreshEditor copies that axis's labels into a
 * list model. Adding (the text is entered in a dialog) or removing a label changes the model. The
 * model's events call handleChange, which writes the whole label array back for the same axis. For
 * any other kind of elevation data, the panel and its buttons are disabled. The `refreshing` flag
 * stops loads from being written back.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.Chart3dData;
import com.klg.jclass.chart3d.Chart3dGridData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class DataViewDataLabelsEditor
	extends Chart3dPropertyEditor
	implements ActionListener, ListDataListener
{
	private static final String nameKey = "Data Labels";

	/**
	 * True while refreshEditor loads labels. handleChange and actionPerformed do nothing while it
	 * is set.
	 */
	private boolean refreshing = false;

	private Container content;

	private JComboBox axisComboBox;
	private JList dataLabelsList;

	private JButton addButton;
	private JButton removeButton;

	private DataLabelsModel dataLabelsModel;

	public DataViewDataLabelsEditor() {
		super(nameKey);
	}

	/**
	 * Builds the panel once. Combo index 0 means the X axis and 1 means the Y axis, which matches
	 * refreshEditor and handleChange.
	 */
	public Component getEditor() {
		if (content == null) {
			String[] axisNames = {
				getLocalizedString("X Axis"),
				getLocalizedString("Y Axis"),
			};
			axisComboBox = new JComboBox(axisNames);
			axisComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
			axisComboBox.addActionListener(this);

			addButton = createButton(getLocalizedString("Add"), this);
			removeButton = createButton(getLocalizedString("Remove"), this);

			dataLabelsModel = new DataLabelsModel();
			dataLabelsModel.addListDataListener(this);

			dataLabelsList = new JList(dataLabelsModel);
			dataLabelsList.setPrototypeCellValue("XXXXXXXXXXXX");

			JScrollPane scrollPane = new JScrollPane(dataLabelsList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

			// Zero rows and two columns place the two buttons side by side.
			JPanel buttonPanel = new JPanel(new GridLayout(0, 2, 5, 5));
			buttonPanel.add(addButton);
			buttonPanel.add(removeButton);
			buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			content = createBorderPanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			content.add(axisComboBox);
			content.add(Box.createVerticalStrut(5));
			content.add(scrollPane);
			content.add(Box.createVerticalStrut(5));
			content.add(buttonPanel);
		}
		return content;
	}

	public void finalizeEditor() {
		if (content != null) {
			axisComboBox.removeActionListener(this);
			axisComboBox = null;

			dataLabelsModel.removeListDataListener(this);
			dataLabelsModel = null;

			dataLabelsList = null;

			addButton.removeActionListener(this);
			addButton = null;

			removeButton.removeActionListener(this);
			removeButton = null;

			content = null;
		}
	}

	/**
	 * For data that is not grid data, this disables the controls and returns early. It also clears
	 * `refreshing` on that path, so later edits are not ignored.
	 */
	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			Chart3dData elevationData = ((DataViewEditor)getParent()).getSelectedDataView().getElevationData();
			if (!(elevationData instanceof Chart3dGridData)) {
				content.setEnabled(false);
				addButton.setEnabled(false);
				removeButton.setEnabled(false);
				refreshing = false;
				return;
			}
			content.setEnabled(true);
			addButton.setEnabled(true);
			removeButton.setEnabled(true);
			Chart3dGridData gridData = (Chart3dGridData)elevationData;

			// Index 0 reads the x labels and any other index reads the y labels. For example,
			// choosing "Y Axis" (index 1) loads getYLabels.
			int index = axisComboBox.getSelectedIndex();
			if (index != -1) {
				String[] labels = null;
				if (index == 0) {
					labels = gridData.getXLabels();
				}
				else {
					labels = gridData.getYLabels();
				}
				// Replaces the list contents. handleChange ignores the events fired here because
				// `refreshing` is set.
				dataLabelsModel.setDataLabels(labels);
			}

			refreshing = false;
		}
	}

	public void contentsChanged(ListDataEvent e) {
		handleChange();
	}

	public void intervalAdded(ListDataEvent e) {
		handleChange();
	}

	public void intervalRemoved(ListDataEvent e) {
		handleChange();
	}

	/**
	 * Turns the model into a new String[] and sets it as the labels of the selected axis, so each
	 * add or remove replaces the axis's whole label array.
	 */
	public void handleChange() {
		if (refreshing) {
			return;
		}

		if (content != null) {
			// Assumes grid elevation data; for other data refreshEditor disables the add and remove
			// buttons, so the list does not change.
			Chart3dGridData gridData = (Chart3dGridData)((DataViewEditor)getParent()).getSelectedDataView().getElevationData();

			int index = axisComboBox.getSelectedIndex();
			if (index != -1) {
				String[] labels = null;
				if (index == 0) {
					gridData.setXLabels(dataLabelsModel.getDataLabels());
				}
				else {
					gridData.setYLabels(dataLabelsModel.getDataLabels());
				}
			}
		}
	}

	/**
	 * Add prompts for text and appends it unless the dialog is cancelled, so an empty entry still
	 * adds an empty label. Remove drops the selected row. A combo change reloads the list for the
	 * chosen axis.
	 */
	public void actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}

		if (content != null) {
			Object source = e.getSource();
			if (source == addButton) {
				String value = showDataLabelsDialog(addButton, "Add");
				if (value != null) {
					dataLabelsModel.add(value);
				}
			}
			else if (source == removeButton) {
				if (dataLabelsList.getSelectedIndex() != -1) {
					dataLabelsModel.remove(dataLabelsList.getSelectedIndex());
				}
			}
			else if (source == axisComboBox) {
				refreshEditor();
			}
		}
	}

	/**
	 * Returns the typed text when OK is pressed, which gives option index 0. Returns null on
	 * Cancel or when the dialog is closed.
	 */
	private String showDataLabelsDialog(Component parent, String title) {
		String optionStr = getLocalizedString("Data Labels");
		JLabel label = new JLabel(optionStr);
		JTextField textField = new JTextField(10);

		JPanel writeablePanel = createPreferredSizePanel();
		writeablePanel.add(label, BorderLayout.WEST);
		writeablePanel.add(textField);

		if (JOptionPane.showOptionDialog(parent, writeablePanel, getLocalizedString(title), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null ) == 0) {
			return textField.getText();
		}
		return null;
	}

	/**
	 * Keeps its own ArrayList holding the loaded labels. Edits reach the grid data only when
	 * handleChange calls getDataLabels.
	 */
	private static class DataLabelsModel extends AbstractListModel {
		private List dataLabels = new ArrayList();

		public DataLabelsModel() {
		}

		/**
		 * For example, going from three labels to five fires a removal for rows 0 to 2, then an
		 * addition for rows 0 to 4. A null array leaves the list empty.
		 */
		public void setDataLabels(String[] dataLabels) {
			if (getSize() > 0) {
				fireIntervalRemoved(this, 0, getSize()-1);
				this.dataLabels.clear();
			}
			if (dataLabels == null) {
				return;
			}
			for (int i = 0; i < dataLabels.length; ++i) {
				this.dataLabels.add(dataLabels[i]);
			}
			if (getSize() > 0) {
				fireIntervalAdded(this, 0, getSize()-1);
			}
		}

		public Object getElementAt(int index) {
			return dataLabels.get(index);
		}

		public String getDataLabelAt(int index) {
			return (String)dataLabels.get(index);
		}

		public int getSize() {
			return dataLabels.size();
		}

		public void remove(int index) {
			dataLabels.remove(index);
			fireIntervalRemoved(this, index, index);
		}

		public void add(String dataLabel) {
			dataLabels.add(dataLabel);
			fireIntervalAdded(this, getSize(), getSize());
		}

		/**
		 * An empty list gives an empty array, not null.
		 */
		public String[] getDataLabels() {
			return (String[])dataLabels.toArray(new String[0]);
		}
	}
}
