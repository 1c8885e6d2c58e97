// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

public class JCCandleChartFormat {
	private boolean complex;
	private JCChartStyle candleOutlineStyle = new JCChartStyle();
	private JCChartStyle risingCandleStyle = new JCChartStyle();
	private JCChartStyle hiloStyle = new JCChartStyle();

	public void setComplex(boolean complex) {
		this.complex = complex;
	}

	public JCChartStyle getCandleOutlineStyle(int series) {
		return candleOutlineStyle;
	}

	public JCChartStyle getRisingCandleStyle(int series) {
		return risingCandleStyle;
	}

	public JCChartStyle getHiloStyle(int series) {
		return hiloStyle;
	}
}
