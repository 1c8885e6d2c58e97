/* Plain stand-in for the chart library's icon maker that 005_internal names: it paints one pixel per character of the rows, in the color set for that character. */
package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JCIconCreator {

    private final BufferedImage image;
    private final Map colors = new HashMap();

    public JCIconCreator(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void setColor(char c, Color color) {
        colors.put(Character.valueOf(c), color);
    }

    public void setPixels(String[] rows) {
        for (int y = 0; y < rows.length && y < image.getHeight(); y++) {
            for (int x = 0; x < rows[y].length() && x < image.getWidth(); x++) {
                Color color = (Color) colors.get(Character.valueOf(rows[y].charAt(x)));
                if (color != null)
                    image.setRGB(x, y, color.getRGB());
            }
        }
    }

    public Icon getIcon() {
        return new ImageIcon(image);
    }
}
