/*
 * Exposes a column's frequency counts as a single chart series, plotted against x positions 1 to
 * n. The constructor sizes both arrays from the frequencies and fills them through loadDataArray.
 * Both series getters ignore their index and return these same arrays.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import javax.swing.JPanel;

public class DiscreteSummaryStatDataSource extends JPanel implements ChartDataModel {

    protected double[] xvalues;
    protected double[] returnArray;

    public DiscreteSummaryStatDataSource(ColumnInfo column) {
        super();

        xvalues = new double[column.frequencies.length];
        returnArray = new double[column.frequencies.length];

        loadDataArray(column);

    }//close constructor
    
    public void loadDataArray(ColumnInfo ci) {
    
        // The loop bound is the array length set at construction, so a later ci needs at least
        // that many frequencies; for example {4,7} gives x {1,2} and y {4,7}.
        for(int i=0; i<returnArray.length; i++) {
            
            xvalues[i] = i+1; // x values run 1, 2, 3 ...
            returnArray[i] = ci.frequencies[i]; 
        }//close for loop
         
    }//close loadDataArray

    public double[] getXSeries(int index) {

        return xvalues;

    }//close getXSeries

    public double[] getYSeries(int index) {

        return returnArray;

    }//close getYSeries

    public int getNumSeries() {

        return 1;

    }//close getNumSeries


}//close DiscreteSummaryStatDataSource
