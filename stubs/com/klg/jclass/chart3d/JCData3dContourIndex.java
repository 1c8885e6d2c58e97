// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCData3dContourIndex extends JCData3dIndex {
    protected int contourStyleIndex;
    protected double lower;
    protected double upper;

    public int getContourStyleIndex() {
        return contourStyleIndex;
    }

    public double getLowerContourRangeValue() {
        return lower;
    }

    public double getUpperContourRangeValue() {
        return upper;
    }
}
