// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.event;

import com.klg.jclass.chart3d.JCData3dGridIndex;

public class Chart3dGridDataEvent extends Chart3dDataEvent {
    public Chart3dGridDataEvent(Object source, int type, JCData3dGridIndex index) {
        super(source, type, index);
    }
}
