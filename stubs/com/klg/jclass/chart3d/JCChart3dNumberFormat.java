// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.text.NumberFormat;
import java.util.Locale;

public class JCChart3dNumberFormat {
    protected ParentFormatter parent;
    protected NumberFormat format = NumberFormat.getInstance();

    public JCChart3dNumberFormat(ParentFormatter parent) {
        this.parent = parent;
    }

    public void setNumberFormatterLocale(Locale locale) {
        format = NumberFormat.getInstance(locale);
    }
}
