package com.ralnoro.ibiomatics.nls;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Fills the {0}, {1} places of a resource text (MessageFormat patterns).
 */
public class Message {

    public static String format(String pattern, Object arg) {
        // Wrapping the argument keeps it whole at {0}, even when it is an array. In MessageFormat
        // patterns a single quote starts quoted text, so a literal apostrophe must be doubled.
        return MessageFormat.format(pattern, new Object[] {arg});
    }

    public static String format(String pattern, Object arg0, Object arg1) {
        return MessageFormat.format(pattern, new Object[] {arg0, arg1});
    }

    private ResourceBundle resources = null;

    /** The bundle whose texts formatResource fills. */
    public void setResourceBundle(ResourceBundle resources) {
        this.resources = resources;
    }

    /** Fills the bundle's text under key with arg. */
    public String formatResource(String key, Object arg) {
        // Throws NullPointerException before setResourceBundle is called, and
        // MissingResourceException for an unknown key.
        return format(resources.getString(key), arg);
    }
}
