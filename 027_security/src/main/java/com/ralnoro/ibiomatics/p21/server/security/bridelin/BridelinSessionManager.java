/*
 * Session handling built on SessionManagerBase: every override passes its arguments unchanged to
 * the base class and returns its result, so behaviour is exactly the base class's. Going by the
 * signatures, the methods cover reading and writing a session ID on the HTTP request and response,
 * creating, finding and deleting a session for a user, and turning a session ID or request
 * credentials back into a principal ID or a UserBase.
 */
package com.ralnoro.ibiomatics.p21.server.security.bridelin;

import com.bridelin.security.api.AuthenticationException;
import com.bridelin.security.api.SessionManagerBase;
import com.bridelin.security.api.UserBase;
import com.bridelin.security.api.WFSSecurityException;
import com.bridelin.security.api.BridelinServletContext;
import com.bridelin.webdav.api.BadRequestException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BridelinSessionManager extends SessionManagerBase
{

    @Override
    public void addSessionToResponse(HttpServletRequest request, HttpServletResponse response, String sessionID)
    {
        super.addSessionToResponse(request, response, sessionID);
    }

    @Override
    public String createSession(UserBase user, HttpServletRequest request) throws WFSSecurityException
    {
        return super.createSession(user, request);
    }

    @Override
    public void deleteSession(String sessionID, HttpServletRequest request) throws WFSSecurityException
    {
        super.deleteSession(sessionID, request);
    }

    @Override
    public String findValidSession(UserBase user) throws WFSSecurityException
    {
        return super.findValidSession(user);
    }

    @Override
    public int generateHttpLoginResponse(BridelinServletContext context) throws WFSSecurityException
    {
        return super.generateHttpLoginResponse(context);
    }

    @Override
    public String getPrincipalIDFromSessionID(String sessionID) throws WFSSecurityException
    {
        // Returns only the ID string; BridelinPrincipalManager.findUser can turn that ID into a
        // BridelinUser.
        return super.getPrincipalIDFromSessionID(sessionID);
    }

    @Override
    public String getSessionID(HttpServletRequest request) throws WFSSecurityException
    {
        return super.getSessionID(request);
    }

    /**
     * The user comes from the base class and is not rewrapped as a BridelinUser here.
     */
    @Override
    public UserBase getUserFromAuthentication(HttpServletRequest request) throws AuthenticationException,
            WFSSecurityException, BadRequestException
    {
        return super.getUserFromAuthentication(request);
    }

    @Override
    public UserBase getUserFromSession(String sessionID, HttpServletRequest request) throws WFSSecurityException
    {
        // As with getUserFromAuthentication, the user comes back as the base class produced it;
        // unlike the lookups in BridelinPrincipalManager, no BridelinUser is built here from its
        // principal ID.
        return super.getUserFromSession(sessionID, request);
    }

    @Override
    public void removeSessionFromResponse(HttpServletRequest request, HttpServletResponse response)
    {
        super.removeSessionFromResponse(request, response);
    }

}
