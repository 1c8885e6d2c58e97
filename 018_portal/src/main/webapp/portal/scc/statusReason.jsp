<%-- The reason of a status (viewAssignments.do, ViewAssignmentsAction "viewStatusReason") --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="scc.title.statusReason"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="scc.title.statusReason"/> <bean:write name="viewAssignmentsForm" property="entityName" ignore="true"/></h2>
<p><bean:write name="viewAssignmentsForm" property="status" ignore="true"/></p>
<p id="reason"><bean:write name="viewAssignmentsForm" property="reason" ignore="true"/></p>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
