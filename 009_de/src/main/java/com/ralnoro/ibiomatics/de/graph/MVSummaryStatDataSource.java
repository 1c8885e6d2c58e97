/*
 * Supplies one series to a JClass chart through ChartDataModel: a single x value of 1 and a y row
 * whose length comes from the column info's meanvalues array, built once in the constructor.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;

import javax.swing.JPanel;

/**
 * This Class that acts as the data Source For JClass
 * to pull data out and plot it.
 *
 */

public class MVSummaryStatDataSource extends JPanel implements ChartDataModel {
    protected double xvalues[] = {
		1
	};
    /**
     * The row index is the series number, and getYSeries indexes it directly, so only series 0
     * exists, which matches getNumSeries returning 1.
     */
    protected double returnArray[][];
  

    public MVSummaryStatDataSource(MVColumnInfo _ci) {
        returnArray = new double[1][_ci.meanvalues.length];

        loadDataArray(_ci);
    }

    public void loadDataArray(MVColumnInfo ci) {
    	System.out.println("TRACE:MVSummaryStatDataSource.loadDataArray, ci.meanvalues.length is "+ ci.meanvalues.length);
    	
    	for (int i=0; i <ci.meanvalues.length; i++) {
    	}	
    }

    public double[] getXSeries(int seriesnum) {
        return  xvalues;
    }

    public double[] getYSeries(int seriesnum) {
        return returnArray[seriesnum];
    }

    public int getNumSeries() {
        return 1;
    }

}
