// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.util.Locale;

/** Nothing is drawn in this stand-in, so no number is formatted. */
public class JCChart3dNumberFormat {
    public JCChart3dNumberFormat(ParentFormatter parent) {
    }

    public void setNumberFormatterLocale(Locale locale) {
    }
}
