package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCContourLevels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Customizer for the Chart3d Contour Levels.
 * <p>
 * This class provides components for modifying the properties of the Contour Levels.
 */
public class DataViewContourLevelsEditor extends Chart3dPropertyEditor 
							  implements ActionListener, ListDataListener, FocusListener {


    private static final String nameKey = "Contour Levels";

    //wether the dialog is setting values (to avoid handling events from
    //within setting them in refreshEditor() method)
    private boolean refreshing = false;

    //components for the tabs
    private Container content;
    private JRadioButton useDefaultLevelsButton;
    private JRadioButton setLevelsButton;
    private JTextField numLevelsField;

    private JList levelsList;
    private JButton addButton;
    private JButton removeButton;

    private LevelsModel levelsModel;

    /**
     * Default constructor for the DataViewContourLevelsEditor.
     * <p>Sets the name for the property editor.
     */
    public DataViewContourLevelsEditor () {
        super (nameKey);
    }

    
    // property editor interface

    /**
     * Invoked to get a component that represents the property. 
     * <p>This creates a JPanel with radio buttons for showing the
     * default level or set levels, a text field containing the
     * number of levels, a list of the levels and buttons for adding
     * and removing a level. Adding a level opens a dialog where you
     * enter the value.
     * Subsequent calls to this method will return the same component.
     *
     * @return The Contour component.
     */
    public Component getEditor () {
        if (content == null) {
            useDefaultLevelsButton = createRadioButton(
                getLocalizedString("Use Default Levels"), this); 
            // A Y-axis BoxLayout lines children up by their alignmentX, so every child is set to
            // LEFT_ALIGNMENT to keep them flush left.
            useDefaultLevelsButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            setLevelsButton = createRadioButton(
                getLocalizedString("Set Levels"), this);
            setLevelsButton.setAlignmentX(Component.LEFT_ALIGNMENT);

            //Label
            String numLevelsLabel = getLocalizedString("Levels");
            JLabel nLabel = new JLabel(numLevelsLabel);

            //Text Field for number of levels
            numLevelsField = createTextField(10, this, this);

            //Level handling buttons
            addButton = createButton(getLocalizedString("Add"), this);
            removeButton = createButton(getLocalizedString("Remove"), this);

            //List allowing user to set levels
            levelsModel = new LevelsModel();
            // Every add, remove or reset of the model notifies this editor, which writes the full
            // level list back to the contour.
            levelsModel.addListDataListener(this);
            levelsList = new JList(levelsModel);
            // A fixed prototype keeps the cell width independent of the level text.
            levelsList.setPrototypeCellValue("XXXXXXXXXXXX");
            JScrollPane scroller = new JScrollPane(levelsList, 
                                                         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
            scroller.setAlignmentX(Component.LEFT_ALIGNMENT);

            JPanel labelPanel = createBorderPanel(0, 15, 0, 0);
            labelPanel.add(nLabel, BorderLayout.WEST);
            labelPanel.add(numLevelsField);
            labelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JPanel buttonPanel = new JPanel(new GridLayout(0, 2, 5, 5));
            buttonPanel.add(addButton);
            buttonPanel.add(removeButton);
            buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            
            content = createBorderPanel();
            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            content.add(useDefaultLevelsButton);
            content.add(labelPanel);
            content.add(setLevelsButton);
            content.add(scroller);
            content.add(Box.createVerticalStrut(5));
            content.add(buttonPanel);
        }

        return content;
    }

    /**
     * Performance any finalization on the editor to ensure garbage collection.
     */
    public void finalizeEditor () {
        if (content != null) {
            useDefaultLevelsButton.removeActionListener(this);
            useDefaultLevelsButton = null;
            setLevelsButton.removeActionListener(this);
            setLevelsButton = null;
            numLevelsField.removeActionListener(this);
            numLevelsField.removeFocusListener(this);
            numLevelsField = null;
            levelsModel.removeListDataListener(this);
            levelsModel = null;
            levelsList = null;
            addButton.removeActionListener(this);
            addButton = null;
            removeButton.removeActionListener(this);
            removeButton = null;

            content = null;
        }
    }


    /**
     * Refreshes the GUI with values from the ContourLevels of the
     * selected DataView.
     * <p>
     * The following fields are refreshed:
     * <ul>
     *	<li>use default levels radio button
     *	<li>set levels radio button
     *	<li>num levels
     *  <li>levels list
     *  <li>add button
     *  <li>remove button
     * </ul>
     */
    public void refreshEditor () {
        if (content != null) {
            refreshing = true;
            
            // The parent must be a DataViewEditor. The levels always come from the data view
            // currently selected there.
            JCContourLevels cl = ((DataViewEditor) getParent()).getSelectedDataView().getContour().getContourLevels();
            
            boolean useDefault = cl.isDefault();
            useDefaultLevelsButton.setSelected(useDefault);
            // The count field is editable only under default levels, while add and remove are
            // enabled only under explicit levels.
            numLevelsField.setEnabled(useDefault);
            numLevelsField.setText(String.valueOf(cl.getNumLevelsInternal()));
            setLevelsButton.setSelected(!useDefault);
            addButton.setEnabled(!useDefault);
            removeButton.setEnabled(!useDefault);
            // setLevels fires list events that reach handleChange. The refreshing flag keeps those
            // events from writing the levels straight back to the contour.
            levelsModel.setLevels(cl.getLevels());
            
            refreshing = false;
        }
    }

    // ListDataListener interface

    public void contentsChanged (ListDataEvent e) {
        handleChange();
    }
    public void intervalAdded (ListDataEvent e) {
        handleChange();
    }
    public void intervalRemoved (ListDataEvent e) {
        handleChange();
    }


    /**
     * Any list change replaces the contour's levels with the whole sorted model content, not just
     * the changed entry.
     */
    public void handleChange () {
        if (refreshing) 
            return;
            
        if (content != null) {
            JCContourLevels cl = ((DataViewEditor) getParent()).getSelectedDataView().getContour().getContourLevels();
            cl.setLevels(levelsModel.getLevels());
        }
    }

    // ActionListener interface

    /** This method is implemented for the ActionListener interface.
     * Handles the events for the radio buttons, the add and remove
     * buttons and the number of levels field in this 
     * Contour Levels editor.
     * <p>This method checks which component fired the event, and
     * then sets the value of the Contour Levels accordingly.
     *
     * @param e The Event that occurred
     */

    public void actionPerformed (ActionEvent e) {
        if (refreshing)
            return;

        if (content != null) {
        
            JCContourLevels levels = ((DataViewEditor) getParent()).getSelectedDataView().getContour().getContourLevels();
            
            Object source = e.getSource();
            
            if (source == addButton) {
                // Null means the dialog was cancelled or gave no value, and then nothing is added.
                Double d = showLevelsDialog(addButton, "Add");
                if (d != null) {
                    levelsModel.add(d.doubleValue());
                }
            } else if (source == removeButton) {
                int idx = levelsList.getSelectedIndex();
                // -1 means nothing is selected, and in that case nothing is removed.
                if (idx != -1)
                    levelsModel.remove(idx);
            
            } else if (source == useDefaultLevelsButton) {
                levels.setDefault(true);
            } else if (source == setLevelsButton) {
                levels.setDefault(false);
            } else if (source == numLevelsField) {
                handleNumLevelsChange();
            }
        }
    }

    // FocusListener interface

    public void focusLost (FocusEvent e) {
       // Any focus loss, temporary or not, commits the count.
       handleNumLevelsChange();
    }
    public void focusGained (FocusEvent e) {}
    
    private void handleNumLevelsChange() {
        if (refreshing)
            return;
        JCContourLevels levels = ((DataViewEditor) getParent()).getSelectedDataView().getContour().getContourLevels(); 
        Integer val = parseIntegerInput(numLevelsField);
        
        // The count must be at least 3. Null, or any value of 2 or less, reverts the field to the
        // contour's current count. For example, "2" reverts and "3" is applied.
        if ((val == null) || (val.intValue() <= 2))
            //revert text back 
            refreshEditor();
        else
            levels.setNumLevels(val.intValue());
    }
    
    /**
     * Builds a one-field panel for a modal OK/Cancel dialog. The result is null unless OK is
     * pressed.
     */
    private Double showLevelsDialog (Component invoker, String titleKey) {
        String levelsLabel = getLocalizedString("Levels");
        JLabel label = new JLabel(levelsLabel);

        JTextField field = new JTextField(10);
        JPanel panel = createPreferredSizePanel();
        panel.add(label, BorderLayout.WEST);
        panel.add(field);

        // Blocks until the dialog closes. Closing the window returns CLOSED_OPTION, which is
        // treated like Cancel.
        int returnCode = JOptionPane.showOptionDialog(invoker, panel, 
                                                      getLocalizedString(titleKey),
                                                      JOptionPane.OK_CANCEL_OPTION, 
                                                      JOptionPane.PLAIN_MESSAGE, 
                                                      null, // use standard icons
                                                      null, // standard options
                                                      null // default selection
                                                      );
        if (returnCode == JOptionPane.OK_OPTION) {
            return parseDoubleInput(field);
        } else
            return null;
    }
    
    /**
     * ListModel used by the JList that displays ContourLevels.
     */
    private static class LevelsModel extends AbstractListModel {

        //stores contour levels objects
        private List levels;
        
        public LevelsModel() {
            levels = new ArrayList();
        }
        
        /**
         * Old rows are reported removed before the list is cleared, and new rows are reported
         * added only after sorting. Listeners therefore see one removal and one addition.
         */
        public void setLevels(double[] levelsToSet) {
            // if we've already got levels, remove 'em
            if (getSize() > 0) {
                fireIntervalRemoved(this, 0, getSize()-1);
                levels.clear();
            }
            // Null leaves the model empty and adds nothing.
            if (levelsToSet == null)
                return;
            
            for (int i=0; i<levelsToSet.length; i++) {
                levels.add(new Double(levelsToSet[i]));
            }
            if (getSize() > 0) {
                // Levels are kept in ascending order; for example, [10.0, 1.0, 5.0] becomes [1.0,
                // 5.0, 10.0].
                sortLevels();
                fireIntervalAdded(this, 0, getSize()-1);
            }
        }
        public Object getElementAt(int pos) {
            return levels.get(pos);
        }
        public double getLevelAt(int pos) {
            return ((Double)levels.get(pos)).doubleValue();
        }
        public int getSize() {
            return levels.size();
        }
        public void remove(int pos) {
            levels.remove(pos);
            fireIntervalRemoved(this, pos, pos);
        }
        public void add(double n) {
            Double d = new Double(n);
            levels.add(d);
            // Re-sorting after each add puts a new level at its sorted position; for example,
            // adding 5.0 to [1.0, 10.0] gives [1.0, 5.0, 10.0].
            sortLevels();
            int pos = levels.indexOf(d);
            fireIntervalAdded(this, pos, pos);
        }
        private void sortLevels() {
            Collections.sort(levels);
        }
        /**
         * Copies the levels out in model order, so the array is ascending.
         */
        public double[] getLevels() {
            double[] lArray = new double[getSize()];
            for (int i=0; i<getSize(); i++) {
                lArray[i] = getLevelAt(i);
            }
            return lArray;
        }
    }

}
