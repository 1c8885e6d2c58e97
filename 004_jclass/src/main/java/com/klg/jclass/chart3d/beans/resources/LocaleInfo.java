/*
 * Supplies the localized strings for the Chart3D beans as a list resource bundle. Each row pairs a
 * lookup key with its display text, and in this bundle the two are identical.
 */
package com.klg.jclass.chart3d.beans.resources;

import java.util.ListResourceBundle;

/**
 * This class contains localized strings for JClass Chart3D beans.
 * <br>
 */

public class LocaleInfo extends ListResourceBundle {

    /** Textual data strings.
     */
    protected Object[][] strings = {
	{ "Click to edit...", "Click to edit..." },
	{ "Load data from a file", "Load data from a file" },
	{ "Edit data, using comma separated values.", "Edit data, using comma separated values." },
	{ "Edit x Values:", "Edit x Values:" },
	{ "Edit y Values:", "Edit y Values:" },
	{ "Edit z Values:", "Edit z Values:" },
	{ "File Location", "File Location" },
	{ "Trigger Properties", "Trigger Properties" },
	{ "Shift", "Shift" },
	{ "Ctrl", "Ctrl" },
	{ "Alt", "Alt" },
	{ "Meta", "Meta" },
	{ "Modifier", "Modifier" },
	{ "Action", "Action" },
	{ "None", "None" },
	{ "Allow user changes", "Allow user changes" },
	{ "Apply", "Apply" },
    };

    /**
     * Returns the shared key/value table as it stands, so any change made to the protected strings
     * field shows up in later lookups.
     */
    protected Object[][] getContents() {
        return strings;
    }
}
