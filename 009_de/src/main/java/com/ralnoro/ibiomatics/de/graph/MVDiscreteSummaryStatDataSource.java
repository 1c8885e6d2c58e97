/*
 * Adapts an MVColumnInfo matrix for a chart: each row of meanvalues is one y series, plotted
 * against x positions 0, 1, 2 and so on, one per point label.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataModel;

import javax.swing.JPanel;

public class MVDiscreteSummaryStatDataSource extends JPanel implements
    ChartDataModel {

  protected double xvalues[];

  protected double returnArray[][];

  public MVDiscreteSummaryStatDataSource(MVColumnInfo column) {
    xvalues = new double[column.pointLabels.length];
    loadDataArray(column);
  }

  public void loadDataArray(MVColumnInfo ci) {
    // The array is shared rather than copied, so later changes to the column's meanvalues show in
    // the chart.
    returnArray = ci.meanvalues;

    for (int i = 0; i < ci.pointLabels.length; i++) {
      xvalues[i] = i;
    }
  }

  public double[] getXSeries(int i) {
    return xvalues;
  }

  public double[] getYSeries(int i) {
    return returnArray[i];
  }

  public int getNumSeries() {
    return returnArray.length;
  }
}
