/*
 * Settings listener that handles an applied setting of type 1 or 2 by reading the expression text
 * and label from its Hashtable value and loading them into the panel. A null event, a null setting
 * or any other type is ignored. A null value shows a warning dialog.
 */
package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.settings.client.SettingsEvent;
import com.ralnoro.ibiomatics.settings.client.SettingsEventAdapter;
import com.ralnoro.ibiomatics.settings.server.Setting;

import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Handles settings load
 */
class SettingsLoadListener extends SettingsEventAdapter {
  private final ExprBuilderPanel panel;

  SettingsLoadListener(ExprBuilderPanel panel) { this.panel = panel; }

  public void settingsLoadApplied (SettingsEvent e) {
    if (e != null) {
      Setting setting = e.getSetting ();
      if (setting != null) {
        
        // Not all settings events will require that settings be applied.
        switch(setting.getType()) {
          
          // setting types that carry an expression to load
          case 1 :
          case 2 : {
            // A missing "exprtext" or "label" key yields null, and that null is passed to
            // populateFrom unchanged.
            Hashtable ht = (Hashtable) setting.getValue ();
            if (ht != null) {
              String exprText = (String) ht.get ("exprtext");
              String label    = (String) ht.get ("label");
              panel.clearText();
              panel.populateFrom(exprText, null, label);
              // Marks the loaded expression as a change that has not been applied yet.
              panel.isDirty = true;
            } 
            else {
              // the setting has no value to load
              JOptionPane.showMessageDialog (
                                             panel, "The selected filter setting could not be loaded.",
                                             "Setting Not Loaded", JOptionPane.WARNING_MESSAGE);
            }
          }
          break;
        }
      }
    }
  }    
}
