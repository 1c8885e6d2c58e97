package com.ralnoro.ibiomatics.settings.client;

import java.util.EventListener;

/**
 * Told of a setting the user loads.
 */
public class LoadSettingsEventListener implements EventListener
{
    /**
     * Does nothing; subclasses override it to apply the loaded setting.
     */
    public void loadSettingsEventReceived(LoadSettingsEvent e)
    {
    }
}
