// Stands in for the com.bridelin file-server API (outside product; a working replacement): a group of users known to the whole server, read from its kept record.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.PrincipalRecord;

import java.util.ArrayList;

public class GlobalGroup implements Group {
    private String m_principalID;

    public GlobalGroup(String p_principalID) {
        m_principalID = p_principalID;
    }

    private PrincipalRecord record() throws BridelinException {
        PrincipalRecord l_record = PrincipalManager.record(m_principalID);
        if (l_record == null) {
            throw new WFSSecurityException("No such group: " + m_principalID);
        }
        return l_record;
    }

    private String field(int p_field) {
        synchronized (Store.get()) {
            PrincipalRecord l_record = PrincipalManager.record(m_principalID);
            return l_record == null ? null : p_field == 0 ? l_record.m_id : p_field == 1 ? l_record.m_description
                    : l_record.m_location;
        }
    }

    public String toString() {
        return m_principalID;
    }

    public String getPrincipalID() {
        return m_principalID;
    }

    public String getID() throws BridelinException {
        return getName();
    }

    public String getName() {
        return field(0);
    }

    public String getDescription() {
        return field(1);
    }

    public String getLocation() {
        return field(2);
    }

    public void setDescription(String p_description) throws BridelinException {
        synchronized (Store.get()) {
            record().m_description = p_description;
            Store.get().save();
        }
    }

    /** The member users. */
    public Principal[] getMembers() throws BridelinException {
        synchronized (Store.get()) {
            ArrayList l_members = record().m_members;
            Principal[] l_principals = new Principal[l_members.size()];
            for (int i = 0; i < l_principals.length; i++) {
                l_principals[i] = new UserBase((String) l_members.get(i));
            }
            return l_principals;
        }
    }

    public void addMember(UserBase p_user) throws BridelinException {
        synchronized (Store.get()) {
            if (PrincipalManager.record(p_user.getPrincipalID()) == null) {
                throw new InvalidIDException(p_user.getPrincipalID(), "No such user");
            }
            if (!record().m_members.contains(p_user.getPrincipalID())) {
                record().m_members.add(p_user.getPrincipalID());
                Store.get().save();
            }
        }
    }

    public void removeMember(String p_principalID) throws BridelinException {
        synchronized (Store.get()) {
            record().m_members.remove(p_principalID);
            Store.get().save();
        }
    }
}
