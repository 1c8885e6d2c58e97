/*
 * Packs five summary statistics of a column into a single series with one shared x value, for a
 * JClass chart.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import javax.swing.JPanel;

/**
 * Description:
 * Supplies the minimum, Q1, mean, Q3 and maximum of a column as a
 * single series.
 */

public class SummaryStatDataSource extends JPanel implements ChartDataModel {
    protected double[] xvalues = {1};
	protected double[][] returnArray = new double[1][5];
    
    public SummaryStatDataSource(ColumnInfo column) {
        this.loadDataArray(column);
    }

    /**
     * The order is fixed: MIN, Q1, MEAN, Q3 and MAX at indices 0 to 4. The values are copied once,
     * so later changes to the column are not seen until this method is called again.
     */
    public void loadDataArray(ColumnInfo ci) {
    	returnArray[0][0] = ci.MIN;
     	returnArray[0][1] = ci.Q1;
    	returnArray[0][2] = ci.MEAN;
       	returnArray[0][3] = ci.Q3;
     	returnArray[0][4] = ci.MAX;
    }

    public double[] getXSeries(int index) {
        return xvalues;
    }

    public double[] getYSeries(int index) {
        return returnArray[index];
    }

    public int getNumSeries() {
        return 1;
    }
}
