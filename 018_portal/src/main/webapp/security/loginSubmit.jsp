<%-- Checks the credentials with the Authenticator bean (LoginProcess), then the user's consent and
     password state: refused, back to the login page; else the consent, the password change, or the
     container login (submitJSecurity.jsp). --%>
<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
    String errorCode = LoginProcess.userAuthentication(request.getParameter("username"), request.getParameter("password"), session);
    String next = "submitJSecurity.jsp";
    if (errorCode.length() > 0) {
        session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, errorCode);
        next = "login.jsp";
    } else if (!"true".equals(session.getAttribute(LoginProcess.LP_SESSION_CONSENTED))) {
        next = "consent.jsp";
    } else if (session.getAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET) != null) {
        next = "changePw.jsp";
    }
    response.sendRedirect(next);
%>
