/*
 * Pairs each chart setting's internal value with a fixed name and a localised label, kept as three
 * public static final arrays per setting that line up by index: values[i], strings[i] and
 * i18n_strings[i] describe the same choice. To turn a value into text, find its index in the
 * values array and read the other two arrays at that index; parsing a name works the other way
 * round. The i18n arrays are filled once, when the class is initialised, through
 * LocaleBundle.string(key). They therefore hold text from whichever bundle LocaleBundle had loaded
 * at that moment.
 */
package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.resources.LocaleBundle;

/**
 * Contains enums values for JChart3D.
 */
public class JCChart3dEnumMappings
{
     /**
      * These values equal their indexes, so the value 2 and the index of "SCATTER" are both 2.
      */
     public static final int    chartType_values[] = {0,
         1,
         2,
         3
    };
    /**
     * The trailing comma after the last name adds no element, so this array has 4 entries, the
     * same as chartType_values. The three arrays must stay the same length so that one index can
     * be used for all of them.
     */
    public static final String chartType_strings[] = {
        "SURFACE",
        "BAR",
        "SCATTER",
        "LAST_PREDEFINED_CHART_TYPE",
    };
    /**
     * Each call looks up a bundle key during class initialisation. If a key is missing,
     * ResourceBundle.getString throws MissingResourceException and initialisation of this class
     * fails, so every key used in these arrays must exist in the bundle.
     */
    public static final String chartType_i18n_strings[] = {
	LocaleBundle.string("surface"),
	LocaleBundle.string("bar"),
	LocaleBundle.string("scatter"),
	LocaleBundle.string("last predefined chart type"),
    };

     /**
      * Six entries, matching the six names and six labels below.
      */
     public static final int    axis_id_values[] = {0,
         1,
         2,
         3,
         4,
         3
    };
    public static final String axis_id_strings[] = {
        "AXIS_NONE",
        "AXIS_X",
        "AXIS_Y",
        "AXIS_Z",
	"AXIS_EYE",
        "NUM_AXES",
    };
    /**
     * "None" is also used as a key by the eventMod, fillPattern, linePattern and shape labels.
     * Bundle keys are case-sensitive, so these share one entry, which is separate from lowercase
     * keys such as "center".
     */
    public static final String axis_id_i18n_strings[] = {
	LocaleBundle.string("None"),
	LocaleBundle.string("X axis"),
	LocaleBundle.string("Y axis"),
	LocaleBundle.string("Z axis"),
	LocaleBundle.string("Axis eye"),
	LocaleBundle.string("Number of axes"),
    };

     /**
      * These values start at 1 with no zero entry, so index and value differ by one: "Data_Labels"
      * sits at index 1 with value 2.
      */
     public static final int    annotationMethod_values[] = {
	 1,
	 2,
	 3,
    };
    public static final String annotationMethod_strings[] = {
	 "Values",
	 "Data_Labels",
	 "Value_Labels",
    };
    public static final String annotationMethod_i18n_strings[] = {
	LocaleBundle.string("Values"),
	LocaleBundle.string("Data Labels"),
	LocaleBundle.string("Value Labels"),
    };

     /**
      * The values are not in name order: index 1 ("Ctrl") holds 2 and index 2 ("Shift") holds 1. A
      * value must therefore be searched for rather than used as an index.
      */
     public static final int    eventMod_values[] = {0,
         2,
         1,
         8,
         4
    };
    public static final String eventMod_strings[] = {
        "None",
        "Ctrl",
        "Shift",
        "Alt",
        "Meta",
    };
    public static final String eventMod_i18n_strings[] = {
	LocaleBundle.string("None"),
	LocaleBundle.string("Ctrl"),
	LocaleBundle.string("Shift"),
	LocaleBundle.string("Alt"),
	LocaleBundle.string("Meta"),
    };

     /**
      * Value 2 is "Left" at index 0 and value 0 is "Center" at index 1. Using a value such as 10
      * directly as an index would run past the end of this five-entry array.
      */
     public static final int    halign_values[] = {2,
         0,
         4,
         10,
         11
    };
    public static final String halign_strings[] = {
        "Left",
        "Center",
        "Right",
        "Leading",
        "Trailing",
    };
    public static final String halign_i18n_strings[] = {
	LocaleBundle.string("left"),
	LocaleBundle.string("center"),
	LocaleBundle.string("right"),
	LocaleBundle.string("leading"),
	LocaleBundle.string("trailing"),
    };

     public static final int    valign_values[] = {1,
         0,
         3
    };
    public static final String valign_strings[] = {
        "Top",
        "Center",
        "Bottom",
    };
    public static final String valign_i18n_strings[] = {
	LocaleBundle.string("top"),
	LocaleBundle.string("center"),
	LocaleBundle.string("bottom"),
    };

