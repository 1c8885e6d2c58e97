package com.ralnoro.ibiomatics.nls;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base of the RB classes: each reads the resource bundle named like its own
 * class (e.g. com/ralnoro/ibiomatics/framework/client/RB.properties).
 */
public abstract class RBBase {

    /**
     * Subclasses hold no state; every lookup goes back to the bundle.
     */
    protected RBBase() {
    }

    protected ResourceBundle _getResources() {
        // Looked up on each call with the default locale and the subclass's loader, so the
        // properties must sit beside the subclass; a missing key throws MissingResourceException.
        return ResourceBundle.getBundle(getClass().getName(), Locale.getDefault(), getClass().getClassLoader());
    }

    protected String _getStringResource(String key) {
        return _getResources().getString(key);
    }

    protected String _getStringResource(String key, Locale locale) {
        return ResourceBundle.getBundle(getClass().getName(), locale, getClass().getClassLoader()).getString(key);
    }
}
