package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Plus-shaped marker made of two crossing lines.
 */
public class Cross extends BaseShape implements Serializable {

    public Cross() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("cross");
    }

    /**
     * Draws the shape.
     *
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {

        // Vertical line
        g.drawLine(xpos, ypos - (size / 2), xpos, ypos + hsize);

        // Horizontal line
        g.drawLine(xpos - (size / 2), ypos, xpos + hsize, ypos);
    }
}
