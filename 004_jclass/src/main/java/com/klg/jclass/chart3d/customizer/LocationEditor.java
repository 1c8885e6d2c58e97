/*
 * Edits the position and size of a chart component that the subclass names through
 * getLocationComponent. X, Y, Width and Height each have a text field and a Default check box;
 * refreshEditor loads the component's current bounds into the fields and ticks a box when the
 * chart's layout hint for that value is Integer.MAX_VALUE. Any edit or toggle runs handleChange,
 * which rereads all four fields, applies them as the component's bounds, stores matching layout
 * hints with MAX_VALUE for the defaulted ones, and revalidates the chart.
 */
package com.klg.jclass.chart3d.customizer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A <code>LocationEditor</code> is the property editor for the location and size
 * of a component. The component's bounds describe the region that the
 * component occupies; a checked "Default" box stores Integer.MAX_VALUE in the
 * corresponding layout hint.
 * 
 */
public abstract class LocationEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {

    /**
     * True while refreshEditor fills the fields and check boxes, so handleChange ignores events
     * raised meanwhile.
     */
    private boolean        refreshing     = false;

    private Container      content;

    private JTextField     intFields[];
    private JCheckBox      isDefaultCheckBoxes[];

    public LocationEditor(String nameKey) {
        super(nameKey);
    }

    /**
     * Method getEditor.
     * 
     * @return Component the property editor as a component
     */
    public Component getEditor() {
        if (content == null) {

            // Instantiate the four label
            final String labelNames[] = new String[] { "X", "Y", "Width", "Height" };
            final int numLabels = labelNames.length;
            JLabel labels[] = new JLabel[numLabels];
            // intFields and isDefaultCheckBoxes are parallel arrays: index 0 is x, 1 is y, 2 is
            // width and 3 is height, matching both the Rectangle field order in refreshEditor and
            // the setBounds argument order in handleChange.
            intFields = new JTextField[numLabels];
            isDefaultCheckBoxes = new JCheckBox[numLabels];

            /* Labels */
            final JPanel labelPanel = new JPanel(new GridLayout(0, 1, 5, 5));
            /* Input Values */
            final JPanel fieldsPanel = new JPanel(new GridLayout(0, 1, 5, 5));
            /* Default checkboxes */
            final JPanel checkboxPanel = new JPanel(new GridLayout(0, 1, 5, 5));

            final String defaultString = getLocalizedString("Default");
            for (int i = 0; i < numLabels; i++) {
                labels[i] = new JLabel(getLocalizedString(labelNames[i]));
                labelPanel.add(labels[i]);
                intFields[i] = createTextField(7, this, this);
                fieldsPanel.add(intFields[i]);
                // Check boxes report toggles as action events, so ticking Default also runs
                // handleChange.
                isDefaultCheckBoxes[i] = createCheckBox(defaultString, this);
                checkboxPanel.add(isDefaultCheckBoxes[i]);
            }

            // Create title panel with labels and textboxes
            final JPanel tPanel = createBorderPanel();
            tPanel.setBorder(null);
            tPanel.add(labelPanel, BorderLayout.WEST);
            tPanel.add(fieldsPanel);
            tPanel.add(checkboxPanel, BorderLayout.EAST);

            // Create preferredSize panel so we don't lose our tPanel
            final JPanel pPanel = createPreferredSizePanel();
            pPanel.add(tPanel);

            content = Box.createVerticalBox();
            content.add(pPanel);
        }
        return content;
    }

    public void finalizeEditor() {
        if (content != null) {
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

    /**
     * Method refreshEditor.
     */
    public void refreshEditor() {
        if (content != null) {
            refreshing = true;

            JComponent location = getLocationComponent();

            final Rectangle bounds = location.getBounds();

            final int intArray[] = new int[] { bounds.x, bounds.y, bounds.width, bounds.height };

            final Rectangle layoutHints = getChart().getLayoutHints(location);
            final int defaultArray[] = new int[] { layoutHints.x, layoutHints.y, layoutHints.width, layoutHints.height };

            for (int i = 0; i < intFields.length; i++) {
                intFields[i].setText(String.valueOf(intArray[i]));
                // A hint of Integer.MAX_VALUE means the value is left to the chart's layout; the
                // field is then disabled but still shows the actual bound. For example hints of
                // (MAX_VALUE, 20, ...) tick the X box and disable the X field while Y stays
                // editable.
                boolean hidden = defaultArray[i] == Integer.MAX_VALUE;
                isDefaultCheckBoxes[i].setSelected(hidden);
                intFields[i].setEnabled(!hidden);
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
            // Load the component being located
            JComponent location = getLocationComponent();

            // All four values are rebuilt from the fields on every change, even when only one was
            // edited, so setBounds and setLayoutHints each receive a complete rectangle.
            int newHints[] = new int[4];
            int[] newPositions = new int[4];

            for (int i = 0; i < newPositions.length; i++) {
                // perform text field checks
                final Integer val = parseIntegerInput(intFields[i]);
                // One unparsable field aborts the whole update before anything is applied and
                // reloads all fields from the component; negative numbers pass this check.
                if (val == null) {
                    refreshEditor();
                    return;
                }

                newPositions[i] = val.intValue();
                // A ticked box stores MAX_VALUE as the hint, but the typed number is still used
                // for setBounds. For example X = 10 with Default ticked gives bounds x 10 and hint
                // x MAX_VALUE; unticked, both are 10.
                if (isDefaultCheckBoxes[i].isSelected()) {
                    intFields[i].setEnabled(false);
                    newHints[i] = Integer.MAX_VALUE;
                } else {
                    intFields[i].setEnabled(true);
                    newHints[i] = newPositions[i];
                }
            }

            // update bounds
            location.setBounds(newPositions[0], newPositions[1], newPositions[2], newPositions[3]);

            // update defaults
            getChart().setLayoutHints(location, new Rectangle(newHints[0], newHints[1], newHints[2], newHints[3]));

            // update chart display
            getChart().revalidate();
        }
    }

    /**
     * Supplies the component whose bounds and layout hints this editor reads and writes; it is
     * called on each refresh and each change.
     */
    public abstract JComponent getLocationComponent();
}
