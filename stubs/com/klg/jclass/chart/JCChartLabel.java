// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

public class JCChartLabel {
	private String text;
	private int anchor;
	private int attachMethod;
	private JCDataIndex dataIndex;
	private boolean dwellLabel;

	public JCChartLabel(String text) {
		this.text = text;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public void setAttachMethod(int attachMethod) {
		this.attachMethod = attachMethod;
	}

	public void setDataIndex(JCDataIndex dataIndex) {
		this.dataIndex = dataIndex;
	}

	public void setDwellLabel(boolean dwellLabel) {
		this.dwellLabel = dwellLabel;
	}
}
