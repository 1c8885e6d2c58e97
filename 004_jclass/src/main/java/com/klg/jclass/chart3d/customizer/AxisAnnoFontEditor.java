/*
 * Edits the annotation font and the font cube size of the axis chosen in the parent AxesEditor. A
 * font chooser pane and a text field feed changes back to that axis. refreshEditor loads the axis
 * values into the widgets while the refreshing flag is raised, so events fired by those updates do
 * not write back. Cube size input is checked before it is applied, and rejected input makes the
 * field show the axis value again. The parent must be an AxesEditor, because each handler casts
 * getParent to that class.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.Component;
import java.awt.Container;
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
 * Child page of AxesEditor; it listens to the cube size field's action and focus events and to the
 * chooser's font events.
 */
public class AxisAnnoFontEditor
extends Chart3dPropertyEditor
implements ActionListener, FocusListener, JCFontListener {

    private static String nameKey = "Anno Font";

    /**
     * Set only while refreshEditor copies axis values into the widgets. The handlers skip their
     * work while it is set, so the programmatic updates are not pushed back to the axis.
     */
    private boolean refreshing = false;

    private Container content;
    private JCFontChooserPane fontChooser;
    private JTextField cubeSizeField;

    public AxisAnnoFontEditor() {
	super(nameKey);
    }

    /**
     * Builds the page once: the cube size row, then a 10-pixel gap, then the font chooser, all
     * aligned left in a vertical box layout.
     */
    public Component getEditor() {
	if (content == null) {
            fontChooser = getFontChooser();
	    fontChooser.addJCFontListener(this);
            fontChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
			
	    String cubeLabelText = getLocalizedString("Font Cube Size");
	    JLabel cubeLabel = new JLabel(cubeLabelText);
	    cubeSizeField = Chart3dPropertyEditor.createTextField(10, this, this);
	    JPanel cubePanel = Chart3dPropertyEditor.createBorderPanel();
	    cubePanel.setBorder(null);
            cubePanel.add(cubeLabel, java.awt.BorderLayout.WEST);
            cubePanel.add(cubeSizeField);
	    cubePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			
	    content = Chart3dPropertyEditor.createPreferredSizePanel();
            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            content.add(cubePanel);
            content.add(Box.createVerticalStrut(10));
            content.add(fontChooser);
	}
	return content;
    }    
	
    /**
     * Removes this editor as a listener from both widgets before dropping them, so the old widgets
     * no longer call into it once the page is rebuilt.
     */
    public void finalizeEditor() {
	if (content != null) {
            fontChooser.removeJCFontListener(this);
            fontChooser = null;
            cubeSizeField.removeActionListener(this);
	    cubeSizeField.removeFocusListener(this);
            cubeSizeField = null;
            content = null;
	}
    }

    /**
     * Reads the currently selected axis fresh on every call, so switching axes in the parent list
     * changes what is shown here.
     */
    public void refreshEditor() {
        if (content != null) {
            refreshing = true;
            AxesEditor parent = (AxesEditor) getParent();
            JCAxis axis = parent.getSelectedAxis();
	    fontChooser.setSelectedFont(axis.getAnnoFont());
            cubeSizeField.setText(String.valueOf(axis.getAnnoFontCubeSize()));
            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent event) {
        handleChange(event.getSource());
    }

    public void focusLost(FocusEvent event) {                                                
        handleChange(event.getSource());
    }

    /**
     * Gaining focus also runs handleChange. For the cube field that applies the field's current
     * text, which is the same value a refresh just loaded.
     */
    public void focusGained(FocusEvent event) {
        handleChange(event.getSource());
    }

    /**
     * Applies the cube size entered in the text field to the selected axis.
     */
    private void handleChange(Object source) {
        // Prevents the field updates made by refreshEditor from re-entering here and setting the
        // same value back on the axis.
        if (refreshing) {
            return;
	}
        if (content != null) {
            AxesEditor parent = (AxesEditor)getParent();
            JCAxis axis = parent.getSelectedAxis();
            if (source == cubeSizeField) {
                Integer value = parseIntegerInput(cubeSizeField);
                // Accepts only the range 0 to 1000, both ends included. For example, "250" is
                // applied, while "1500", "-1" or text that is not a number (a null result) make
                // refreshEditor put the axis value back in the field.
                if (value == null || value.intValue() < 0 ||value.intValue() > 1000) {
                    refreshEditor();
                    return;
                }
                axis.setAnnoFontCubeSize(value);
            }
        }
    }

    /**
     * Sets the annotation font of the selected axis.
     * @param event JCFontEvent containing the font change.
     */
    public void fontChanged(com.klg.jclass.util.swing.JCFontEvent event) {
        // Skips the font that refreshEditor itself sets in the chooser.
        if (refreshing) {
            return;
	}
        if (content != null) {
            AxesEditor parent = (AxesEditor)getParent();
            parent.getSelectedAxis().setAnnoFont(event.getFont());
        }
    }

    /**
     * Only a committed font change, which arrives through fontChanged, is applied; intermediate
     * changes are ignored.
     */
    public void fontChanging(com.klg.jclass.util.swing.JCFontEvent event) {
        // do nothing
    }
}
