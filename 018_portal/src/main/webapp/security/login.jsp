<%-- The login page (the container's FORM login page): the credentials go to loginSubmit.jsp, which
     checks them with the Authenticator bean; a refusal comes back here with its error code. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%
    String errorCode = (String) session.getAttribute(LoginProcess.LP_SESSION_ERRORCODE);
    session.removeAttribute(LoginProcess.LP_SESSION_ERRORCODE);
%>
<html>
<head>
<title><bean:message key="login.title"/></title>
<link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css">
<script>
// a page of a frame shows the login in the whole window
if (window.top != window.self) window.top.location.href = "<%= request.getContextPath() %>/security/refreshLogin.jsp";
</script>
</head>
<body class="login">
<h2><%= LoginProcess.getProductName() %></h2>
<% if (errorCode != null && errorCode.length() > 0) { %>
<p class="error" id="loginError"><bean:message key='<%= "login.error." + errorCode %>'/></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/security/loginSubmit.jsp">
<table>
<tr><td><bean:message key="login.username"/></td><td><input type="text" name="username" size="30"></td></tr>
<tr><td><bean:message key="login.password"/></td><td><input type="password" name="password" size="30"></td></tr>
<tr><td></td><td><input type="submit" value="<bean:message key="login.submit"/>"></td></tr>
</table>
</form>
</body>
</html>
