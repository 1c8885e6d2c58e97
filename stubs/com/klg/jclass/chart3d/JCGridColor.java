// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Color;

public class JCGridColor {
    protected int x;
    protected int y;

    public JCGridColor(int x, int y, Color color) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /** Nothing is drawn in this stand-in, so the colour is not kept. */
    public void setColor(Color color) {
    }
}
