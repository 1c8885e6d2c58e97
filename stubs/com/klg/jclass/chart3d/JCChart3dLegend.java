// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import com.klg.jclass.util.legend.JCLegend;

public class JCChart3dLegend extends JCLegend {
    protected int marginGap;
    protected int groupGap;
    protected int horizontalItemGap;
    protected int verticalItemGap;
    protected int insideItemGap;
    protected int layoutStyle;
    protected int distributionRange;

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int i) {
        layoutStyle = i;
    }

    public int getDistributionRange() {
        return distributionRange;
    }

    public void setDistributionRange(int i) {
        distributionRange = i;
    }

    public int getMarginGap() {
        return marginGap;
    }

    public void setMarginGap(int i) {
        marginGap = i;
    }

    public int getGroupGap() {
        return groupGap;
    }

    public void setGroupGap(int i) {
        groupGap = i;
    }

    public int getHorizontalItemGap() {
        return horizontalItemGap;
    }

    public void setHorizontalItemGap(int i) {
        horizontalItemGap = i;
    }

    public int getVerticalItemGap() {
        return verticalItemGap;
    }

    public void setVerticalItemGap(int i) {
        verticalItemGap = i;
    }

    public int getInsideItemGap() {
        return insideItemGap;
    }

    public void setInsideItemGap(int i) {
        insideItemGap = i;
    }
}
