/*
 * Ties one axis value to its label text, with flags for drawing the tick and the label, a
 * minor-tick mark, colours and an index. Each setter returns early when nothing changes and
 * otherwise calls setChanged. setChanged forwards to the owning axis only once setAxis has linked
 * one and allowUpdates is still true. clone shares the axis and colours with the original but
 * turns allowUpdates off, so edits to a copy never notify the axis.
 */
package com.klg.jclass.chart3d;

import java.awt.Color;
import java.io.Serializable;

/**
 * Maintains a link between an axis value and its corresponding label.
 */
public class JCValueLabel implements Cloneable, Serializable {
    protected double value;
    protected String label;
    protected boolean tickDrawn = true;
    protected boolean labelDrawn = true;
    protected boolean minorTick = false;
    protected Color background = null;
    protected Color foreground = null;
    /**
     * Starts at -1 and changes only through the protected setIndex.
     */
    protected int index = -1;
    protected JCAxis axis = null;
    /**
     * Cleared only by clone; while it is false, setChanged does nothing.
     */
    protected boolean allowUpdates = true;

    public JCValueLabel() {
        value = 0;
        label = null;
    }

    public JCValueLabel(double value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * A minor tick starts with its label hidden, so passing true here makes isTickOnly return
     * true.
     */
    public JCValueLabel(double value, String label, boolean minorTick) {
        this.value = value;
        this.label = label;
        this.minorTick = minorTick;
        this.labelDrawn = !minorTick;
    }

    public JCValueLabel(double value, String label, boolean labelDrawn, boolean tickDrawn, boolean minorTick) {
        this.value = value;
        this.label = label;
        this.labelDrawn = labelDrawn;
        this.tickDrawn = tickDrawn;
        this.minorTick = minorTick;
    }

    public JCAxis getAxis() {
        return axis;
    }

    protected void setAxis(JCAxis axis) {
        this.axis = axis;
    }

    /**
     * Returns the axis tick mark value of this object.
     *
     * @return double value representing axis tick mark
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the axis tick mark value for this object.
     *
     * @param value double value specifying axis tick mark
     */
    public void setValue(double value) {
        if (this.value == value) {
            return;
        }
        this.value = value;
        setChanged(true, 2);
    }

    /**
     * Returns the title of this object.
     *
     * @return title of this object
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the title text for this object.
     *
     * @param label the title text
     */
    public void setLabel(String label) {
        // Compares references, so a different String with the same characters still counts as a
        // change and notifies the axis; the colour setters compare the same way.
        if (this.label == label) {
            return;
        }
        this.label = label;
        setChanged(true, 2);
    }

    public boolean isLabelDrawn() {
        return labelDrawn;
    }

    public void setLabelDrawn(boolean labelDrawn) {
        if (this.labelDrawn == labelDrawn) {
            return;
        }
        this.labelDrawn = labelDrawn;
        setChanged(true, 2);
    }

    public boolean isTickDrawn() {
        return tickDrawn;
    }

    public void setTickDrawn(boolean tickDrawn) {
        if (this.tickDrawn == tickDrawn) {
            return;
        }
        this.tickDrawn = tickDrawn;
        setChanged(true, 1);
    }

    public boolean isMinorTick() {
        return minorTick;
    }

    public void setMinorTick(boolean minorTick) {
        if (this.minorTick == minorTick) {
            return;
        }
        this.minorTick = minorTick;
        setChanged(true, 1);
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        if (this.background == background) {
            return;
        }
        this.background = background;
        setChanged(true, 1);
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        if (this.foreground == foreground) {
            return;
        }
        this.foreground = foreground;
        setChanged(true, 1);
    }

    /**
     * Internal method.
     */
    public int getIndex() {
        return index;
    }

    protected void setIndex(int index) {
        this.index = index;
    }

    /**
     * True only when the tick is minor and its label is hidden; the five-argument constructor can
     * build a minor tick with a drawn label, for which this returns false.
     */
    public boolean isTickOnly() {
        return minorTick && !labelDrawn;
    }

    public void setTickOnly(boolean tickOnly) {
        // Only minorTick is checked, so when it already equals tickOnly, labelDrawn is left as it
        // is. Otherwise labelDrawn becomes the opposite of the new flag, e.g. setTickOnly(false)
        // on a tick-only label makes a major tick whose label is drawn.
        if (this.minorTick == tickOnly) {
            return;
        }
        this.minorTick = tickOnly;
        labelDrawn = !minorTick;
        setChanged(true, 2);
    }

    /**
     * Drops the notice when no axis is set, as for a label never attached to an axis, or when this
     * object is a clone.
     */
    protected void setChanged(boolean updateDraw, int changeType) {
        if (axis != null && allowUpdates) {
            axis.callParentSetChanged(updateDraw, changeType);
        }
    }

    public String toString() {
        return "value:" + value + " label:" + label;
    }

    public Object clone() {
        Object o = null;
        try {
            // super.clone already copies every field, so the assignments below restate it;
            // allowUpdates is the only field given a new value.
            JCValueLabel vl = (JCValueLabel) super.clone();
            vl.value = this.value;
            vl.label = this.label;
            vl.tickDrawn = this.tickDrawn;
            vl.labelDrawn = this.labelDrawn;
            vl.minorTick = this.minorTick;
            vl.background = this.background;
            vl.foreground = this.foreground;
            vl.index = this.index;
            vl.axis = this.axis;
            vl.allowUpdates = false; // clear the flag so that changes are ignored
            o = vl;
        } catch (CloneNotSupportedException ex) {
            // this should never happen
            throw new RuntimeException("JCValueLabel does not support cloneable.");
        }
        return o;
    }

}
