/*
 * Edits the list of JCGridColor entries held by the data view selected in the parent
 * DataViewEditor, shown as "x,y" strings in a JList backed by GridColorsModel. Add opens a dialog
 * for the coordinates and appends an entry with the chooser's current color. Remove deletes the
 * selected entry, and a color chooser action recolors it. Every change reaches
 * handleGridColorChange, through the model's ListDataListener events or a direct call, and that
 * method writes the model's whole list back with setGridColors. refreshEditor loads the list with
 * refreshing raised so the load is not written back, and it disables the controls when the
 * elevation data is not Chart3dGridData.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.Chart3dDataView;
import com.klg.jclass.chart3d.Chart3dGridData;
import com.klg.jclass.chart3d.JCGridColor;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The <code>DataViewGridColorsEditor</code> can be used to edit
 * the grid coordinates at which custom colors are displayed.
 */
public class DataViewGridColorsEditor
    extends Chart3dPropertyEditor
    implements ActionListener, ListDataListener
{
    private final static String nameKey = "Grid Colors";
    /**
     * Localized once when the class loads. The dialog accepts this word, ignoring case, in place
     * of a number, and the model displays it for coordinates stored as -100.
     */
    private static String all = getLocalizedString("All");
    /**
     * Raised by refreshEditor while the model is reloaded; actionPerformed and
     * handleGridColorChange return early while it is set.
     */
    private boolean refreshing = false;

    private Container content;
    private JList gridColorsList;
    private JButton addButton;
    private JButton removeButton;
    private GridColorsModel gridColorsModel;
    private JCColorChooser colorChooser;

    /**
     * Constructs a <code>DataViewGridColorsEditor</code>.
     * @see com.klg.jclass.chart3d.Chart3dDataView
     */
    public DataViewGridColorsEditor()
    {
        super(nameKey);
    }

    /**
     * Supplies the GUI used to customize the chart.
     * @see Chart3dPropertyEditor#getEditor
     */
    public Component getEditor()
    {
        if(content == null) {
            String s;
            s = getLocalizedString("XY Grids");
            JLabel xyLabel = new JLabel(s);

            addButton = createButton(getLocalizedString("Add"), this);
            removeButton = createButton(getLocalizedString("Remove"), this);

            gridColorsModel = new GridColorsModel();
            // The editor listens to its own model, so each add or remove in the list is
            // immediately copied to the data view.
            gridColorsModel.addListDataListener(this);
            gridColorsList = new JList(gridColorsModel);
            // The prototype value fixes the cell size from this text instead of measuring every
            // entry.
            gridColorsList.setPrototypeCellValue("XXXXXXXXXXXX");
              
            JScrollPane scroller = new JScrollPane(gridColorsList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scroller.setAlignmentX(Component.LEFT_ALIGNMENT);

            String title = getLocalizedString("Grid Colors");
            // The chooser's action events reach actionPerformed, which recolors the selected list
            // entry.
            colorChooser = getColorChooser();
            colorChooser.addActionListener(this);
            Border b = BorderFactory.createTitledBorder(title);
            colorChooser.setBorder(b);

            JPanel buttonPanel = new JPanel(new GridLayout(0, 2, 5, 5));
            buttonPanel.add(addButton);
            buttonPanel.add(removeButton);
            buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            JPanel listPanel = new JPanel();
            listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
            listPanel.add(xyLabel);
            listPanel.add(scroller);
            listPanel.add(Box.createVerticalStrut(5));
            listPanel.add(buttonPanel);

            content = createPreferredSizePanel();
            content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
            content.add(listPanel);
            content.add(Box.createHorizontalStrut(5));
            content.add(colorChooser);
        }
        return content;
    }

    /**
     * Interface to notify this <code>AbstractEditor</code> that
     *  the editor is no longer needed.
     * @see AbstractEditor#finalizeEditor
     */
    public void finalizeEditor()
    {
        if(content != null) {
            // Listeners are removed before the fields are cleared, so the discarded model and
            // widgets no longer call back into this editor.
            gridColorsModel.removeListDataListener(this);
            gridColorsModel = null;
            gridColorsList = null;
            addButton.removeActionListener(this);
            addButton = null;
            removeButton.removeActionListener(this);
            removeButton = null;
            colorChooser.removeActionListener(this);
            colorChooser = null;
            content = null;
        }
    }

    /**
     * @see AbstractEditor#refreshEditor
     */
    public void refreshEditor()
    {
        if(content != null) {
            refreshing = true;
            Chart3dDataView cc = ((DataViewEditor)getParent()).getSelectedDataView();
            // Grid colors are edited only for grid elevation data; for other data every control is
            // disabled and the list is not reloaded.
            boolean gridDataSelected = cc.getElevationData() instanceof Chart3dGridData;
            gridColorsList.setEnabled(gridDataSelected);
            addButton.setEnabled(gridDataSelected);
            removeButton.setEnabled(gridDataSelected);
            colorChooser.setEnabled(gridDataSelected);
            if (!gridDataSelected) {
                return;
            }
            Chart3dGridData d = (Chart3dGridData)cc.getElevationData();

            // Reloading fires removed and added events into intervalRemoved and intervalAdded. The
            // refreshing flag makes handleGridColorChange ignore them, so the list just read is
            // not written straight back.
            gridColorsModel.setGridColors(cc.getGridColors());

            refreshing = false;
        }
    }

    /**
     * Pushes list changes to the selected data view.
     */
    public void contentsChanged(ListDataEvent event)
    {
        handleGridColorChange();
    }

    /**
     * Pushes list changes to the selected data view.
     */
    public void intervalAdded(ListDataEvent event)
    {
        handleGridColorChange();
    }

    /**
     * Pushes list changes to the selected data view.
     */
    public void intervalRemoved(ListDataEvent event)
    {
        handleGridColorChange();
    }

    /**
     * Handles the events generated by this editor.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (refreshing) {
            return;
        }

        if (content != null) {
            ((DataViewEditor)getParent()).getSelectedDataView();
            Object obj = event.getSource();
            if (obj == addButton) {
                JCGridColor f = showGridValueDialog(addButton, "Add", null);
                if (f != null) {
                    // The model's add fires intervalAdded, which writes the grown list to the data
                    // view. A cancelled or unparsable dialog returns null, and nothing is added.
                    gridColorsModel.add(f);
                }
            } else if (obj == removeButton) {
                int i = gridColorsList.getSelectedIndex();
                if (i != -1) {
                    // The removal fires intervalRemoved, which pushes the shortened list to the
                    // data view.
                    gridColorsModel.remove(gridColorsList.getSelectedIndex());
                }
            } else if (obj == colorChooser) {
                int i = gridColorsList.getSelectedIndex();
                if(i != -1) {
                    Color c = colorChooser.getColor();
                    // The entry is changed in place, which fires no model event, so the explicit
                    // call below writes the change to the data view.
                    JCGridColor f = gridColorsModel.getGridColorAt(i);
                    f.setColor(c);
                    handleGridColorChange();
                }
            }
        }
    }
  
    /**
     * Sends the model's entire list, not just the changed entry, to the data view that is selected
     * now.
     */
    private void handleGridColorChange()
    {
        if(refreshing) 
            return;
        
        Chart3dDataView dv = ((DataViewEditor)getParent()).getSelectedDataView();
        dv.setGridColors(gridColorsModel.getGridColors());
    }

    /**
     * Returns a new entry built from the two fields and the chooser's current color, or null on
     * cancel or unparsable input. When an existing entry is passed, its coordinates are updated in
     * place and null is returned; the Add action passes null.
     */
    private JCGridColor showGridValueDialog(Component parent, String title, JCGridColor entry) {
        // labels
        String s = getLocalizedString("X");
        JLabel xLabel = new JLabel(s);
        s = getLocalizedString("Y");
        JLabel yLabel = new JLabel(s);

        JPanel labelPanel = new JPanel(new GridLayout(2, 0, 5, 5));
        labelPanel.add(xLabel);
        labelPanel.add(yLabel);

        // text fields
        JTextField xField = new JTextField(8);
        JTextField yField = new JTextField(8);

        if (entry != null) {
            xField.setText(String.valueOf(entry.getX()));
            yField.setText(String.valueOf(entry.getY()));
        }

        JPanel fieldPanel = new JPanel(new GridLayout(2, 0, 5, 5));
        fieldPanel.add(xField);
        fieldPanel.add(yField);

        // wrapper panel
        JPanel panel = createPreferredSizePanel();
        panel.add(labelPanel, BorderLayout.WEST);
        panel.add(fieldPanel);

        // The title is localized here, so callers pass the untranslated key such as "Add".
        int validInput = JOptionPane.showOptionDialog(parent, panel,
            Chart3dPropertyEditor.getLocalizedString(title),
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
            null, null, null);

        if (validInput != JOptionPane.OK_OPTION) {
            return null;
        }

        Integer x = null;
        Integer y = null;

        // Typing the All word, in any case, stores -100, which toString turns back into the All
        // word. For example, X "all" and Y "3" gives an entry displayed as the All word followed
        // by ",3".
        if (xField.getText().equalsIgnoreCase(all)) {
            x = new Integer(-100);
        } else {
            // A null result from parsing aborts the dialog without creating an entry.
            x = parseIntegerInput(xField);
        }

        if (x == null) {
            return null;
        }

        if (yField.getText().equalsIgnoreCase(all)) {
            y = new Integer(-100);
        } else {
            y = parseIntegerInput(yField);
        }

        if (y == null) {
            return null;
        }

        if (y != null) {
            if (entry != null) {
                entry.setX(x);
                entry.setY(y);
                return null;
            } else {
                return new JCGridColor(x.intValue(), y.intValue(), colorChooser.getColor());
            }
        }
        return null;

    }

    /**
     * Model for the grid list of colors.
     */
    private static class GridColorsModel extends AbstractListModel
    {
        /**
         * Holds the list passed to setGridColors itself, so add and remove change that same list
         * object. The elements the JList sees are display strings built from these entries.
         */
        private ArrayList gridColors;

        /**
         * Constructs a model for the grid colors.
         */
        public GridColorsModel()
        {
            gridColors = new ArrayList();
        }

        /**
         * The removal of the old rows is announced before the list is replaced, so listeners get
         * indices from the old size; then the new rows are announced. A null argument returns
         * after the removal event and keeps the old list in place.
         */
        public void setGridColors(ArrayList gridColors)
        {
            // remove existing
            if(getSize() > 0) {
                fireIntervalRemoved(this, 0, getSize()-1);
            }

            // ensure grid colors valid
            if(gridColors == null) {
                return;
            }
            this.gridColors = gridColors;

            // add new
            if(getSize() > 0) {
                fireIntervalAdded(this, 0, getSize()-1);
            }
        }

        public ArrayList getGridColors()
        {
            return gridColors;
        }

        public Object getElementAt(int i)
        {
            return toString((JCGridColor)gridColors.get(i));
        }

        public JCGridColor getGridColorAt(int i)
        {
            return (JCGridColor)gridColors.get(i);
        }
 
        public int getSize()
        {
            if(gridColors == null) {
                return 0;
            } else {
                return gridColors.size();
            }
        }
  
        public void remove(int index)
        {
            // The element is removed before the event fires, so the listener's write-back sees the
            // shortened list.
            gridColors.remove(index);
             fireIntervalRemoved(this, index, index);
        }

        public void add(JCGridColor gridColor)
        {
            // Null entries, such as those from a cancelled dialog, are ignored without firing an
            // event.
            if(gridColor != null) {
                gridColors.add(gridColor);
                fireIntervalAdded(this, getSize(), getSize());
            }
        }

        private String toString(JCGridColor entry)
        {
            if (entry == null) {
                return "";
            }
            int x = entry.getX();
            int y = entry.getY();
            String xString = null;
            String yString = null;
            // -100 is the stored form of All on either axis, matching what the dialog writes. Any
            // other value is shown as its number, so x 2 and y -100 shows as "2," followed by the
            // All word.
            if (x == -100) {
                xString = all;
            } else {
                xString = String.valueOf(x);
            }
            if (y == -100) {
                yString = all;
            } else {
                yString = String.valueOf(y);
            }
            return xString + "," + yString;
        }

    }
}
