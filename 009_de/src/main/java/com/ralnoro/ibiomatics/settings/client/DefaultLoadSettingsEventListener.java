package com.ralnoro.ibiomatics.settings.client;

/**
 * A load listener that hands the event to notifySettingLoaded.
 */
public class DefaultLoadSettingsEventListener extends LoadSettingsEventListener
{
    /**
     * Subclasses override notifySettingLoaded; this only forwards the event to it.
     */
    public void loadSettingsEventReceived(LoadSettingsEvent e)
    {
        notifySettingLoaded(e);
    }

    public void notifySettingLoaded(LoadSettingsEvent e)
    {
    }
}
