// Plain stand-in for the base of the com.bridelin file server's session-manager plug-ins (027 BridelinSessionManager), which only that server's own HTTP front loads: not part of this replacement, every member refuses.
package com.bridelin.security.api;

import com.bridelin.webdav.api.BadRequestException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionManagerBase {
    private static final String NONE = "The file server's sessions are not part of this store";

    public void addSessionToResponse(HttpServletRequest p_request, HttpServletResponse p_response, String p_sessionID) {
        throw new UnsupportedOperationException(NONE);
    }

    public void removeSessionFromResponse(HttpServletRequest p_request, HttpServletResponse p_response) {
        throw new UnsupportedOperationException(NONE);
    }

    public String createSession(UserBase p_user, HttpServletRequest p_request) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }

    public void deleteSession(String p_sessionID, HttpServletRequest p_request) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }

    public String findValidSession(UserBase p_user) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }

    public int generateHttpLoginResponse(BridelinServletContext p_context) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }

    public String getPrincipalIDFromSessionID(String p_sessionID) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }

    public String getSessionID(HttpServletRequest p_request) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }

    public UserBase getUserFromAuthentication(HttpServletRequest p_request)
            throws AuthenticationException, WFSSecurityException, BadRequestException {
        throw new WFSSecurityException(NONE);
    }

    public UserBase getUserFromSession(String p_sessionID, HttpServletRequest p_request) throws WFSSecurityException {
        throw new WFSSecurityException(NONE);
    }
}
