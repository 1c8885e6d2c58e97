package com.klg.jclass.chart3d.customizer;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

/**
 * A <code>NotFoundEditor</code> is a placeholder component that displays
 * when the PropertyEditor for a particular node has not been assigned.
 */
public class NotFoundEditor extends Chart3dPropertyEditor {

    private static final String nameKey      = "Error";
    private static final String errorMessage = "Editor Not Found";
    private Container           content;

    /**
     * Constructor for NotFoundEditor.
     */
    public NotFoundEditor() {
        super(nameKey);
    }

    public NotFoundEditor(PropertyEditor pe) {
        super(nameKey);
    }

    /**
     * Method getEditor.
     * 
     * @return Component the property editor as a component
     */
    public Component getEditor() {
        if (content == null) {
            // The untranslated message doubles as the key for the localized string.
            JLabel notFound = new JLabel(getLocalizedString(errorMessage));
            content = createBorderPanel();
            content.add(notFound);
        }
        return content;
    }

    /**
     * No listeners are attached here, so clearing content is enough for the next getEditor call to
     * build a new label.
     */
    public void finalizeEditor() {
        content = null;
    }
}
