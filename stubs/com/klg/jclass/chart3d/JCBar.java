// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCBar {
    protected int xFormat;
    protected int yFormat;
    protected double xSpacing;
    protected double ySpacing;

    public int getXFormat() {
        return xFormat;
    }

    public void setXFormat(int f) {
        xFormat = f;
    }

    public int getYFormat() {
        return yFormat;
    }

    public void setYFormat(int f) {
        yFormat = f;
    }

    public double getXSpacing() {
        return xSpacing;
    }

    public void setXSpacing(double d) {
        xSpacing = d;
    }

    public double getYSpacing() {
        return ySpacing;
    }

    public void setYSpacing(double d) {
        ySpacing = d;
    }
}
