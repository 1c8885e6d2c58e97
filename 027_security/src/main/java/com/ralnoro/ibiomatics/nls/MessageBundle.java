package com.ralnoro.ibiomatics.nls;

import com.ralnoro.ibiomatics.utils.I18nUtils;

/**
 * Formats the messages of a resource bundle (MessageFormat patterns) in the default locale.
 */
public class MessageBundle {

    public static String formatString(String bundle, String key) {
        return formatString(bundle, key, new Object[0]);
    }

    /**
     * arg becomes the only argument, filling placeholder {0}.
     */
    public static String formatString(String bundle, String key, Object arg) {
        return formatString(bundle, key, new Object[] {arg});
    }

    /**
     * No locale is passed here; the bundle's messages are formatted in the default locale.
     */
    public static String formatString(String bundle, String key, Object[] args) {
        return I18nUtils.getI18nMessage(bundle, key, args);
    }
}
