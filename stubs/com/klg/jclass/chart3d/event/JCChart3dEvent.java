// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.event;

import java.util.EventObject;

public class JCChart3dEvent extends EventObject {
    public JCChart3dEvent(Object source) {
        super(source);
    }
}
