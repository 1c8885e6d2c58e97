// Stands in for the com.bridelin file-server API (outside product; a working replacement): a user of the store, read from its kept record.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.Hex;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.PrincipalRecord;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemDirectory;

import java.security.MessageDigest;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class UserBase implements Principal {
    private String m_principalID;
    /** The values a product plug-in builds a user with, before the store keeps them. */
    private PrincipalRecord m_values;

    public UserBase(String p_principalID) {
        m_principalID = p_principalID;
    }

    /** The form the file server's user plug-ins build (027 BridelinUser); the values stay with this object. */
    protected UserBase(String p_principalID, String p_ID, String p_displayName, String p_location,
            VirtualServer p_homeDirVServer, String p_homeDirName, String p_languageCode, Integer p_dateTimeFormatCode,
            String p_timezoneCode, String p_emailAddress, String p_creatingUser, String p_registrationToken,
            Timestamp p_creationDate, Timestamp p_lastUpdateDate, byte[] p_authenticator) {
        m_principalID = p_principalID;
        m_values = new PrincipalRecord();
        m_values.m_principalID = p_principalID;
        m_values.m_id = p_ID;
        m_values.m_displayName = p_displayName;
        m_values.m_location = p_location;
        m_values.m_homeDirectory = p_homeDirName;
        m_values.m_languageCode = p_languageCode;
        m_values.m_dateFormatCode = p_dateTimeFormatCode == null ? 3 : p_dateTimeFormatCode.intValue();
        m_values.m_timezoneCode = p_timezoneCode;
        m_values.m_email = p_emailAddress;
        m_values.m_creator = p_creatingUser;
        m_values.m_token = p_registrationToken;
        m_values.m_created = p_creationDate == null ? 0 : p_creationDate.getTime();
        m_values.m_updated = p_lastUpdateDate == null ? 0 : p_lastUpdateDate.getTime();
        m_values.m_authenticator = p_authenticator == null ? null : digest(p_authenticator);
    }

    static byte[] digest(byte[] p_password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(p_password);
        } catch (Exception l_e) {
            throw new IllegalStateException(l_e.toString());
        }
    }

    private PrincipalRecord record() throws BridelinException {
        PrincipalRecord l_record = PrincipalManager.record(m_principalID);
        if (l_record == null) {
            l_record = m_values;
        }
        if (l_record == null) {
            throw new WFSSecurityException("No such user: " + m_principalID);
        }
        return l_record;
    }

    /** Keeps a changed record. */
    private void changed(PrincipalRecord p_record) throws BridelinException {
        p_record.m_updated = System.currentTimeMillis();
        if (p_record != m_values) {
            Store.get().save();
        }
    }

    public String toString() {
        return m_principalID;
    }

    public String getPrincipalID() {
        return m_principalID;
    }

    public String getID() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_id;
        }
    }

    public String getLocation() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_location;
        }
    }

    public String getDisplayName() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_displayName;
        }
    }

    public String getEmailAddress() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_email;
        }
    }

    public String getTimezoneCode() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_timezoneCode;
        }
    }

    public String getLanguageCode() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_languageCode;
        }
    }

    public int getDateFormatCode() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_dateFormatCode;
        }
    }

    /** The code is a DateFormat style: 0 full, 1 long, 2 medium, 3 short. */
    public DateFormat getDateFormat() throws BridelinException {
        int l_code = getDateFormatCode();
        l_code = l_code < 0 || l_code > 3 ? 3 : l_code;
        return DateFormat.getDateTimeInstance(l_code, l_code);
    }

    public Timestamp getCreationDate() {
        synchronized (Store.get()) {
            PrincipalRecord l_record = PrincipalManager.record(m_principalID);
            l_record = l_record == null ? m_values : l_record;
            return l_record == null ? null : new Timestamp(l_record.m_created);
        }
    }

    public Timestamp getLastUpdateDate() throws BridelinException {
        synchronized (Store.get()) {
            return new Timestamp(record().m_updated);
        }
    }

    public String getRegisterUserToken() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_token;
        }
    }

    public boolean isRegistered() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_registered;
        }
    }

    public byte[] getAuthenticator() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_authenticator;
        }
    }

    public void validateAuthenticator(byte[] p_authenticator) throws AuthenticationException, WFSSecurityException {
        synchronized (Store.get()) {
            try {
                if (p_authenticator == null || !Arrays.equals(digest(p_authenticator), record().m_authenticator)) {
                    throw new AuthenticationException("Wrong password for " + m_principalID);
                }
            } catch (WFSSecurityException l_e) {
                throw l_e;
            } catch (BridelinException l_e) {
                throw new WFSSecurityException(l_e.getMessage(), l_e);
            }
        }
    }

    public void setAuthenticator(byte[] p_password) throws BridelinException {
        synchronized (Store.get()) {
            if (p_password == null || p_password.length < 6) {
                throw new PasswordException("The password is shorter than 6");
            }
            PrincipalRecord l_record = record();
            l_record.m_authenticator = digest(p_password);
            changed(l_record);
        }
    }

    public void setDisplayName(String p_displayName) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_displayName = p_displayName;
            changed(l_record);
        }
    }

    public void setEmailAddress(String p_emailAddress) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_email = p_emailAddress == null ? "" : p_emailAddress.toLowerCase();
            changed(l_record);
        }
    }

    public void setUserDateTimeFormat(int p_formatCode) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_dateFormatCode = p_formatCode;
            changed(l_record);
        }
    }

    public void setUserTimezoneCode(String p_timezoneCode, Context p_context) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_timezoneCode = p_timezoneCode;
            changed(l_record);
        }
    }

    public void setUserLanguageCode(String p_languageCode, Context p_context) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_languageCode = p_languageCode;
            changed(l_record);
        }
    }

    public String getHomeDirectoryName() throws BridelinException {
        synchronized (Store.get()) {
            return record().m_homeDirectory;
        }
    }

    public VirtualServer getHomeDirectoryVirtualServer() throws BridelinException {
        return VirtualServer.getDefaultVirtualServer();
    }

    public FileSystemDirectory getHomeDirectory(Context p_context) throws BridelinException {
        String l_home = getHomeDirectoryName();
        return l_home == null ? null : (FileSystemDirectory) FileSystem.findEntry(null, l_home, false, p_context);
    }

    public void setHomeDirectory(String p_homeDirectoryName, VirtualServer p_homeDirectoryVirtualServer)
            throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_homeDirectory = p_homeDirectoryName;
            changed(l_record);
        }
    }

    /** The global groups (principal ids) the user is a member of. */
    public String[] getGroupMembership() throws BridelinException {
        return PrincipalManager.groupsOf(m_principalID);
    }

    /** A digest of the memberships, which changes when they do. */
    public String getGroupMembershipDigest() throws BridelinException {
        try {
            String[] l_groups = getGroupMembership();
            Arrays.sort(l_groups);
            return Hex.bytesToHex(MessageDigest.getInstance("MD5").digest(Arrays.asList(l_groups).toString().getBytes("UTF-8")));
        } catch (Exception l_e) {
            throw new BridelinException("Cannot digest the memberships", l_e);
        }
    }

    public Principal[] getContactList() throws BridelinException {
        synchronized (Store.get()) {
            ArrayList l_contacts = record().m_members;
            Principal[] l_principals = new Principal[l_contacts.size()];
            for (int i = 0; i < l_principals.length; i++) {
                String l_id = (String) l_contacts.get(i);
                PrincipalRecord l_contact = PrincipalManager.record(l_id);
                l_principals[i] = l_contact != null && l_contact.m_group ? (Principal) new GlobalGroup(l_id) : new UserBase(l_id);
            }
            return l_principals;
        }
    }

    public void addContact(Principal p_contact) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            if (!l_record.m_members.contains(p_contact.getPrincipalID())) {
                l_record.m_members.add(p_contact.getPrincipalID());
                changed(l_record);
            }
        }
    }

    public void removeContact(Principal p_contact) throws BridelinException {
        synchronized (Store.get()) {
            PrincipalRecord l_record = record();
            l_record.m_members.remove(p_contact.getPrincipalID());
            changed(l_record);
        }
    }

    /** The file server's principal URL space (its web interface) is not part of this replacement. */
    public String getPrincipalURL(BridelinServletContext p_context) throws BridelinException {
        throw new WFSSecurityException("No principal URL space in this store");
    }

    /** The file server's principal properties (its web interface) are not part of this replacement. */
    public Property[] getProperties(BridelinServletContext p_context) throws BridelinException {
        throw new WFSSecurityException("No principal properties in this store");
    }
}
