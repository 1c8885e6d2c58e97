package com.ralnoro.ibiomatics.settings.client;

import java.util.Vector;

import org.jdom.Document;

/**
 * Asks the panel's owner for what to save: it fills the XML document (getData) or gives a list
 * of values (setEventData), or prevents the save.
 */
public class PreSaveSettingsEvent extends SettingsEvent
{
    private SettingsLoadAndSavePanel panel;
    /**
     * Starts empty for listeners to fill; it is saved only when no list of values is set.
     */
    private Document data = new Document();
    private Vector eventData;
    private String subtype;
    private String[] parameters;
    private boolean preventSave;
    private boolean selectedNodeExists;
    private int[] selectedNodePath;

    public PreSaveSettingsEvent(SettingsLoadAndSavePanel panel)
    {
        // There is no setting yet, so getSetting returns null for this event.
        super(panel, null);
        this.panel = panel;
    }

    public Object getData()
    {
        return data;
    }

    /** The panel's own data: [0] the user, [1] the setting type, [2] whether a setting may change its column. */
    public Object[] getClientSettingData()
    {
        // Item [2] is always "false" here.
        return new Object[]{getUserName(), new Integer(panel.getType()), "false"};
    }

    public String getUserName()
    {
        return panel.getSettingsController().getUserName();
    }

    public boolean isFirstSettingValid()
    {
        return true;
    }

    public void preventSave(boolean prevent)
    {
        // A later listener can clear the flag again; the panel checks it only after every listener
        // has run.
        preventSave = prevent;
    }

    public boolean isSavePrevented()
    {
        return preventSave;
    }

    public void selectedNodeExists(boolean exists)
    {
        selectedNodeExists = exists;
    }

    /** The values to save, their kind, and the parameters (parameter 2 names the setting). */
    public void setEventData(Vector eventData, String subtype, Object unused, String[] parameters)
    {
        this.eventData = eventData;
        this.subtype = subtype;
        this.parameters = parameters;
    }

    public Vector getEventData()
    {
        return eventData;
    }

    public String[] getParameters()
    {
        return parameters;
    }

    public void setSelectedNodePath(int[] path)
    {
        selectedNodePath = path;
    }

    public void setSelectedNodePath(int a, int b, int c, int d)
    {
        setSelectedNodePath(new int[]{a, b, c, d});
    }

    public void setSelectedNodePath(int a, int b, int c, int d, int e)
    {
        setSelectedNodePath(new int[]{a, b, c, d, e});
    }

    public SettingsLoadAndSavePanel getSettingsLoadAndSavePanel()
    {
        return panel;
    }
}
