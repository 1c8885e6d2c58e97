/*
 * Feeds a chart four flat two-point lines, one each at the minimum, median, maximum and mean of
 * one column's statistics, all drawn over the same x-range.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import javax.swing.JPanel;

public class LineDataSource extends JPanel
	implements ChartDataModel
{

	/**
	 * Every series uses these two x positions, so each statistic is drawn as a short horizontal
	 * segment.
	 */
	protected double xvalues[] =
	{
		0.90000000000000002D, 1.1000000000000001D
	};
	protected double yvalues[][] = new double[4][2];

	public LineDataSource(ColumnInfo column)
	{
		getMinMeanMax(column);
	}

	/**
	 * Series order is fixed: 0 min, 1 median, 2 max, 3 mean. getYSeries indexes this array
	 * directly, so an index outside 0..3 throws.
	 */
	public void getMinMeanMax(ColumnInfo ci)
	{
		yvalues[0][0] = ci.MIN;
		yvalues[0][1] = ci.MIN;
		yvalues[1][0] = ci.MEDIAN;
		yvalues[1][1] = ci.MEDIAN;
		yvalues[2][0] = ci.MAX;
		yvalues[2][1] = ci.MAX;
		yvalues[3][0] = ci.MEAN;
		yvalues[3][1] = ci.MEAN;
	}

	public double[] getXSeries(int i)
	{
		return xvalues;
	}

	public double[] getYSeries(int i)
	{
		return yvalues[i];
	}

	public int getNumSeries()
	{
		return yvalues.length;
	}
}
