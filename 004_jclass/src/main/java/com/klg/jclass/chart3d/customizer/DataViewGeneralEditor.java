/*
 * Edits the general settings of the data view selected in the parent DataViewEditor: chart type,
 * zone method, and five contour and elevation flags. getEditor builds the widgets once and caches
 * them in content. refreshEditor copies the data view's values into the widgets. Each user action
 * then goes through actionPerformed to handleChange, which writes the one changed value back.
 * While refreshEditor runs, the refreshing flag keeps events from its own selection calls from
 * being written back. finalizeEditor detaches the listeners and clears content, so refresh and
 * change handling do nothing until getEditor builds a new panel.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.Chart3dDataView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DataViewGeneralEditor
    extends Chart3dPropertyEditor
    implements ActionListener
{
    private static String nameKey = "General";
    /**
     * True only while refreshEditor is pushing values into the widgets; handleChange ignores every
     * event while it is set.
     */
    private boolean refreshing;
    private Container content;
    private JComboBox chartTypeComboBox;
    private JComboBox zoneMethodComboBox;
    private JCheckBox isContouredCheckBox;
    private JCheckBox isZonedCheckBox;
    private JCheckBox isMeshedCheckBox;
    private JCheckBox isShadedCheckBox;
    private JCheckBox isTransparentCheckBox;

    private Object[] chartTypeModel;
    private Object[] zoneMethodModel;

    /**
     * Constructs a <code>DataViewGeneralEditor</code>.
     */
    public DataViewGeneralEditor()
    {
        super(nameKey);
    }

    public Component getEditor()
    {
        if (content == null) {
            String s;

            // common label
            s = getLocalizedString("Chart Type");
            JLabel typeLabel = new JLabel(s);

            // chart type combo box
            s = getLocalizedString("Scatter");
            // Each entry pairs a localized label with the constant that handleChange passes to
            // setChartType. After the sort, the display order follows the entries' natural order
            // rather than the order written here, so the constant must be read from the entry,
            // never inferred from its index.
            chartTypeModel = new ComboBoxEntry[3];
            chartTypeModel[0] = new ComboBoxEntry(2, s);
            s = getLocalizedString("Surface");
            chartTypeModel[1] = new ComboBoxEntry(0, s);
            s = getLocalizedString("Bar");
            chartTypeModel[2] = new ComboBoxEntry(1, s);
            // The sort is also needed by refreshEditor, whose binary search only works on a sorted
            // array.
            Arrays.sort(chartTypeModel);
            chartTypeComboBox = createComboBox(chartTypeModel, this);

            // common label
            s = getLocalizedString("Zone Method");
            JLabel zoneMethodLabel = new JLabel(s);

            // zone method combo box
            zoneMethodModel = new ComboBoxEntry[3];
            s = getLocalizedString("Contour");
            zoneMethodModel[0] = new ComboBoxEntry(1, s);
            s = getLocalizedString("Cell Average");
            zoneMethodModel[1] = new ComboBoxEntry(2, s);
            s = getLocalizedString("Cell Corner");
            zoneMethodModel[2] = new ComboBoxEntry(3, s);
            Arrays.sort(zoneMethodModel);
            zoneMethodComboBox = createComboBox(zoneMethodModel, this);

            // check boxes
            isContouredCheckBox = createCheckBox(getLocalizedString("Contoured"), this);
            isZonedCheckBox = createCheckBox(getLocalizedString("Zoned"), this);
            isMeshedCheckBox = createCheckBox(getLocalizedString("Meshed"), this);
            isShadedCheckBox = createCheckBox(getLocalizedString("Shaded"), this);
            isTransparentCheckBox = createCheckBox(getLocalizedString("Transparent"), this);

            // Seven rows with a computed column count. The combo panel below uses the same seven
            // rows, so its two combo boxes take the first two slots and line up with the two
            // labels.
            JPanel labelPanel = new JPanel(new GridLayout(7, 0, 5, 5));
            labelPanel.add(typeLabel);
            labelPanel.add(zoneMethodLabel);
            labelPanel.add(isContouredCheckBox);
            labelPanel.add(isZonedCheckBox);
            labelPanel.add(isMeshedCheckBox);
            labelPanel.add(isShadedCheckBox);
            labelPanel.add(isTransparentCheckBox);


            JPanel comboBoxPanel = new JPanel(new GridLayout(7, 0, 5, 5));
            comboBoxPanel.add(chartTypeComboBox);
            comboBoxPanel.add(zoneMethodComboBox);
            

            JPanel panel = createBorderPanel();
            panel.setBorder(null);
            panel.add(labelPanel, BorderLayout.WEST);
            panel.add(comboBoxPanel);

            JPanel pad = createPreferredSizePanel();
            pad.add(panel);

            content = Box.createVerticalBox();
            content.add(pad);
        }
        return content;
    }

    public void finalizeEditor()
    {
        if(content != null) {
            chartTypeComboBox.removeActionListener(this);
            chartTypeComboBox = null;
            zoneMethodComboBox.removeActionListener(this);
            zoneMethodComboBox = null;
            isContouredCheckBox.removeActionListener(this);
            isContouredCheckBox = null;
            isZonedCheckBox.removeActionListener(this);
            isZonedCheckBox = null;
            isMeshedCheckBox.removeActionListener(this);
            isMeshedCheckBox = null;
            isShadedCheckBox.removeActionListener(this);
            isShadedCheckBox = null;
            isTransparentCheckBox.removeActionListener(this);
            isTransparentCheckBox = null;
            // With content cleared, getEditor rebuilds every widget on its next call, and
            // refreshEditor and handleChange do nothing until then.
            content = null;
        }
    }

    public void refreshEditor()
    {
        if (content != null) {
            // setSelectedIndex fires the combo boxes' action events into handleChange; the flag
            // stops those from writing the values just read back to the data view.
            refreshing = true;

            // Assumes the parent is a DataViewEditor; a different parent fails this cast.
            Chart3dDataView dv = ((DataViewEditor)getParent()).getSelectedDataView();

            // One key object serves both searches, with only its constant changed. The index
            // binarySearch finds in the sorted model is also the combo box index, because each
            // combo was built from that same array.
            Object key = new MutableComboBoxEntry();
            ((MutableComboBoxEntry)key).setConstant(dv.getChartType());
            chartTypeComboBox.setSelectedIndex(Arrays.binarySearch(chartTypeModel, key));

            ((MutableComboBoxEntry)key).setConstant(dv.getContour().getZoneMethod());
            zoneMethodComboBox.setSelectedIndex(Arrays.binarySearch(zoneMethodModel, key));

            isContouredCheckBox.setSelected(dv.getContour().isContoured());   
            isZonedCheckBox.setSelected(dv.getContour().isZoned());   
            isMeshedCheckBox.setSelected(dv.getElevation().isMeshed());   
            isShadedCheckBox.setSelected(dv.getElevation().isShaded());   
            isTransparentCheckBox.setSelected(dv.getElevation().isTransparent());   
            
            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        handleChange(event.getSource());
    }

    private void handleChange(Object object)
    {
        if(!refreshing) {

            if(content != null) {
                Chart3dDataView dv = ((DataViewEditor)getParent()).getSelectedDataView();


                if (object == isMeshedCheckBox) {
                    dv.getElevation().setMeshed(isMeshedCheckBox.isSelected());
                } else if (object == isShadedCheckBox) {
                    dv.getElevation().setShaded(isShadedCheckBox.isSelected());
                } else if (object == isTransparentCheckBox) {
                    dv.getElevation().setTransparent(isTransparentCheckBox.isSelected());
                } else if (object == isContouredCheckBox) {
                    dv.getContour().setContoured(isContouredCheckBox.isSelected());
                } else if (object == isZonedCheckBox) {
                    dv.getContour().setZoned(isZonedCheckBox.isSelected());
                } else {
                    // Any source other than the five check boxes is taken to be a combo box; the
                    // selected entry's constant, not its index, is what gets stored.
                    JComboBox combo = (JComboBox)object;
                    ComboBoxEntry entry = (ComboBoxEntry)combo.getSelectedItem();
                    int constant = entry.getConstant();
                    
                    // There are only two combo boxes, so anything other than the chart type combo
                    // is treated as the zone method combo.
                    if (combo == chartTypeComboBox) {                                            
                        dv.setChartType(constant);
                    } else {
                        dv.getContour().setZoneMethod(constant);
                    }
                }
            }
        }
    }
}
