// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Graphics;

public class Draw {
    protected Chart3dDataView dataView;

    public Draw() {
    }

    public Draw(Chart3dDataView dataView) {
        this.dataView = dataView;
    }

    /** Nothing is drawn in this stand-in. */
    public void renderPoint(Graphics g, JCSymbolStyle symbolStyle, JCLineStyle lineStyle, ScreenPoint sp, double x, double y) {
    }
}
