// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCChart3dStyle extends ParentTrackChange {
    protected JCLineStyle lineStyle = new JCLineStyle();
    protected JCSymbolStyle symbolStyle;

    public JCChart3dStyle(JCSymbolStyle symbolStyle) {
        this.symbolStyle = symbolStyle;
    }

    public static JCChart3dStyle makeDefault(JCChart3d chart3d) {
        return new JCChart3dStyle(JCSymbolStyle.makeDefault(chart3d));
    }

    public static JCChart3dStyle makeDefault(JCChart3d chart3d, Chart3dDataView view) {
        return makeDefault(chart3d);
    }

    public JCLineStyle getLineStyle() {
        return lineStyle;
    }

    public JCSymbolStyle getSymbolStyle() {
        return symbolStyle;
    }
}
