<%-- The tests of a control and their issues (viewAssignments.do, ViewAssignmentsAction "viewTestSummary"): the rows of the form's summary --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ include file="table.jspf" %>
<html>
<head><title><bean:message key="scc.title.testSummary"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="scc.title.testSummary"/> <bean:write name="viewAssignmentsForm" property="entityName" ignore="true"/></h2>
<div id="summary"><logic:present name="viewAssignmentsForm" property="summary"><logic:iterate id="group" name="viewAssignmentsForm" property="summary"><%= rows(group) %></logic:iterate></logic:present></div>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
