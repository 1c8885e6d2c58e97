// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class GridRegion {
    protected int xBegin, xLeft, xEye, xRight, xEnd;
    protected int yBegin, yLeft, yEye, yRight, yEnd;

    public int getXBegin() {
        return xBegin;
    }

    public int getXLeft() {
        return xLeft;
    }

    public int getXEye() {
        return xEye;
    }

    public int getXRight() {
        return xRight;
    }

    public int getXEnd() {
        return xEnd;
    }

    public int getYBegin() {
        return yBegin;
    }

    public int getYLeft() {
        return yLeft;
    }

    public int getYEye() {
        return yEye;
    }

    public int getYRight() {
        return yRight;
    }

    public int getYEnd() {
        return yEnd;
    }
}
