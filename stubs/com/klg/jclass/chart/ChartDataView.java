// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class ChartDataView {
	private JCChartArea chartArea;
	private int chartType;
	private ChartDataModel dataSource;
	private JCAxis yAxis;
	private List chartStyles = new ArrayList();
	private JCCandleChartFormat candleFormat = new JCCandleChartFormat();
	private boolean autoLabel;
	private boolean inverted;

	ChartDataView(JCChartArea chartArea, int chartType) {
		this.chartArea = chartArea;
		this.chartType = chartType;
	}

	public void setDataSource(ChartDataModel dataSource) {
		this.dataSource = dataSource;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	/** The format of the chart type; candle charts (7) have a JCCandleChartFormat. */
	public Object getChartFormat(int chartType) {
		return chartType == 7 ? candleFormat : null;
	}

	public JCChartStyle getChartStyle() {
		return getChartStyle(0);
	}

	/** The style of a series, made when first asked for. */
	public JCChartStyle getChartStyle(int series) {
		while (chartStyles.size() <= series)
			chartStyles.add(new JCChartStyle());
		return (JCChartStyle) chartStyles.get(series);
	}

	public void setChartStyle(int series, JCChartStyle style) {
		getChartStyle(series);
		chartStyles.set(series, style);
	}

	/** The label of a point, from a labelled data source. */
	public String getPointLabel(int point) {
		if (!(dataSource instanceof LabelledChartDataModel))
			return null;
		String[] labels = ((LabelledChartDataModel) dataSource).getPointLabels();
		return labels != null && point < labels.length ? labels[point] : null;
	}

	public ChartDataViewSeries getSeries(int series) {
		String[] labels = dataSource instanceof LabelledChartDataModel ? ((LabelledChartDataModel) dataSource).getSeriesLabels() : null;
		return new ChartDataViewSeries(labels != null && series < labels.length ? labels[series] : null);
	}

	public JCAxis getXAxis() {
		return chartArea.getXAxis();
	}

	public JCAxis getYAxis() {
		return yAxis != null ? yAxis : chartArea.getYAxis();
	}

	public void setYAxis(JCAxis axis) {
		yAxis = axis;
	}

	public void setAutoLabel(boolean autoLabel) {
		this.autoLabel = autoLabel;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
}
