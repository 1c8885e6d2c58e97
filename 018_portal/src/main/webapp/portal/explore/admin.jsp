<%-- The administration page (admin.do, AdminAction): the administration pages, each a link --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="admin.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.title"/></h2>
<ul>
<li><a href="users.do?actionType=retrieve"><bean:message key="admin.users"/></a></li>
<li><a href="globalGroups.do?actionType=init"><bean:message key="admin.groups"/></a></li>
<li><a href="policies.do?actionType=init"><bean:message key="admin.policies"/></a></li>
<li><a href="globalAuditTrail.do?actionType=edit"><bean:message key="admin.auditTrail"/></a></li>
<li><a href="reports.do?actionType=init"><bean:message key="admin.reports"/></a></li>
<li><a href="systemSettings.do"><bean:message key="admin.system"/></a></li>
</ul>
</body>
</html>
