package com.ralnoro.ibiomatics.p21.server.security.bridelin;

import com.ralnoro.ibiomatics.utils.StringUtils;
import com.bridelin.common.InternalException;
import com.bridelin.common.SequenceGenerator;
import com.bridelin.common.VirtualServerImpl;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.common.api.BridelinException;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCConnectionPool;
import com.bridelin.security.api.DuplicatePrincipalException;
import com.bridelin.security.api.GlobalGroup;
import com.bridelin.security.api.Group;
import com.bridelin.security.api.GroupArray;
import com.bridelin.security.api.InvalidIDException;
import com.bridelin.security.api.InvalidSearchPropertyException;
import com.bridelin.security.api.PasswordException;
import com.bridelin.security.api.Principal;
import com.bridelin.security.api.PrincipalArray;
import com.bridelin.security.api.PrincipalManagerBase;
import com.bridelin.security.api.PrivateGroup;
import com.bridelin.security.api.PropertyName;
import com.bridelin.security.api.URLMap;
import com.bridelin.security.api.UserArray;
import com.bridelin.security.api.UserBase;
import com.bridelin.security.api.WFSSecurityException;
import com.bridelin.security.api.BridelinServletContext;
import com.bridelin.security.api.sql.UserBaseSql;
import com.bridelin.util.XSSLog;
import com.bridelin.util.api.ServletUtil;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Principal manager that answers every capability check with true and hands back users as
 * BridelinUser objects. User creation is done here in full; the other operations delegate to the
 * base class and rewrap any user in the results.
 */
public class BridelinPrincipalManager extends PrincipalManagerBase
{
    /**
     * Returns true by default
     */
    public boolean isCreateEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isContactListEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSetAuthenticatorEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSetEmailEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSetDisplayNameEnabled()
    {
        return true;
    }


    /**
     * Returns true by default
     */
    public boolean isSetUserDateTimeFormatEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSetUserLanguageCodeEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSetUserTimezoneCodeEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isGlobalGroupEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isPrivateGroupEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSearchForUsersEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSearchForGroupsEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isSetUserHomeDirectoryEnabled()
    {
        return true;
    }

    /**
     * Returns true by default
     */
    public boolean isWebUICompatibleUser()
    {
        return true;
    }

