// Stands in for the com.bridelin file-server API (outside product; a working replacement): the users and global groups, kept in the store.
package com.bridelin.security.api;

import com.bridelin.common.SequenceGenerator;
import com.bridelin.common.VirtualServerImpl;
import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.PrincipalRecord;
import com.bridelin.util.api.ServletUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * A user's principal id is "login@server:number", a global group's "name:XY_GLOBAL_GROUP@server";
 * names are found without regard to case, and search criteria take * or % for any text.
 */
public class PrincipalManager {
    public static final String UNAUTHENTICATED_PRINCIPAL_ID = "UNAUTHENTICATED@PUBLIC";

    /** The record of a principal id, or null; callers hold the store's lock. */
    public static PrincipalRecord record(String p_principalID) {
        return (PrincipalRecord) Store.get().principals().get(p_principalID);
    }

    public static UserBase findUser(String p_id, String p_location) throws BridelinException {
        ArrayList l_found = search(false, p_id, null, p_location, null, null, false);
        return l_found.isEmpty() ? null : new UserBase(((PrincipalRecord) l_found.get(0)).m_principalID);
    }

    public static UserBase findUser(String p_principalID) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record(p_principalID);
            return l_record == null || l_record.m_group ? null : new UserBase(p_principalID);
        }
    }

    public static GlobalGroup findGlobalGroup(String p_principalID) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record(p_principalID);
            return l_record == null || !l_record.m_group ? null : new GlobalGroup(p_principalID);
        }
    }

    public static UserArray searchForUsers(String p_id, String p_location, String p_name, String p_email,
            int p_maxResults) throws BridelinException {
        ArrayList l_found = search(false, p_id, p_name, p_location, p_email, null, true);
        boolean l_stopped = p_maxResults >= 0 && l_found.size() > p_maxResults;
        UserBase[] l_users = new UserBase[l_stopped ? p_maxResults : l_found.size()];
        for (int i = 0; i < l_users.length; i++) {
            l_users[i] = new UserBase(((PrincipalRecord) l_found.get(i)).m_principalID);
        }
        return new UserArray(l_users, l_stopped);
    }

    public static GroupArray searchForGroups(String p_name, String p_description, String p_location, int p_maxResults)
            throws BridelinException {
        ArrayList l_found = search(true, p_name, null, p_location, null, p_description, true);
        boolean l_stopped = p_maxResults >= 0 && l_found.size() > p_maxResults;
        GlobalGroup[] l_groups = new GlobalGroup[l_stopped ? p_maxResults : l_found.size()];
        for (int i = 0; i < l_groups.length; i++) {
            l_groups[i] = new GlobalGroup(((PrincipalRecord) l_found.get(i)).m_principalID);
        }
        return new GroupArray(l_groups, l_stopped);
    }

    private static ArrayList search(boolean p_group, String p_id, String p_name, String p_location, String p_email,
            String p_description, boolean p_wildcards) {
        ArrayList l_found = new ArrayList();
        synchronized (Store.get()) {
            for (Iterator i = Store.get().principals().values().iterator(); i.hasNext();) {
                PrincipalRecord l_record = (PrincipalRecord) i.next();
                if (l_record.m_group == p_group && matches(l_record.m_id, p_id, p_wildcards)
                        && matches(l_record.m_location, p_location, p_wildcards)
                        && matches(l_record.m_displayName, p_name, p_wildcards)
                        && matches(l_record.m_email, p_email, p_wildcards)
                        && matches(l_record.m_description, p_description, p_wildcards)) {
                    l_found.add(l_record);
                }
            }
        }
        return l_found;
    }

    private static boolean matches(String p_value, String p_criteria, boolean p_wildcards) {
        if (p_criteria == null) {
            return true;
        }
        if (!p_wildcards) {
            return p_criteria.equalsIgnoreCase(p_value);
        }
        StringBuffer l_regex = new StringBuffer();
        String[] l_parts = p_criteria.split("[*%]", -1);
        for (int i = 0; i < l_parts.length; i++) {
            l_regex.append(i > 0 ? ".*" : "").append(Pattern.quote(l_parts[i]));
        }
        return Pattern.compile(l_regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                .matcher(p_value == null ? "" : p_value).matches();
    }

    /** The global groups (principal ids) a principal is a member of. */
    public static String[] groupsOf(String p_principalID) {
        ArrayList l_groups = new ArrayList();
        synchronized (Store.get()) {
            for (Iterator i = Store.get().principals().values().iterator(); i.hasNext();) {
                PrincipalRecord l_record = (PrincipalRecord) i.next();
                if (l_record.m_group && l_record.m_members.contains(p_principalID)) {
                    l_groups.add(l_record.m_principalID);
                }
            }
        }
        return (String[]) l_groups.toArray(new String[l_groups.size()]);
    }

    /** A new user, who is registered with the token it carries. */
    public static UserBase createUnregisteredUser(String p_id, String p_location, byte[] p_authenticator,
            String p_displayName, String p_homeDirectory, VirtualServer p_homeDirectoryServer, Integer p_dateTimeFormat,
            String p_timezoneCode, String p_languageCode, String p_email, String p_creator) throws BridelinException {
        if (p_id == null || p_id.length() == 0 || !p_id.matches("[\\x21-\\x7e]+") || p_id.indexOf('@') >= 0
                || p_id.indexOf(':') >= 0) {
            throw new InvalidIDException(p_id, "Invalid user id");
        }
        VirtualServer l_server = VirtualServer.find(p_location);
        if (l_server == null) {
            throw new WFSSecurityException("No virtual server " + p_location);
        }
        if (p_authenticator == null || p_authenticator.length < 6) {
            throw new PasswordException("The password is shorter than 6");
        }
        if ("/".equals(p_homeDirectory)) {
            throw new WFSSecurityException("The home folder cannot be /");
        }
        Store l_store = Store.get();
        synchronized (l_store) {
            if (findUser(p_id, p_location) != null) {
                throw new DuplicatePrincipalException(p_id, "The user exists");
            }
            PrincipalRecord l_record = new PrincipalRecord();
            l_record.m_principalID = p_id + "@" + ((VirtualServerImpl) l_server).getID() + ":"
                    + SequenceGenerator.getNextval("idg_users");
            l_record.m_id = p_id;
            l_record.m_location = p_location;
            l_record.m_authenticator = UserBase.digest(p_authenticator);
            l_record.m_displayName = p_displayName == null || p_displayName.length() == 0 ? p_id : p_displayName;
            l_record.m_homeDirectory = p_homeDirectory;
            l_record.m_dateFormatCode = p_dateTimeFormat == null ? 3 : p_dateTimeFormat.intValue();
            l_record.m_timezoneCode = p_timezoneCode;
            l_record.m_languageCode = p_languageCode;
            l_record.m_email = p_email == null ? "" : p_email.toLowerCase();
            l_record.m_token = Integer.toString(ServletUtil.getRandom());
            l_record.m_creator = p_creator;
            l_record.m_created = l_record.m_updated = System.currentTimeMillis();
            l_store.principals().put(l_record.m_principalID, l_record);
            l_store.save();
            return new UserBase(l_record.m_principalID);
        }
    }

    public static boolean registerUser(String p_principalID, String p_token) throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            PrincipalRecord l_record = record(p_principalID);
            if (l_record == null || l_record.m_group) {
                throw new InvalidIDException(p_principalID, "No such user");
            }
            if (!l_record.m_token.equals(p_token)) {
                throw new WFSSecurityException("Wrong registration token for " + p_principalID);
            }
            l_record.m_registered = true;
            l_store.save();
            return true;
        }
    }

    public static void deleteUser(UserBase p_user) throws BridelinException {
        remove(p_user.getPrincipalID());
    }

    public static GlobalGroup createGlobalGroup(String p_name, String p_location, String p_description, String p_creatorID)
            throws BridelinException {
        VirtualServer l_server = VirtualServer.find(p_location);
        if (l_server == null) {
            throw new WFSSecurityException("No virtual server " + p_location);
        }
        if (p_name == null || p_name.length() == 0 || p_name.indexOf(':') >= 0) {
            throw new InvalidIDException(p_name, "Invalid group name");
        }
        Store l_store = Store.get();
        synchronized (l_store) {
            if (!search(true, p_name, null, p_location, null, null, false).isEmpty()) {
                throw new DuplicatePrincipalException(p_name, "The group exists");
            }
            PrincipalRecord l_record = new PrincipalRecord();
            l_record.m_group = true;
            l_record.m_principalID = p_name + ":XY_GLOBAL_GROUP@" + ((VirtualServerImpl) l_server).getID();
            l_record.m_id = l_record.m_displayName = p_name;
            l_record.m_location = p_location;
            l_record.m_description = p_description;
            l_record.m_creator = p_creatorID;
            l_record.m_created = l_record.m_updated = System.currentTimeMillis();
            l_store.principals().put(l_record.m_principalID, l_record);
            l_store.save();
            return new GlobalGroup(l_record.m_principalID);
        }
    }

    public static void deleteGlobalGroup(GlobalGroup p_group) throws BridelinException {
        remove(p_group.getPrincipalID());
    }

    /** Removes a principal and its memberships. */
    private static void remove(String p_principalID) throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            if (l_store.principals().remove(p_principalID) == null) {
                throw new InvalidIDException(p_principalID, "No such principal");
            }
            for (Iterator i = l_store.principals().values().iterator(); i.hasNext();) {
                ((PrincipalRecord) i.next()).m_members.remove(p_principalID);
            }
            l_store.save();
        }
    }
}
