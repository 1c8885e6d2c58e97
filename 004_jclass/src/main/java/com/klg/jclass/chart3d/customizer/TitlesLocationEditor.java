package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 *  Property editor for the 3D Titles Location property.
 *
 */
public class TitlesLocationEditor extends LocationEditor {
    /**
     *  The name of this editor in its parent.
     */
    private static final String nameKey = "Location";

    /**
     * Constructs a new titles location panel.
     */
    public TitlesLocationEditor() {
        super(nameKey);
    }



    /**
     *  Returns the JComponent for which we are setting the location on.
     *
     */
    public JComponent getLocationComponent() {
        // Location edits go to the title currently selected in the parent TitlesEditor, and the
        // cast fails under any other parent.
        return ((TitlesEditor)getParent()).getSelectedTitleComponent();
    }

}
