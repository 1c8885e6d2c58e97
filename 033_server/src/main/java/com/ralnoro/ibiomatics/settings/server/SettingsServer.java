/*
 * Serves the users' stored settings from one list of Setting objects that every instance in the
 * JVM shares through static fields, guarded by the class lock. setResourceSupervisor must run
 * before any other call: it reads the settings file's name from the registry and loads that file
 * when nothing is loaded yet or the name points elsewhere. putSetting and putSettings replace the
 * entries with the same key and then rewrite the whole file. getSettings filters one pass over the
 * list and sorts the matches afterwards. Quit removes the registry application that setup created.
 */
package com.ralnoro.ibiomatics.settings.server;

import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the users' settings in one file, named by the registry key
 * /system/sas/ibiomatics/SettingsServer:FILE; every server in this JVM shares it.
 */
public class SettingsServer extends RemoteResourceServerAdapter implements SettingsServerInterface {

    private static final String CLASS_NAME = SettingsServer.class.getName();
    private static final Log logger = LogFactory.getLog(CLASS_NAME);
    /**
     * Class name under which the supervisor creates the registry application and Quit removes it
     * again; both calls must use the same name.
     */
    private static final String REGISTRY_CLASS = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";

    // the settings of every user, read from the file once, written back on each change
    private static List settings = null;
    /**
     * Absolute path of the file the list was read from; setup compares it with the registry's FILE
     * value to decide whether to reload.
     */
    private static File settingsFile = null;

    public SettingsServer() throws Exception {
        super();
    }

    public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSup, String appID) {
        super.setResourceSupervisor(userID, resourceSup, appID);
        try {
            // The registry is an application of the same supervisor, user and application ID, and
            // lives until Quit removes it.
            RegistryInterface registry = (RegistryInterface) resourceSup.createApplication(userID, REGISTRY_CLASS, appID);
            String file = registry.getValue("/system/sas/ibiomatics/SettingsServer", "FILE");
            synchronized (SettingsServer.class) {
                // Loading under the class lock lets concurrent setups read the file only once. A
                // changed FILE value switches every instance over to the new file's list. Failures
                // are only logged, so settings can remain null after a failed first setup.
                if (settings == null || !new File(file).getAbsoluteFile().equals(settingsFile)) load(new File(file).getAbsoluteFile());
            }
        } catch (Exception ex) {
            logger.error("Error reading the settings:", ex);
        }
    }

    public void Quit() {
        try {
            resourceSupervisor.removeApplication(userID, REGISTRY_CLASS, appID);
        } catch (Exception ex) {
            logger.error("Error removing RegistryServiceResource from SettingsServer:", ex);
        }
    }

    public String getRemotedInterface() {
        return SettingsServerInterface.class.getName();
    }

    public void putSetting(Setting setting) throws Exception {
        setLastUsed();
        // The caller's owner and date are overwritten, so a single stored setting always belongs
        // to this server's user and carries the current time.
        setting.setUser(userID);
        setting.setLastModified(new Date());
        putSettings(new Setting[] {setting});
    }

    public void putSettings(Setting[] newSettings) throws Exception {
        setLastUsed();
        synchronized (SettingsServer.class) {
            for (int i = 0; i < newSettings.length; i++) {
                // Unlike putSetting, owners and dates the caller gives are kept, as an import
                // needs; only missing ones are filled in.
                if (newSettings[i].getUser() == null) newSettings[i].setUser(userID);
                if (newSettings[i].getLastModified() == null) newSettings[i].setLastModified(new Date());
                // Walks backwards so that removing entry j doesn't shift entries still to be
                // checked. Every entry of the same key goes, so a later setting in the same array
                // also replaces an earlier one.
                for (int j = settings.size() - 1; j >= 0; j--) {
                    if (((Setting) settings.get(j)).sameKey(newSettings[i])) settings.remove(j);
                }
                settings.add(newSettings[i]);
            }
            // The whole list is written once per call, after all replacements are done.
            save();
        }
    }

    public Setting[] getSettings(int[] types, String context, String name, String user, int nameMatch,
            Date modifiedAfter, Date modifiedBefore, final String orderBy) throws Exception {
        setLastUsed();
        // A null user means this server's own user; "*" skips the owner test below.
        if (user == null) user = userID;
        List ret = new ArrayList();
        synchronized (SettingsServer.class) {
            for (int i = 0; i < settings.size(); i++) {
                Setting s = (Setting) settings.get(i);
                if (hasType(types, s.getType()) && (context == null || context.equals(s.getContext()))
                        && ("*".equals(user) || user.equals(s.getUser()))
                        && (name == null || nameMatches(s.getName(), name, nameMatch))
                        && (modifiedAfter == null || s.getLastModified().after(modifiedAfter))
                        && (modifiedBefore == null || s.getLastModified().before(modifiedBefore)))
                    ret.add(s);
            }
        }
        // Sorts only the matches, outside the lock. Any orderBy other than user, type or modified
        // sorts by name, and a null name or user compares as the text "null".
        if (orderBy != null) {
            Collections.sort(ret, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Setting a = (Setting) o1, b = (Setting) o2;
                    if ("user".equals(orderBy)) return String.valueOf(a.getUser()).compareToIgnoreCase(String.valueOf(b.getUser()));
                    // E.g. types 128 and 64 give 64, so 128 sorts after 64.
                    if ("type".equals(orderBy)) return a.getType() - b.getType();
                    if ("modified".equals(orderBy)) return a.getLastModified().compareTo(b.getLastModified());
                    return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
                }
            });
        }
        return (Setting[]) ret.toArray(new Setting[ret.size()]);
    }

    public Setting[] getAllSettings() throws Exception {
        setLastUsed();
        synchronized (SettingsServer.class) {
            // A snapshot array; later puts don't change what the caller holds.
            return (Setting[]) settings.toArray(new Setting[settings.size()]);
        }
    }

    private static boolean hasType(int[] types, int type) {
        for (int i = 0; types != null && i < types.length; i++) {
            if (types[i] == type) return true;
        }
        // A null array passes every type and an empty one passes none; types {128} passes only
        // type 128.
        return types == null;
    }

    private static boolean nameMatches(String settingName, String name, int nameMatch) {
        if (settingName == null) return false;
        settingName = settingName.toUpperCase();
        name = name.toUpperCase();
        // Case is ignored: for setting name "DefaultPool" and name "pool", nameMatch 0 gives true,
        // 1 and 2 give false. Any value other than 1 or 2 tests containment.
        return nameMatch == 2 ? settingName.equals(name) : nameMatch == 1 ? settingName.startsWith(name) : settingName.indexOf(name) >= 0;
    }

    private static void load(File file) throws Exception {
        List loaded = new ArrayList();
        if (file.exists()) {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                // A missing file yields an empty list. The fields change only after a complete
                // read, so a failing read keeps what was loaded before.
                loaded.addAll((List) in.readObject());
            } finally {
                in.close();
            }
        }
        settingsFile = file;
        settings = loaded;
    }

    private static void save() throws Exception {
        // The parent folder always exists here because load stored an absolute file.
        settingsFile.getParentFile().mkdirs();
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(settingsFile));
        try {
            // Writes a copy of the list as an ArrayList, the List that load reads back.
            out.writeObject(new ArrayList(settings));
        } finally {
            out.close();
        }
    }
}
