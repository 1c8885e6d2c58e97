// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCGridLines {
    protected int planeMask;
    protected JCLineStyle lineStyle = new JCLineStyle();

    public int getPlaneMask() {
        return planeMask;
    }

    public void setPlaneMask(int mask) {
        planeMask = mask;
    }

    public JCLineStyle getLineStyle() {
        return lineStyle;
    }
}
