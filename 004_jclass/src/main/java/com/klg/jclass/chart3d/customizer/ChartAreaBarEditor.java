/*
 * Edits the chart area's bar settings: the X and Y format, picked from a two-entry combo list, and
 * the X and Y spacing, typed as numbers. refreshEditor copies the bar's values into the controls
 * under the refreshing flag. Each combo action, text field Enter or permanent focus loss goes
 * through handleChange, which writes the changed value back to the bar. Rejected spacing text
 * triggers a refresh that restores the field from the bar. finalizeEditor unhooks the listeners so
 * getEditor can rebuild the controls later.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ChartAreaBarEditor
	extends Chart3dPropertyEditor
	implements ActionListener, FocusListener {

	private static final String nameKey = "Bar";
	/**
	 * True while refreshEditor fills the controls; changing a combo box selection fires an action
	 * event, and this flag stops handleChange from writing that value back to the bar.
	 */
	private boolean refreshing = false;
	private Container content;
	private JTextField xSpacingField, ySpacingField;
	private JComboBox xFormatComboBox, yFormatComboBox;
	/**
	 * Shared by both combo boxes and kept sorted, so refreshEditor can binary search it for the
	 * entry matching a bar's format constant.
	 */
	private Object[] formatModel;

	/**
	 * Create the ChartAreaBarEditor instance.
	 */
	public ChartAreaBarEditor() {
		super(nameKey);
	}

	/**
	 * Get the UI for configuring the PropertyEditor.
	 */
	@Override
	public Component getEditor() {
		if (content == null) {

			String xFormatStr = Chart3dPropertyEditor.getLocalizedString("X Format");
			JLabel xFormatLabel = new JLabel(xFormatStr);
			String yFormatStr = Chart3dPropertyEditor.getLocalizedString("Y Format");
			JLabel yFormatLabel = new JLabel(yFormatStr);
			String xSpacingStr = Chart3dPropertyEditor.getLocalizedString("X Spacing");
			JLabel xSpacingLabel = new JLabel(xSpacingStr);
			String ySpacingStr = Chart3dPropertyEditor.getLocalizedString("Y Spacing");
			JLabel ySpacingLabel = new JLabel(ySpacingStr);

			// bar format constants: 1 = fixed, 2 = histogram
			formatModel
				= new ComboBoxEntry[]{
					new ComboBoxEntry(1, Chart3dPropertyEditor.getLocalizedString("Fixed")),
					new ComboBoxEntry(2, Chart3dPropertyEditor.getLocalizedString("Histogram"))
				};
			Arrays.sort(formatModel);

			xFormatComboBox = createComboBox(formatModel, this);
			yFormatComboBox = createComboBox(formatModel, this);
			// Each field listens for both actions and focus, so a value is applied when Enter is
			// pressed or when the user leaves the field.
			xSpacingField = createTextField(10, this, this);
			ySpacingField = createTextField(10, this, this);

			JPanel labelPanel = new JPanel(new GridLayout(4, 0, 5, 5));
			labelPanel.add(xFormatLabel);
			labelPanel.add(xSpacingLabel);
			labelPanel.add(yFormatLabel);
			labelPanel.add(ySpacingLabel);

			JPanel textPanel = new JPanel(new GridLayout(4, 0, 5, 5));
			textPanel.add(xFormatComboBox);
			textPanel.add(xSpacingField);
			textPanel.add(yFormatComboBox);
			textPanel.add(ySpacingField);

			JPanel borderPanel = Chart3dPropertyEditor.createBorderPanel();
			// Removes the padding that createBorderPanel adds, since the enclosing preferred-size
			// panel already has a 5-pixel border.
			borderPanel.setBorder(null);
			borderPanel.add(labelPanel, BorderLayout.WEST);
			borderPanel.add(textPanel);

			JPanel panel = Chart3dPropertyEditor.createPreferredSizePanel();
			panel.add(borderPanel);

			content = Box.createVerticalBox();
			content.add(panel);
		}

		return content;
	}

	/**
	 * Deallocate the content.
	 */
	@Override
	public void finalizeEditor() {
		if (content != null) {
			xSpacingField.removeActionListener(this);
			xSpacingField.removeFocusListener(this);
			xSpacingField = null;
			xFormatComboBox.removeActionListener(this);
			xFormatComboBox = null;
			ySpacingField.removeActionListener(this);
			ySpacingField.removeFocusListener(this);
			ySpacingField = null;
			yFormatComboBox.removeActionListener(this);
			yFormatComboBox = null;
			content = null;
		}
	}

	/**
	 * Refresh the UI with the JCChart3d properties.
	 */
	@Override
	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			JCBar bar = getChart().getChart3dArea().getBar();

			MutableComboBoxEntry entry = new MutableComboBoxEntry();

			entry.setConstant(bar.getXFormat());
			// For example, if getXFormat returns 2, the search finds the entry whose constant is
			// 2, Histogram, and selects it.
			xFormatComboBox.setSelectedIndex(Arrays.binarySearch(formatModel, entry));

			entry.setConstant(bar.getYFormat());
			yFormatComboBox.setSelectedIndex(Arrays.binarySearch(formatModel, entry));

			xSpacingField.setText(String.valueOf(bar.getXSpacing()));
			ySpacingField.setText(String.valueOf(bar.getYSpacing()));

			refreshing = false;
		}
	}

	/**
	 * Handle the changes from the combo boxes and text fields
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		handleChange(e.getSource());
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Temporary focus loss, such as switching windows, is ignored; the value is applied on the
		// next permanent loss or Enter.
		if (!e.isTemporary()) {
			handleChange(e.getSource());
		}
	}

	/**
	 * Private method to handle source changing.
	 */
	private void handleChange(Object source) {
		if (refreshing) {
			return;
		}

		if (content != null) {
			JCBar bar = getChart().getChart3dArea().getBar();
			// Both combo boxes are filled from formatModel, so the selected item is a
			// ComboBoxEntry; any combo box other than the X box is treated as the Y box.
			if (source instanceof JComboBox) {
				ComboBoxEntry entry = (ComboBoxEntry) ((JComboBox) source).getSelectedItem();
				int val = entry.getConstant();

				if (source == xFormatComboBox) {
					bar.setXFormat(val);
				} else {
					bar.setYFormat(val);
				}
			} else if (source instanceof JTextField) {
				Double val = Chart3dPropertyEditor.parseDoubleInput((JTextField) source);
				// Zero or positive spacing is applied. Negative input such as "-2" is rejected
				// without a dialog, and non-numeric text has already shown one; either way the
				// refresh puts the bar's current spacing back into the field.
				if (val != null && !(val.doubleValue() < 0)) {
					if (source == xSpacingField) {
						bar.setXSpacing(val.doubleValue());
					} else {
						bar.setYSpacing(val.doubleValue());
					}
				} else {
					refreshEditor();
					return;
				}
			}
		}
	}
}
