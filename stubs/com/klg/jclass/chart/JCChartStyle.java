// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle {
	private Color fillColor;
	private Color lineColor;
	private int lineWidth = 1;
	private int symbolShape;
	private int symbolSize;

	public void setFillColor(Color color) {
		fillColor = color;
	}

	public void setLineColor(Color color) {
		lineColor = color;
	}

	public void setLineWidth(int width) {
		lineWidth = width;
	}

	public void setSymbolShape(int shape) {
		symbolShape = shape;
	}

	public void setSymbolSize(int size) {
		symbolSize = size;
	}
}