    /**
     * Creates an unregistered user based on a password and returns it as a BridelinUser.
     * Throws a PasswordException if the password is missing or shorter than 6 bytes.
     */
    public UserBase createUnregisteredUser(String p_UID, String p_location,
                                                                                  byte[] p_authenticator,
                                                                                  String p_displayName,
                                                                                  String p_homeDirName, VirtualServer p_homeDirVirtualServer,
                                                                                  Integer p_dateTimeFormatMask, String p_timezoneCode,
                                                                                  String p_languageCode, String p_emailAddress,
                                                                                  String p_creatingUser) throws  InvalidIDException,
                                                                                                                PasswordException,  DuplicatePrincipalException,  WFSSecurityException
    {

        //first, validate the uid
        if (p_UID == null || p_UID.equals("") || !isUIDOK(p_UID))
            throw new InvalidIDException(p_UID, "PrincipalManagerBase:194");
        //then get the virtual server.  make sure it's good.
        VirtualServer l_vServer = VirtualServer.find(p_location);
        // Checked before the password length, so an unknown location is reported even when the
        // password is also too short.
        if ( l_vServer == null )
                    throw new WFSSecurityException("PrincipalManagerBase:218 - virtual server could "+
                                                                "not be found with the name of "+p_location);
        // The length is counted in bytes, not characters, so a multi-byte password can pass with
        // fewer than 6 characters.
        if(p_authenticator == null || p_authenticator.length < 6)
                    throw new PasswordException("PrincipalManagerBase:268 - password not long enough");
        //take care of null calls
        if (p_displayName == null || p_displayName.equals(""))
            p_displayName = p_UID;
        // A null email is stored as an empty string, and any other email is stored lower-cased, so
        // lookups by email are case-insensitive only if callers lower-case too.
        if(p_emailAddress == null)
            p_emailAddress = "";
        else
            p_emailAddress = p_emailAddress.toLowerCase();
        // new users start in the pending state
        String l_at = "P";
        //now do the sql stuff
        JDBCConnection l_dbcon = null;
        // The outer try turns InternalException and SQLException thrown from the inner block into
        // WFSSecurityException. Exceptions thrown directly, such as the "/" home-directory check,
        // pass through as they are.
        try
        {
            // The inner try exists so the finally block always gives the borrowed connection back
            // to the pool, on success and on failure alike.
            try
            {
                //get a non-global connection
                l_dbcon = JDBCConnectionPool.borrowBaseConnection();
                //get the sql bean
                UserBaseSql l_userBaseSql = (UserBaseSql) l_dbcon.sqlClassLookup(m_userClassName);
                //process primitive types
                int l_homeDirVServerID;
                // Without an explicit home-directory server, the default virtual server's ID goes
                // into the database row. The BridelinUser built below still receives the null.
                if(p_homeDirVirtualServer != null)
                    l_homeDirVServerID = ((VirtualServerImpl)p_homeDirVirtualServer).getID();
                else
                    l_homeDirVServerID = ((VirtualServerImpl)VirtualServer.getDefaultVirtualServer()).getID();
                // This check runs after a connection is borrowed, so the finally block still
                // returns that connection. A null home directory name is allowed.
                if (p_homeDirName != null && p_homeDirName.equals("/"))
                    throw new WFSSecurityException("PrincipalManagerBase:313 - Home directory cannot be /");
                //now get the creation date, the last update is the same
                Timestamp l_rightNow = ServletUtil.getGMT();
                //now we make the principal id, "uid@servid:userid"
                //get server id
                int l_userServerID = ((VirtualServerImpl)l_vServer).getID();
                //get the primary key from the sql idgenerator table
                String l_principalID = p_UID + "@" + l_userServerID + ":" +
                           SequenceGenerator.getNextval("idg_users");
                //registration token is a random int
                String l_token = Integer.toString(ServletUtil.getRandom());
                //set the default date time format if none is given
                int l_dateTimeInt;
                // When no format mask is given, 3 is written to the database, but the BridelinUser
                // below is built with the original null mask.
                if(p_dateTimeFormatMask == null)
                    l_dateTimeInt = 3;
                else
                    l_dateTimeInt = p_dateTimeFormatMask.intValue();
                // The principal ID is passed twice, as the row key and in the creating-user
                // position. The p_creatingUser argument is not used.
                l_userBaseSql.create(l_dbcon, l_principalID, p_UID, l_userServerID, p_authenticator,
                                                    p_displayName, l_homeDirVServerID, p_homeDirName,
                                                    l_at, l_dateTimeInt, p_timezoneCode,
                                                    p_languageCode, p_emailAddress, l_rightNow,
                                                    l_principalID, l_token);
                // Creation date and last update date are both the same GMT timestamp, so a new
                // user reads as never updated.
                BridelinUser l_newuser = new BridelinUser(l_principalID, p_UID,
                                                    p_displayName, p_location,
                                                    p_homeDirVirtualServer, p_homeDirName,
                                                    p_languageCode, p_dateTimeFormatMask,
                                                    p_timezoneCode, p_emailAddress, l_token,
                                                    l_rightNow, l_rightNow, p_authenticator);
                // Event code 23 is used for trace logging only when user tracing is switched on.
                if (XSSLog.m_bBridelinUserTrace)
                    XSSLog.log(23,"PrincipalManagerBase:256","Created new user record for " + l_principalID);
                //we're good, commit changes
                l_dbcon.commit();
                // The commit has already run before this return, so the rollback in finally finds
                // nothing left to undo.
                return l_newuser;
            }
            finally
            {
                //rollback if there is a connection.
                //last resort - this connection should have been committed already
                //or it isn't valid
                if(l_dbcon != null)
                {
                    // The rollback runs on every path. After a commit it has no effect; on failure
                    // it drops the half-written row before the connection goes back to the pool.
                    l_dbcon.rollback();
                    // Returned only when borrowing succeeded. If borrowBaseConnection throws,
                    // l_dbcon is still null and nothing is returned to the pool.
                    JDBCConnectionPool.returnConnection(l_dbcon);
                }
            }//finally
        }
        catch(InternalException l_ie)
        {
            // The message codes name PrincipalManagerBase, not this class, so log searches should
            // look for those strings.
            throw new WFSSecurityException("PrincipalManagerBase:304",l_ie);
        }
        catch(SQLException l_se)
        {
            throw new WFSSecurityException("PrincipalManagerBase:306",l_se);
        }
    }//createUnregisteredUser

    //---------------------------Wrappers---------------------------------------------------------------------------

    @Override
    public boolean registerUser(String p_principalID, String p_token) throws WFSSecurityException
    {
        // Registration is left to the base class, which uses the token created in
        // createUnregisteredUser.
        return super.registerUser(p_principalID, p_token);
    }

    /**
     * Plain delegation to the base class, kept so every principal operation passes through this
     * class.
     */
    @Override
    public void deleteUser(UserBase p_user) throws WFSSecurityException
    {
        super.deleteUser(p_user);
    }

