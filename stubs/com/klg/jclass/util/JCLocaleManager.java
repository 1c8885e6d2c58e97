// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Looks a key up in its bundles in the order they were added; null when no bundle holds it. */
public class JCLocaleManager {
    private static JCLocaleManager defaultManager = new JCLocaleManager(null);
    private List bundles = new ArrayList();

    public JCLocaleManager(String bundleName) {
        if (bundleName != null) {
            add(bundleName);
        }
    }

    public static JCLocaleManager getDefault() {
        return defaultManager;
    }

    /** A bundle that cannot be found is left out. */
    public void add(String bundleName) {
        try {
            bundles.add(ResourceBundle.getBundle(bundleName));
        } catch (MissingResourceException e) {
        }
    }

    public String getString(String key) {
        for (int i = 0; i < bundles.size(); i++) {
            ResourceBundle b = (ResourceBundle) bundles.get(i);
            if (b.containsKey(key)) {
                return b.getString(key);
            }
        }
        return null;
    }
}
