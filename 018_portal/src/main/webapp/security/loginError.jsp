<%-- The container's FORM error page: the realm refused the credentials --%>
<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
    LoginProcess.clearSessionFlags(session, "remove");
    session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, LoginProcess.LP_ERRORCODE_INVALIDCRITERIA);
%><jsp:forward page="/security/login.jsp"/>
