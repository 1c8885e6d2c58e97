package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.chart3d.JCValueLabel;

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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Property editor for the selected axis's value labels. The list model is the working copy, and
 * every change to it is written straight back to the axis through the list data listener.
 */
public class AxisValueLabelsEditor
	extends Chart3dPropertyEditor
	implements ActionListener, ListDataListener {

	private static final String nameKey = "Value Labels";
	private boolean refreshing = false;
	private Container content;
	private JList valueLabelsList;
	private JButton addButton, insertButton, editButton, removeButton;

	private ValueLabelsModel valueLabelsModel;

	/**
	 * Create the AxisValueLabelsEditor instance.
	 */
	public AxisValueLabelsEditor() {
		super(nameKey);
	}

	/**
	 * Get the UI for configuring the PropertyEditor.
	 */
	@Override
	public Component getEditor() {
		if (content == null) {

			// create panel components
			addButton = Chart3dPropertyEditor.createButton(getLocalizedString("Add"), this);
			insertButton = Chart3dPropertyEditor.createButton(getLocalizedString("Insert"), this);
			editButton = Chart3dPropertyEditor.createButton(getLocalizedString("Edit"), this);
			removeButton = Chart3dPropertyEditor.createButton(getLocalizedString("Remove"), this);

			valueLabelsModel = new ValueLabelsModel();
			valueLabelsModel.addListDataListener(this);
			valueLabelsList = new JList(valueLabelsModel);
			// The prototype value fixes the list's preferred cell width, so long labels don't
			// widen the panel; the horizontal scroll bar shows them instead.
			valueLabelsList.setPrototypeCellValue("XXXXXXXXXXXXXXXXXXXXXX");
			JScrollPane scrollPane = new JScrollPane(valueLabelsList,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			// layout panels
			JPanel buttonPanel = Chart3dPropertyEditor.createPreferredSizePanel();
			buttonPanel.setLayout(new GridLayout(0, 1, 5, 5));
			buttonPanel.add(addButton);
			buttonPanel.add(insertButton);
			buttonPanel.add(editButton);
			buttonPanel.add(removeButton);
			buttonPanel.add(Box.createVerticalGlue());

			JPanel editorPanel = Chart3dPropertyEditor.createPreferredSizePanel();
			editorPanel.add(buttonPanel, BorderLayout.EAST);
			editorPanel.add(scrollPane);

			content = Box.createVerticalBox();
			content.add(editorPanel);
		}

		return content;
	}

	/**
	 * Deallocate the content.
	 */
	@Override
	public void finalizeEditor() {
		if (content != null) {
			addButton.removeActionListener(this);
			addButton = null;
			insertButton.removeActionListener(this);
			insertButton = null;
			editButton.removeActionListener(this);
			editButton = null;
			removeButton.removeActionListener(this);
			removeButton = null;

			// Only the listener is detached here; the model object itself is kept, and getEditor
			// builds a fresh one the next time it creates content.
			valueLabelsModel.removeListDataListener(this);
			valueLabelsList = null;

			content = null;
		}
	}

	/**
	 * Refresh the UI.
	 */
	@Override
	public void refreshEditor() {
		if (content != null) {
			// setValueLabels fires remove and add events, and handleChange would otherwise write
			// the half-filled model back to the axis in the middle of the refresh.
			refreshing = true;

			// Assumes the parent editor is an AxesEditor; any other parent throws
			// ClassCastException here.
			JCAxis axis = ((AxesEditor) getParent()).getSelectedAxis();
			valueLabelsModel.setValueLabels(axis.getValueLabels());

			refreshing = false;
		}
	}

	/**
	 * The value label list changed.
	 */
	@Override
	public void contentsChanged(ListDataEvent e) {
		handleChange();
	}

	/**
	 * The value label list changed.
	 */
	@Override
	public void intervalAdded(ListDataEvent e) {
		handleChange();
	}

	/**
	 * The value label list changed.
	 */
	@Override
	public void intervalRemoved(ListDataEvent e) {
		handleChange();
	}

	/**
	 * The value labels for the axis changed.
	 */
	public void handleChange() {
		if (refreshing) {
			return;
		}

		if (content != null) {
			JCAxis axis = ((AxesEditor) getParent()).getSelectedAxis();
			axis.setValueLabels(valueLabelsModel.getValueLabels());
		}
	}

	/**
	 * One of the buttons associated with the value labels was pressed.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}

		if (content != null) {
			Object source = e.getSource();
			AxesEditor parent = (AxesEditor) getParent();
			int index = valueLabelsList.getSelectedIndex();

			if (source == addButton || source == insertButton) {
				// add a new value label to the list
				JCValueLabel vl = showValueLabelDialog(addButton, "Add", null);

				if (vl != null) {
					// With no selection (index -1), Insert falls back to appending.
					if (source == addButton || index == -1) {
						// add the user specified value label to the end of the model
						valueLabelsModel.add(vl);
					} else {
						// insert the user value label before the selected value label
						valueLabelsModel.insert(index, vl);
					}
				}
			} else if (source == editButton) {
				if (index != -1) {
					JCValueLabel vl = valueLabelsModel.getValueLabelAt(index);
					// The dialog changes the JCValueLabel in place, so its return value is not
					// needed. update then fires a contents change so that handleChange pushes the
					// array to the axis.
					showValueLabelDialog(editButton, "Edit", vl);
					valueLabelsModel.update(index);
				}
			} else if (source == removeButton) {
				if (index != -1) {
					// remove the selected value label
					valueLabelsModel.remove(index);
				}
			}
		}
	}

	/**
	 * Private method to show the value label editor.
	 */
	private JCValueLabel showValueLabelDialog(Component parent, String popupTitle, JCValueLabel initialValue) {
		// create dialog components
		String valueLabelLabel = getLocalizedString("Value");
		JLabel valueLabel = new JLabel(valueLabelLabel);
		String labelLabel = getLocalizedString("Label");
		JLabel label = new JLabel(labelLabel);

		JPanel labelPanel = new JPanel(new GridLayout(2, 0, 5, 5));
		labelPanel.add(valueLabel);
		labelPanel.add(label);

		JTextField valueField = new JTextField(10), labelField = new JTextField(10);
		if (initialValue != null) {
			valueField.setText(String.valueOf(initialValue.getValue()));
			labelField.setText(initialValue.getLabel());
		}

		JPanel textPanel = new JPanel(new GridLayout(2, 0, 5, 5));
		textPanel.add(valueField);
		textPanel.add(labelField);

		// construct the editor
		JPanel panel = Chart3dPropertyEditor.createPreferredSizePanel();
		panel.add(labelPanel, BorderLayout.WEST);
		panel.add(textPanel);

		if (JOptionPane.showOptionDialog(parent, panel,
			getLocalizedString(popupTitle),
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
			null, null) == JOptionPane.OK_OPTION) {
			Double value = Chart3dPropertyEditor.parseDoubleInput(valueField);

			if (value != null) {
				if (initialValue != null) {
					// set new values in the initial value
					initialValue.setValue(value.doubleValue());
					initialValue.setLabel(labelField.getText());
				} else {
					return new JCValueLabel(value.doubleValue(), labelField.getText());
				}

				return null;
			}
		}

		return null;
	}

	/**
	 * List model holding the axis value labels and their display strings.
	 */
	private static class ValueLabelsModel
		extends AbstractListModel {

		// central data list
		private List valueLabels;
		private List valueLabelsAsStrings;

		/**
		 * Create the model
		 */
		public ValueLabelsModel() {
			valueLabels = new ArrayList();
			valueLabelsAsStrings = new ArrayList();
		}

		/**
		 * Set the list of value labels
		 */
		public void setValueLabels(JCValueLabel[] value) {
			// The removal event covers the old range and fires before the lists are cleared. A
			// null array leaves the model empty.
			if (getSize() > 0) {
				fireIntervalRemoved(this, 0, getSize() - 1);
				valueLabels.clear();
				valueLabelsAsStrings.clear();
			}

			if (value == null) {
				return;
			}

			for (int i = 0; i < value.length; i++) {
				valueLabels.add(value[i]);
				valueLabelsAsStrings.add(toString(value[i]));
			}

			if (getSize() > 0) {
				fireIntervalAdded(this, 0, getSize() - 1);
			}
		}

		/**
		 * Get the string representation of the item at the indicated index.
		 */
		public Object getElementAt(int index) {
			return valueLabelsAsStrings.get(index);
		}

		/**
		 * Returns the JCValueLabel at the given index.
		 */
		public JCValueLabel getValueLabelAt(int index) {
			return (JCValueLabel) valueLabels.get(index);
		}

		/**
		 * Get the size of the underlying data list.
		 */
		public int getSize() {
			return valueLabelsAsStrings.size();
		}

		/**
		 * Remove an item from the list.
		 */
		public void remove(int index) {
			valueLabels.remove(index);
			valueLabelsAsStrings.remove(index);
			fireIntervalRemoved(this, index, index);
		}

		/**
		 * Replace an existing value label.
		 * This is here for convenience.
		 */
		public void replace(int index, JCValueLabel vl) {
			// call to remove() will fire interval removed event
			remove(index);
			// call to insert() will fire interval added event
			insert(index, vl);
		}

		/**
		 * Insert an item into the list.
		 */
		public void insert(int index, JCValueLabel element) {
			valueLabels.add(index, element);
			valueLabelsAsStrings.add(index, toString(element));
			fireIntervalAdded(this, index, index);
		}

		/**
		 * Get the string representation of a value label.
		 */
		private String toString(JCValueLabel vl) {
			StringBuffer buf = new StringBuffer();
			buf.append(vl.getValue());
			buf.append(",");
			buf.append(vl.getLabel());
			return buf.toString();
		}

		/**
		 * Add an item to the tail of the list.
		 */
		public void add(JCValueLabel element) {
			// call to insert() will fire interval added event
			insert(getSize(), element);
		}

		/**
		 * Update a particular JCValueLabel in the list.
		 */
		public void update(int index) {
			// Rebuild the display string so an in-place edit shows the new "value,label" text.
			valueLabelsAsStrings.set(index, toString(getValueLabelAt(index)));
			fireContentsChanged(this, index, index);
		}

		/**
		 * Get the value labels as an array
		 */
		public JCValueLabel[] getValueLabels() {
			return (JCValueLabel[]) valueLabels.toArray(new JCValueLabel[0]);
		}
	}
}
