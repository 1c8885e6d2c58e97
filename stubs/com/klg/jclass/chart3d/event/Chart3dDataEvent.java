// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.event;

import com.klg.jclass.chart3d.JCData3dIndex;

import java.util.EventObject;

public class Chart3dDataEvent extends EventObject {
    protected int type;
    protected JCData3dIndex index;

    public Chart3dDataEvent(Object source, int type, JCData3dIndex index) {
        super(source);
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }
}
