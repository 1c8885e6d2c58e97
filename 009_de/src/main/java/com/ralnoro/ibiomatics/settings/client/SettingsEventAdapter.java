package com.ralnoro.ibiomatics.settings.client;

import java.util.EventListener;

/**
 * Receives settings events; each method does nothing unless overridden.
 */
public class SettingsEventAdapter implements EventListener
{
    /**
     * Override only the methods of interest; both do nothing by default.
     */
    public void settingsLoadApplied(SettingsEvent e)
    {
    }

    public void settingsPreSaveApplied(SettingsEvent e)
    {
    }
}
