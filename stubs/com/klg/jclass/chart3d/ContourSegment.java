// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import javax.vecmath.Point3d;

public class ContourSegment {
    protected Point3d point;

    public Point3d getPoint() {
        return point;
    }
}
