/*
 * Supplies the English display strings for the chart customizer's utility dialogs as a
 * ListResourceBundle: names and field labels for border types, margin and color labels, and two
 * input-error messages. Lookup by key goes through the standard ResourceBundle methods, which read
 * the static table that getContents hands back.
 */
package com.klg.jclass.chart3d.customizer.util.resources;

import java.util.ListResourceBundle;

public class LocaleInfo extends ListResourceBundle {

    /**
     * A public no-argument constructor lets ResourceBundle.getBundle create this bundle by
     * reflection.
     */
    public LocaleInfo() {}


    /**
     * Each row is a {key, value} pair, and keys must be unique within the table; for example,
     * "…util.String2" resolves to "Name". Being static, one table serves every instance.
     */
    static final Object[][] strings = {
     { "com.klg.jclass.chart3d.customizer.util.String1",  "RGB" },
     { "com.klg.jclass.chart3d.customizer.util.String2",  "Name" },
     { "com.klg.jclass.chart3d.customizer.util.String3",  "Empty" },
     { "com.klg.jclass.chart3d.customizer.util.String4",  "Bevel" },
     { "com.klg.jclass.chart3d.customizer.util.String5",  "Etched" },
     { "com.klg.jclass.chart3d.customizer.util.String6",  "Line" },
     { "com.klg.jclass.chart3d.customizer.util.String7",  "Matte" },
     { "com.klg.jclass.chart3d.customizer.util.String8",  "Titled" },
     { "com.klg.jclass.chart3d.customizer.util.String9",  "Top Margin" },
     { "com.klg.jclass.chart3d.customizer.util.String10", "Left Margin" },
     { "com.klg.jclass.chart3d.customizer.util.String11", "Bottom Margin" },
     { "com.klg.jclass.chart3d.customizer.util.String12", "Right Margin" },
     { "com.klg.jclass.chart3d.customizer.util.String13", "Lowered" },
     { "com.klg.jclass.chart3d.customizer.util.String14", "Raised" },
     { "com.klg.jclass.chart3d.customizer.util.String15", "Highlight Color" },
     { "com.klg.jclass.chart3d.customizer.util.String16", "Shadow Color" },
     { "com.klg.jclass.chart3d.customizer.util.String17", "Line Color" },
     { "com.klg.jclass.chart3d.customizer.util.String18", "Line Thickness" },
     { "com.klg.jclass.chart3d.customizer.util.String19", "Matte Color" },
     { "com.klg.jclass.chart3d.customizer.util.String20", "Title Text" },
     { "com.klg.jclass.chart3d.customizer.util.String21", "Undefined" },
     { "com.klg.jclass.chart3d.customizer.util.String22", "Error" },
     { "com.klg.jclass.chart3d.customizer.util.String23", "Choose a Color" },
      { "com.klg.jclass.chart3d.customizer.util.String24", "Empty Border" },
      { "com.klg.jclass.chart3d.customizer.util.String25", "Bevel Border" },
      { "com.klg.jclass.chart3d.customizer.util.String26", "Line Border" },
      { "com.klg.jclass.chart3d.customizer.util.String27", "Matte Border" },
      { "com.klg.jclass.chart3d.customizer.util.String28", "Titled Border" },

     { "com.klg.jclass.chart3d.customizer.util.Error1",  "Illegal color value entered" },
     { "com.klg.jclass.chart3d.customizer.util.Error2",  "Illegal value entered" }


    };

    /**
     * ListResourceBundle calls this to build its key-to-value lookup, so the returned rows set
     * everything getString can resolve for this locale.
     */
    public Object[][] getContents() {
        return strings;
    }
}
