// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Color;

public class JCStyle extends ParentTrackChange implements Changeable {
    protected static Color[] defaultColors = {
        Color.red, Color.orange, Color.blue, Color.green, Color.magenta, Color.cyan, Color.pink, Color.yellow
    };

    public JCStyle() {
    }

    public static Color getDefaultColor(JCChart3d chart3d, int index) {
        return defaultColors[index % defaultColors.length];
    }

    public void setChanged(boolean changed, int flag) {
        callParentSetChanged(changed, flag);
    }
}
