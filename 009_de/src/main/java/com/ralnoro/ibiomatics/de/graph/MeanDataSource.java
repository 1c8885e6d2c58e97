package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import javax.swing.JPanel;

/**
 * This Class that acts as the data Source For JClass
 * to pull data out and plot it.
 *
 */

public class MeanDataSource extends JPanel implements ChartDataModel {
    protected double xvalues[] = {
        1
    };
    protected double returnArray[][];

    public MeanDataSource(ColumnInfo ci) {
        // Two series of one value each; series 1 is never written and stays 0.
        returnArray = new double[2][1];
        getMean(ci);
    }

    public void getMean(ColumnInfo ci) {
        // Only series 0 receives the column mean.
        returnArray[0][0] = ci.MEAN;
    }

    public double[] getXSeries(int seriesnum) {
        return  xvalues;
    }

    public double[] getYSeries(int seriesnum) {
        return returnArray[seriesnum];
    }

    public int getNumSeries() {
        // Reports 2, so the chart also asks for the zero-filled second series.
        return returnArray.length;
    }
}
