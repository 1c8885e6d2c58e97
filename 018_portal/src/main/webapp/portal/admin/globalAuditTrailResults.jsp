<%-- The audit trail records found (globalAuditTrail.do, GlobalAuditTrailAction "successResultsPage"):
     the page of records that the action writes, paging; the search is carried on the form --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.globalAuditTrail.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.globalAuditTrail.title"/></h2>
<html:form action="/globalAuditTrail">
<html:hidden property="parentPath"/>
<html:hidden property="path"/>
<html:hidden property="pageNumber"/>
<html:hidden property="pageCount"/>
<% if ("true".equals(request.getAttribute("noRecords"))) { %><p id="noRecords"><bean:message key="admin.globalAuditTrail.header.noRecords"/></p><% } %>
<table>
<%= request.getAttribute("contentHeaderHtml") %>
<%= request.getAttribute("contentHtml") %>
</table>
<% if (request.getAttribute("exportPath") != null) { %><p><bean:message key="admin.auditTrail.exported"/> <%= org.apache.struts.util.ResponseUtils.filter((String) request.getAttribute("exportPath")) %></p><% } %>
<p><bean:write name="globalAuditTrailForm" property="startRecordNumber"/>-<bean:write name="globalAuditTrailForm" property="endRecordNumber"/> / <bean:write name="globalAuditTrailForm" property="totalRecords"/>
<button type="submit" name="actionType" value="first">|&lt;</button>
<button type="submit" name="actionType" value="previous">&lt;</button>
<button type="submit" name="actionType" value="next">&gt;</button>
<button type="submit" name="actionType" value="last">&gt;|</button>
<button type="submit" name="actionType" value="edit"><bean:message key="admin.auditTrail.newSearch"/></button>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button></p>
</html:form>
</body>
</html>
