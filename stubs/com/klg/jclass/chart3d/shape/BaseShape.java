// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.shape;

import java.awt.Graphics;

public abstract class BaseShape implements JCSymbolShape {
    protected int size;
    protected int hsize;
    protected int[] x;
    protected int[] y;

    public BaseShape() {
    }

    public void resize(int size) {
        this.size = size;
        hsize = size / 2;
    }

    /** Nothing is drawn in this stand-in. */
    public void draw(Graphics g, int xpos, int ypos) {
    }
}
