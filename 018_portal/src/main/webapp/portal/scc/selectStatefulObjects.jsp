<%-- The stateful objects under an object (viewAssignments.do, ViewAssignmentsAction
     "selectStatefulObjects"): per type, [type, name, id, path] --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ include file="table.jspf" %>
<html>
<head><title><bean:message key="scc.title.statefulObjects"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="scc.title.statefulObjects"/> <bean:write name="viewAssignmentsForm" property="entityName" ignore="true"/></h2>
<div id="statefulObjects"><logic:present name="viewAssignmentsForm" property="statefulObjects"><logic:iterate id="type" name="viewAssignmentsForm" property="statefulObjects"><%= rows(type) %></logic:iterate></logic:present></div>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
