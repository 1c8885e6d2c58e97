package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.Chart3dData;
import com.klg.jclass.chart3d.Chart3dGridData;
import com.klg.jclass.chart3d.Chart3dPointData;
import com.klg.jclass.chart3d.JCChart3dStyle;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Customizer for the Chart3d Chart Styles.
 * <p>
 * This class provides components for modifying the properties of the ChartStyle
 * of the DataView.  It contains children for editing the LineStyle and the SymbolStyle.
 */
public class DataViewChartStyleEditor extends Chart3dPropertyEditor 
								   implements ListSelectionListener {

    /**
     * Child editors are given as fully qualified class names in strings, so renaming or moving
     * those classes is not caught by the compiler.
     */
    private static String[] children = {
        //Line Styles editor
        "com.klg.jclass.chart3d.customizer.DataViewChartStyleLineStyleEditor",
        //Symbol Styles editor
        "com.klg.jclass.chart3d.customizer.DataViewChartStyleSymbolStyleEditor"
    };
    
    private static final String nameKey = "Grid Style";

        //wether the dialog is setting values (to avoid handling events from
        //wothin setting them in refreshEditor() method)
    private boolean refreshing = false;

    //components for the tabs
    private Container content, dataListContainer;
    private JList dataList;
    
    /**
     * Default constructor for the DataViewChartStyleEditor.
     * <p>Sets the name for the property editor.
     */
    public DataViewChartStyleEditor () {
        super (nameKey, children);
    }
    
    /**
     * Constructor for the DataViewChartStyleEditor. Allows the editor to access its 
     * parent property editor.
     * <p>Sets the name for the property editor.
     */
    public DataViewChartStyleEditor (PropertyEditor editor) {
        super (nameKey, editor, children);
    }

    
    // property editor interface

    /**
     * Invoked to get a component that represents the property. 
     * <p>This creates a JPanel with a list of points or data series, 
     * depending on the type of elevation data set.
     * Subsequent calls to this method will return the same component.
     *
     * @return The DataViewChartStyle component.
     */
    public Component getEditor () {
        // Built once. The list created here is replaced by refreshEditor every time the editor
        // refreshes.
        if (content == null) {
            // list with numbers
            dataList = new JList();
            //create content, all styles appear in this
            //same container.
            dataListContainer = createPreferredSizePanel();
            dataListContainer.setLayout(new GridLayout(0, 1, 5, 5));
            dataListContainer.add(dataList);

            content = Box.createVerticalBox();
            content.add(dataListContainer);
        }
        return content;
    }

    /**
     * Handles events for the data list.
     * <p>This method processes the list selection events
     * by refreshing the editor tree, so that the child editors
     * show the style values for the element selected in the list.
     * @param e A ListSelectionEvent that describes the event
     */
    public void valueChanged(ListSelectionEvent e) {
        // Selection events fired while refreshEditor rebuilds the list are ignored.
        if (refreshing)
            return;

        
        // Refreshing the tree lets the line and symbol child editors reread the style of the newly
        // selected entry.
        refreshEditorTree();
    }

    /**
     * Returns the Chart3dData that corresponds to the data view currently
     * selected in the main DataView customizer
     * @return the ChartData for the selected DataView
     */
    public Chart3dData getSelectedData () {
        // Returns null until getEditor has built the content, so hasPointData and hasGridData are
        // both false then.
        if (content != null) {
            // The parent must be a DataViewEditor; any other parent throws ClassCastException
            // here.
            DataViewEditor dv = (DataViewEditor) 
                getParent();
            return dv.getSelectedDataView().getElevationData();
        } else
            return null;
    }

    /**
     * Determines wether the data is a Chart3dPointData, that is,
     * represents an array of points that can be displayed in a 
     * scatter or surface plot.
     * @return true if the data is Chart3dPointData and false otherwise.
     */
    public boolean hasPointData () {
        return getSelectedData() instanceof Chart3dPointData;
    }

    /**
     * Determines wether the data is a Chart3dGridData, that is,
     * represents a grid of x and y elevation, which correspond
     * to x and y index.
     * @return true if the data is Chart3dGridData and false otherwise.
     */
    public boolean hasGridData () {
        if (getSelectedData() instanceof  Chart3dGridData)
            return true;
        else
            return false;
    }

    /**
     * Returns the ChartStyle corresponding to the index selected
     * in the list describing the panel being edited.  If the data
     * is Chart3dGridData, then the data can just cast
     * and return getChartStyle(). However, when the data is Chart3dPointData
     * then the style of the selected series is returned.
     *@return a ChartStyle object.  If no item is selected or if the SelectedData
     * isn't the type of data being requested, then null is returned.
     */
    public JCChart3dStyle getSelectedChartStyle () {
        // Grid data has one style for the whole view, so the list selection is not consulted.
        if (hasGridData())
            return ((Chart3dGridData)getSelectedData()).getChartStyle();
        // Any data that is not grid data is treated as point data, and the list index is used as
        // the series index. -1 means nothing is selected.
        int idx = dataList.getSelectedIndex();
        if (idx != -1) {
            Chart3dPointData pData = (Chart3dPointData)getSelectedData();
            return pData.getSeries(idx).getChartStyle();
        }
        return null;
    }

    /**
     * Performs any finalization on the editor to ensure garbage collection.
     */
    public void finalizeEditor () {
        if (content != null) {
            dataList.removeListSelectionListener(this);
            dataList = null;
            dataListContainer  = null;
            content = null;
        }
    }

    /**
     * Refreshes the list of data series or data views.
     */
    public void refreshEditor () {
        if (content != null) {
            refreshing = true;
            String[] listValues = null;
            
            // Point data gets one localized entry per series: for example, 3 series give "Series
            // 0", "Series 1" and "Series 2". Anything else gets a single "Data View 0" entry.
            if (hasPointData()) {
                int numSeries = ((Chart3dPointData)getSelectedData()).
                    getNumSeries();
                //populate series list
                listValues = new String[numSeries];
                String seriesLabel = getLocalizedString("Series");

                for (int i=0; i<numSeries; i++)
                    listValues[i] = seriesLabel + " " + i;
            }
            else {
                //populate list with a single data view item
                String dataViewLabel = getLocalizedString("Data View");
                listValues = new String[] {dataViewLabel + " " + 0};
            }

            // The old list is dropped below, so its listener is removed first to keep it from
            // holding this editor.
            dataList.removeListSelectionListener(this);
            dataList = createList(listValues, this);
            // A fixed prototype makes the cell width independent of the label text.
            dataList.setPrototypeCellValue("XXXXXXXXXXXX");

            // The previous list is taken out before the new one goes in, so the panel always holds
            // exactly one list.
            dataListContainer.removeAll();
            // add the list to the panel 
            dataListContainer.add(dataList);
            refreshing = false;
        }
    }
    
}
