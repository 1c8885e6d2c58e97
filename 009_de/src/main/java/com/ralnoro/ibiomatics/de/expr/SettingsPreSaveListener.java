package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.settings.client.SettingsEvent;
import com.ralnoro.ibiomatics.settings.client.SettingsEventAdapter;
import com.ralnoro.ibiomatics.settings.client.SettingsLoadAndSavePanel;
import com.ralnoro.ibiomatics.settings.server.Setting;

import java.util.Hashtable;

/**
 * Settings pre-save action for DE Expression panel
 */
class SettingsPreSaveListener extends SettingsEventAdapter {
  private final SettingsLoadAndSavePanel settingsOptions;
  private final ExprBuilderPanel panel;
  SettingsPreSaveListener(ExprBuilderPanel panel, SettingsLoadAndSavePanel settingsOptions) {
    this.panel = panel;
    this.settingsOptions = settingsOptions;
  }
    /**
     * Applies the current expression and, if that succeeds, stores its
     * text and label as the setting to be saved.
     */
    public void settingsPreSaveApplied (SettingsEvent e) {
      // The save is prepared only when the current expression applies; on failure the setting
      // holder keeps whatever it held before.
      if(panel.doApply()) {
        // The previous setting is cleared before the new one is built.
        settingsOptions.setSetting(null);
        
        Hashtable ht = new Hashtable (2);
        // These keys must match the ones the load listener reads, "exprtext" and "label".
        ht.put("exprtext",panel.exprText.getText());
        ht.put("label", panel.label.getText());
        
        Setting setting = new Setting ();
        // The panel's current type is saved so a later load takes the type 1 or 2 branch.
        setting.setType(panel.settingType);
        setting.setContext(""); // might want to use measurement file
        setting.setValue(ht);
        settingsOptions.setSetting(setting);
        
      }
    }      
  }
