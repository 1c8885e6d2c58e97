<%-- An object's audit page (audit.do, AuditAction): the object, with the way to its audit trail
     (objectAuditTrail.do, which finds the records by the object's id) --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler,com.ralnoro.ibiomatics.p21.portal.explore.AuditForm,com.ralnoro.ibiomatics.common.URLEncoder,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    AuditForm af = (AuditForm) (request.getAttribute("auditForm") != null ? request.getAttribute("auditForm") : session.getAttribute("auditForm"));
    String path = af.getPath() == null ? "" : af.getPath();
    String parentPath = af.getParentPath() == null ? path.substring(0, Math.max(1, path.lastIndexOf('/'))) : af.getParentPath();
    String id = (String) new CommonServiceHandler().getEntityPropsByPath(path).get("id");
%>
<html>
<head><title><bean:message key="admin.objectAuditTrail.auditTrailFor"/> <%= ResponseUtils.filter(path) %></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.objectAuditTrail.auditTrailFor"/> <%= ResponseUtils.filter(path) %></h2>
<p><a id="auditTrail" href="objectAuditTrail.do?actionType=edit&amp;path=<%= URLEncoder.encode(path) %>&amp;entityId=<%= URLEncoder.encode(id) %>&amp;parentPath=<%= URLEncoder.encode(parentPath) %>"><bean:message key="admin.auditTrail.newSearch"/></a>
<a id="ok" href="mainContent.do?parentPath=<%= URLEncoder.encode(parentPath) %>"><bean:message key="button.ok"/></a></p>
</body>
</html>
