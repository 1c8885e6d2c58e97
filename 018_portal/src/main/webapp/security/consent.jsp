<%-- The user has not consented to the terms of use yet --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="login.consent.title"/></title></head>
<body class="login">
<h2><bean:message key="login.consent.title"/></h2>
<p><bean:message key="login.consent.text"/></p>
<form method="post" action="consentSubmit.jsp">
<button type="submit" name="<%= LoginProcess.LP_REQUEST_ACTIONTYPE %>" value="<%= LoginProcess.LP_CONSENT_AGREE %>"><bean:message key="login.consent.agree"/></button>
<button type="submit" name="<%= LoginProcess.LP_REQUEST_ACTIONTYPE %>" value="<%= LoginProcess.LP_CONSENT_CANCEL %>"><bean:message key="login.cancel"/></button>
</form>
</body>
</html>
