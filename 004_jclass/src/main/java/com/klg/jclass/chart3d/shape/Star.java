package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Asterisk marker of four lines through the center.
 */
public class Star extends BaseShape implements Serializable {

    public Star() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("star");
    }

    /**
     * Draws the shape.
     * @param g The graphics object to draw the shape on.
     * @param xpos The x position.
     * @param ypos The y position.
     */
    public void draw(Graphics g, int xpos, int ypos) {

        // The diagonals use a fixed angle of Pi/4, so a
        // hardcoded scale factor (2 * sqrt(2)) is used here
        int trigsize = (int)(((double)size / 2.8284271247461903));

        // Horizontal line
        g.drawLine(xpos - size / 2, ypos, xpos + hsize, ypos);

        // Vertical line
        g.drawLine(xpos, ypos - size / 2, xpos, ypos + hsize);

        // Left diagonal
        g.drawLine(xpos - trigsize, ypos - trigsize, xpos + trigsize, ypos + trigsize);

        // Right diagonal
        g.drawLine(xpos - trigsize, ypos + trigsize, xpos + trigsize, ypos - trigsize);
    }
}
