package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

public class Dot extends BaseShape implements Serializable {

    public Dot() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("dot");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {
        // Filled disc centered on the point; size 6 at x 20 spans 17 to 22.
        g.fillOval(xpos - size / 2, ypos - size / 2, size, size);
    }
}
