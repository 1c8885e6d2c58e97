package com.klg.jclass.chart3d.customizer;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 *  Property editor for the 3D title text, visibility, and general properties.
 *
 */
public class TitlesGeneralEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {
    /**
     *  The name of this editor in its parent.
     */
    private static final String nameKey = "General";

    /**
     *  Used to ignore the notifications from the various components while
     *  internally refreshing the editor.
     */
    private boolean refreshing = false;


    /**
     *  The panel containing all the components.
     */
    private java.awt.Container content;

    /**
     *  Visible check box
     */
    private javax.swing.JCheckBox isVisibleCheckBox;

    /**
     *  Text field
     */
    private javax.swing.JTextField textField;

    /**
     *  Horizontal Text Location
     */
    private AlignmentComboBox horizontalAlignmentComboBox;

    /**
     *  Vertical Text Location
     */
    private AlignmentComboBox verticalAlignmentComboBox;



    /**
     * Constructs a new title general panel.
     */
    public TitlesGeneralEditor() {
        super(nameKey);
    }



    /**
     *  Returns the component that performs the editing of this property.
     *  This method may be expensive to call the first time as it instantiates
     *  all the sub properties and registers itself against them.
     *
     *  @return the editor component
     */
    public java.awt.Component getEditor() {
        if( content == null ) {
            // create the visible checkbox
            String s = getLocalizedString("Visible");
            isVisibleCheckBox = createCheckBox(s, this);


            // create the text components
            s = getLocalizedString("Text");
            javax.swing.JLabel textLabel = new javax.swing.JLabel(s);
            textField = createTextField(10, this, this);

            // create the horizontal alignment components (0 = horizontal)
            s = getLocalizedString("Horizontal");
            javax.swing.JLabel horizontalLabel = new javax.swing.JLabel(s);
            horizontalAlignmentComboBox = new AlignmentComboBox(0, this);

            // create the vertical alignment components (1 = vertical)
            s = getLocalizedString("Vertical");
            javax.swing.JLabel verticalLabel = new javax.swing.JLabel(s);
            verticalAlignmentComboBox = new AlignmentComboBox(1, this);

            // arrange the components
            // the labels first
            javax.swing.JPanel subPanel = new javax.swing.JPanel(new java.awt.GridLayout(5, 0, 5, 5));
            // Both grids have five rows while only four are filled, so the two columns keep
            // matching row heights and stay aligned.
            subPanel.add(isVisibleCheckBox);
            subPanel.add(textLabel);
            subPanel.add(horizontalLabel);
            subPanel.add(verticalLabel);

            // then the values
            javax.swing.JPanel subPanel2 = new javax.swing.JPanel(new java.awt.GridLayout(5, 0, 5, 5));
            // An empty panel stands opposite the checkbox cell so the value column keeps each
            // field level with its label.
            subPanel2.add(new javax.swing.JPanel());
            subPanel2.add(textField);
            subPanel2.add(horizontalAlignmentComboBox);
            subPanel2.add(verticalAlignmentComboBox);

            // combine the panels
            javax.swing.JPanel panel = createBorderPanel();
            // The border is cleared so this panel adds no inset inside the preferred size panel.
            panel.setBorder(null);
            panel.add(subPanel, java.awt.BorderLayout.WEST);
            panel.add(subPanel2);

            // wrap them in a preferred size panel
            javax.swing.JPanel sizePanel = createPreferredSizePanel();
            sizePanel.add(panel);

            // create the content box
            content = Box.createVerticalBox();
            content.add(sizePanel);
        }
        return content;
    }



    /**
     *  Finalizes this editor by deregistering and destroying all the
     *  listeners and components created.
     *  <p>
     *  Note that the finalize method is not used because it is not guaranteed to
     *  be called.
     *
     */
    public void finalizeEditor() {
        // null things out if our editor content has been created
        if( content != null ) {
            isVisibleCheckBox.removeActionListener(this);
            isVisibleCheckBox = null;

            textField.removeActionListener(this);
            textField.removeFocusListener(this);
            textField = null;

            horizontalAlignmentComboBox.removeActionListener(this);
            horizontalAlignmentComboBox = null;

            verticalAlignmentComboBox.removeActionListener(this);
            verticalAlignmentComboBox = null;

            content = null;
        }
    }



    /**
     *  Updates the enabled state and component values of this property editor
     * against the property from the parent.
     */
    public void refreshEditor() {
        // refresh the editor if it has been created
        if( content != null ) {
            // While this is set, handleChange ignores the events that the setText and setSelected
            // calls below fire back.
            refreshing = true;

            JComponent selectedComponent = ((TitlesEditor)getParent()).getSelectedTitleComponent();
            boolean enable = true;

            // update the content
            content.setEnabled(enable);

            // The parent must have a selected title here, or this throws a NullPointerException.
            isVisibleCheckBox.setSelected(selectedComponent.isVisible());

            // assume that all titles are of JLabel type
            if (selectedComponent instanceof JLabel) {
                JLabel tempLabel = (JLabel)selectedComponent;
                textField.setText(tempLabel.getText());
                // The combos display the label's alignment, which is what handleChange writes.
                horizontalAlignmentComboBox.setSelectedAlignment(tempLabel.getHorizontalAlignment());
                verticalAlignmentComboBox.setSelectedAlignment(tempLabel.getVerticalAlignment());
            }

            // This is not reset if a call above throws, and all later edits would then be ignored.
            refreshing = false;
        }
    }



    /**
     *  Perform the actions associated with changes to the values of the UI
     *  components being used to control this editor.
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        handleChange(event.getSource());
    }



    /**
     * Invoked when a component gains the keyboard focus.
     */
    public void focusGained(java.awt.event.FocusEvent event) {
        handleChange(event.getSource());
    }



    /**
     * Invoked when a component loses the keyboard focus.
     */
    public void focusLost(java.awt.event.FocusEvent event) {
        // A temporary focus loss, such as to a popup or another window, does not commit, so the
        // field is applied only when focus truly moves.
        if (!event.isTemporary()) {
            handleChange(event.getSource());
        }
    }


    /**
     *  Processes a notification from any of the interactive components.  Calls
     * to this method while we are refreshing our components return
     *  immediately and do not execute any code.
     */
    private void handleChange(Object source) {
        // This guard stops refreshEditor's own updates from being written back to the title.
        if (refreshing) return;

        if (content != null) {
            // Update titles based off of which component has changed value.
            JComponent selectedComponent = ((TitlesEditor)getParent()).getSelectedTitleComponent();


            // handle the visible checkbox
            if (source == isVisibleCheckBox) {
                // Visibility applies to any JComponent, so it is handled before the JLabel check.
                selectedComponent.setVisible(isVisibleCheckBox.isSelected());
                return;
            }

            // assume that all titles are of JLabel type from this point on
            if (!(selectedComponent instanceof JLabel)) {
                // Titles that are not JLabels take only the visibility change. Text and alignment
                // edits are dropped.
                return;
            }

            JLabel tempLabel = (JLabel)selectedComponent;
            // handle the text field
            if (source == textField) {
                tempLabel.setText(textField.getText());
                return;
            }

            // handle the horizontal alignment combobox
            if (source == horizontalAlignmentComboBox) {
                tempLabel.setHorizontalAlignment(horizontalAlignmentComboBox.getSelectedAlignment());
                return;
            }

            // handle the vertical alignment combobox
            if (source == verticalAlignmentComboBox) {
                tempLabel.setVerticalAlignment(verticalAlignmentComboBox.getSelectedAlignment());
                return;
            }
        }
    }
}
