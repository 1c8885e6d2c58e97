// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.beans;

import com.klg.jclass.util.JCLocaleManager;

public class JCBeanInfo {
    private static JCLocaleManager localeManager = new JCLocaleManager("com.klg.jclass.beans.resources.LocaleInfo");

    public static JCLocaleManager getLocaleManager() {
        return localeManager;
    }
}
