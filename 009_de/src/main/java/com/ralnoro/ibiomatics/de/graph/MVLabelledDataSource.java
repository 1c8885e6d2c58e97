/*
 * Adds names to the multivariate data source: point labels name the x positions, series labels
 * name the y rows, and the source name is the display name of the first by-list column.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.LabelledChartDataModel;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

public class MVLabelledDataSource extends MVDiscreteSummaryStatDataSource
    implements LabelledChartDataModel {

  protected String[] pointLabels;

  protected String[] seriesLabels;

  protected String name = null;

  public MVLabelledDataSource(DataExplorerController pc, MVColumnInfo column) {
    super(column);
    // These arrays are replaced at once by loadLabels, which shares the column's label arrays
    // rather than copying them.
    pointLabels = new String[column.pointLabels.length];
    seriesLabels = new String[column.byLabels.length];
    loadLabels(column);
    // column.byList must be set and non-empty, since its first entry is read here.
    name = pc.getDisplayNameByMnemonic(column.byList[0], " ");
  }

  private void loadLabels(MVColumnInfo column) {
    pointLabels = column.pointLabels;
    seriesLabels = column.byLabels;
  }

  public String[] getPointLabels() {
    return pointLabels;
  }

  public String[] getSeriesLabels() {
    return seriesLabels;
  }

  public String getDataSourceName() {
    return name;
  }
}