     /**
      * Values 0 to 12 equal their indexes, so here a value can also serve as the index into the
      * name arrays.
      */
     public static final int    fillPattern_values[] = {0,
         1,
         2,
         3,
         4,
         5,
         6,
         7,
         8,
         9,
         10,
         11,
         12
    };
    public static final String fillPattern_strings[] = {
        "None",
        "Solid",
        "Per_25",
        "Per_50",
        "Per_75",
        "Horiz_Stripe",
        "Vert_Stripe",
        "Stripe_45",
        "Stripe_135",
        "Diag_Hatched",
        "Cross_Hatched",
        "Custom_Fill",
        "Custom_Stack",
    };
    public static final String fillPattern_i18n_strings[] = {
	LocaleBundle.string("None"),
	LocaleBundle.string("solid"),
	LocaleBundle.string("25 percent"),
	LocaleBundle.string("50 percent"),
	LocaleBundle.string("75 percent"),
	LocaleBundle.string("horizontal stripe"),
	LocaleBundle.string("vertical stripe"),
	LocaleBundle.string("45 degree stripe"),
	LocaleBundle.string("135 degree stripe"),
	LocaleBundle.string("diagonal hatched"),
	LocaleBundle.string("cross hatched"),
	LocaleBundle.string("custom fill"),
	LocaleBundle.string("custom stack"),
    };

     public static final int    linePattern_values[] = {0,
         1,
         2,
         3,
         4,
         5
    };
    public static final String linePattern_strings[] = {
        "None",
        "Solid",
        "Long_Dash",
        "Short_Dash",
        "LSL_Dash",
        "Dash_Dot",
    };
    public static final String linePattern_i18n_strings[] = {
	LocaleBundle.string("None"),
	LocaleBundle.string("solid"),
	LocaleBundle.string("long dash"),
	LocaleBundle.string("short dash"),
	LocaleBundle.string("long-short-long dash"),
	LocaleBundle.string("dash dot"),
    };

     /**
      * Index 1 ("Bevel") holds 2 and index 2 ("Round") holds 1, while lineCap below keeps each
      * value equal to its index.
      */
     public static final int    lineJoin_values[] = {0,
         2,
         1
    };
    public static final String lineJoin_strings[] = {
        "Miter",
        "Bevel",
        "Round",
    };
    public static final String lineJoin_i18n_strings[] = {
	LocaleBundle.string("miter"),
	LocaleBundle.string("bevel"),
	LocaleBundle.string("round"),
    };

     public static final int    lineCap_values[] = {0,
         1,
         2
    };
    public static final String lineCap_strings[] = {
        "Butt",
        "Round",
        "Square",
    };
    public static final String lineCap_i18n_strings[] = {
	LocaleBundle.string("butt"),
	LocaleBundle.string("round"),
	LocaleBundle.string("square"),
    };

     /**
      * Unlike the int arrays, shape values are strings: the first is the JCSymbolStyle.NONE
      * constant and the rest are fully qualified class names in the shape subpackage. Matching a
      * value means comparing strings with equals, not with ==.
      */
     public static final String shape_values[] = {JCSymbolStyle.NONE,
         "com.klg.jclass.chart3d.shape.Dot",
         "com.klg.jclass.chart3d.shape.Box",
         "com.klg.jclass.chart3d.shape.Triangle",
         "com.klg.jclass.chart3d.shape.Diamond",
         "com.klg.jclass.chart3d.shape.Star",
         "com.klg.jclass.chart3d.shape.VerticalLine",
         "com.klg.jclass.chart3d.shape.HorizontalLine",
         "com.klg.jclass.chart3d.shape.Cross",
         "com.klg.jclass.chart3d.shape.Circle",
         "com.klg.jclass.chart3d.shape.Square",
         "com.klg.jclass.chart3d.shape.Rectangle"
    };
    public static final String shape_strings[] = {
        "None",
        "Dot",
        "Box",
        "Triangle",
        "Diamond",
        "Star",
        "Vert_Line",
        "Horiz_Line",
        "Cross",
        "Circle",
        "Square",
        "Rectangle",
    };
    /**
     * Twelve labels, in the same order as the twelve values and names above.
     */
    public static final String shape_i18n_strings[] = {
	LocaleBundle.string("None"),
	LocaleBundle.string("dot"),
	LocaleBundle.string("box"),
	LocaleBundle.string("triangle"),
	LocaleBundle.string("diamond"),
	LocaleBundle.string("star"),
	LocaleBundle.string("vertical line"),
	LocaleBundle.string("horizontal line"),
	LocaleBundle.string("cross"),
	LocaleBundle.string("circle"),
	LocaleBundle.string("square"),
	LocaleBundle.string("rectangle"),
    };
}
