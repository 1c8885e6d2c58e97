// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCProjection {
    protected boolean contoured;
    protected boolean zoned;

    public boolean isContoured() {
        return contoured;
    }

    public void setContoured(boolean b) {
        contoured = b;
    }

    public boolean isZoned() {
        return zoned;
    }

    public void setZoned(boolean b) {
        zoned = b;
    }
}
