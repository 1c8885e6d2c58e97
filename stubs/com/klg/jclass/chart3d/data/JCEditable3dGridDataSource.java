// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.data;

public class JCEditable3dGridDataSource extends JCDefault3dGridDataSource {
    public JCEditable3dGridDataSource(String name, double[] xGrid, double[] yGrid, double[][] zValues) {
        super(name, xGrid, yGrid, zValues);
    }
}
