package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Square outline marker.
 */
public class Box extends BaseShape implements Serializable {

    public Box() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("box");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // Centers a size-by-size outline on the point; drawRect spans width+1 pixels, so size 10
        // covers 11 pixels.
        g.drawRect(xpos - size / 2, ypos - size / 2, size, size);
    }
}
