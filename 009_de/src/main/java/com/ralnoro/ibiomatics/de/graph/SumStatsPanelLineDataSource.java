package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import javax.swing.JPanel;

/**
 * Description:
 * This class is written for the line draw of the
 * Minimum, median and Maximum to draw a horizontal line across the box
 * portion of the box and whisker chart.
 */

public class SumStatsPanelLineDataSource extends JPanel implements ChartDataModel
{
    /**
     * The two x values span the width of the box around x=1, so each series draws a horizontal
     * segment.
     */
    protected double[] xvalues = {0.6, 1.4};
	/**
	 * There are three series of two equal points each, giving flat lines for MIN, MEDIAN and MAX
	 * in that order.
	 */
	protected double[][] returnArray = new double[3][2];

    public SumStatsPanelLineDataSource(ColumnInfo column) {
        this.getMinMeanMax(column);
    }

    public void getMinMeanMax(ColumnInfo ci) {

        returnArray[0][0] = ci.MIN;
        returnArray[0][1] = ci.MIN;

        returnArray[1][0] = ci.MEDIAN;
        returnArray[1][1] = ci.MEDIAN;

        returnArray[2][0] = ci.MAX;
        returnArray[2][1] = ci.MAX;
    }

    public double[] getXSeries(int index)
    {
        return xvalues;
    }

    public double[] getYSeries(int index)
    {
        return returnArray[index];
    }

    public int getNumSeries()
    {
        // The series count follows the array, so adding a row adds a line.
        return returnArray.length;
    }
}
