/*
 * Holds the data for a multivariate graph. The constructor first copies the series (group-by)
 * values and the point values into label arrays. It then parses each series' string values into a
 * numeric matrix with one row per series and one column per point. The summary statistic fields
 * are left at their sentinel defaults by the constructor.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.util.ArrayList;

public class MVColumnInfo {
  public String name = null;
  public String bynames[] = null;

  public String mnemonic = null;

  public String pointLabelName = null;

  public String seriesLabelName = null;

  public String colList[] = null;

  public String byList[] = null;

  public String byLabels[] = null;

  public String pointLabels[] = null;

  public ArrayList seriesValuesList = null;

  public ArrayList pointValuesList = null;

  public ArrayList pointSeriesData[] = null;

  public double meanvalues[][];

  public String testmeanvalues[][];

  /**
   * Integer.MIN_VALUE and negative infinity mark a statistic that has not been set.
   */
  public int N = Integer.MIN_VALUE;

  public int NMISS = Integer.MIN_VALUE;

  public double MIN = Double.NEGATIVE_INFINITY;

  public double MAX = Double.NEGATIVE_INFINITY;

  public double MEAN = Double.NEGATIVE_INFINITY;

  public double MEDIAN = Double.NEGATIVE_INFINITY;

  public double STD = Double.NEGATIVE_INFINITY;

  public double VAR = Double.NEGATIVE_INFINITY;

  public double Q1 = Double.NEGATIVE_INFINITY;

  public double Q3 = Double.NEGATIVE_INFINITY;

  public double STDMEAN = Double.NEGATIVE_INFINITY;

  public MVColumnInfo(DataExplorerController pc, String collist[],
      String bylist[], ArrayList seriesvalues, ArrayList pointvalues,
      ArrayList pointseriesdata[]) {
    seriesValuesList = seriesvalues;
    pointValuesList = pointvalues;
    pointSeriesData = pointseriesdata;
    mnemonic = collist[0];
    // Order matters: addDiscreteValues sizes its arrays from byLabels and pointLabels, which these
    // two calls fill.
    getSeriesLabels();
    getPointLabels();
    addDiscreteValues(pointSeriesData);

    // byList is assigned only after parsing, and the print below reads its first two entries, so a
    // by-list shorter than two entries throws ArrayIndexOutOfBoundsException.
    byList = bylist;
    System.out.println("byList[0] is " + byList[0] + " and byList[1] is "
        + byList[1]);
  }

  private void getSeriesLabels() {
    byLabels = new String[seriesValuesList.size()];
    for (int a = 0; a < seriesValuesList.size(); a++) {
      byLabels[a] = (String) seriesValuesList.get(a);
    }
  }

  public void getPointLabels() {
    pointLabels = new String[pointValuesList.size()];
    for (int b = 0; b < pointValuesList.size(); b++) {
      pointLabels[b] = (String) pointValuesList.get(b);
    }
  }

  /**
   * Builds meanvalues[series][point], taking the row count from byLabels and the column count from
   * pointLabels. Each cell is parsed from the matching string in values; for example,
   * values[1].get(2) = "3.5" sets meanvalues[1][2] to 3.5. Every inner list is read up to the size
   * of values[0], and a non-numeric string throws NumberFormatException.
   */
  public void addDiscreteValues(ArrayList values[]) {
    meanvalues = new double[byLabels.length][pointLabels.length];
    testmeanvalues = new String[byLabels.length][pointLabels.length];

    for (int a = 0; a < values.length; a++) {
      // Replaces each row with a fresh zero-filled array of the same width.
      meanvalues[a] = new double[pointLabels.length];
    }

    System.out.println("values.length is " + values.length);
    for (int i = 0; i < values.length; i++) {
      System.out.println("values[" + i + "].size() is " + values[i].size());

      for (int j = 0; j < (values[0].size()); j++) {
        meanvalues[i][j] = Double.valueOf((String) values[i].get(j))
            .doubleValue();
      }
    }
  }
}
