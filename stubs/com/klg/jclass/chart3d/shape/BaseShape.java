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

    /** Fills the polygon that resize left in x and y, around the given centre. */
    public void draw(Graphics g, int xpos, int ypos) {
        if (x == null) {
            return;
        }
        int[] xs = new int[x.length];
        int[] ys = new int[y.length];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = x[i] + xpos;
            ys[i] = y[i] + ypos;
        }
        g.fillPolygon(xs, ys, xs.length);
    }
}
