// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

public class JCDataIndex {
	private ChartDataView dataView;
	private ChartDataViewSeries series;
	private int point;

	public JCDataIndex(ChartDataView dataView, ChartDataViewSeries series, int seriesIndex, int point) {
		this.dataView = dataView;
		this.series = series;
		this.point = point;
	}

	public ChartDataView getDataView() {
		return dataView;
	}

	public ChartDataViewSeries getSeries() {
		return series;
	}

	public int getPoint() {
		return point;
	}
}
