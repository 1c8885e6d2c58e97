package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Filled square marker.
 */
public class Square extends BaseShape implements Serializable {

    public Square() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("square");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // fillRect covers exactly width pixels, so size-1 gives a square one pixel smaller than
        // size.
        g.fillRect(xpos - size / 2, ypos - size / 2, size - 1, size - 1);
    }
}
