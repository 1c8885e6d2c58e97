// Plain stand-in for the com.klg.jclass 2D chart renderer (not served): only the members the code calls; it holds the chart's parts and settings and draws nothing.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class JCChartArea {
	private List xAxes = new ArrayList();
	private List yAxes = new ArrayList();
	private int depth;
	private int elevation;
	private int rotation;

	public JCAxis getXAxis() {
		return getXAxis(0);
	}

	public JCAxis getXAxis(int index) {
		return axis(xAxes, index);
	}

	public JCAxis getYAxis() {
		return getYAxis(0);
	}

	public JCAxis getYAxis(int index) {
		return axis(yAxes, index);
	}

	public void setYAxis(int index, JCAxis axis) {
		axis(yAxes, index);
		yAxes.set(index, axis);
	}

	private static JCAxis axis(List axes, int index) {
		while (axes.size() <= index)
			axes.add(new JCAxis());
		return (JCAxis) axes.get(index);
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
