package com.klg.jclass.chart3d.resources;

import java.util.ListResourceBundle;

/**
 * Default locale information resources for <code>Chart3d</code>.
 * @see java.util.ListResourceBundle
 */
public class LocaleInfo
extends ListResourceBundle
{
	/**
	 * Contents of LocaleInfo.
	 */
	protected Object[][] strings = {
	{ "Invalid value. ", "Invalid value. " },
	{ "Unnamed Data Object",  "Unnamed Data Object" },
	{ "Invalid value for elevationDataSource in Chart3dDataView. Unrecognized data model.", "Invalid value. Unrecognized data model." },
	{ "Invalid value.  It must be one of JCChart3d.SURFACE, JCChart3d.BAR, or JCChart3d.SCATTER.", "Invalid value. It must be one of JCChart3d.SURFACE, JCChart3d.BAR, or JCChart3d.SCATTER." },
	{ "Invalid x or y index", "Invalid x or y index" },
	{ "Invalid value. Cannot be null." , "Invalid value. Cannot be null." },
	{ "Bad data or index", "Bad data or index" },
	{ "Data and index do not match", "Data and index do not match" },
	{ "Bad series or point value.", "Bad series or point value." },
	{ "Elevation data and Zone data do not match!", "Elevation data and Zone data do not match!" },
	{ "Unknown event type: ", "Unknown event type: "},
	{ "Series number out of range.", "Series number out of range." },
	{ "Invalid value. Must be between 0 and 1000.", "Invalid value. Must be between 0 and 1000." },
	{ "Invalid value. Should be one of FIXED or HISTOGRAM.", "Invalid value. Should be one of FIXED or HISTOGRAM." },
	{ "AxisId does not match ID of Axis!", "AxisId does not match ID of Axis!" },
	{ "Invalid value. Array has incorrect length!", "Invalid value. Array has incorrect length!" },
	{ "JCChart3dCustomizerPage Launch", "JCChart3dCustomizerPage Launch" },
	{ "Invalid value. Should be one of CONTINUOUS or STEPPED.", "Invalid value. Should be one of CONTINUOUS or STEPPED." },
	{ "Invalid value. Should be one of RANGE_DATA or RANGE_ALL.", "Invalid value.  Should be one of RANGE_DATA or RANGE_ALL." },
	{ "Invalid value. Should be one of ZONE_CONTOURS or ZONE_CELLS.", "Invalid value. Should be one of ZONE_CONTOURS or ZONE_CELLS." },
	{ "Invalid value. Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED, CROSS_HATCHED, CUSTOM_FILL, or CUSTOM_STACK.", "Invalid value. Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED, CROSS_HATCHED, CUSTOM_FILL, or CUSTOM_STACK." },
	{ "Invalid value. Must be one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT", "Invalid value. Must be one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT" },
	{ "Invalid value. Must be positive.", "Invalid value. Must be positive." },
	{ "Invalid value. Should be one of PREVIEW_CUBE or PREVIEW_FULL.", "Invalid value. Should be one of PREVIEW_CUBE or PREVIEW_FULL." },
	{ "Invalid value. NumLevels must be non-negative.", "Invalid value. NumLevels must be non-negative." },
	// customizer strings
	{ "OK", "OK" },
	{ "JClass Chart3d Properties", "JClass Chart3d Properties" },
	{ "X axis", "X axis" },
	{ "Y axis", "Y axis" },
	{ "Z axis", "Z axis" },
	{ "Axis eye", "Axis eye" },
	{ "Number of axes", "Number of axes" },
	//labels
	{ "minimum", "minimum" },
	{ "maximum", "maximum" },
	{ "level", "level" },
	{ "parent style", "parent style" },
	{ "draw style", "draw style" },
	{ "series", "series" },
	{ "point", "point" },
	{ "Could not initialize Customizer.", "Could not initialize Customizer." },
	// typed enumerated choice lists
	{ "surface", "surface" },
	{ "bar", "bar" },
	{ "scatter", "scatter" },
	{ "last predefined chart type", "last predefined chart type" },
	// mouse action choice list
	{ "None", "None" },
	{ "Rotate", "Rotate" },
	{ "Zoom", "Zoom" },
	{ "Translate", "Translate" },
	{ "Edit", "Edit" },
	{ "Pick", "Pick" },
	{ "Scale", "Scale" },
	{ "Customize", "Customize" },
	// data label types
	{ "Values", "Values" },
	{ "Data Labels", "Data Labels" },
	{ "Value Labels", "Value Labels" },
	// Modifiers
	{ "Shift", "Shift" },
	{ "Ctrl", "Ctrl" },
	{ "Alt", "Alt" },
	{ "Meta", "Meta" },
	{ "Modifier", "Modifier" },
	// label positions
	{ "left", "left" },
	{ "center", "center" },
	{ "right", "right" },
	{ "leading", "leading" },
	{ "trailing", "trailing" },
	{ "top", "top" },
	{ "bottom", "bottom" },
	// Fill choices
	{ "solid", "solid" },
	{ "25 percent", "25 percent" },
	{ "50 percent", "50 percent" },
	{ "75 percent", "75 percent" },
	{ "horizontal stripe", "horizontal stripe" },
	{ "vertical stripe", "vertical stripe" },
	{ "45 degree stripe", "45 degree stripe" },
	{ "135 degree stripe", "135 degree stripe" },
	{ "diagonal hatched", "diagonal hatched" },
	{ "cross hatched", "cross hatched" },
	{ "custom fill", "custom fill" },
	{ "custom stack", "custom stack" },
	// line choices
	{ "long dash", "long dash" },
	{ "short dash", "short dash" },
	{ "long-short-long dash", "long-short-long dash" },
	{ "dash dot", "dash dot" },
	// line joins.
	{ "miter", "miter" },
	{ "bevel", "bevel" },
	{ "round", "round" },
	// line caps.
	{ "butt", "butt" },
	{ "square", "square" },
	// Marker choices
	{ "dot", "dot" },
	{ "box", "box" },
	{ "triangle", "triangle" },
	{ "diamond", "diamond" },
	{ "star", "star" },
	{ "vertical line", "vertical line" },
	{ "horizontal line", "horizontal line" },
	{ "cross", "cross" },
	{ "circle", "circle" },
	{ "rectangle", "rectangle" },
	{ "sphere", "sphere" },
	{ "cone", "cone" },
	{ "cube", "cube" },
	{ "cylinder", "cylinder" },
	{ "point", "point" },
	{ "tetrahedron", "tetrahedron" }
	
	};

	/**
	 * Return the contents of this Locale.
	 *
	 * @return the contents of this Locale
	 */
	protected Object[][] getContents() { return strings; }
}
