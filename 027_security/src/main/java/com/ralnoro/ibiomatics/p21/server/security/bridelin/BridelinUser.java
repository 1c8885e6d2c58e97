/*
 * User object built and returned by BridelinPrincipalManager. Its creation path uses the full
 * constructor with the values just written to the database, while its find and search paths use
 * the one-argument constructor with only a principal ID. Every accessor and setter here is an
 * override that calls the UserBase method of the same name with the same arguments, so reads,
 * writes, password checks and contact-list changes all behave as UserBase defines them. Which
 * fields a principal-ID-only instance holds before a getter runs is left to UserBase.
 */
package com.ralnoro.ibiomatics.p21.server.security.bridelin;

import com.bridelin.common.api.VirtualServer;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.AuthenticationException;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.Principal;
import com.bridelin.security.api.Property;
import com.bridelin.security.api.UserBase;
import com.bridelin.security.api.WFSSecurityException;
import com.bridelin.security.api.BridelinServletContext;
import com.bridelin.storageServer.api.FileSystemDirectory;

import java.sql.Timestamp;
import java.text.DateFormat;

/**
 * User type handed out by BridelinPrincipalManager. All the overrides delegate, so behaviour matches
 * UserBase; the subclass exists so lookups return this type.
 */
public class BridelinUser extends UserBase
{

    /**
     * Used by BridelinPrincipalManager's findUser, find, findPrincipalByURL and search methods,
     * which rebuild each result from getPrincipalID() alone; being protected, it is reachable only
     * from this package and subclasses.
     */
    protected BridelinUser(String principalID) {
        super(principalID);
    }

    /**
     * Called by createUnregisteredUser with a fresh principal ID, a random registration token and
     * the same GMT timestamp for both dates, so a new user's creation and last-update dates start
     * out equal.
     */
    public BridelinUser(String p_principalID, String p_ID, String p_displayName, String p_location,
                        VirtualServer p_homeDirVServer, String p_homeDirName, String p_languageCode,
                        Integer p_dateTimeFormatCode, String p_timezoneCode, String p_emailAddress,
                        String p_registrationToken, Timestamp p_creationDate, Timestamp p_lastUpdateDate,
                        byte[] p_authenticator)
    {
        // The base constructor's argument between the email address and the registration token is
        // always passed as null; the other fourteen values come from the caller.
        super(p_principalID, p_ID, p_displayName, p_location, p_homeDirVServer, p_homeDirName, p_languageCode,
            p_dateTimeFormatCode, p_timezoneCode, p_emailAddress, null, p_registrationToken, p_creationDate,
            p_lastUpdateDate, p_authenticator);
    }

    @Override
    public String getPrincipalURL(BridelinServletContext context) throws BridelinException
    {
        return super.getPrincipalURL(context);
    }

    @Override
    public String getLocation() throws BridelinException
    {
        return super.getLocation();
    }

    @Override
    public byte[] getAuthenticator() throws BridelinException
    {
        return super.getAuthenticator();
    }

    /**
     * Delegates the check to UserBase; failure is reported by AuthenticationException or
     * WFSSecurityException rather than by a return value, so callers must catch them.
     */
    @Override
    public void validateAuthenticator(byte[] authenticator) throws AuthenticationException, WFSSecurityException
    {
    	super.validateAuthenticator(authenticator);
    }

    /**
     * The principal ID has the form "uid@serverID:sequence" when the user was created by
     * BridelinPrincipalManager.
     */
    @Override
    public String getPrincipalID()
    {
        return super.getPrincipalID();
    }

    @Override
    public String[] getGroupMembership() throws BridelinException
    {
        return super.getGroupMembership();
    }

    @Override
    public String getGroupMembershipDigest() throws BridelinException
    {
        return super.getGroupMembershipDigest();
    }

    @Override
    public DateFormat getDateFormat() throws BridelinException
    {
        return super.getDateFormat();
    }

    @Override
    public Timestamp getCreationDate()
    {
        return super.getCreationDate();
    }

    @Override
    public FileSystemDirectory getHomeDirectory(Context context) throws BridelinException
    {
        return super.getHomeDirectory(context);
    }

    @Override
    public String getHomeDirectoryName() throws BridelinException
    {
        return super.getHomeDirectoryName();
    }

    @Override
    public VirtualServer getHomeDirectoryVirtualServer() throws BridelinException
    {
        return super.getHomeDirectoryVirtualServer();
    }

    @Override
    public int getDateFormatCode() throws BridelinException
    {
        return super.getDateFormatCode();
    }

    @Override
    public String getTimezoneCode() throws BridelinException
    {
        return super.getTimezoneCode();
    }

    @Override
    public Timestamp getLastUpdateDate() throws BridelinException
    {
        return super.getLastUpdateDate();
    }

    @Override
    public String getLanguageCode() throws BridelinException
    {
        return super.getLanguageCode();
    }

    @Override
    public String getID() throws BridelinException
    {
        return super.getID();
    }

    /**
     * When createUnregisteredUser got no display name, the UID was stored in its place.
     */
    @Override
    public String getDisplayName() throws BridelinException
    {
        return super.getDisplayName();
    }

    /**
     * For users made by createUnregisteredUser the address was lower-cased before storing, and a
     * null address became the empty string.
     */
    @Override
    public String getEmailAddress() throws BridelinException
    {
        return super.getEmailAddress();
    }

    /**
     * Returns the token given to the full constructor; for a new user it is the decimal string of
     * a random int.
     */
    @Override
    public String getRegisterUserToken() throws BridelinException
    {
        return super.getRegisterUserToken();
    }

    /**
     * After createUnregisteredUser the account row is written in the pending state "P" and holds a
     * registration token, which BridelinPrincipalManager.registerUser takes together with the
     * principal ID.
     */
    @Override
    public boolean isRegistered() throws BridelinException
    {
        return super.isRegistered();
    }

    @Override
    public Property[] getProperties(BridelinServletContext p_context) throws BridelinException
    {
        return super.getProperties(p_context);
    }

    /**
     * Passes the new password bytes straight to UserBase; this class adds no checks of its own.
     */
    @Override
    public void setAuthenticator(byte[] p_password) throws BridelinException
    {
        super.setAuthenticator(p_password);
    }

    @Override
    public void setDisplayName(String p_displayName) throws BridelinException
    {
        super.setDisplayName(p_displayName);
    }

    @Override
    public void setHomeDirectory(String p_homeDirectoryName, VirtualServer p_homeDirectoryVirtualServer) throws
            BridelinException
    {
        super.setHomeDirectory(p_homeDirectoryName, p_homeDirectoryVirtualServer);
    }

    @Override
    public void setUserDateTimeFormat(int p_formatCode) throws BridelinException
    {
        super.setUserDateTimeFormat(p_formatCode);
    }

    @Override
    public void setUserTimezoneCode(String p_timezoneCode, Context p_context) throws BridelinException
    {
        super.setUserTimezoneCode(p_timezoneCode, p_context);
    }

    @Override
    public void setUserLanguageCode(String p_languageCode, Context p_context) throws BridelinException
    {
        super.setUserLanguageCode(p_languageCode, p_context);
    }

    @Override
    public void setEmailAddress(String p_emailAddress) throws BridelinException
    {
        super.setEmailAddress(p_emailAddress);
    }

    @Override
    public Principal[] getContactList() throws BridelinException
    {
        return super.getContactList();
    }

    @Override
    public void addContact(Principal p_contact) throws BridelinException
    {
        super.addContact(p_contact);
    }

    @Override
    public void removeContact(Principal p_contact) throws BridelinException
    {
        super.removeContact(p_contact);
    }
}
