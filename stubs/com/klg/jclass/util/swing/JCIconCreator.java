// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/** Builds an icon from rows of characters, each character standing for the colour set for it. */
public class JCIconCreator {
    private int width;
    private int height;
    private Map colors = new HashMap();
    private String[] pixels;

    public JCIconCreator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(char c, Color color) {
        colors.put(Character.valueOf(c), color);
    }

    public void setPixels(String[] pixels) {
        this.pixels = pixels;
    }

    /** A character with no colour set stays transparent. */
    public ImageIcon getIcon() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; pixels != null && y < Math.min(height, pixels.length); y++) {
            for (int x = 0; x < Math.min(width, pixels[y].length()); x++) {
                Color c = (Color) colors.get(Character.valueOf(pixels[y].charAt(x)));
                if (c != null) {
                    image.setRGB(x, y, c.getRGB() | 0xff000000);
                }
            }
        }
        return new ImageIcon(image);
    }
}
