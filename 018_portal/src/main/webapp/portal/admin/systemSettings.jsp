<%-- The system settings (systemSettings.do, SystemSettingsAction): reload the logging configuration --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.systemSettings.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.systemSettings.title"/></h2>
<logic:equal name="systemSettingsForm" property="completedOK" value="true"><p id="completed"><bean:message key="admin.systemSettings.reloaded"/></p></logic:equal>
<html:form action="/systemSettings">
<button type="submit" name="actionType" value="reloadConfig"><bean:message key="admin.systemSettings.reloadConfig"/></button>
</html:form>
</body>
</html>
