// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.swing;

import java.awt.Font;
import java.util.EventObject;

public class JCFontEvent extends EventObject {
    private Font font;

    public JCFontEvent(Object source, Font font) {
        super(source);
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
