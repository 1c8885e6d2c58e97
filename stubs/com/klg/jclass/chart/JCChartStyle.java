// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle {
	/** Nothing is drawn in this stand-in, so the style is not kept. */
	public void setFillColor(Color color) {
	}

	public void setLineColor(Color color) {
	}

	public void setLineWidth(int width) {
	}

	public void setSymbolShape(int shape) {
	}

	public void setSymbolSize(int size) {
	}
}
