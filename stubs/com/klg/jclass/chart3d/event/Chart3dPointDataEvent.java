// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.event;

import com.klg.jclass.chart3d.JCData3dPointIndex;

public class Chart3dPointDataEvent extends Chart3dDataEvent {
    public Chart3dPointDataEvent(Object source, int type, JCData3dPointIndex index) {
        super(source, type, index);
    }

    public int getSeries() {
        return ((JCData3dPointIndex) index).getSeries();
    }

    public int getPoint() {
        return ((JCData3dPointIndex) index).getPoint();
    }
}
