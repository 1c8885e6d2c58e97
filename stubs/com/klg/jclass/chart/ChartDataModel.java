// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

public interface ChartDataModel {
	double[] getXSeries(int series);

	double[] getYSeries(int series);

	int getNumSeries();
}
