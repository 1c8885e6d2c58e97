// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Point;

public interface JCChart3dCustomizer {
    void setTarget(JCChart3d target);

    void showCustomizer(Point point);
}