    /**
     * The base class is asked directly. Emails are stored lower-cased, so the result depends on
     * how the base class compares them.
     */
    @Override
    public boolean validateEmailUnique(String p_email, String p_location) throws WFSSecurityException
    {
        return super.validateEmailUnique(p_email, p_location);
    }

    /**
     * The principal ID for unauthenticated access is whatever the base class supplies.
     */
    @Override
    public String getUnauthenticatedPrincipalID()
    {
        return super.getUnauthenticatedPrincipalID();
    }

    /**
     * The base result is rebuilt from its principal ID alone, so callers always get a BridelinUser
     * rather than the base type.
     */
    @Override
    public UserBase findUser(String p_principalID) throws WFSSecurityException
    {
    	UserBase l_userBase = super.findUser(p_principalID);
    	// A missing user gives null, never an exception, and findPrincipal relies on that to fall
    	// back to groups.
    	if (l_userBase == null)
    	{
    		return null;
    	}
        // Only the principal ID is carried over. All other fields come from whatever the
        // one-argument UserBase constructor loads.
        return new BridelinUser(l_userBase.getPrincipalID());
    }

    /**
     * URL-space mapping is left entirely to the base class. Users are not rewrapped on this path.
     */
    @Override
    public URLMap[] mapPrincipalURLSpace(String p_relativeURL, String p_depthHeader, BridelinServletContext p_context)
            throws WFSSecurityException, BridelinException
    {
        return super.mapPrincipalURLSpace(p_relativeURL, p_depthHeader, p_context);
    }

    /**
     * The searchable property list is not changed; it is whatever the base class reports.
     */
    @Override
    public PropertyName[] getSearchableProperties()
    {
        return super.getSearchableProperties();
    }

    /**
     * Same rewrapping as findUser, but the lookup is by UID plus location name.
     */
    @Override
    public UserBase find(String p_UID, String p_location) throws WFSSecurityException
    {
    	// The base class resolves the UID within the given location.
    	UserBase l_user = super.find(p_UID, p_location);
    	// An unknown UID gives null, not an exception.
    	if (l_user == null)	{
    		return null;
    	}

        // A fresh BridelinUser is built on every call, so two lookups of the same user return
        // separate objects.
        return  new BridelinUser(l_user.getPrincipalID());
    }

    /**
     * Every match is rewrapped as a BridelinUser, and the stopped-early flag is kept so callers can
     * still tell the result was cut off at p_maxResults.
     */
    @Override
    public UserArray searchForUsers(String p_usernameCriteria, String p_location, String p_fullNameCriteria, String
            p_emailCriteria, int p_maxResults) throws WFSSecurityException, BridelinException
    {
        // The base search applies the limit; no extra filtering is done here.
        UserArray l_userArray = super.searchForUsers(p_usernameCriteria, p_location, p_fullNameCriteria, p_emailCriteria, p_maxResults);
        // If the search finds nothing, this array is empty and an empty UserArray is returned.
        UserBase[] l_userBases = l_userArray.getUsers();
        // The output array has the same length and order as the base result.
        BridelinUser[] l_BridelinUsers = new BridelinUser[l_userBases.length];
        // One new BridelinUser per entry, built from its principal ID alone.
        for(int i = 0; i < l_userBases.length; i++) {
            l_BridelinUsers[i] = new BridelinUser(l_userBases[i].getPrincipalID());

        }
        // The wasQueryStopped flag is copied, not recomputed.
        return new UserArray(l_BridelinUsers, l_userArray.wasQueryStopped());

    }

     /**
      * Groups and other non-user principals come back unchanged; only users are rewrapped.
      */
     @Override
    public PrincipalArray searchForPrincipals(String p_IDCriteria, String p_displayNameCriteria,String p_location,int p_maxResults) throws WFSSecurityException, BridelinException
    {
        // The base class applies p_maxResults before any rewrapping.
        PrincipalArray l_principals =  super.searchForPrincipals(p_IDCriteria, p_displayNameCriteria,
                p_location,p_maxResults);
        // Users in the result become BridelinUser objects, in the same order.
        return convertToBridelinUsers(l_principals);
    }


    /**
     * Property search over the principal URL space, with users in the result rewrapped.
     */
    @Override
    public PrincipalArray searchPrincipalURLSpace(String p_relativeUrl, PropertyName[] p_props,
                                                  String[] p_keys, int p_maxResults, BridelinServletContext p_context)
            throws WFSSecurityException, InvalidSearchPropertyException, BridelinException
    {
        // The base class checks the properties and can throw InvalidSearchPropertyException.
        PrincipalArray l_principals = super.searchPrincipalURLSpace(p_relativeUrl, p_props, p_keys, p_maxResults,
                p_context);
        // Same conversion as searchForPrincipals.
        return convertToBridelinUsers(l_principals);
    }

