// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.swing;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public class JCFontChooser {
    /** The font with its underline attribute on or off; null stays null. */
    public static Font setUnderline(Font font, boolean underline) {
        if (font == null) {
            return null;
        }
        Map attrs = new HashMap(font.getAttributes());
        attrs.put(TextAttribute.UNDERLINE, underline ? TextAttribute.UNDERLINE_ON : Integer.valueOf(-1));
        return new Font(attrs);
    }
}
