// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCViewport {
    protected double scale = 1.0;
    protected double horizontalShift;
    protected double verticalShift;
    protected int previewMethod;
    protected boolean normalized = true;

    public double getScale() {
        return scale;
    }

    public void setScale(double d) {
        scale = d;
    }

    public double getHorizontalShift() {
        return horizontalShift;
    }

    public void setHorizontalShift(double d) {
        horizontalShift = d;
    }

    public double getVerticalShift() {
        return verticalShift;
    }

    public void setVerticalShift(double d) {
        verticalShift = d;
    }

    public int getPreviewMethod() {
        return previewMethod;
    }

    public void setPreviewMethod(int m) {
        previewMethod = m;
    }

    public boolean isNormalized() {
        return normalized;
    }

    public void setNormalized(boolean b) {
        normalized = b;
    }

    public void setViewport(double scale, double horizontalShift, double verticalShift) {
        this.scale = scale;
        this.horizontalShift = horizontalShift;
        this.verticalShift = verticalShift;
    }
}
