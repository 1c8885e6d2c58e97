// Stands in for an internal of the com.bridelin file server (a working replacement): the kept record of a user or global group.
package com.bridelin.security;

import java.io.Serializable;
import java.util.ArrayList;

public class PrincipalRecord implements Serializable {
    public boolean m_group;
    public String m_principalID;
    /** A user's login name or a group's name. */
    public String m_id;
    public String m_location;
    public byte[] m_authenticator;
    public String m_displayName;
    public String m_description;
    public String m_homeDirectory;
    public String m_email;
    public String m_languageCode;
    public String m_timezoneCode;
    public int m_dateFormatCode = 3;
    public String m_token;
    public boolean m_registered;
    public String m_creator;
    public long m_created;
    public long m_updated;
    /** principal ids: a group's members, a user's contacts */
    public ArrayList m_members = new ArrayList();
}
