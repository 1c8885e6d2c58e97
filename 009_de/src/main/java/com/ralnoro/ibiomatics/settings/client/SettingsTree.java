package com.ralnoro.ibiomatics.settings.client;

/**
 * Which settings a panel works on: useDefaultSettingsTree is "true" for the default settings,
 * "false" for the user's.
 */
public class SettingsTree
{
    /**
     * This is a string, not a boolean; refreshTree takes "true" in any case as true and anything
     * else as false.
     */
    public String useDefaultSettingsTree = "false";
}
