/*
 * Edits the line style of the grid lines on the axis that is currently selected in the parent
 * AxesEditor. getEditor builds the panel once and caches it in content. refreshEditor copies the
 * style's color, width, pattern, join and cap into the controls. Each control's action or focus
 * event then goes through handleChange, which writes that one value back to the style. The
 * refreshing flag stops events raised by refreshEditor's own updates from being written back, and
 * finalizeEditor detaches the listeners and clears content, so refresh and change calls do nothing
 * until getEditor builds a new panel.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCLineStyle;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AxisGridStyleEditor extends Chart3dPropertyEditor
  implements ActionListener, FocusListener {
    private static String nameKey = "Grid Style";

    /**
     * True only while refreshEditor pushes model values into the controls. handleChange returns at
     * once while it is set, because JComboBox.setSelectedIndex fires an ActionEvent that would
     * otherwise write the same value straight back to the style.
     */
    private boolean refreshing = false;

    private Container content;
    private JCColorChooser colorChooser;
    private JTextField widthField;
    private JComboBox styleComboBox, joinComboBox, capComboBox;

    /**
     * The three models are sorted before their combo boxes are built. refreshEditor uses the array
     * index found by Arrays.binarySearch as the combo index, so each combo must list its entries
     * in this same sorted order.
     */
    private Object[] styleModel;
    private Object[] joinModel;
    private Object[] capModel;

    public AxisGridStyleEditor() {
	super(nameKey);
    }

    public Component getEditor() {
	// The panel is built only on the first call, or on the first call after finalizeEditor; later
	// calls return the cached panel.
	if (content == null) {
	    //-------------------------------------------------- Create editors
	    String str;

	    // Create color chooser
	    str = Chart3dPropertyEditor.getLocalizedString("Color");
	    colorChooser = getColorChooser();
	    colorChooser.addActionListener(this);
	    colorChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
	    colorChooser.setBorder(BorderFactory.createTitledBorder(str));

	    // Create width field
	    str = Chart3dPropertyEditor.getLocalizedString("Width");
	    JLabel widthLabel = new JLabel(str);
	    // Passing this as both listeners sends Enter presses and focus changes on the field to
	    // handleChange; finalizeEditor removes both listeners.
	    widthField = Chart3dPropertyEditor.createTextField(8, this, this);

	    // Create style comboBox
	    str = Chart3dPropertyEditor.getLocalizedString("Style");
	    JLabel styleLabel = new JLabel(str);
	    styleModel = new ComboBoxEntry[] {
		new ComboBoxEntry(0, Chart3dPropertyEditor.getLocalizedString("None")),
		new ComboBoxEntry(1, Chart3dPropertyEditor.getLocalizedString("Solid")),
		new ComboBoxEntry(2, Chart3dPropertyEditor.getLocalizedString("Long Dash")),
		new ComboBoxEntry(3, Chart3dPropertyEditor.getLocalizedString("Short Dash")),
		new ComboBoxEntry(4, Chart3dPropertyEditor.getLocalizedString("LSL Dash")),
		new ComboBoxEntry(5, Chart3dPropertyEditor.getLocalizedString("Dash Dot"))
	    };
	    Arrays.sort(styleModel);
	    styleComboBox = Chart3dPropertyEditor.createComboBox(styleModel, this);

	    // Create join comboBox
	    str = Chart3dPropertyEditor.getLocalizedString("Join");
	    JLabel joinLabel = new JLabel(str);
	    joinModel = new ComboBoxEntry[] {
		new ComboBoxEntry(2, Chart3dPropertyEditor.getLocalizedString("Bevel")),
		new ComboBoxEntry(0, Chart3dPropertyEditor.getLocalizedString("Miter")),
		new ComboBoxEntry(1, Chart3dPropertyEditor.getLocalizedString("Round"))
	    };
	    // The join entries are written out of constant order (2, 0, 1), so this sort is what puts
	    // them in the order that binarySearch in refreshEditor expects.
	    Arrays.sort(joinModel);
	    joinComboBox = Chart3dPropertyEditor.createComboBox(joinModel, this);

	    // Create cap comboBox
	    str = Chart3dPropertyEditor.getLocalizedString("Layout Style");
	    JLabel capLabel = new JLabel(str);
	    capModel = new ComboBoxEntry[] {
		new ComboBoxEntry(0, Chart3dPropertyEditor.getLocalizedString("Butt")),
		new ComboBoxEntry(1, Chart3dPropertyEditor.getLocalizedString("Round")),
		new ComboBoxEntry(2, Chart3dPropertyEditor.getLocalizedString("Square"))
	    };
	    Arrays.sort(capModel);
	    capComboBox = Chart3dPropertyEditor.createComboBox(capModel, this);
	    

	    //-------------------------------------------------- Layout components
	    // Layout labels and their editors
 	    JPanel labelPanel = new JPanel(new GridLayout(4,0,5,5));
	    labelPanel.add(widthLabel);
	    labelPanel.add(styleLabel);
	    labelPanel.add(joinLabel);
	    labelPanel.add(capLabel);
	    // Both grids have four rows with the same gaps, so each label lines up with the editor in
	    // the same row position. Adding or reordering an editor needs the matching label change.
	    JPanel fieldPanel = new JPanel(new GridLayout(4,0,5,5));
	    fieldPanel.add(widthField);
	    fieldPanel.add(styleComboBox);
	    fieldPanel.add(joinComboBox);
	    fieldPanel.add(capComboBox);
	    JPanel innerPanel = Chart3dPropertyEditor.createBorderPanel();
	    innerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	    innerPanel.setBorder(null);
	    innerPanel.add(labelPanel, BorderLayout.WEST);
	    innerPanel.add(fieldPanel, BorderLayout.CENTER);
	    
	    //-------------------------------------------------- Add components
	    content = Chart3dPropertyEditor.createBorderPanel();
	    // The content stacks the color chooser, a 10-pixel strut and the label/field block from
	    // top to bottom.
	    content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
	    content.add(colorChooser);
	    content.add(Box.createVerticalStrut(10));
	    content.add(innerPanel);
	}
	return content;
    }

    /**
     * Unhooks this editor from every control and drops the references. Setting content to null
     * turns refreshEditor and handleChange into no-ops and makes the next getEditor call rebuild
     * everything.
     */
    public void finalizeEditor() {
	if (content != null) {
	    colorChooser.removeActionListener(this);
	    colorChooser = null;
	    
	    widthField.removeActionListener(this);
	    widthField.removeFocusListener(this);
	    widthField = null;

	    styleComboBox.removeActionListener(this);
	    styleComboBox = null;

	    joinComboBox.removeActionListener(this);
	    joinComboBox = null;

	    capComboBox.removeActionListener(this);
	    capComboBox = null;

	    content = null;
	}
    }

    /**
     * Reads the style fresh from the parent's selected axis on each call, so switching axes in the
     * parent only needs another refresh.
     */
    public void refreshEditor() {
	if (content != null) {
	    refreshing = true;

	    JCLineStyle lineStyle = 
		((AxesEditor)getParent()).getSelectedAxis().getGridLines().getLineStyle();
	    colorChooser.setColor(lineStyle.getColor());
	    widthField.setText(String.valueOf(lineStyle.getWidth()));

	    MutableComboBoxEntry entry = new MutableComboBoxEntry();
	    entry.setConstant(lineStyle.getPattern());
	    // The key entry carries only the constant, so the lookup depends on the entries comparing
	    // by constant. When the constant is not in the model, binarySearch returns a negative
	    // insertion point, and that value is passed straight to setSelectedIndex.
	    styleComboBox.setSelectedIndex(Arrays.binarySearch(styleModel, entry));
	    entry.setConstant(lineStyle.getJoin());
	    joinComboBox.setSelectedIndex(Arrays.binarySearch(joinModel, entry));
	    entry.setConstant(lineStyle.getCap());
	    capComboBox.setSelectedIndex(Arrays.binarySearch(capModel, entry));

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
     * Temporary focus losses, such as switching to another window, are ignored, so the width is
     * committed only on a permanent move away from the field.
     */
    public void focusLost(FocusEvent e) {
	if (!e.isTemporary()) {
	    handleChange(e.getSource());
	}
    }

    /**
     * The source decides which single property of the style is written. The style is looked up
     * again on each call rather than cached.
     */
    private void handleChange(Object source) {
	if (refreshing) 
	    return;

	if (content != null) {
	    JCLineStyle lineStyle = 
		((AxesEditor)getParent()).getSelectedAxis().getGridLines().getLineStyle();

	    if (source == colorChooser) {
		lineStyle.setColor(colorChooser.getColor());
	    }
	    else if (source == this.widthField) {
		Integer value = Chart3dPropertyEditor.parseIntegerInput(widthField);
		// Text that is not a number, or a negative width such as -3, is not stored; refreshEditor
		// puts the style's current width back into the field instead.
		if (value == null || value.intValue() < 0) {
		    refreshEditor();
		    return;
		}
		else {
		    lineStyle.setWidth(value.intValue());
		}
	    }
	    else {
		// Any other source is taken to be one of the three combo boxes, and its selected entry's
		// constant is passed to the setter. A source that is neither the style box nor the join
		// box is treated as the cap box.
		ComboBoxEntry entry = (ComboBoxEntry) ((JComboBox) source).getSelectedItem();
		int value = entry.getConstant();
		if (source == styleComboBox) 
		    lineStyle.setPattern(value);
		else if (source == joinComboBox) 
		    lineStyle.setJoin(value);
		else
		    lineStyle.setCap(value);
	    }
	}
    }
}
