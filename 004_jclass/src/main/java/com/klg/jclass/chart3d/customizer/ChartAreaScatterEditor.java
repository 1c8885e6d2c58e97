package com.klg.jclass.chart3d.customizer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

/**
 * Customizer for the Chart3d Scatter.
 * <p>
 * This class provides components for modifying the properties of the Scatter.
 */
public class ChartAreaScatterEditor extends Chart3dPropertyEditor 
							  implements ActionListener {

    private static final String nameKey = "Scatter";

    //wether the dialog is setting values (to avoid handling events from
    //wothin setting them in refreshEditor() method)
    private boolean refreshing = false;

    //components for the tabs
    private Container content;
    private JCheckBox dropLinesCheckBox;

    
    /**
     * Default constructor for the ChartAreaScatterEditor.
     * <p>Sets the name for the property editor.
     */
    public ChartAreaScatterEditor () {
        super (nameKey);
    }

    
    // property editor interface

    /**
     * Invoked to get a component that represents the property. 
     * <p>This creates a JPanel with a JCheckBox for the drop line property
     * in the Scatter. Subsequent calls to this method will return the same component.
     *
     * @return The Scatter component.
     */
    public Component getEditor () {
        // Built once on the first call. finalizeEditor clears content, so the next call builds new
        // components.
        if (content == null) {
            dropLinesCheckBox = createCheckBox(
                getLocalizedString("Drop Lines"), this);

            content = createBorderPanel();
            content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
            content.add(dropLinesCheckBox);
        }
        return content;
    }

    /**
     * Performs any finalization on the editor to ensure garbage collection.
     */
    public void finalizeEditor () {
        // Nothing to release if getEditor was never called.
        if (content != null) {
            dropLinesCheckBox.removeActionListener(this);
            dropLinesCheckBox = null;
            content = null;
        }
    }

    /**
     * Refreshes the editor with the values currently set in the Scatter.
     * <p>
     * The following fields are refreshed:
     * <ul>
     *	<li>drop lines
     * </ul>
     */
    public void refreshEditor () {
        if (content != null) {
            // The flag is raised while the checkbox is synced from the chart, so handleChange
            // ignores anything fired during the sync. It must be lowered again afterwards or every
            // later toggle would be dropped.
            refreshing = true;
        
            boolean hasDropLines = getChart().getChart3dArea().
                getScatter().hasDropLines();
            dropLinesCheckBox.setSelected(hasDropLines);
        
            refreshing = false;
        }
    }

    
    /**
     * This is method implemented for the ActionListener interface.
     * Handles the events for the drop line check box.
     * <p>This method checks the status of the checkbox.  If the box is 
     * selected, the drop lines are shown.  
     *
     * @param e The Event that occurred, when the drop line check box 
     *     is toggled.
     */
    public void actionPerformed (ActionEvent e) {
        handleChange(e.getSource());
    }

    /**
     * Given the Object representing the event this method sets
     * the field representing the event to the value represented in the gui.
     * Does nothing if we are refreshing the gui, so as to not get
     * called when we set the data selection.
     *
     * @param source The Object representing the event source
     */
    public void handleChange(Object source) {
        // The source is not checked because the drop-lines checkbox is the only control wired to
        // this editor.
        if (refreshing)
            return;
        
        // Before getEditor or after finalizeEditor the checkbox is null, so nothing is written
        // then.
        if (content != null) {
            getChart().getChart3dArea().getScatter().setDropLines(dropLinesCheckBox.isSelected());
        }
    }
}
