package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Marker drawn as a single horizontal stroke.
 */
public class HorizontalLine extends BaseShape implements Serializable {

    public HorizontalLine() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("horizontal line");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // Left end uses size/2 while the right end uses hsize.
        g.drawLine(xpos - size / 2, ypos, xpos + hsize, ypos);
    }
}
