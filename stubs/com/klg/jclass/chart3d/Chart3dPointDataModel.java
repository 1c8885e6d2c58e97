// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import javax.vecmath.Point3d;

public interface Chart3dPointDataModel extends Chart3dDataModel {
    Point3d[][] getPoints();
}
