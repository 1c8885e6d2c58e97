/*
 * Edits the plot cube's X, Y and Z scale factors as decimal numbers. getEditor builds three
 * labelled text fields once and caches them in content; refreshEditor shows the cube's current
 * scales, fetched from the chart area each time. Pressing Enter or leaving a field for good sends
 * that field to handleChange, which checks it, sets the matching scale and asks the chart to
 * update. Gaining focus applies nothing here, unlike the spacing and line style editors.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCPlotCube;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A <code>PlotCubeGeneralEditor</code> is a set of controls for styling
 * a cube's x,y,z scales. 
 */
public class PlotCubeGeneralEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {

    private static final String nameKey = "General";
    /**
     * True while refreshEditor writes the scales into the fields, so any listener call made during
     * that time is ignored.
     */
    private boolean    refreshing = false;
    private Container content;
    private JTextField xScaleField;
    private JTextField yScaleField;
    private JTextField zScaleField;

    /**
     * Constructor for PlotCubeGeneralEditor.
     */
    public PlotCubeGeneralEditor() {
        super(nameKey);
    }

    /**
     * Method getEditor.
     * 
     * @return Component the property editor as a component
     */
    public Component getEditor() {
        if (content == null) {

            // X Scale
            final String xScaleString = getLocalizedString("X Scale");
            final JLabel xScaleLabel = new JLabel(xScaleString);
            // Each field registers this editor for action and focus events; finalizeEditor removes
            // both before dropping the field.
            xScaleField = createTextField(8, this, this);

            // Y Scale
            final String yScaleString = getLocalizedString("Y Scale");
            final JLabel yScaleLabel = new JLabel(yScaleString);
            yScaleField = createTextField(8, this, this);

            // Z Scale
            final String zScaleString = getLocalizedString("Z Scale");
            final JLabel zScaleLabel = new JLabel(zScaleString);
            zScaleField = createTextField(8, this, this);

            // Create labels panel
            final JPanel labelPanel = new JPanel(new GridLayout(3, 0, 5, 5));
            labelPanel.add(xScaleLabel);
            labelPanel.add(yScaleLabel);
            labelPanel.add(zScaleLabel);

            // Create fields panel
            final JPanel fieldsPanel = new JPanel(new GridLayout(3, 0, 5, 5));
            fieldsPanel.add(xScaleField);
            fieldsPanel.add(yScaleField);
            fieldsPanel.add(zScaleField);

            // Create scale panel with labels and textboxes
            final JPanel pPanel = createPreferredSizePanel();
            // Labels go in the WEST position and the fields take the remaining default position
            // beside them.
            pPanel.add(labelPanel, BorderLayout.WEST);
            pPanel.add(fieldsPanel);

            content = Box.createVerticalBox();
            content.add(pPanel);
        }
        return content;
    }

    public void finalizeEditor() {
        if (content != null) {
            xScaleField.removeActionListener(this);
            xScaleField.removeFocusListener(this);
            xScaleField = null;

            yScaleField.removeActionListener(this);
            yScaleField.removeFocusListener(this);
            yScaleField = null;

            zScaleField.removeActionListener(this);
            zScaleField.removeFocusListener(this);
            zScaleField = null;

            content = null;
        }
    }

    /**
     * Method refreshEditor.
     */
    public void refreshEditor() {
        if (content != null) {
            refreshing = true;

            // Load Cube
            final JCPlotCube plotCube = getChart().getChart3dArea().getPlotCube();

            // update scale fields
            final double xScale = plotCube.getXScale();
            // String.valueOf on a double always shows a decimal point, so a scale of 1 appears as
            // 1.0.
            xScaleField.setText(String.valueOf(xScale));

            final double yScale = plotCube.getYScale();
            yScaleField.setText(String.valueOf(yScale));

            final double zScale = plotCube.getZScale();
            zScaleField.setText(String.valueOf(zScale));

            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        handleChange(e.getSource());
    }

    public void focusGained(FocusEvent e) {
        // changes are applied on action or when focus is lost
    }

    public void focusLost(FocusEvent e) {
        // Temporary focus loss, such as a switch to another window, leaves the value pending; only
        // a permanent move away applies it.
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
            final Double doubleVal = parseDoubleInput(textField);
            // Scales must be strictly positive: empty, non-numeric, zero or negative input is
            // discarded by reloading all three fields from the cube. For example entering 0 in Z
            // Scale puts the cube's current Z scale back.
            if (doubleVal == null || doubleVal <= 0) {
                refreshEditor();
                return;
            }

            // Load Cube
            final double doubleValue = doubleVal.doubleValue();
            // The cube is looked up again rather than kept from refreshEditor, so the edit goes to
            // whichever cube the chart holds now.
            final JCPlotCube plotCube = getChart().getChart3dArea().getPlotCube();

            // Update X Scale, Y Scale or Z Scale
            if (source == xScaleField) {
                // The axis is chosen by comparing the source's identity; an unknown source sets no
                // scale, though the chart update below still runs.
                plotCube.setXScale(doubleValue);
            } else if (source == yScaleField) {
                plotCube.setYScale(doubleValue);
            } else if (source == zScaleField) {
                plotCube.setZScale(doubleValue);
            }

            // update chart display
            getChart().update();
        }
    }
}
