// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class DrawGrid extends Draw {
    protected Chart3dGridData gridData;

    public Chart3dDataView getDataView() {
        return dataView;
    }

    public Chart3dGridData getGridData() {
        return gridData;
    }
}
