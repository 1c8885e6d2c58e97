// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCScatter {
    protected boolean dropLines;

    public boolean hasDropLines() {
        return dropLines;
    }

    public void setDropLines(boolean b) {
        dropLines = b;
    }
}
