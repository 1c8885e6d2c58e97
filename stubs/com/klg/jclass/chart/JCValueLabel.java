// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

public class JCValueLabel {
	private double value;
	private String text;

	public JCValueLabel(double value, String text) {
		this.value = value;
		this.text = text;
	}
}
