<%-- The assignments that were refused (viewAssignments.do, ViewAssignmentsAction "viewErrors"):
     each with its error --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ include file="table.jspf" %>
<html>
<head><title><bean:message key="scc.title.errors"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="scc.title.errors"/></h2>
<div id="errors" class="error"><logic:iterate id="group" name="viewAssignmentsForm" property="assignmentErrors"><%= rows(group) %></logic:iterate></div>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
