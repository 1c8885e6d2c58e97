/*
 * Wraps one settings server object that the ApplicationFactory creates for the connection id given
 * in props. Puts and queries go straight to that object, and close hands it back to the factory
 * under the same class name and id. Calls made after close find no server, so close must come
 * last.
 */
package com.ralnoro.ibiomatics.settings.client;

import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.settings.server.Setting;
import com.ralnoro.ibiomatics.settings.server.SettingsServerInterface;

import java.util.Hashtable;

/**
 * The client of the user's SettingsServer: the settings a panel saves and loads.
 */
public class SettingsController
{
    private static final String SETTINGS_SERVER_CLASS = "com.ralnoro.ibiomatics.settings.server.SettingsServer";

    private ApplicationFactory appFactory;
    private String connectionID;
    private String userName;
    private SettingsServerInterface settingsServer;

    public SettingsController(Hashtable props, ApplicationFactory appFactory) throws Exception
    {
        this.appFactory = appFactory;
        connectionID = (String) props.get("connectionID");
        userName = (String) props.get("username");
        // The server is created here in the constructor, so a failure to reach it makes
        // construction throw.
        settingsServer = (SettingsServerInterface) appFactory.createApplication(SETTINGS_SERVER_CLASS, connectionID);
    }

    public void close() throws Exception
    {
        // The null check lets close be called twice; the second call releases nothing.
        if (settingsServer != null)
            appFactory.releaseApplication(settingsServer, SETTINGS_SERVER_CLASS, connectionID);
        settingsServer = null;
    }

    public String getUserName()
    {
        // Falls back to the JVM's user.name when props held no username.
        return userName != null ? userName : System.getProperty("user.name");
    }

    public void putSetting(Setting setting) throws Exception
    {
        settingsServer.putSetting(setting);
    }

    /** The settings of the type of the given users ("*" every user, null this user), by name. */
    public Setting[] getSettings(int type, String user) throws Exception
    {
        return settingsServer.getSettings(new int[]{type}, null, null, user, 0, null, null, "name");
    }
}
