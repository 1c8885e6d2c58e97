/*
 * Edits three general properties of the axis chosen in the parent AxesEditor: whether it is
 * showing, its annotation method and its origin. getEditor builds a check box, a combo box and a
 * text field in a two-column grid. refreshEditor loads the axis values into them while the
 * refreshing flag is raised, and handleChange writes user edits back to the axis. The combo model
 * is sorted once so that refreshEditor can find the axis method's entry by binary search. The
 * origin field is enabled only for the z axis, and input that is not a valid number restores the
 * current origin.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;

import java.awt.Component;
import java.awt.Container;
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

public class AxisGeneralEditor  
extends Chart3dPropertyEditor
implements ActionListener, FocusListener
{
     
    private static final String nameKey = "General";

    /**
     * Raised only during refreshEditor, so that events fired by the widget updates are not applied
     * back to the axis.
     */
    private boolean refreshing = false;

    private Container  content;
    private JCheckBox  isVisibleCheckBox;
    private JTextField originField;
    private JComboBox  annotationMethodComboBox;
    /**
     * Sorted array of the entries; the combo box is built from it, so an index into this array is
     * also a combo box index.
     */
    private Object[]   annotationMethodModel;

    public AxisGeneralEditor() {
        super(nameKey);
    }

    public Component getEditor() {
        if (content == null) {
            isVisibleCheckBox = Chart3dPropertyEditor.createCheckBox(getLocalizedString("Visible"), this);

            String label = getLocalizedString("Anno Method");
            JLabel methodLabel = new JLabel(label);
            // Each entry pairs a method constant (1, 2 or 3) with its localized label, and
            // getConstant later reads the constant back.
            annotationMethodModel = new ComboBoxEntry[] {
	            new ComboBoxEntry(1, getLocalizedString("Values")),
	            new ComboBoxEntry(2, getLocalizedString("Data Labels")),
	            new ComboBoxEntry(3, getLocalizedString("Value Labels"))
	        };
            // Sorting here, before the combo box is built, is what lets Arrays.binarySearch in
            // refreshEditor work, and it keeps the combo rows in the same order as the array.
            java.util.Arrays.sort(annotationMethodModel);
            annotationMethodComboBox = Chart3dPropertyEditor.createComboBox(annotationMethodModel, this);

            label = getLocalizedString("Origin");
            JLabel originLabel = new JLabel(label);

            originField = Chart3dPropertyEditor.createTextField(10, this, this);
            
            // Both grids have three rows, so each label lines up with its field in the next
            // column.
            JPanel labels = new JPanel(new java.awt.GridLayout(3, 0, 5, 5));
            labels.add(isVisibleCheckBox);
            labels.add(methodLabel);
            labels.add(originLabel);

            JPanel fields = new JPanel(new java.awt.GridLayout(3, 0, 5, 5));
	    // The visible check box carries its own text and needs no field, so an empty panel fills
	    // that cell and keeps the next two rows aligned.
	    fields.add(new JPanel()); // fill in the same row with isVisibleCheckBox
            fields.add(annotationMethodComboBox);     
            fields.add(originField);

            JPanel panel = Chart3dPropertyEditor.createBorderPanel();
	    panel.setBorder(null);
            panel.add(labels, java.awt.BorderLayout.WEST);
            panel.add(fields, java.awt.BorderLayout.CENTER);

            JPanel big = Chart3dPropertyEditor.createPreferredSizePanel();
            big.add(panel);

            content = Box.createVerticalBox();
            content.add(big);
        }
        return content;
    }

    /**
     * Removes every listener this editor added before dropping the widgets; the origin field had
     * both an action listener and a focus listener.
     */
    public void finalizeEditor() {
        if (content != null) {
            isVisibleCheckBox.removeActionListener(this);
            isVisibleCheckBox = null;
            originField.removeActionListener(this);
            originField.removeFocusListener(this);
            originField = null;
            annotationMethodComboBox.removeActionListener(this);
            annotationMethodComboBox = null;
            content = null;
        }
    }

    public void refreshEditor() {
        if (content != null) {
            refreshing = true;
            AxesEditor parent = (AxesEditor)getParent();
            JCAxis axis = parent.getSelectedAxis();
            isVisibleCheckBox.setSelected(axis.isShowing());

            // Builds a search key that carries only the axis's method constant. The index
            // binarySearch returns in the sorted model is then used directly as the combo
            // selection.
            MutableComboBoxEntry key = new MutableComboBoxEntry();
            key.setConstant(axis.getAnnotationMethod());
            annotationMethodComboBox.setSelectedIndex(java.util.Arrays.binarySearch(annotationMethodModel, key));

            // axis id 3 is the z axis
            if (axis.getAxisId() == 3) {
	        // The origin can only be edited for the z axis (id 3). The field still shows the
	        // origin value for the x and y axes, but it is disabled.
	        originField.setEnabled(true);
	    } else {
	        originField.setEnabled(false);
            }
            originField.setText(String.valueOf(axis.getOrigin()));
            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent event) {
        handleChange(event.getSource());
    }

    public void focusGained(FocusEvent event) {
        handleChange(event.getSource());
    }

    public void focusLost(FocusEvent event) {                                                
        // Temporary focus losses, such as a switch to another window, are ignored, so the field is
        // applied only when focus really moves elsewhere.
        if (! event.isTemporary()) {
            handleChange(event.getSource());
	}
    }

    private void handleChange(Object source) {
        if (refreshing) {
            return;
	}
        if (content != null) {
            AxesEditor parent = (AxesEditor)getParent();
            JCAxis axis = parent.getSelectedAxis();
            if (source == isVisibleCheckBox) { 
                axis.setShowing(isVisibleCheckBox.isSelected());
            } else if (source == annotationMethodComboBox) {
                // The selected item is cast to ComboBoxEntry, which holds because the model
                // contains only ComboBoxEntry objects.
                axis.setAnnotationMethod(((ComboBoxEntry)annotationMethodComboBox.getSelectedItem()).getConstant());
            } else if (source == originField) {
                Double value = parseDoubleInput(originField);
                // A null result means the text is not a number; refreshEditor then restores the
                // axis's current origin in the field instead of applying it.
                if (value == null) {
                    refreshEditor();
                    return;
                }
                axis.setOrigin(value);
            }
        }
    }
}
