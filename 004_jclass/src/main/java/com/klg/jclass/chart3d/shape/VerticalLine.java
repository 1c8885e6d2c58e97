package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Marker drawn as a single vertical stroke.
 */
public class VerticalLine extends BaseShape implements Serializable {

    public VerticalLine() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("vertical line");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // Top end uses size/2 while the bottom end uses hsize.
        g.drawLine(xpos, ypos - size / 2, xpos, ypos + hsize);
    }
}
