package com.ralnoro.ibiomatics.framework.client;

import com.ralnoro.ibiomatics.nls.RBBase;

/**
 * RB
 * <br>This is a static class refer to the resource files.
 */
public final class RB extends RBBase {

    private static RB rb = new RB();

    /**
     * Get the string resource known by its class and subname.
     * @param classKey the class key, ending in its own "."
     * @param subKey the sub key
     * @return the string resource
     */
    public static String getStringResource(String classKey, String subKey) {
        // Keys are joined as given, so class key "Dialog." and sub key "title" look up
        // "Dialog.title".
        return rb._getStringResource(classKey + subKey);
    }
}
