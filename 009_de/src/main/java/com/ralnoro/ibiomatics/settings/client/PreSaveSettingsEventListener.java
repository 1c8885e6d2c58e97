package com.ralnoro.ibiomatics.settings.client;

import java.util.EventListener;

/**
 * Asked for what to save before a setting is saved; by default the event goes on to
 * notifyPreFinalSaveAction.
 */
public class PreSaveSettingsEventListener implements EventListener
{
    public void preSaveSettingsEventReceived(PreSaveSettingsEvent e)
    {
        notifyPreFinalSaveAction(e);
    }

    /**
     * Does nothing; override it, or override preSaveSettingsEventReceived so that it is not
     * called.
     */
    public void notifyPreFinalSaveAction(PreSaveSettingsEvent e)
    {
    }
}
