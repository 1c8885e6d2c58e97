package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Round outline marker.
 */
public class Circle extends BaseShape implements Serializable {

    public Circle() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("circle");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // Width and height are size-1 so the outline spans size pixels; size 10 at x 50 covers 45
        // to 54.
        g.drawArc(xpos - size / 2, ypos - size / 2, size - 1, size - 1, 0, 360);
    }
}
