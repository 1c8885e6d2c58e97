package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Filled bar marker whose width comes from hsize, not size.
 */
public class Rectangle extends BaseShape implements Serializable {

    public Rectangle() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("rectangle");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // Width is hsize and height is size-1, so the bar is centered on hsize/2.
        g.fillRect(xpos - hsize / 2, ypos - size / 2, hsize, size - 1);
    }
}
