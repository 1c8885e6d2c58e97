/*
 * Edits the title text, title font and title font cube size of the axis selected in the parent
 * AxesEditor. getEditor builds and caches a panel holding the title field, the cube size field and
 * a font chooser, and refreshEditor fills them from the axis. Field events go through handleChange
 * and chooser events through fontChanged, and both write straight to the axis. The refreshing flag
 * keeps refreshEditor's own updates from being written back. finalizeEditor detaches all
 * listeners, so later events do nothing until getEditor is called again.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.BorderLayout;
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

public class AxisTitleEditor extends Chart3dPropertyEditor
  implements ActionListener, FocusListener, JCFontListener {
	private static String nameKey = "Titles";
	
	/**
	 * Set only during refreshEditor; handleChange and fontChanged return early while it is true,
	 * so loading values into the controls never writes them back to the axis.
	 */
	private boolean refreshing = false;
	
	private Container content;
    private JCFontChooserPane fontChooser;
	private JTextField titleField;
	private JTextField cubeSizeField;
	
	public AxisTitleEditor() {
		super(nameKey);
	}
	
	public Component getEditor() {
		if (content == null) {
		    //------------------------------ Create font chooser for axis
		    fontChooser = getFontChooser();
		    // The chooser reports through fontChanged; this listener is removed in finalizeEditor.
		    fontChooser.addJCFontListener(this);
		    fontChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
		    
			//-------------------------------------------------- Create editors
			JLabel label;
			String str;
			
			// Create title field
			str = Chart3dPropertyEditor.getLocalizedString("Title");
			label = new JLabel(str);
			titleField = Chart3dPropertyEditor.createTextField(10, this, this);
            
            JPanel titleAssemblyPanel = Chart3dPropertyEditor.createBorderPanel();
            titleAssemblyPanel.setBorder(null);
            titleAssemblyPanel.add(label, BorderLayout.WEST);
            titleAssemblyPanel.add(titleField);
            titleAssemblyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			// Create cubeSize field
			str = Chart3dPropertyEditor.getLocalizedString("Font Cube Size");
			label = new JLabel(str);
			cubeSizeField = Chart3dPropertyEditor.createTextField(10, this, this);
            
            JPanel sizeAssemblyPanel = Chart3dPropertyEditor.createBorderPanel();
            sizeAssemblyPanel.setBorder(null);
            sizeAssemblyPanel.add(label, BorderLayout.WEST);
            sizeAssemblyPanel.add(cubeSizeField);
            sizeAssemblyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		    
			//-------------------------------------------------- Add components
			content = Chart3dPropertyEditor.createPreferredSizePanel();
            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            content.add(titleAssemblyPanel);
            content.add(Box.createVerticalStrut(10));
            content.add(sizeAssemblyPanel);
            content.add(Box.createVerticalStrut(10));
            content.add(fontChooser);
		}
		return content;
	}
	
	public void finalizeEditor() {
		if (content != null) {
		    fontChooser.removeJCFontListener(this);
            fontChooser = null;
			
			titleField.removeActionListener(this);
			titleField.removeFocusListener(this);
			titleField = null;
			
			cubeSizeField.removeActionListener(this);
			cubeSizeField.removeFocusListener(this);
			cubeSizeField = null;
			
			content = null;
		}
	}
	
	public void refreshEditor() {
		if (content != null) {
			refreshing = true;
			
            JCAxis axis = ((AxesEditor)getParent()).getSelectedAxis();
            fontChooser.setSelectedFont(axis.getTitleFont());
			titleField.setText(axis.getTitle());
			cubeSizeField.setText(String.valueOf(axis.getTitleFontCubeSize()));
			
			refreshing = false;
		}
	}
	
	// ActionListener
    public void actionPerformed(ActionEvent e) {
		handleChange(e.getSource());
    }
	
	// FocusListener
    public void focusLost(FocusEvent e) {
	    handleChange(e.getSource());
    }	
    public void focusGained(FocusEvent e) {
	    handleChange(e.getSource());
    }
	
	private void handleChange(Object source) {
		if (refreshing) 
		    return;
		
		if (content != null) {
			JCAxis axis = ((AxesEditor)getParent()).getSelectedAxis();
			if (source == titleField) {
			    // The title is stored exactly as typed, empty text included.
			    axis.setTitle(titleField.getText());
			}
			else if (source == cubeSizeField) {
				Integer value = Chart3dPropertyEditor.parseIntegerInput(cubeSizeField);
				// Only 0 to 1000 inclusive is accepted. Input such as 1200, -1 or text that does
				// not parse is not stored, and refreshEditor restores the axis's current size.
				if (value == null || value.intValue() < 0 || value.intValue() > 1000) {
				    refreshEditor();
				    return;
				}
				else {
				    axis.setTitleFontCubeSize(value.intValue());
				}
			}
		}
	}

	// JCFontListener
    public void fontChanged(JCFontEvent e) {
		// Guarded like handleChange, so a font event raised while refreshEditor sets the chooser
		// is not written back to the axis.
		if (refreshing) 
		    return;
            
        if (content != null) {
            JCAxis axis = ((AxesEditor)getParent()).getSelectedAxis();
			axis.setTitleFont(e.getFont());
		}
    }
    /**
     * Left empty, so only completed font changes reach the axis.
     */
    public void fontChanging(JCFontEvent e) {
    }
}
