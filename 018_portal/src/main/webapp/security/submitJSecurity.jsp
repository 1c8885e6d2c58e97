<%-- Posts the credentials that the Authenticator bean accepted to the container's login
     (j_security_check), which then opens the page first asked for. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess,org.apache.struts.util.ResponseUtils" %><%
    String username = (String) session.getAttribute(LoginProcess.LP_SESSION_USERNAME);
    String password = (String) session.getAttribute(LoginProcess.LP_SESSION_PASSWORD);
    LoginProcess.clearSessionFlags(session, "remove");
    if (username == null || password == null) {
        response.sendRedirect("login.jsp");
        return;
    }
%>
<html>
<body onload="document.forms[0].submit()">
<form method="post" action="<%= request.getContextPath() %>/j_security_check">
<input type="hidden" name="j_username" value="<%= ResponseUtils.filter(username) %>">
<input type="hidden" name="j_password" value="<%= ResponseUtils.filter(password) %>">
<noscript><input type="submit" value="OK"></noscript>
</form>
</body>
</html>
