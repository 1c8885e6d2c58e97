package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCView3d;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextField;

/**
 *  Property editor panel for the perspective-related view3d properties.
 *
 */
public class View3dEditor extends Chart3dPropertyEditor implements ActionListener,
        FocusListener {
    /**
     *  The name of this editor in its parent.
     */
    private static final String nameKey = "View 3D";

    /**
     *  Used to ignore the notifications from the various components while
     *  internally refreshing the editor.
     */
    private boolean refreshing = false;

    /**
     *  The panel containing all the components.
     */
    private java.awt.Container content;

    // the text components used to enter data

    private javax.swing.JTextField perspectiveField;
    private javax.swing.JTextField xRotationField;
    private javax.swing.JTextField yRotationField;
    private javax.swing.JTextField zRotationField;


    /**
     * Default constructor.
     */
    public View3dEditor() {
        super(nameKey);
    }


    /**
     *  Returns the component that performs the editing of this property.
     *  This method may be expensive to call the first time as it instantiates
     *  all the sub properties and registers itself against them.
     *
     */
    public java.awt.Component getEditor() {
        if (content == null) {

            // create the perspective field
            String s = getLocalizedString("Perspective");
            javax.swing.JLabel perspectiveLabel = new javax.swing.JLabel(s);
            perspectiveField = createTextField(12, this, this);

            // create the x rotation field
            s = getLocalizedString("X Rotation");
            javax.swing.JLabel xRotationLabel = new javax.swing.JLabel(s);
            xRotationField = createTextField(12, this, this);

            // create the y rotation field
            s = getLocalizedString("Y Rotation");
            javax.swing.JLabel yRotationLabel = new javax.swing.JLabel(s);
            yRotationField = createTextField(12, this, this);

            // create the z rotation field
            s = getLocalizedString("Z Rotation");
            javax.swing.JLabel zRotationLabel = new javax.swing.JLabel(s);
            zRotationField = createTextField(12, this, this);


            // create a panel with the row labels
            javax.swing.JPanel rowLabels = new javax.swing.JPanel(new java.awt.GridLayout(4, 0, 5, 5));
            rowLabels.add(perspectiveLabel);
            rowLabels.add(xRotationLabel);
            rowLabels.add(yRotationLabel);
            rowLabels.add(zRotationLabel);

            // create a panel with the row values
            javax.swing.JPanel rowValues = new javax.swing.JPanel(new java.awt.GridLayout(4, 0, 5, 5));
            rowValues.add(perspectiveField);
            rowValues.add(xRotationField);
            rowValues.add(yRotationField);
            rowValues.add(zRotationField);

            // create a panel to include the sub panels
            javax.swing.JPanel sizePanel = createPreferredSizePanel();
            sizePanel.setLayout(new BoxLayout(sizePanel, BoxLayout.X_AXIS));
            sizePanel.add(rowLabels);
            sizePanel.add(rowValues);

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
     * Note that the finalize method is not used because it is not guaranteed to
     * be called.
     *
     */
    public void finalizeEditor() {
        // null things out if our editor content has been created
        if (content != null) {
            // The fields are gathered into an array so listener removal is the same for all four
            // before they are cleared.
            javax.swing.JTextField[] textFields = {
                perspectiveField, xRotationField, yRotationField, zRotationField
            };

            // Removing both listeners lets the discarded fields no longer call back into this
            // editor.
            for (int i = 0; i < textFields.length; ++i) {
                textFields[i].removeActionListener(this);
                textFields[i].removeFocusListener(this);
            }

            // basic gui
            perspectiveField = null;
            xRotationField = null;
            yRotationField = null;
            zRotationField = null;

            content = null;
        }
    }


    /**
     *  Updates the enabled state and component values of this property editor
     *  against the property from the parent.
     */
    public void refreshEditor() {
        // refresh the editor if it has been created
        if (content != null) {
            // This suppresses handleChange while the fields are refilled, so setText does not push
            // values back into the view.
            refreshing = true;

            JCView3d view3d = getChart().getChart3dArea().getView3d();

            // update the content
            perspectiveField.setText(String.valueOf(view3d.getPerspective()));
            xRotationField.setText(String.valueOf(view3d.getXRotation()));
            yRotationField.setText(String.valueOf(view3d.getYRotation()));
            zRotationField.setText(String.valueOf(view3d.getZRotation()));

            // This is not reset if a getter above throws, and all later edits would then be
            // ignored.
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
        // A temporary focus loss does not commit, so a value is applied only when focus really
        // leaves the field.
        if (!event.isTemporary()) {
            handleChange(event.getSource());
        }
    }


    /**
     *  Processes a notification from any of the interactive components.  Calls
     *  to this method while we are refreshing our components return
     *  immediately and do not execute any code.
     */
    private void handleChange(Object source) {
        // The refresh below fires events of its own, and this return stops them from looping back.
        if (refreshing) {
            return;
        }

        if (content == null) {
            return;
        }

        // parse the entered value; restore the displayed values if it is invalid
        Double value = parseDoubleInput((JTextField)source);
        if (value == null) {
            // On bad input every field is reloaded from the view, which drops any uncommitted
            // edits in the other fields too.
            refreshEditor();
            return;
        }

        // Any parsed double is passed on as it is. The range of values JCView3d accepts is left to
        // its setters.
        double number = value.doubleValue();

        JCView3d view3d = getChart().getChart3dArea().getView3d();

        // handle the perspective field
        if (source == perspectiveField) {
            view3d.setPerspective(number);
        }
        // handle the x rotation field
        else if (source == xRotationField) {
            view3d.setXRotation(number);
        }
        // handle the y rotation field
        else if (source == yRotationField) {
            view3d.setYRotation(number);
        }
        // handle the z rotation field
        else if (source == zRotationField) {
            view3d.setZRotation(number);
        }
    }
}
