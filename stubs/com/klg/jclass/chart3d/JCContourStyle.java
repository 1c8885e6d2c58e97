// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCContourStyle {
    protected JCFillStyle fillStyle = new JCFillStyle();
    protected JCLineStyle lineStyle = new JCLineStyle();
    protected JCSymbolStyle symbolStyle = new JCSymbolStyle(JCSymbolStyle.NONE, null, JCSymbolStyle.DEFAULT_SIZE);

    public JCContourStyle() {
    }

    public JCFillStyle getFillStyle() {
        return fillStyle;
    }

    public JCLineStyle getLineStyle() {
        return lineStyle;
    }

    public JCSymbolStyle getSymbolStyle() {
        return symbolStyle;
    }
}
