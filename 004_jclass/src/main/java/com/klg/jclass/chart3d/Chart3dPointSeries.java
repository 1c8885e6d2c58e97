/*
 * Holds one series of 3D points together with its owning data, its drawing style and its label.
 * The points array is held by reference, and numPoints is kept equal to its length, or 0 for a
 * null array; setChartStyle and setLabel flag the owner as changed, while setPoints does not.
 */
package com.klg.jclass.chart3d;

import java.io.Serializable;

import javax.vecmath.Point3d;

public class Chart3dPointSeries implements Serializable
{
    protected Point3d points[] = null;
    protected int numPoints;
    protected Chart3dPointData data;
    protected JCChart3dStyle chartStyle;
    protected String label;

    public Chart3dPointSeries() {
        numPoints = 0;
        data = null;
        chartStyle = null;
        label = null;
    }

    public Chart3dPointSeries(Chart3dPointData pointData3d, Point3d pointArray[]) {
        numPoints = 0;
        data = null;
        chartStyle = null;
        label = null;
        data = pointData3d;
        points = pointArray;
        numPoints = pointArray != null ? pointArray.length : 0;
        // With an owner, the default style is built from the owner's data view and chart; without
        // one, it is built with no chart.
        if(data != null) {
            Chart3dDataView chart3dDataView = data.getDataView();
            chartStyle = JCChart3dStyle.makeDefault(chart3dDataView.getChart3d(), chart3dDataView);
        } else {
            chartStyle = JCChart3dStyle.makeDefault(null);
        }
    }

    public Chart3dPointData getData() {
        return data;
    }

    public void setData(Chart3dPointData pointData3d) {
        // Only the back reference changes; no series list is updated.
        data = pointData3d;
        if(data != null)
            data.setChanged(true, 34);
    }

    public Point3d getPoint(int i) {
        // No bounds check is made, so i must lie in 0 to numPoints - 1.
        return points[i];
    }

    public Point3d[] getPoints() {
        return points;
    }

    protected void setPoints(Point3d pointArray[]) {
        points = pointArray;
        numPoints = pointArray != null ? pointArray.length : 0;
    }

    public int getNumPoints() {
        return numPoints;
    }

    public void setChartStyle(JCChart3dStyle chartStyle) {
        // Compares by identity: the same object returns early, while an equal but distinct one is
        // stored. A new non-null style gets the owner's data view as a parent.
        if(this.chartStyle == chartStyle) {
            return;
        } else {
            this.chartStyle = chartStyle;
            if(data != null) {
                if(this.chartStyle != null)
                    this.chartStyle.addParent(data.getDataView());
                data.setChanged(true, 33);
            }
            return;
        }
    }

    public JCChart3dStyle getChartStyle() {
        // Rebuilds a default style on demand if the style was set to null.
        if(chartStyle == null)
            if(data != null) {
                Chart3dDataView chart3dDataView = data.getDataView();
                chartStyle = JCChart3dStyle.makeDefault(chart3dDataView.getChart3d(), chart3dDataView);
            } else {
                chartStyle = JCChart3dStyle.makeDefault(null);
            }
        return chartStyle;
    }

    public void setLabel(String newLabel) {
        // Compared by reference, so an equal string held in a different object still counts as a
        // change.
        if(label == newLabel) {
            return;
        } else {
            label = newLabel;
            if(data != null)
                data.setChanged(true, 34);
            return;
        }
    }

    public String getLabel() {
        return label;
    }
}
