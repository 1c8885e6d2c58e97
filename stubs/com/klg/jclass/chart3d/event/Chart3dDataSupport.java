// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.event;

public class Chart3dDataSupport {
    protected Object lock;

    public Chart3dDataSupport() {
        this(null);
    }

    public Chart3dDataSupport(Object privateLock) {
        lock = (privateLock == null) ? this : privateLock;
    }

    /** No chart listens in this stand-in; the event is dropped. */
    public void fireChart3dDataEvent(Chart3dDataEvent event) {
    }
}
