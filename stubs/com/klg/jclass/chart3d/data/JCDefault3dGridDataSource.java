// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.data;

public class JCDefault3dGridDataSource extends Base3dGridDataSource {
    public JCDefault3dGridDataSource() {
        super(null, null, null, null);
    }

    public JCDefault3dGridDataSource(String name, double[] xGrid, double[] yGrid, double[][] zValues) {
        super(name, xGrid, yGrid, zValues);
    }
}
