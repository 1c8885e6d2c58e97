// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.swing;

import java.util.EventListener;

public interface JCFontListener extends EventListener {
    void fontChanging(JCFontEvent e);

    void fontChanged(JCFontEvent e);
}
