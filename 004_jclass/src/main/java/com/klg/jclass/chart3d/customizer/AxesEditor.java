/*
 * Serves as the parent page of the axis editors and owns the choice of which axis they work on.
 * The page shows a list of the three axes, and picking one makes the whole editor tree refresh.
 * The child editors named in the children array get the current JCAxis by casting their parent to
 * this class and calling getSelectedAxis. The list exists only between the first getEditor call
 * and finalizeEditor.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.chart3d.JCChart3dArea;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * AxesEditor is the root page for editing the axis properties of
 * JCChart3d.
 *
 * @see JCAxis
 */
public class AxesEditor extends Chart3dPropertyEditor implements ListSelectionListener {
    /**
     * Class names of the child pages, which work on whichever axis this page has selected.
     */
    private static String[] children = {
	"com.klg.jclass.chart3d.customizer.AxisGeneralEditor",
	"com.klg.jclass.chart3d.customizer.AxisLimitsEditor",
	"com.klg.jclass.chart3d.customizer.AxisGridLinesEditor",
	"com.klg.jclass.chart3d.customizer.AxisGridStyleEditor",
	"com.klg.jclass.chart3d.customizer.AxisValueLabelsEditor",
	"com.klg.jclass.chart3d.customizer.AxisTitleEditor",
	"com.klg.jclass.chart3d.customizer.AxisAnnoFontEditor"
    };
    
    /** Name of this editor. */
    private static final String nameKey = "Axes";

    /**
     * Stays null until getEditor builds the page, and finalizeEditor sets it back to null.
     * getSelectedAxis checks it to tell whether the list exists.
     */
    private Container content;
    private JList axesList;

    
    /** Default constructor. */
    public AxesEditor() {
	super(nameKey, children);
    }
    
    /**
     * Constructs an instance of this editor with the specified parent.
     */ 
    public AxesEditor(PropertyEditor parent) {
	super(nameKey, parent, children);
    }
    
    /**
     * Builds the axis list once and reuses it afterwards. Row order X, Y, Z is what
     * getSelectedAxis maps to axis ids 1, 2 and 3.
     */
    public Component getEditor() {
	if (content == null) {
	    String[] axesModel = { 
		getLocalizedString("X Axis"), 
		getLocalizedString("Y Axis"),
		getLocalizedString("Z Axis")
	    };
	    axesList = createList(axesModel, this);
	    // The prototype value sizes the cells from a fixed string rather than from the localized
	    // axis names.
	    axesList.setPrototypeCellValue("XXXXXXXX");
	    
	    JPanel axesPanel = Chart3dPropertyEditor.createPreferredSizePanel();
	    axesPanel.setLayout(new GridLayout(0, 1, 5, 5));
	    axesPanel.add(axesList);
            content = Box.createVerticalBox();
            content.add(axesPanel);
	}
	return content;
    }

    /**
     * Any change in the axis selection makes the child editors show the newly chosen axis.
     */
    public void valueChanged(ListSelectionEvent event) {
	refreshEditorTree();
    }
	 
    /**
     * Returns the axis that has currently been selected.
     */
    public JCAxis getSelectedAxis() {
	// Gives null before the page is built, and also when no row is selected, because
	// getSelectedIndex then returns -1 and no case matches.
	if (content != null) {
	    JCChart3dArea chart3dArea = getChart().getChart3dArea();
	
	    // axis ids: 1 = x, 2 = y, 3 = z
	    switch (axesList.getSelectedIndex()) {
		case 0: return chart3dArea.getAxis(1);
		case 1: return chart3dArea.getAxis(2);
		case 2: return chart3dArea.getAxis(3);
	    }
	} 
	return null;
    }
    
    /**
     * Detaches this page from the list before releasing it, so a later getEditor call builds and
     * registers a new list.
     */
    public void finalizeEditor() {
	if (content != null) {
	    axesList.removeListSelectionListener(this);
	    axesList = null;
	    content = null;
	}
    }
    
}
