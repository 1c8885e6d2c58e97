package com.ralnoro.ibiomatics.nls;

/**
 * The texts that every client shares (Ok, Cancel, Close, ...), from
 * com/ralnoro/ibiomatics/nls/Utils.properties.
 */
public class Utils extends RBBase {

    /**
     * One instance, made when the class loads, serves every caller.
     */
    private static Utils common = new Utils();

    public static String getCommonStringResource(String key) {
        return common._getStringResource(key);
    }
}
