// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCData3dGridIndex extends JCData3dIndex {
    protected int x;
    protected int y;

    public JCData3dGridIndex(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
