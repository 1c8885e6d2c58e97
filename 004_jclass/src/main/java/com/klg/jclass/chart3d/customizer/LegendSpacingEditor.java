/*
 * Edits the five spacing values of the chart's legend through five integer text fields. getEditor
 * builds the label and field columns once and caches them in content; refreshEditor copies the
 * legend's current gaps into the fields; each Enter press or focus change on a field goes to
 * handleChange, which checks that one field and writes its value to the matching legend setter.
 * The array index ties a field to its gap, so the order of paddingNames, the values read in
 * refreshEditor and the branches in handleChange must stay aligned. finalizeEditor detaches the
 * listeners and drops content, so a later getEditor rebuilds everything.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCChart3dLegend;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A <code>LegendSpacingEditor</code> is the property editor that defines
 * the spacing for the legend.
 * 
 */
public class LegendSpacingEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {

    private static final String nameKey = "Spacing";
    /**
     * Set while refreshEditor fills the fields, so handleChange ignores any events raised during
     * that load.
     */
    private boolean        refreshing = false;

    /**
     * Null until getEditor builds the panel and again after finalizeEditor; refreshEditor and
     * handleChange do nothing while it is null.
     */
    private Container content;

    private JTextField     intFields[];

    /**
     * Constructor for LegendSpacingEditor.
     */
    public LegendSpacingEditor() {
        super(nameKey);
    }

    /**
     * Method getEditor.
     * 
     * @return Component the property editor as a component
     */
    public Component getEditor() {
        if (content == null) {

            // Initialize the five text fields for the legend gaps
            final String paddingNames[] = new String[] { "Margin Gap", "Group Gap", "Horizontal Item Gap", "Vertical Item Gap", "Symbol To Text Gap" };
            final int numValues = paddingNames.length;
            JLabel intLabel[] = new JLabel[numValues];
            // Index i of intFields matches paddingNames[i]: 0 margin, 1 group, 2 horizontal item,
            // 3 vertical item, 4 symbol-to-text, which is the legend's inside item gap.
            intFields = new JTextField[numValues];

            final JPanel labelPanel = new JPanel(new GridLayout(numValues, 0, 5, 5));
            final JPanel fieldsPanel = new JPanel(new GridLayout(numValues, 0, 5, 5));
            for (int i = 0; i < numValues; i++) {
                intLabel[i] = new JLabel(getLocalizedString(paddingNames[i]));
                // The editor is passed as both listeners, so Enter presses and focus changes on
                // every field reach handleChange; finalizeEditor removes both again.
                intFields[i] = createTextField(8, this, this);
                labelPanel.add(intLabel[i]);
                fieldsPanel.add(intFields[i]);
            }

            // Create preferredSize panel so we don't lose our textfields
            final JPanel pPanel = createPreferredSizePanel();

            pPanel.setLayout(new BoxLayout(pPanel, BoxLayout.X_AXIS));
            pPanel.add(labelPanel);
            pPanel.add(fieldsPanel);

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
            }
            intFields = null;

            content = null;
        }
    }

    /**
     * Method refreshEditor.
     */
    public void refreshEditor() {
        if (content != null) {
            refreshing = true;

            // When the legend is not a JCChart3dLegend the panel is disabled and the flag is
            // cleared before returning; otherwise every later edit would stay ignored.
            if (!(getChart().getLegend() instanceof JCChart3dLegend)) {
                content.setEnabled(false);
                refreshing = false;
                return;
            }
            content.setEnabled(true);

            // Load jcl
            JCChart3dLegend jcl = getChart().getLegend();

            // put values into array for updating text fields
            final int intArray[] = new int[] { jcl.getMarginGap(), jcl.getGroupGap(),
                    jcl.getHorizontalItemGap(), jcl.getVerticalItemGap(), jcl.getInsideItemGap() };

            // Relies on intArray holding the same five gaps in the same order as intFields.
            for (int i = 0; i < intFields.length; i++) {
                intFields[i].setText(String.valueOf(intArray[i]));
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
        // Temporary focus loss, such as switching to another window, is skipped; only a permanent
        // move away from the field applies its value.
        if (!e.isTemporary()) {
            handleChange(e.getSource());
        }
    }

    private void handleChange(Object source) {
        if (refreshing) {
            return;
        }

        if (content != null) {
            // perform text field checks
            final JTextField textField = (JTextField) source;
            final Integer val = parseIntegerInput(textField);
            // Empty, non-numeric or negative input is rejected by reloading all fields from the
            // legend, which puts the stored value back; for example typing -3 in Group Gap
            // restores the previous group gap. Zero is accepted.
            if (val == null || val < 0) {
                refreshEditor();
                return;
            }

            final int intValue = val.intValue();

            // Load jcl
            if (!(getChart().getLegend() instanceof JCChart3dLegend)) {
                return;
            }
            final JCChart3dLegend jcl = getChart().getLegend();

            // update the gap belonging to the changed field
            if (source == intFields[0]) {
                jcl.setMarginGap(intValue);
            } else if (source == intFields[1]) {
                jcl.setGroupGap(intValue);
            } else if (source == intFields[2]) {
                jcl.setHorizontalItemGap(intValue);
            } else if (source == intFields[3]) {
                jcl.setVerticalItemGap(intValue);
            } else if (source == intFields[4]) {
                jcl.setInsideItemGap(intValue);
            }
        }
    }
}
