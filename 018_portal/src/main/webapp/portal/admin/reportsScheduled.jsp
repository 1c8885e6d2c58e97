<%-- The permissions report is scheduled (reports.do "perm", successOK): where it will be saved --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="reports.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="reports.title"/></h2>
<p id="scheduled"><bean:message key="reports.scheduled"/> <bean:write name="reportsForm" property="entityPath"/></p>
<p><a href="reports.do?actionType=done"><bean:message key="button.ok"/></a></p>
</body>
</html>
