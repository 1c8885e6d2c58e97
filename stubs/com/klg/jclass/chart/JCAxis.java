// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class JCAxis {
	private double min;
	private double max;
	private int placement;
	private boolean vertical;
	private List valueLabels = new ArrayList();

	/** Nothing is drawn in this stand-in, so the annotation method, rotation and grid are not kept. */
	public void setAnnotationMethod(int method) {
	}

	public void setAnnotationRotation(int rotation) {
	}

	public void setGridVisible(boolean visible) {
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public void setPlacement(int placement) {
		this.placement = placement;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setValueLabels(int index, JCValueLabel label) {
		while (valueLabels.size() <= index)
			valueLabels.add(null);
		valueLabels.set(index, label);
	}
}
