/*
 * Serves a fixed sample data set to a JClass chart: four shared x values and two hard-coded y
 * rows, with only one series reported.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;

import javax.swing.JPanel;

public class SimplestDataSource extends JPanel implements ChartDataModel {
    protected double[] xvalues = {1, 2, 3, 4};
    protected double[][] yvalues = {         {20.0, 10.0, 30.0, 25.0},
         {30.0, 22.0, 10.0, 40.0}};


    public SimplestDataSource() {
    }
    public double[] getXSeries(int index) {
        return xvalues;
    }

    public double[] getYSeries(int index) {
        return yvalues[index];
    }

    public int getNumSeries() {
        // Only the first yvalues row is counted as a series.
        return 1;
    }

}
