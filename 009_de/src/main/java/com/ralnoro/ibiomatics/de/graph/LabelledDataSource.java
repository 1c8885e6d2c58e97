/*
 * Extends the discrete frequency data source with chart labels. Point labels come from the
 * column's labelsforfrequencies, and the single series label is the column name.
 * getBarChartforHash uses this source so its bars carry category names.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.LabelledChartDataModel;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

public class LabelledDataSource extends DiscreteSummaryStatDataSource implements LabelledChartDataModel {
    protected String[] pointLabels;
    protected String[] seriesLabels;
    
    public LabelledDataSource(ColumnInfo column){
	super(column);
	pointLabels = new String [column.labelsforfrequencies.length];
	// One series label, matching the single iteration of the loop in loadLabels.
	seriesLabels = new String [1];
	loadLabels(column);
    }

    private void loadLabels(ColumnInfo column){
	// Replaces the freshly sized array with a reference to the column's own label array, so the
	// point labels follow that array.
	pointLabels = column.labelsforfrequencies;
	for(int i=0; i<1;i++){
	    seriesLabels[i] = column.name;
	}
    }
            
    
    public String[] getPointLabels() {
        return pointLabels;
    }

    public String[] getSeriesLabels() {
        return seriesLabels;
    }

    public String getDataSourceName () {
        return "column.name";
    }
}
