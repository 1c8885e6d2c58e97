// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCData3dIndex {
    protected Chart3dDataView dataView;
    protected Object object;

    public JCData3dIndex() {
    }

    public Chart3dDataView getDataView() {
        return dataView;
    }

    public Object getObject() {
        return object;
    }
}
