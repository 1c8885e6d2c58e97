package com.ralnoro.ibiomatics.settings.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;

import java.rmi.Remote;
import java.util.Date;

/**
 * The settings that users keep on the server, an application of the resource supervisor.
 */
public interface SettingsServerInterface extends Remote, Remotable {

    /**
     * Stores the setting as the user's own, replacing the user's setting of the same name, type
     * and context.
     */
    public void putSetting(Setting setting) throws Exception;

    /**
     * The settings that pass every filter given; a null filter passes all.
     * @param types the setting types
     * @param context the context
     * @param name the name, compared without regard to case as nameMatch says: 0 the setting's
     *        name contains it, 1 starts with it, 2 equals it
     * @param user the owner; null is the user of this server, "*" every user
     * @param nameMatch see name
     * @param modifiedAfter, modifiedBefore the time the setting was last stored
     * @param orderBy "name", "user", "type" or "modified" sorts the result; null keeps the stored
     *        order
     */
    public Setting[] getSettings(int[] types, String context, String name, String user, int nameMatch,
            Date modifiedAfter, Date modifiedBefore, String orderBy) throws Exception;

    /**
     * Every user's settings, e.g. for an export.
     */
    public Setting[] getAllSettings() throws Exception;

    /**
     * Stores the settings with their own owners (a setting without one becomes the user's), each
     * replacing the setting of the same key, e.g. for an import.
     */
    public void putSettings(Setting[] settings) throws Exception;
}
