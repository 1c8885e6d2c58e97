package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.resources.LocaleBundle;

/**
 * The <code>Justify</code> class defines the orientation and justification for axis elements.
 * This specifies the angle that a quantity is drawn and offsets the
 * point or justifies it to the top, bottom, everted or center.
 *
 * @see com.klg.jclass.chart3d.JCAxis
 */
public class Justify {
    /**
     * The orientation code, one of 1 to 4 as listed on getRotate. setRotate rejects any other
     * value.
     */
    protected int rotate = 1;
    /**
     * This field is public, so setAbove is not the only way to change it.
     */
    public boolean above = false;
    protected boolean vertical = false;
    protected boolean flipX = false;
    protected boolean flipY = false;
    protected boolean spinTitle = false;
    /**
     * An angle adjustment in degrees, defaulting to 0. setEaseway accepts any value without a
     * range check.
     */
    protected double easeway = 0.;

    public Justify() {
    }

    /**
     * Returns an int value specifying how to orient the element along the axis.
     *
     * @return int specifying how to orient the element along the axis
     *
     * <table border=0>
     * <tr><th align="left">Value</th><th>&nbsp;</th><th align="left">Description</th></tr>
     * <tr valign="top"><td>1</td><td>&nbsp;</td><td>Draw vertically and readable facing the bottom of the chart.</td></tr>
     * <tr valign="top"><td>2</td><td>&nbsp;</td><td>Draw vertically and readable facing the left of the chart.</td></tr>
     * <tr valign="top"><td>3</td><td>&nbsp;</td><td>Draw vertically and readable facing the top of the chart.</td></tr>
     * <tr valign="top"><td>4</td><td>&nbsp;</td><td>Draw vertically and readable facing the right of the chart.</td></tr>
     * </table>
     */
    public int getRotate() {
        return rotate;
    }

    /**
     * Sets an int value specifying how to orient the element along the axis.
     *
     * @param rotate  int value specifying how to orient the element, as follows:
     *
     * <table border=0>
     * <tr><th align="left">Value</th><th>&nbsp;</th><th align="left">Description</th></tr>
     * <tr valign="top"><td>1</td><td>&nbsp;</td><td>Draw vertically and readable facing the bottom of the chart.</td></tr>
     * <tr valign="top"><td>2</td><td>&nbsp;</td><td>Draw vertically and readable facing the left of the chart.</td></tr>
     * <tr valign="top"><td>3</td><td>&nbsp;</td><td>Draw vertically and readable facing the top of the chart.</td></tr>
     * <tr valign="top"><td>4</td><td>&nbsp;</td><td>Draw vertically and readable facing the right of the chart.</td></tr>
     * </table>
     *
     */
    public void setRotate(int rotate) {
        // Out-of-range values throw, and the previous rotation is kept.
        if (rotate < 1 || rotate > 4) {
            throw new IllegalArgumentException(LocaleBundle.string("Invalid value. "));
        }
        this.rotate = rotate;
    }

    /**
     * Returns whether to increase the spacing between the tick/label and the axis.
     *
     * @return boolean indicating whether to increase the spacing between the tick/label and the axis
     */
    public boolean isAbove() {
        return above;
    }

    /**
     * Sets whether to increase the spacing between the tick/label and the axis.
     *
     * @param above  boolean value specifying whether to increase the spacing between
     *               the tick/label and the axis
     */
    public void setAbove(boolean above) {
        this.above = above;
    }

    /**
     * Returns whether to draw vertically.
     *
     * @return boolean value indicating whetherto dra the element vertically
     */
    public boolean isVertical() {
        return vertical;
    }

    /**
     * Sets a boolean attribute that specifies whether to draw the element vertically.
     *
     * @param vertical  boolean value defining whether to draw the element vertically
     */
    protected void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * Returns whether to flip the text horizontally.
     *
     * @return boolean value indicating whether to flip the text horizontally
     */
    public boolean doFlipX() {
        return flipX;
    }

    /**
     * Sets whether to flip the labels.
     *
     * @param flipX boolean value defining whether to flip the labels
     */
    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    /**
     * Returns whether to flip the items on the y-axis.
     *
     * @return boolean value indicating whether to flip the items on the y-axis
     */
    public boolean doFlipY() {
        return flipY;
    }

    /**
     * Sets whether the vertically to flip the items on the y-axis.
     *
     * @param flipY  boolean value specifying whether the flip the items on the y-axis
     */
    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    /**
     * Returns whether to spin the title.
     *
     * @return boolean value indicating whether to spin the title
     */
    public boolean doSpinTitle() {
        return spinTitle;
    }

    /** Sets whether to spin the Title so it appears horizontally.
     * @param spin Spin the title 90 degrees to be horizontal.
     */
    public void setSpinTitle(boolean spin) {
        spinTitle = spin;
    }

    /**
     * Gets the amount to change the number of degrees to draw the text on the axis.
     *
     * @return double representing amount to change the number of degrees to draw the text
     */
    protected double getEaseway() {
        return easeway;
    }

    /**
     * Changes the number of degrees that text is drawn on the axis.
     *
     * @param easeway double value specifying the amount to change the number
     *                   of degrees text is drawn
     */
    public void setEaseway(double easeway) {
        this.easeway = easeway;
    }
}
