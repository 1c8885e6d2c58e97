<%-- Changes the password (Authenticator bean): a password the rules refuse is asked for again --%>
<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
    String errorCode = LoginProcess.LP_ERRORCODE_CHANGEPWCANCELLED;
    if (LoginProcess.LP_CHANGEPASSWORD_OK.equals(request.getParameter(LoginProcess.LP_REQUEST_ACTIONTYPE)))
        errorCode = LoginProcess.updatePassword((String) session.getAttribute(LoginProcess.LP_SESSION_USERNAME), request);
    String next = "submitJSecurity.jsp";
    if (errorCode.length() == 0) {
        session.setAttribute(LoginProcess.LP_SESSION_PASSWORD, request.getParameter("newpassword"));
        session.removeAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET);
    } else if (errorCode.equals(LoginProcess.LP_ERRORCODE_PWINVALID) || errorCode.equals(LoginProcess.LP_ERRORCODE_INVALIDCRITERIA)) {
        session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, errorCode);
        next = "changePw.jsp";
    } else {
        LoginProcess.clearSessionFlags(session, "remove");
        session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, errorCode);
        next = "login.jsp";
    }
    response.sendRedirect(next);
%>
