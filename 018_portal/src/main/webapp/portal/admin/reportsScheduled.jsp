<%-- The permissions report was handed to the report job (reports.do "successOK") --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.reports.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.reports.title"/></h2>
<p id="scheduled"><bean:message key="admin.reports.scheduled"/> <bean:write name="reportsForm" property="entityPath"/></p>
<html:form action="/reports">
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button>
</html:form>
</body>
</html>
