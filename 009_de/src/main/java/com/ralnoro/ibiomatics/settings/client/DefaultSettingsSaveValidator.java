package com.ralnoro.ibiomatics.settings.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action of a settings panel that checks a setting before it is saved; by itself it only
 * asks for a name that is not blank.
 */
public class DefaultSettingsSaveValidator extends AbstractAction
{
    protected String settingName;

    /**
     * A panel given this action shows no button for it and uses it only to check the name.
     */
    public DefaultSettingsSaveValidator(String name)
    {
        super(name);
    }

    public void setSettingName(String settingName)
    {
        this.settingName = settingName;
    }

    public boolean validateForSave()
    {
        // A name of only spaces fails, and the panel then skips the save.
        return settingName != null && settingName.trim().length() > 0;
    }

    public void actionPerformed(ActionEvent e)
    {
    }
}