    /**
     * Users are looked up first, so if a user and a group share an ID, the user wins.
     */
    @Override
    public Principal findPrincipal(String p_principalID) throws BridelinException
    {
        // Holds the user found by findUser, if any.
        Principal l_principal;
        // findUser returns null, not an exception, for an unknown ID, which lets the lookup fall
        // through to groups.
        if ((l_principal = findUser(p_principalID)) != null) {
            // Already a BridelinUser, because findUser rewraps.
            return l_principal;
        }
        // Can still be null when the ID is neither a user nor a group.
        return findGroup(p_principalID);

    }


    /**
     * Only user results are rewrapped; groups and null pass through unchanged.
     */
    @Override
    public Principal findPrincipalByURL(String p_url) throws BridelinException
    {
        // The base class resolves the URL.
        Principal l_found = super.findPrincipalByURL(p_url);
        // instanceof is false for null, so a URL with no match returns null.
        if (l_found instanceof UserBase) {
            // The user is rebuilt from its principal ID alone.
            return new BridelinUser(((UserBase)l_found).getPrincipalID());
        } else {
            // Non-user principals and null are returned exactly as the base class gave them.
            return l_found;
        }

    }


    /**
     * Group lookup is left as is.
     */
    @Override
    public Group findGroup(String p_principalID) throws WFSSecurityException
    {
        // Group objects are not rewrapped.
        return super.findGroup(p_principalID);
    }


    /**
     * Group creation is delegated to the base class.
     */
    @Override
    public GlobalGroup createNewGlobalGroup(String p_name, String p_location, String p_description, String
            p_creatorID) throws BridelinException
    {
        // The base class decides the group's ID and location.
        return super.createNewGlobalGroup(p_name, p_location, p_description, p_creatorID);
    }

    /**
     * Global group lookup is delegated.
     */
    @Override
    public GlobalGroup findGlobalGroup(String p_principalID) throws WFSSecurityException
    {
        // Plain base-class result.
        return super.findGlobalGroup(p_principalID);
    }

    /**
     * Group removal is delegated.
     */
    @Override
    public void removeGlobalGroup(GlobalGroup p_group) throws WFSSecurityException
    {
        // Plain delegation.
        super.removeGlobalGroup(p_group);
    }

    /**
     * Groups in the search result are not rewrapped.
     */
    @Override
    public GroupArray searchGroups(String p_nameCriteria, String p_descCriteria, String p_location, int p_maxResults) throws WFSSecurityException
    {
        // The base class applies p_maxResults.
        return super.searchGroups(p_nameCriteria, p_descCriteria, p_location, p_maxResults);
    }

    /**
     * Private group lookup is delegated.
     */
    @Override
    public PrivateGroup findPrivateGroup(String p_principalID) throws WFSSecurityException
    {
        // Plain base-class result.
        return super.findPrivateGroup(p_principalID);
    }

    /**
     * The owner is passed through as given, whatever subclass it is.
     */
    @Override
    public PrivateGroup createPrivateGroup(UserBase p_owner, String p_name) throws WFSSecurityException
    {
        // Plain delegation.
        return super.createPrivateGroup(p_owner, p_name);
    }

    /**
     * Returns a new array in the same order and of the same length. Only UserBase entries are
     * replaced; any others, including nulls, are copied as they are.
     */
    private PrincipalArray convertToBridelinUsers(PrincipalArray p_array) {

        // An empty input gives an empty output.
        Principal[] l_original = p_array.getPrincipals();
        Principal[] l_ourPrincipals = new Principal[ l_original.length];
        for(int i = 0 ; i < l_original.length; i++) {
            if (l_original[i] instanceof UserBase)
            {
                l_ourPrincipals[i] = new BridelinUser( ((UserBase)l_original[i]).getPrincipalID());
            } else {
                l_ourPrincipals[i] = l_original[i];
            }

        }
        // The stopped-early flag is kept from the input.
        return new PrincipalArray(l_ourPrincipals, p_array.wasQueryStopped());


    }
    /**
     * A UID is accepted only when StringUtils.isAscii says it is all ASCII. Emptiness and null are
     * checked separately by the caller.
     */
    protected static boolean isUIDOK(String p_UID)
    {
        return StringUtils.isAscii(p_UID);
    }

    /**
     * The name used to look up the SQL bean for users. The cast to UserBaseSql depends on that
     * lookup returning such a bean.
     */
    private static String m_userClassName = "com.bridelin.security.api.UserBase";
}
