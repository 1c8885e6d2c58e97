<%-- Records the consent (Authenticator bean), or ends the login when the user cancels --%>
<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
    String errorCode = LoginProcess.LP_ERRORCODE_CONSENTCANCELLED;
    if (LoginProcess.LP_CONSENT_AGREE.equals(request.getParameter(LoginProcess.LP_REQUEST_ACTIONTYPE)))
        errorCode = LoginProcess.setUserConsent((String) session.getAttribute(LoginProcess.LP_SESSION_USERNAME),
            (String) session.getAttribute(LoginProcess.LP_SESSION_PASSWORD));
    String next = "submitJSecurity.jsp";
    if (errorCode.length() > 0) {
        LoginProcess.clearSessionFlags(session, "remove");
        session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, errorCode);
        next = "login.jsp";
    } else if (session.getAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET) != null) {
        next = "changePw.jsp";
    }
    response.sendRedirect(next);
%>
