// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class Intersection {
    public int side2;
    protected ContourSegment segment2;

    public ContourSegment getSegment2() {
        return segment2;
    }
}
