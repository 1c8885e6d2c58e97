package com.ralnoro.ibiomatics.de.applet;

/**
 * The names under which the data explorer's saved settings are ordered and looked up: a
 * setting list is kept under priority + kind + user name.
 */
public class DataExplorerSettingsController
{
    public static final String PROPERTY_ORDER_NAME = "name";
    public static final String PROPERTY_ORDER_USER = "user";
    public static final String settingsDataExplorerSetting = "DataExplorerSetting";
    /**
     * The object type is the setting's name itself, so renaming settingsDataExplorerSetting also
     * changes the stored type.
     */
    public static final String settingsDataExplorerSettingsObjectType = settingsDataExplorerSetting;
    public static final int settingsDataExplorerSettingsObjectTypeId = 4;
    /**
     * Same value as PROPERTY_ORDER_USER.
     */
    public static final String settingsMessagePriority = "user";
    public static final String settingsDefaultMessagePriority = "default";
}
