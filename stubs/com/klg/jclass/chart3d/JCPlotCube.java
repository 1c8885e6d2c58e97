// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Color;

public class JCPlotCube {
    protected Color background = Color.white;
    protected Color foreground = Color.black;
    protected double xScale = 1.0;
    protected double yScale = 1.0;
    protected double zScale = 1.0;
    protected JCProjection floor = new JCProjection();
    protected JCProjection ceiling = new JCProjection();

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color c) {
        background = c;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color c) {
        foreground = c;
    }

    public Color getDrawBackground() {
        return background;
    }

    public double getXScale() {
        return xScale;
    }

    public void setXScale(double d) {
        xScale = d;
    }

    public double getYScale() {
        return yScale;
    }

    public void setYScale(double d) {
        yScale = d;
    }

    public double getZScale() {
        return zScale;
    }

    public void setZScale(double d) {
        zScale = d;
    }

    public double getXNormalizedScale() {
        return xScale / maxScale();
    }

    public double getYNormalizedScale() {
        return yScale / maxScale();
    }

    public double getZNormalizedScale() {
        return zScale / maxScale();
    }

    private double maxScale() {
        return Math.max(xScale, Math.max(yScale, zScale));
    }

    public JCProjection getFloor() {
        return floor;
    }

    public JCProjection getCeiling() {
        return ceiling;
    }
}
