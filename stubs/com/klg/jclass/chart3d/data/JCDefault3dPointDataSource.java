// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.data;

import javax.vecmath.Point3d;

public class JCDefault3dPointDataSource extends Base3dPointDataSource {
    public JCDefault3dPointDataSource(String name, Point3d[][] points) {
        super(name, points);
    }
}
