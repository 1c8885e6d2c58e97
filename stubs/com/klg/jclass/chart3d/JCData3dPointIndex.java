// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCData3dPointIndex extends JCData3dIndex {
    protected int series;
    protected int point;

    public JCData3dPointIndex(int series, int point) {
        this.series = series;
        this.point = point;
    }

    public int getSeries() {
        return series;
    }

    public int getPoint() {
        return point;
    }
}
