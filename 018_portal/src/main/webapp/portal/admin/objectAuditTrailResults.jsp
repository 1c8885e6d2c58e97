<%-- The audit trail records of an object (objectAuditTrail.do, ObjectAuditTrailAction
     "successResultsPage"): the page of records that the action writes, paging --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:write name="objectAuditTrailForm" property="title" ignore="true"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:write name="objectAuditTrailForm" property="title" ignore="true"/></h2>
<html:form action="/objectAuditTrail">
<html:hidden property="parentPath"/>
<html:hidden property="path"/>
<html:hidden property="entityId"/>
<html:hidden property="pageNumber"/>
<html:hidden property="pageCount"/>
<% if ("true".equals(request.getAttribute("noRecords"))) { %><p id="noRecords"><bean:message key="admin.globalAuditTrail.header.noRecords"/></p><% } %>
<table>
<%= request.getAttribute("contentHeaderHtml") %>
<%= request.getAttribute("contentHtml") %>
</table>
<% if (request.getAttribute("exportPath") != null) { %><p><bean:message key="admin.auditTrail.exported"/> <%= org.apache.struts.util.ResponseUtils.filter((String) request.getAttribute("exportPath")) %></p><% } %>
<p><bean:write name="objectAuditTrailForm" property="startRecordNumber"/>-<bean:write name="objectAuditTrailForm" property="endRecordNumber"/> / <bean:write name="objectAuditTrailForm" property="totalRecords"/>
<button type="submit" name="actionType" value="first">|&lt;</button>
<button type="submit" name="actionType" value="previous">&lt;</button>
<button type="submit" name="actionType" value="next">&gt;</button>
<button type="submit" name="actionType" value="last">&gt;|</button>
<button type="submit" name="actionType" value="edit"><bean:message key="admin.auditTrail.newSearch"/></button>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button></p>
</html:form>
</body>
</html>
