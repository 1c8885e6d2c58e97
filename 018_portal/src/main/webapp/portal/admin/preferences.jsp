<%-- The security preferences (preferences.do, PreferencesAction) --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="admin.preferences.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.preferences.title"/></h2>
<html:form action="/preferences">
<table>
<tr><td><bean:message key="admin.preferences.loginAttemptsAllowed"/></td><td><html:text property="loginAttemptsAllowed" size="5"/></td></tr>
<tr><td><bean:message key="admin.preferences.passwordLife"/></td><td><html:text property="passwordLife" size="5"/></td></tr>
</table>
<button type="submit" name="actionType" value="save"><bean:message key="button.save"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
