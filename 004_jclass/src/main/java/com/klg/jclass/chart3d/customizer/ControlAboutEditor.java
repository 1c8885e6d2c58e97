package com.klg.jclass.chart3d.customizer;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Customizer for the Chart3d About.
 * <p>
 * This class provides components for displaying
 * information about the chart.
 */
public class ControlAboutEditor extends Chart3dPropertyEditor {

    private static final String nameKey = "About";

    //components for the tabs
    private Container content;
    private JLabel aboutPage;

    
    /**
     * Default constructor for the ControlAboutEditor.
     * <p>Sets the name for the property editor.
     */
    public ControlAboutEditor () {
        super (nameKey);
    }

    
    // property editor interface

    /**
     * Invoked to get a component that represents the property. 
     * <p>This creates an About panel.

     * @return The About component.
     */
    public Component getEditor () {
        if (content == null) {
            // The page comes from the customizer's static factory rather than from this chart's
            // state.
            aboutPage = AbstractChart3dCustomizer.createAboutPage();
                        
            JPanel preferredSizeContent = createPreferredSizePanel();
            preferredSizeContent.add(aboutPage);
            
            content = Box.createVerticalBox();
            content.add(preferredSizeContent);
        }
        return content;
    }

    /**
     * Performance any finalization on the editor to ensure garbage collection.
     */
    public void finalizeEditor () {
        // Only content is cleared. Since getEditor checks just content, the next call rebuilds the
        // whole page.
        content = null;
    }

}
