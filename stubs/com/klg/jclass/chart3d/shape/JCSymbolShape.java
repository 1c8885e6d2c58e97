// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.shape;

import java.awt.Graphics;

public interface JCSymbolShape {
    void draw(Graphics g, int x, int y);

    void resize(int size);

    String getName();
}
