<%-- After the logoff (logout.do, LogoutAction): the session is ended --%>
<%@ page contentType="text/html; charset=UTF-8" session="false" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="logout.title"/></title></head>
<body class="login">
<h2 id="loggedOut"><bean:message key="login.error.loggedOut"/></h2>
<a href="<%= request.getContextPath() %>/mainScreen.do" target="_top"><bean:message key="logout.again"/></a>
</body>
</html>
