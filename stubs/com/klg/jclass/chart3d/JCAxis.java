// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Font;

public class JCAxis extends ParentFormatter {
    protected int axisId;
    protected double min;
    protected double max = 1.0;
    protected boolean minIsDefault = true;
    protected boolean maxIsDefault = true;
    protected double origin;
    protected String title = "";
    protected Font titleFont = new Font("Dialog", Font.PLAIN, 12);
    protected int titleFontCubeSize;
    protected Font annoFont = new Font("Dialog", Font.PLAIN, 10);
    protected int annoFontCubeSize;
    protected int annotationMethod;
    protected JCValueLabel[] valueLabels;
    protected boolean showing = true;
    protected JCGridLines gridLines = new JCGridLines();

    public JCAxis(int axisId) {
        this.axisId = axisId;
    }

    public int getAxisId() {
        return axisId;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
        minIsDefault = false;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
        maxIsDefault = false;
    }

    public boolean getMinIsDefault() {
        return minIsDefault;
    }

    public void setMinIsDefault(boolean b) {
        minIsDefault = b;
    }

    public boolean getMaxIsDefault() {
        return maxIsDefault;
    }

    public void setMaxIsDefault(boolean b) {
        maxIsDefault = b;
    }

    /** The data extents set the limits that are still defaults. */
    public void setExtents(double lo, double hi) {
        if (minIsDefault) {
            min = lo;
        }
        if (maxIsDefault) {
            max = hi;
        }
    }

    public double getOrigin() {
        return origin;
    }

    public void setOrigin(double origin) {
        this.origin = origin;
    }

    /** Nothing is drawn in this stand-in, so the annotation range is not kept. */
    public void setAnnoMin(double d) {
    }

    public void setAnnoMax(double d) {
    }

    public void setAnnoStep(double d) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Font getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(Font f) {
        titleFont = f;
    }

    public int getTitleFontCubeSize() {
        return titleFontCubeSize;
    }

    public void setTitleFontCubeSize(int size) {
        titleFontCubeSize = size;
    }

    public Font getAnnoFont() {
        return annoFont;
    }

    public void setAnnoFont(Font f) {
        annoFont = f;
    }

    public int getAnnoFontCubeSize() {
        return annoFontCubeSize;
    }

    public void setAnnoFontCubeSize(int size) {
        annoFontCubeSize = size;
    }

    public int getAnnotationMethod() {
        return annotationMethod;
    }

    public void setAnnotationMethod(int method) {
        annotationMethod = method;
    }

    public JCValueLabel[] getValueLabels() {
        return valueLabels;
    }

    public void setValueLabels(JCValueLabel[] labels) {
        valueLabels = labels;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public JCGridLines getGridLines() {
        return gridLines;
    }
}
