// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChart extends JComponent {
	private int chartType;
	private List dataViews = new ArrayList();
	private JCChartArea chartArea = new JCChartArea();
	private JCChartLabelManager chartLabelManager = new JCChartLabelManager();
	private JLabel legend = new JLabel();
	private JLabel header = new JLabel();
	private JLabel footer = new JLabel();
	private EventTrigger[] triggers = new EventTrigger[4];
	private List pickListeners = new ArrayList();

	public JCChart(int chartType) {
		this.chartType = chartType;
		addDataView(0);
	}

	/** The view at the index, made with the chart's type if there is none yet. */
	public ChartDataView addDataView(int index) {
		while (dataViews.size() <= index)
			dataViews.add(new ChartDataView(chartArea, chartType));
		return (ChartDataView) dataViews.get(index);
	}

	public ChartDataView getDataView(int index) {
		return (ChartDataView) dataViews.get(index);
	}

	public JCChartArea getChartArea() {
		return chartArea;
	}

	public JCChartLabelManager getChartLabelManager() {
		return chartLabelManager;
	}

	public JComponent getLegend() {
		return legend;
	}

	public JComponent getHeader() {
		return header;
	}

	public JComponent getFooter() {
		return footer;
	}

	public void setTrigger(int index, EventTrigger trigger) {
		triggers[index] = trigger;
	}

	/**
	 * Listeners are only kept here and never called; JClass calls pick when the user picks a
	 * point.
	 */
	public void addPickListener(JCPickListener listener) {
		pickListeners.add(listener);
	}

	/** This stand-in takes no user changes, so the setting is not kept. */
	public void setAllowUserChanges(boolean allow) {
	}
}
