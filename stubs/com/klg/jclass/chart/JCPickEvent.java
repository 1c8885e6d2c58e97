// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.util.EventObject;

public class JCPickEvent extends EventObject {
	private JCDataIndex pickResult;

	public JCPickEvent(Object source, JCDataIndex pickResult) {
		super(source);
		this.pickResult = pickResult;
	}

	public JCDataIndex getPickResult() {
		return pickResult;
	}
}
