/*
 * Edits the minimum and maximum of the axis selected in the parent AxesEditor, each as a number
 * field beside a Default checkbox. getEditor builds and caches the two rows, refreshEditor fills
 * them from the axis, and action and focus events pass through handleChange to the axis setters.
 * While a Default box is ticked, the matching field is disabled. finalizeEditor detaches the
 * listeners and drops the components, so refresh and change handling do nothing until getEditor
 * runs again.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AxisLimitsEditor extends Chart3dPropertyEditor
    implements ActionListener, FocusListener {

    private static final String nameKey = "Limits";
    private boolean refreshing = false;

    private Container content;
    /**
     * In both arrays, index 0 belongs to Min and index 1 to Max; refreshEditor and handleChange
     * depend on that pairing.
     */
    private JTextField intFields[];
    private JCheckBox isDefaultCheckBoxes[];
    
    public AxisLimitsEditor() {
	super(nameKey);
    }

    public Component getEditor() {
	if (content == null) {

	    //-------------------- Create the text components of the customizer
	    // Prepare to create the components
	    String fieldNames[] = { "Min", "Max" };
	    JLabel fieldLabels[] = new JLabel[fieldNames.length];
	    intFields = new JTextField[fieldNames.length];
	    isDefaultCheckBoxes = new JCheckBox[fieldNames.length];
	    // These are one-column grids that add a row per component. The three panels grow in step
	    // inside the loop, so row i of each panel belongs to field i.
	    JPanel labelPanel = new JPanel(new GridLayout(0,1,5,5));
	    JPanel fieldPanel = new JPanel(new GridLayout(0,1,5,5));
	    JPanel defaultPanel = new JPanel(new GridLayout(0,1,5,5));
	    String defaultLabel = Chart3dPropertyEditor.getLocalizedString("Default");

	    // Create each row (label, text field, default checkbox)
	    for (int idx = 0; idx < fieldNames.length; idx++) {
		fieldLabels[idx] = new JLabel(Chart3dPropertyEditor.getLocalizedString(fieldNames[idx]));
		labelPanel.add(fieldLabels[idx]);

		intFields[idx] = Chart3dPropertyEditor.createTextField(7, this, this);
		fieldPanel.add(intFields[idx]);

		isDefaultCheckBoxes[idx] = Chart3dPropertyEditor.createCheckBox(defaultLabel, this);
		defaultPanel.add(isDefaultCheckBoxes[idx]);
	    }

	    JPanel boundsPanel = Chart3dPropertyEditor.createBorderPanel();
	    boundsPanel.setBorder(null);
	    boundsPanel.add(labelPanel, BorderLayout.WEST);
	    boundsPanel.add(fieldPanel, BorderLayout.CENTER);
	    boundsPanel.add(defaultPanel, BorderLayout.EAST);
 
	    //---------------------------------------------------------------------
	    //-------------------- Create the final formatting of the customizer
	    // Put the boundsPanel onto a preferred-size panel
	    JPanel sizePanel = Chart3dPropertyEditor.createPreferredSizePanel();
	    sizePanel.add(boundsPanel);

	    content = Box.createVerticalBox();
	    content.add(sizePanel);
	}
	return content;
    }

    public void finalizeEditor() {
	if (content != null) {
	    // Each field and checkbox is unhooked before its slot is cleared. Clearing content
	    // afterwards makes the other methods return early.
	    for (int i = 0; i < intFields.length; i++) {
		intFields[i].removeActionListener(this);
		intFields[i].removeFocusListener(this);
		intFields[i] = null;

		isDefaultCheckBoxes[i].removeActionListener(this);
		isDefaultCheckBoxes[i] = null;
	    }
	    intFields = null;
	    isDefaultCheckBoxes = null;

	    content = null;
	}
    }

    public void refreshEditor() {
	if (content != null) {
	    refreshing = true;

	    JCAxis axis = ((AxesEditor)getParent()).getSelectedAxis();
	    // Both arrays follow the Min-then-Max row order, so entry i fills row i.
	    double values[] = { axis.getMin(), axis.getMax() };
	    boolean defaults[] = { axis.getMinIsDefault(), axis.getMaxIsDefault() };
	    for (int i = 0; i < defaults.length; i++) {
		isDefaultCheckBoxes[i].setSelected(defaults[i]);
		// A field is editable only while its bound is not defaulted.
		intFields[i].setEnabled(!defaults[i]);
		intFields[i].setText(String.valueOf(values[i]));
	    }

	    refreshing = false;
	}
    }

    // ActionListener
    public void actionPerformed(ActionEvent e) {
	handleChange(e.getSource());
    }

    // FocusListener
    public void focusGained(FocusEvent e) {
	handleChange(e.getSource());
    }
    /**
     * Temporary focus losses are skipped, so switching windows does not commit a half-typed value.
     */
    public void focusLost(FocusEvent e) {
	if (!e.isTemporary()) {
	    handleChange(e.getSource());
	}
    }

    private void handleChange(Object source) {
	if (refreshing) 
	    return;

	if (content != null) {
	    JCAxis axis = ((AxesEditor)getParent()).getSelectedAxis();
	    if (source instanceof JTextField) {
		// The fields hold doubles, so input such as 2.5 is accepted. Text that does not parse
		// gives null, and the field is reset from the axis.
		Double value = Chart3dPropertyEditor.parseDoubleInput((JTextField) source);
		if (value == null) {
		    refreshEditor();
		    return;
		}
		else {
		    double val = value.doubleValue();
		    // Any text field other than the Min field is treated as the Max field.
		    if (source == intFields[0]) {
			axis.setMin(val);
		    }
		    else {
			axis.setMax(val);
		    }
		    // Refreshing after a successful set makes the fields and checkboxes show what the axis
		    // now reports, rather than the text as typed.
		    refreshEditor();
		    return;
		}
	    }
	    else if (source instanceof JCheckBox) {
		// The checkbox path only updates the default flag and the field's enabled state. It does
		// not refresh, so the field keeps its current text.
		boolean b = ((JCheckBox) source).isSelected();
		if (source == this.isDefaultCheckBoxes[0]) {
		    axis.setMinIsDefault(b);
		    this.intFields[0].setEnabled(!b);
		    return;
		}
		else if (source == this.isDefaultCheckBoxes[1]) {
		    axis.setMaxIsDefault(b);
		    this.intFields[1].setEnabled(!b);
		    return;
		}
	    }
	}
    }
}
