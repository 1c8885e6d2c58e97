// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.event;

import java.util.EventListener;

public interface JCChart3dListener extends EventListener {
    void changeChart(JCChart3dEvent evt);
}
