/*
 * Edits a line style's color, width, dash pattern, join and cap. Subclasses supply the style
 * through getSelectedLineStyle, which refreshEditor and handleChange both call anew each time, so
 * the editor acts on whichever style is selected at that moment and does nothing while it returns
 * null. getEditor builds a color chooser, a width field and three combo boxes once and caches them
 * in content; refreshEditor copies the style into the controls, and handleChange writes back only
 * the control that fired. Combo entries pair a style constant with a localized label, and the
 * models are sorted so an entry's index can be found from its constant.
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

/**
 * A <code>LineStyleEditor</code> is a set of controls for styling
 * a JCLineStyle object.
 */
public abstract class LineStyleEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {

    private static String  nameKey     = "Line Style";
    /**
     * Set while refreshEditor loads the controls; changing a combo box selection there fires
     * action events that handleChange must ignore.
     */
    private boolean        refreshing  = false;
    private Container      content;
    private JCColorChooser colorChooser;
    private JTextField     widthField;
    private JComboBox      styleComboBox;
    private JComboBox      joinComboBox;
    private JComboBox      capComboBox;
    /**
     * Sorted entry arrays shared by the combo boxes and the binary searches in refreshEditor, so
     * they must keep the order Arrays.sort gave them.
     */
    private Object         styleModel[];
    private Object         joinModel[];
    private Object         capModel[];

    /**
     * Constructor for LineStyleEditor.
     */
    public LineStyleEditor() {
        super(nameKey);
    }

    /**
     * Method getEditor.
     * 
     * @return Component the property editor as a component
     */
    public Component getEditor() {
        if (content == null) {

            // Color
            final String colorString = getLocalizedString("Color");
            // The chooser reports color changes to this editor as action events.
            colorChooser = getColorChooser();
            colorChooser.addActionListener(this);
            colorChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
            colorChooser.setBorder(BorderFactory.createTitledBorder(colorString));

            // Width
            final String widthString = getLocalizedString("Width");
            final JLabel widthLabel = new JLabel(widthString);

            widthField = createTextField(8, this, this);

            // Style
            final String styleString = getLocalizedString("Style");
            final JLabel styleLabel = new JLabel(styleString);

            // Each entry's number is the constant passed to setPattern and returned by getPattern;
            // the label is only display text.
            styleModel = new ComboBoxEntry[] {
                new ComboBoxEntry(0, getLocalizedString("None")),
                new ComboBoxEntry(1, getLocalizedString("Solid")),
                new ComboBoxEntry(2, getLocalizedString("Long Dash")),
                new ComboBoxEntry(3, getLocalizedString("Short Dash")),
                new ComboBoxEntry(4, getLocalizedString("LSL Dash")),
                new ComboBoxEntry(5, getLocalizedString("Dash Dot"))
            };
            // Sorting by ComboBoxEntry's own ordering is required because refreshEditor finds the
            // current pattern with Arrays.binarySearch on this array; the combo box also lists the
            // entries in this sorted order.
            Arrays.sort(styleModel);

            styleComboBox = createComboBox(styleModel, this);

            // Join
            final String joinString = getLocalizedString("Join");
            final JLabel joinLabel = new JLabel(joinString);

            // Listed out of numeric order; the sort below puts them in the order the binary search
            // needs.
            joinModel = new ComboBoxEntry[] {
                new ComboBoxEntry(2, getLocalizedString("Bevel")),
                new ComboBoxEntry(0, getLocalizedString("Miter")),
                new ComboBoxEntry(1, getLocalizedString("Round"))
            };
            Arrays.sort(joinModel);

            joinComboBox = createComboBox(joinModel, this);

            // Cap
            final String capString = getLocalizedString("Layout Style");
            final JLabel capLabel = new JLabel(capString);

            capModel = new ComboBoxEntry[] {
                new ComboBoxEntry(0, getLocalizedString("Butt")),
                new ComboBoxEntry(1, getLocalizedString("Round")),
                new ComboBoxEntry(2, getLocalizedString("Square"))
            };
            Arrays.sort(capModel);

            capComboBox = createComboBox(capModel, this);

            // LineStyle
            final JPanel lsLabelPanel = new JPanel(new GridLayout(4, 0, 5, 5));
            lsLabelPanel.add(widthLabel);
            lsLabelPanel.add(styleLabel);
            lsLabelPanel.add(joinLabel);
            lsLabelPanel.add(capLabel);

            final JPanel lsFieldPanel = new JPanel(new GridLayout(4, 0, 5, 5));
            lsFieldPanel.add(widthField);
            lsFieldPanel.add(styleComboBox);
            lsFieldPanel.add(joinComboBox);
            lsFieldPanel.add(capComboBox);

            final JPanel lsPanel = createBorderPanel();
            lsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            lsPanel.setBorder(null);
            lsPanel.add(lsLabelPanel, BorderLayout.WEST);
            lsPanel.add(lsFieldPanel);

            // A Y-axis BoxLayout stacks the color chooser, a 10 pixel gap and the width, style,
            // join and cap grid.
            content = createBorderPanel();
            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            content.add(colorChooser);
            content.add(Box.createVerticalStrut(10));
            content.add(lsPanel);
        }
        return content;
    }

