package com.klg.jclass.chart3d.customizer;

import javax.swing.JComponent;

/**
 *  Property editor for the 3D Titles interior property.
 *
 */
public class TitlesInteriorEditor extends InteriorEditor {
    /**
     *  The name of this editor in its parent.
     */
    private static final String nameKey = "Interior";




    /**
     * Constructs a new titles interior panel.
     */
    public TitlesInteriorEditor() {
        super(nameKey);
    }



    /**
     *  Returns the JComponent for which we are setting the interior on.
     *
     */
    public JComponent getInteriorComponent() {
        // The interior editor follows whichever title the parent TitlesEditor has selected, so
        // this must only run while the parent is a TitlesEditor.
        return ((TitlesEditor)getParent()).getSelectedTitleComponent();
    }


}
