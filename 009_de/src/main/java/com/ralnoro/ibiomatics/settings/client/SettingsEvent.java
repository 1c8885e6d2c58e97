/*
 * Carries one Setting together with the event source; the setting is fixed at construction and
 * only read back afterwards, as there is no setter.
 */
package com.ralnoro.ibiomatics.settings.client;

import com.ralnoro.ibiomatics.settings.server.Setting;

import java.util.EventObject;

/**
 * A setting loaded or about to be saved.
 */
public class SettingsEvent extends EventObject
{
    private Setting setting;

    public SettingsEvent(Object source, Setting setting)
    {
        super(source);
        this.setting = setting;
    }

    public Setting getSetting()
    {
        return setting;
    }
}
