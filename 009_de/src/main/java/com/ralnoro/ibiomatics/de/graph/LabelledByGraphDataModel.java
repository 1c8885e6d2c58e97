/*
 * Gives the 3D grid data from ByGraph3dDataSource its axis labels. X labels come from the column's
 * byLabels and Y labels from its pointLabels. The grid dimensions reported to the chart are the
 * lengths of those two arrays, so labels and grid size always agree.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart3d.LabelledChart3dGridDataModel;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

public class LabelledByGraphDataModel extends ByGraph3dDataSource implements LabelledChart3dGridDataModel {
    protected String[] byLabels;
    protected String[] pointLabels;

    public LabelledByGraphDataModel (DataExplorerController pc, MVColumnInfo column)
    {
      super(column);

      // The fields end up pointing at the column's own arrays, so later changes to those arrays
      // show through. A null array throws when its length is read.
      byLabels = new String [column.byLabels.length];
      byLabels = column.byLabels;

      pointLabels = new String [column.pointLabels.length];
      pointLabels = column.pointLabels;
    }

  
    // ----------------- LabelledChart3dGridDataModel implementation -------------

    public String[] getXLabels() {
	return byLabels;
    }

    public String[] getYLabels() {
	return pointLabels;
    }


    public int getNumX() {
	return byLabels.length;
    }


    public int getNumY() {
	return pointLabels.length;
    }

    public String getDataSourceName () {
        return "TESTING";
    }

}
