package com.ralnoro.ibiomatics.settings.client;

import com.ralnoro.ibiomatics.settings.server.Setting;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A setting the user chose to load: its saved data (an XML document or a list of values) and
 * the parameters it was saved with.
 */
public class LoadSettingsEvent extends SettingsEvent
{
    public LoadSettingsEvent(Object source, Setting setting)
    {
        super(source, setting);
    }

    private Object value(String key)
    {
        Object value = getSetting().getValue();
        // A setting value that is not a Hashtable gives null for every key, so all getters report
        // no data.
        return value instanceof Hashtable ? ((Hashtable) value).get(key) : null;
    }

    /** The saved XML document. */
    public Object getData()
    {
        return value("data");
    }

    /** The saved list of values. */
    public Vector getEventDataVect()
    {
        Object data = value("data");
        // Null when the saved data is an XML document rather than a list.
        return data instanceof Vector ? (Vector) data : null;
    }

    /** Whether the setting may change the column it is applied to (its parameter 6). */
    public boolean canChangeColumn()
    {
        String[] parameters = (String[]) value("parameters");
        // Needs at least seven parameters; a missing parameter 6, or one not "true" in any case,
        // gives false.
        return parameters != null && parameters.length > 6 && Boolean.valueOf(parameters[6]).booleanValue();
    }

    public boolean isFirstSettingValid()
    {
        return value("data") != null;
    }
}
