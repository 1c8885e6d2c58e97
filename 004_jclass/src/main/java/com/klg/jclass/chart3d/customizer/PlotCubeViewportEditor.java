/*
 * Edits the chart area's viewport: a normalized flag, scale, horizontal and vertical shift, and a
 * preview method picked from two combo entries. getEditor builds the widgets lazily and
 * refreshEditor copies the viewport's values into them. Checkbox, combo box and text-field events
 * all go through handleChange, which writes the edited value back to the viewport. Text fields
 * apply on Enter and on permanent focus loss. Rejected or clamped input triggers refreshEditor, so
 * the fields show what the viewport actually holds.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCChart3dUtil;
import com.klg.jclass.chart3d.JCViewport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PlotCubeViewportEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {

	private static String nameKey = "Viewport";

	public PlotCubeViewportEditor () {
		super (nameKey);
	}

	public Component getEditor() {
		if (content == null) {
			//Label strings
			String scale;
			String horShift;
			String verShift;

			isNormalizedCheckBox = createCheckBox(getLocalizedString("Normalized"), this);

			scale = getLocalizedString("Scale");
			JLabel scaleLabel = new JLabel(scale);

			scaleField = createTextField(10, this, this);

			horShift = getLocalizedString("Horizontal Shift");
			JLabel horizontalShiftLabel = new JLabel(horShift);

			horizontalShiftField = createTextField(10, this, this);

			verShift = getLocalizedString("Vertical Shift");
			JLabel verticalShiftLabel = new JLabel(verShift);
			verticalShiftField = createTextField(10, this, this);

			String pmethod = getLocalizedString("Preview Method");
			JLabel pmethodLabel = new JLabel(pmethod);
			String[] methodNames = new String[] { getLocalizedString("Cube"),
								getLocalizedString("Full")};
			previewMethodComboBox = createComboBox(methodNames, this);

			// Labels and controls sit in two five-row grids so each label lines up with its
			// control. The empty panel in the controls grid fills the row beside the checkbox,
			// which needs no separate control.
			JPanel labelsPanel = new JPanel(new GridLayout(5, 0, 5, 5));
			labelsPanel.add(isNormalizedCheckBox);
			labelsPanel.add(scaleLabel);
			labelsPanel.add(horizontalShiftLabel);
			labelsPanel.add(verticalShiftLabel);
			labelsPanel.add(pmethodLabel);

			JPanel fieldsPanel = new JPanel(new GridLayout(5, 0, 5, 5));
			fieldsPanel.add(new JPanel());
			fieldsPanel.add(scaleField);
			fieldsPanel.add(horizontalShiftField);
			fieldsPanel.add(verticalShiftField);
			fieldsPanel.add(previewMethodComboBox);

			JPanel border = createBorderPanel();
			border.setBorder(null);
			border.add(labelsPanel, BorderLayout.WEST);
			border.add(fieldsPanel);

			JPanel p = createPreferredSizePanel();
			p.add(border);

			content = Box.createVerticalBox();
			content.add(p);
		}

		return content;
	}

	public void finalizeEditor() {
		content = null;
	}

	public void refreshEditor() {
		if (content != null) {
			JCViewport viewport = getChart().getChart3dArea().getViewport();

			isNormalizedCheckBox.setSelected(viewport.isNormalized());
			scaleField.setText(String.valueOf(viewport.getScale()));
			horizontalShiftField.setText(String.valueOf(viewport.getHorizontalShift()));
			verticalShiftField.setText(String.valueOf(viewport.getVerticalShift()));

		   // Any preview method other than 1 falls to index 1, the "Full" entry.
		   int method = 1;

			// Preview method 1 is shown as the first ("Cube") entry
			if (viewport.getPreviewMethod() == 1){
			   method = 0;
		   }

			previewMethodComboBox.setSelectedIndex(method);

		}
	}

	public void actionPerformed(ActionEvent event) {
		handleChange(event.getSource());
	}

	public void focusGained(FocusEvent event) {
		handleChange(event.getSource());
	}

	public void focusLost(FocusEvent event) {
		// A temporary focus loss, such as switching to another window, leaves the typed text
		// unapplied until focus leaves for good.
		if (!event.isTemporary()) {
			handleChange(event.getSource());
		}
	}

	private void handleChange(Object source) {
		JCViewport viewport = getChart().getChart3dArea().getViewport();

		if (source == isNormalizedCheckBox) {
			viewport.setNormalized(isNormalizedCheckBox.isSelected());
		} else if (source == previewMethodComboBox) {

			// Inverse of the mapping in refreshEditor: index 0 sets preview method 1 and index 1
			// sets method 2.
			if (previewMethodComboBox.getSelectedIndex() == 0) {
				viewport.setPreviewMethod(1);
			} else {
				viewport.setPreviewMethod(2);
			}
		} else {
			// Any source other than the checkbox and the combo box is taken to be one of the three
			// text fields.
			Double input = parseDoubleInput((JTextField)source);

			// Text that does not parse is discarded by reloading every field from the viewport.
			if (input == null) {
				refreshEditor();
				return;
			}

			double value = input.doubleValue();

			if (source == scaleField) {
				// Scale is passed through clamp with the bounds 1/30 and 30 before it is stored.
				value = JCChart3dUtil.clamp(value, 1.0 / 30.0, 30.0);
				viewport.setScale(value);

				// If the clamped value differs from the typed one, the fields are refreshed so
				// they show the stored scale rather than the rejected text.
				if (value != input.doubleValue()) {
					refreshEditor();
				}
			} else if (source == horizontalShiftField) {
				viewport.setHorizontalShift(value);
			} else if (source == verticalShiftField) {
				viewport.setVerticalShift(value);
			}
		}
	}

	private Container content;
	private JCheckBox isNormalizedCheckBox;
	private JTextField scaleField;
	private JTextField horizontalShiftField;
	private JTextField verticalShiftField;
	private JComboBox previewMethodComboBox;
}
