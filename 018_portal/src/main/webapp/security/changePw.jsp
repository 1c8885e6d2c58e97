<%-- The user's password expired or was reset: a new one, by the password rules --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%
    String errorCode = (String) session.getAttribute(LoginProcess.LP_SESSION_ERRORCODE);
    session.removeAttribute(LoginProcess.LP_SESSION_ERRORCODE);
    String reason = (String) session.getAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET);
    String[] rules = LoginProcess.getPasswordRules();
%>
<html>
<head><title><bean:message key="login.changePw.title"/></title></head>
<body class="login">
<h2><bean:message key="login.changePw.title"/></h2>
<p><bean:message key='<%= "login.reason." + (reason == null ? LoginProcess.LP_SESSION_VALUE_PWRESET : reason) %>'/></p>
<% if (errorCode != null && errorCode.length() > 0) { %>
<p class="error"><bean:message key='<%= "login.error." + errorCode %>'/></p>
<% } %>
<ul><% for (int i = 0; i < rules.length; i++) { %><li><%= ResponseUtils.filter(rules[i]) %></li><% } %></ul>
<form method="post" action="changePwSubmit.jsp">
<table>
<tr><td><bean:message key="login.changePw.old"/></td><td><input type="password" name="oldpassword"></td></tr>
<tr><td><bean:message key="login.changePw.new"/></td><td><input type="password" name="newpassword"></td></tr>
</table>
<button type="submit" name="<%= LoginProcess.LP_REQUEST_ACTIONTYPE %>" value="<%= LoginProcess.LP_CHANGEPASSWORD_OK %>"><bean:message key="login.submit"/></button>
<button type="submit" name="<%= LoginProcess.LP_REQUEST_ACTIONTYPE %>" value="<%= LoginProcess.LP_CHANGEPASSWORD_CANCEL %>"><bean:message key="login.cancel"/></button>
</form>
</body>
</html>
