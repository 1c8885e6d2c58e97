package com.ralnoro.ibiomatics.settings.client;

import com.ralnoro.ibiomatics.settings.server.Setting;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Buttons that save the panel owner's current choices as a named setting of one type and load
 * them back, with the owner's own action beside them. Before a save the pre-save listeners give
 * the data (or prevent the save); a loaded setting goes to the load listeners.
 */
public class SettingsLoadAndSavePanel extends JPanel
{
    private static final Log logger = LogFactory.getLog(SettingsLoadAndSavePanel.class.getName());

    private SettingsController settingsController;
    private Action action;
    private int type;
    private Setting setting;
    private SettingsTree settingsTree = new SettingsTree();
    private List loadListeners = new ArrayList();
    private List preSaveListeners = new ArrayList();

    public SettingsLoadAndSavePanel(SettingsController settingsController, Action action, int type)
    {
        super(new FlowLayout(FlowLayout.RIGHT));
        this.settingsController = settingsController;
        this.action = action;
        this.type = type;
        JButton load = new JButton("Load...");
        load.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                load();
            }
        });
        JButton save = new JButton("Save...");
        save.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                save();
            }
        });
        add(load);
        add(save);
        // A validator action gets no button of its own; save only uses it to check the name.
        if (!(action instanceof DefaultSettingsSaveValidator))
            add(new JButton(action));
        // without a settings server there is nothing to load or save
        load.setEnabled(settingsController != null);
        save.setEnabled(settingsController != null);
    }

    public int getType()
    {
        return type;
    }

    public SettingsController getSettingsController()
    {
        return settingsController;
    }

    public SettingsTree getSettingsTree()
    {
        return settingsTree;
    }

    /** A setting to save as it is, instead of asking the listeners. */
    public void setSetting(Setting setting)
    {
        this.setting = setting;
    }

    public void addLoadSettingsEventListener(LoadSettingsEventListener listener)
    {
        loadListeners.add(listener);
    }

    public void addPreSaveSettingsEventListener(PreSaveSettingsEventListener listener)
    {
        preSaveListeners.add(listener);
    }

    /**
     * Puts the settings of this panel's type that each user has into settings, under the key
     * priority + kind + user name (the default settings' priority when the panel works on them).
     */
    public void refreshTree(String orderUser, String orderName, List userNames, boolean byUser, Object filter,
            int depth, boolean expand, Map settings, int typeId, String kind, Object selection)
    {
        // Boolean.valueOf ignores case, so "TRUE" also picks "default"; e.g. kind "T" and user
        // "u1" give the key "userTu1".
        String priority = Boolean.valueOf(settingsTree.useDefaultSettingsTree).booleanValue()
                ? "default" : "user";
        for (int i = 0; i < userNames.size(); i++)
        {
            try
            {
                // A user whose settings cannot be read is logged and left out, and the other users
                // still go in.
                settings.put(priority + kind + userNames.get(i),
                        Arrays.asList(settingsController.getSettings(type, (String) userNames.get(i))));
            } catch (Exception ex)
            {
                logger.error("Error reading the settings of " + userNames.get(i), ex);
            }
        }
    }

    /** Lets the user choose one of the saved settings and hands it to the load listeners. */
    void load()
    {
        try
        {
            // A null user asks for this user's settings.
            Setting[] settings = settingsController.getSettings(type, null);
            if (settings == null || settings.length == 0)
            {
                JOptionPane.showMessageDialog(this, "No settings are saved.");
                return;
            }
            String[] names = new String[settings.length];
            for (int i = 0; i < names.length; i++)
                names[i] = settings[i].getName();
            // Names are offered in the order the server returned them, with the first preselected.
            Object name = JOptionPane.showInputDialog(this, "Setting:", "Load Setting", JOptionPane.PLAIN_MESSAGE,
                    null, names, names[0]);
            // A null name means the user cancelled, and nothing is loaded; when two settings share
            // a name, the first one is loaded.
            for (int i = 0; name != null && i < names.length; i++)
                if (names[i].equals(name))
                {
                    LoadSettingsEvent event = new LoadSettingsEvent(this, settings[i]);
                    for (int j = 0; j < loadListeners.size(); j++)
                        ((LoadSettingsEventListener) loadListeners.get(j)).loadSettingsEventReceived(event);
                    return;
                }
        } catch (Exception ex)
        {
            logger.error("Error loading a setting", ex);
            JOptionPane.showMessageDialog(this, "The setting could not be loaded.\n" + ex);
        }
    }

    /**
     * Asks the pre-save listeners for the data, then for the setting's name (parameter 2 of the
     * data, when given, is offered), checks it with the panel's validator and saves it.
     */
    void save()
    {
        PreSaveSettingsEvent event = new PreSaveSettingsEvent(this);
        // Every listener runs before the prevent flag is checked.
        for (int i = 0; i < preSaveListeners.size(); i++)
            ((PreSaveSettingsEventListener) preSaveListeners.get(i)).preSaveSettingsEventReceived(event);
        if (event.isSavePrevented())
            return;
        String[] parameters = event.getParameters();
        // Parameter 2 is offered only when there are at least three parameters.
        String name = JOptionPane.showInputDialog(this, "Setting name:",
                parameters != null && parameters.length > 2 ? parameters[2] : "");
        // Cancelling the name dialog stops the save.
        if (name == null)
            return;
        if (action instanceof DefaultSettingsSaveValidator)
        {
            ((DefaultSettingsSaveValidator) action).setSettingName(name);
            if (!((DefaultSettingsSaveValidator) action).validateForSave())
                return;
        }
        // A setting given through setSetting is saved instead of the listeners' data, but is still
        // renamed to the chosen name.
        Setting toSave = setting;
        if (toSave == null)
        {
            Hashtable value = new Hashtable();
            // A list of values takes precedence over the XML document, which always exists.
            value.put("data", event.getEventData() != null ? (Object) event.getEventData() : event.getData());
            if (parameters != null)
                value.put("parameters", parameters);
            toSave = new Setting(name, type, value);
            toSave.setContext("");
        }
        toSave.setName(name);
        try
        {
            // A failure is logged and shown to the user, but not thrown.
            settingsController.putSetting(toSave);
        } catch (Exception ex)
        {
            logger.error("Error saving a setting", ex);
            JOptionPane.showMessageDialog(this, "The setting could not be saved.\n" + ex);
        }
    }
}