    public void finalizeEditor() {
        if (content != null) {
            // Every control is detached from this editor before its reference is dropped, so a
            // discarded panel sends no more events here; the next getEditor builds fresh controls.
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
     * Method refreshEditor.
     */
    public void refreshEditor() {
        if (content != null) {
            refreshing = true;

            final JCLineStyle lineStyle = getSelectedLineStyle();
            if (lineStyle != null) {
                colorChooser.setColor(lineStyle.getColor());
                widthField.setText(String.valueOf(lineStyle.getWidth()));

                // One probe entry is reused for all three lookups, with only its constant set, so
                // each search matches on the constant the line style reports. For example a join
                // of 1 finds the position of the Round entry in the sorted joinModel, and that
                // position becomes the selected index.
                final MutableComboBoxEntry utility = new MutableComboBoxEntry();
                utility.setConstant(lineStyle.getPattern());
                styleComboBox.setSelectedIndex(Arrays.binarySearch(styleModel, utility));
                utility.setConstant(lineStyle.getJoin());
                joinComboBox.setSelectedIndex(Arrays.binarySearch(joinModel, utility));
                utility.setConstant(lineStyle.getCap());
                capComboBox.setSelectedIndex(Arrays.binarySearch(capModel, utility));
            }

            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        handleChange(e.getSource());
    }

    public void focusGained(FocusEvent e) {
        handleChange(e.getSource());
    }

    public void focusLost(FocusEvent e) {
        if (!e.isTemporary()) {
            handleChange(e.getSource());
        }
    }

    private void handleChange(Object source) {
        if (refreshing) {
            return;
        }

        if (content != null) {
            // Load lineStyle
            final JCLineStyle lineStyle = getSelectedLineStyle();

            if (lineStyle != null) {

                // The order of tests matters: the color chooser and the width field are checked
                // first, and any other source is treated as one of the three combo boxes.
                if (source == colorChooser) {
                    lineStyle.setColor(colorChooser.getColor());
                } else {
                    if (source == widthField) {
                        // perform text field checks
                        final Integer val = parseIntegerInput(widthField);
                        // An empty, non-numeric or negative width is rejected by reloading every
                        // control from the line style; zero is accepted.
                        if (val == null || val < 0) {
                            refreshEditor();
                            return;
                        }

                        final int width = val.intValue();

                        // update width
                        lineStyle.setWidth(width);
                    } else {
                        // The selected entry's constant, not its index, is stored, so the sorted
                        // display order does not change the value written.
                        final int combo = ((ComboBoxEntry) ((JComboBox) source).getSelectedItem()).getConstant();
                        if (source == styleComboBox) {
                            lineStyle.setPattern(combo);
                        } else if (source == joinComboBox) {
                            lineStyle.setJoin(combo);
                        } else {
                            // not S,J, or C => C
                            lineStyle.setCap(combo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the line style to edit, or null when there is none; it is asked on every refresh and
     * change rather than cached.
     */
    protected abstract JCLineStyle getSelectedLineStyle();
}
