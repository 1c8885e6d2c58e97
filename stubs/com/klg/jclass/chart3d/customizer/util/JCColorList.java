// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer.util;

import java.awt.Color;

/** The named colours the colour chooser offers. */
public class JCColorList {
    private static final String[] NAMES = {
        "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "orange", "pink", "red", "white", "yellow" };
    private static final Color[] COLORS = {
        Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green, Color.lightGray,
        Color.magenta, Color.orange, Color.pink, Color.red, Color.white, Color.yellow };

    public static Object[] getColors() {
        return COLORS.clone();
    }

    public static Object[] getColornames() {
        return NAMES.clone();
    }

    /** Reads "#rrggbb" or "rrggbb"; throws NumberFormatException on anything else. */
    public static Color getColorFromHexRGB(String s) {
        String hex = s.startsWith("#") ? s.substring(1) : s;
        return new Color(Integer.parseInt(hex, 16) & 0xffffff);
    }

    public static String getHexRGBFromColor(Color c) {
        return String.format("%06x", c.getRGB() & 0xffffff);
    }

    public static boolean isColorInList(Color c) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equals(c)) {
                return true;
            }
        }
        return false;
    }
}
