// Plain stand-in for the base of the com.bridelin file server's principal-manager plug-ins (027 BridelinPrincipalManager), which only that server loads: the members the plug-in calls, handing on to this replacement's PrincipalManager; the server's web principal space is not part of it.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;

public class PrincipalManagerBase {
    private static WFSSecurityException wrap(BridelinException p_e) {
        return p_e instanceof WFSSecurityException ? (WFSSecurityException) p_e
                : new WFSSecurityException(p_e.getMessage(), p_e);
    }

    public boolean registerUser(String p_principalID, String p_token) throws WFSSecurityException {
        try {
            return PrincipalManager.registerUser(p_principalID, p_token);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public void deleteUser(UserBase p_user) throws WFSSecurityException {
        try {
            PrincipalManager.deleteUser(p_user);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public boolean validateEmailUnique(String p_email, String p_location) throws WFSSecurityException {
        try {
            return PrincipalManager.searchForUsers(null, p_location, null, p_email, -1).getUsers().length == 0;
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public String getUnauthenticatedPrincipalID() {
        return PrincipalManager.UNAUTHENTICATED_PRINCIPAL_ID;
    }

    public UserBase findUser(String p_principalID) throws WFSSecurityException {
        try {
            return PrincipalManager.findUser(p_principalID);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public UserBase find(String p_UID, String p_location) throws WFSSecurityException {
        try {
            return PrincipalManager.findUser(p_UID, p_location);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public UserArray searchForUsers(String p_usernameCriteria, String p_location, String p_fullNameCriteria,
            String p_emailCriteria, int p_maxResults) throws WFSSecurityException, BridelinException {
        return PrincipalManager.searchForUsers(p_usernameCriteria, p_location, p_fullNameCriteria, p_emailCriteria,
                p_maxResults);
    }

    public Principal findPrincipal(String p_principalID) throws BridelinException {
        Principal l_user = findUser(p_principalID);
        return l_user != null ? l_user : findGroup(p_principalID);
    }

    public Group findGroup(String p_principalID) throws WFSSecurityException {
        return findGlobalGroup(p_principalID);
    }

    public GlobalGroup findGlobalGroup(String p_principalID) throws WFSSecurityException {
        try {
            return PrincipalManager.findGlobalGroup(p_principalID);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public GlobalGroup createNewGlobalGroup(String p_name, String p_location, String p_description, String p_creatorID)
            throws BridelinException {
        return PrincipalManager.createGlobalGroup(p_name, p_location, p_description, p_creatorID);
    }

    public void removeGlobalGroup(GlobalGroup p_group) throws WFSSecurityException {
        try {
            PrincipalManager.deleteGlobalGroup(p_group);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    public GroupArray searchGroups(String p_nameCriteria, String p_descCriteria, String p_location, int p_maxResults)
            throws WFSSecurityException {
        try {
            return PrincipalManager.searchForGroups(p_nameCriteria, p_descCriteria, p_location, p_maxResults);
        } catch (BridelinException l_e) {
            throw wrap(l_e);
        }
    }

    /** This store keeps no private groups. */
    public PrivateGroup findPrivateGroup(String p_principalID) throws WFSSecurityException {
        return null;
    }

    public PrivateGroup createPrivateGroup(UserBase p_owner, String p_name) throws WFSSecurityException {
        throw new WFSSecurityException("This store keeps no private groups");
    }

    /** No principal property is searchable here. */
    public PropertyName[] getSearchableProperties() {
        return new PropertyName[0];
    }

    public PrincipalArray searchForPrincipals(String p_IDCriteria, String p_displayNameCriteria, String p_location,
            int p_maxResults) throws WFSSecurityException, BridelinException {
        throw new WFSSecurityException("The file server's principal search is not part of this store");
    }

    public URLMap[] mapPrincipalURLSpace(String p_relativeURL, String p_depthHeader, BridelinServletContext p_context)
            throws WFSSecurityException, BridelinException {
        throw new WFSSecurityException("The file server's principal URL space is not part of this store");
    }

    public PrincipalArray searchPrincipalURLSpace(String p_relativeUrl, PropertyName[] p_props, String[] p_keys,
            int p_maxResults, BridelinServletContext p_context)
            throws WFSSecurityException, InvalidSearchPropertyException, BridelinException {
        throw new WFSSecurityException("The file server's principal URL space is not part of this store");
    }

    public Principal findPrincipalByURL(String p_url) throws BridelinException {
        throw new WFSSecurityException("The file server's principal URL space is not part of this store");
    }
}
