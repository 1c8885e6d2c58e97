package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCSurface;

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

/**
 * Customizer for the Chart3d Surface.
 * <p>
 * This class provides components for modifying the properties of the Surface.
 */
public class ChartAreaSurfaceEditor extends Chart3dPropertyEditor 
								   implements ActionListener, FocusListener {

    private static final String nameKey = "Surface";

    //wether the dialog is setting values (to avoid handling events from
    //wothin setting them in refreshEditor() method)
    private boolean refreshing = false;

    //components for the tabs
    private Container content;
    private JCheckBox isSolidCheckBox, isXMeshCheckBox, isYMeshCheckBox;
    private JTextField xMeshFilterField, yMeshFilterField;

    
    /**
     * Default constructor for the ChartAreaSurfaceEditor.
     * <p>Sets the name for the property editor.
     */
    public ChartAreaSurfaceEditor () {
        super (nameKey);
    }

    
    // property editor interface

    /**
     * Invoked to get a component that represents the property. 
     * <p>This creates a JPanel with a JCheckBox for the solid, xMesh and yMesh
     * properties in the Surface.  This method also sets this as the actionListener
     *  for the three checkboxes.  Subsequent calls to this method will return the 
     * same component.
     *
     * @return The Surface component.
     */
    public Component getEditor () {
        // Built once. finalizeEditor nulls content, so the next call builds a fresh set of
        // components.
        if (content == null) {
            isSolidCheckBox = createCheckBox(
                getLocalizedString("Solid"), this);
            isXMeshCheckBox = createCheckBox(
                getLocalizedString("X Mesh"), this);
            isYMeshCheckBox = createCheckBox(
                getLocalizedString("Y Mesh"), this);
            
            String xLabelText = getLocalizedString("X Mesh Filter");
            JLabel xlabel = new JLabel(xLabelText);
            // Five columns wide. This editor listens for both Enter and focus loss, and
            // finalizeEditor removes both listeners again.
            xMeshFilterField = createTextField(5, 
                                               this, 
                                               this);
            String yLabelText = getLocalizedString("Y Mesh Filter");
            JLabel ylabel = new JLabel(yLabelText);
            yMeshFilterField = createTextField(5, 
                                               this, 
                                               this);
            JPanel xFilterPanel = createBorderPanel();
            // Clears any border on the nested label and field rows so they don't add a frame of
            // their own inside the column.
            xFilterPanel.setBorder(null);
            xFilterPanel.add(xlabel, BorderLayout.WEST);
            xFilterPanel.add(xMeshFilterField);
            
            JPanel yFilterPanel = createBorderPanel();
            yFilterPanel.setBorder(null);
            yFilterPanel.add(ylabel, BorderLayout.WEST);
            yFilterPanel.add(yMeshFilterField);
            
            // need this panel to get the checkboxes to align nicely
            JPanel checkBoxPanel = createPreferredSizePanel();
            // Zero rows means as many rows as there are components, in a single column with 5
            // pixel gaps, so all five rows share one width.
            checkBoxPanel.setLayout(new GridLayout(0, 1, 5, 5));
            checkBoxPanel.add(isSolidCheckBox);
            checkBoxPanel.add(isXMeshCheckBox);
            checkBoxPanel.add(isYMeshCheckBox);
            checkBoxPanel.add(xFilterPanel);
            checkBoxPanel.add(yFilterPanel);
                        
            content = Box.createVerticalBox();
            content.add(checkBoxPanel);
        }
        
        return content;
    }

    /**
     * Performance any finalization on the editor to ensure garbage collection.
     */
    public void finalizeEditor () {
        // Every listener added in getEditor is removed so the discarded components hold no
        // reference to this editor.
        if (content != null) {
            isSolidCheckBox.removeActionListener(this);
            isSolidCheckBox = null;
            isXMeshCheckBox.removeActionListener(this);
            isXMeshCheckBox = null;
            isYMeshCheckBox.removeActionListener(this);
            isYMeshCheckBox = null;

            xMeshFilterField.removeActionListener(this);
            xMeshFilterField.removeFocusListener(this);
            xMeshFilterField = null;
            yMeshFilterField.removeActionListener(this);
            yMeshFilterField.removeFocusListener(this);
            yMeshFilterField = null;
            
            content = null;
        }
    }

    /**
     * Refreshes the editor with the values currently set in the JCSurface.
     * <p>
     * The following fields are refreshed:
     * <ul>
     *	<li>solid
     *	<li>x mesh
     *	<li>y mesh
     *  <li>x mesh filter
     *  <li>y mesh filter
     * </ul>
     */
    public void refreshEditor () {
        if (content != null) {
            // Guards changePerformed while the fields are rewritten from the surface.
            // changePerformed itself calls this method to revert bad filter input, and that call
            // raises the flag as well.
            refreshing = true;

            JCSurface surface = getChart().getChart3dArea().getSurface();
            isSolidCheckBox.setSelected(surface.isSolid());
            isXMeshCheckBox.setSelected(surface.isXMeshShowing());
            isYMeshCheckBox.setSelected(surface.isYMeshShowing());
            // Filters are shown as plain decimal text, for example 3 becomes "3", so a later focus
            // loss re-reads the same value.
            xMeshFilterField.setText(String.valueOf(surface.getXMeshFilter()));
            yMeshFilterField.setText(String.valueOf(surface.getYMeshFilter()));
            
            refreshing = false;
        }
    }

    /** This method is implemented for the ActionListener interface.
     * Handles the events for the checkboxes in this Surface editor.
     * <p>This method checks the status of the three checkboxes.  If the box is 
     * selected, the corresponding property is set to true.  If not, the
     * property is set false
     *
     * @param e The Event that occurred when a checkbox was toggled.
     */
    public void actionPerformed (ActionEvent e) {
        changePerformed(e.getSource());
    }
    
    /** This method is implemented for the FocusListener interface.
     * Handles the lost focus event for the jtextfield boxes in this Surface editor.
     *
     * @param e The Event that occurred when the box lost focus
     */
    public void focusLost(FocusEvent e) {
        // Temporary focus loss, such as another window activating, does not commit the text. Only
        // a permanent move of focus does.
        if (!e.isTemporary())
            changePerformed(e.getSource());
    }
    
    /** This method is not implemented for the FocusListener interface.
     *
     * @param e The Event that occurred when the box gained focus
     */    
    public void focusGained(FocusEvent e) {
        //This is a stub method for FocusListener
    }
    
    /**
     * Given the Object representing the event, this method sets
     * the field representing the event to the value represented in the gui.
     * Does nothing if we are refreshing the gui, so as to not get
     * called when we set the data selection.
     * Also refreshes the Editor if the xMeshFilter or yMeshFilter have
     * non-numeric or negative input.
     *
     * @param source The Object representing the event source
     */
    public void changePerformed (Object source ) {
        if (refreshing)
            return;

        if (content != null) {
            JCSurface surface = getChart().getChart3dArea().getSurface();
            // Dispatch is by the identity of the source component. A source that matches none of
            // the five fields is ignored.
            if (source == isSolidCheckBox)
                surface.setSolid(isSolidCheckBox.isSelected());
            else if (source == isXMeshCheckBox)
                surface.setXMeshShowing(isXMeshCheckBox.isSelected());
            else if (source == isYMeshCheckBox)
                surface.setYMeshShowing(isYMeshCheckBox.isSelected());
	    else if (source == xMeshFilterField) {
                // Null or negative filters are rejected, and the field is reset to the surface's
                // current value by refreshing. Zero is accepted. For example, "-1" reverts the
                // field, while "0" and "4" are applied.
                Integer val = parseIntegerInput(xMeshFilterField);
                if ((val == null) || (val.intValue() < 0))
                    //revert text back 
                    refreshEditor();
                else
                    surface.setXMeshFilter(val);
            } else if (source == yMeshFilterField) {
                // Same rule as the x filter: null or below zero reverts the field instead of
                // setting the surface.
                Integer val = parseIntegerInput(yMeshFilterField);
                if((val == null) || (val.intValue() < 0))
                    //revert text back 
                    refreshEditor();
                else
                    surface.setYMeshFilter(val);
            }
        }
    }
}
