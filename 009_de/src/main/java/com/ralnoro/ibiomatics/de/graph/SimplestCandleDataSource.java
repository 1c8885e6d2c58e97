package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import javax.swing.JPanel;

/**
 * Description:
 * Supplies the maximum, minimum, Q1 and Q3 of a column as four
 * single-point series for a candle chart.
 */

public class SimplestCandleDataSource extends JPanel implements ChartDataModel {
    /**
     * Every series shares the single x position 1.
     */
    protected double[] xvalues = {1};
	/**
	 * There are four series with one point each. The index order is 0 for MAX, 1 for MIN, 2 for Q1
	 * and 3 for Q3, and the candle chart reads it in that order.
	 */
	protected double[][] returnArray = new double[4][1];

    // 	This is the constructor that fills the array of data from the column

    public SimplestCandleDataSource(ColumnInfo column) {
        
        this.getMinMaxQ1Q3(column);
        
    }

    public void getMinMaxQ1Q3(ColumnInfo ci) {

        returnArray[0][0] = ci.MAX;
        returnArray[1][0] = ci.MIN;
		returnArray[2][0] = ci.Q1;
        returnArray[3][0] = ci.Q3;
      
    }

    public double[] getXSeries(int index) {
        return xvalues;
    }

    public double[] getYSeries(int index) {
        // The internal row is returned directly, so callers that change it change this source.
        return returnArray[index];
    }

    public int getNumSeries() {
        return 4;
    }


}
