<%-- The permissions report (reports.do, ReportsAction): the folder reported on, and the folder and
     name of the report (.tdfxml) it is saved as; the users are those "init" listed --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="reports.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="reports.title"/></h2>
<logic:notEmpty name="reportsForm" property="errorMessage"><p class="error" id="errorMessage"><bean:write name="reportsForm" property="errorMessage"/></p></logic:notEmpty>
<html:form action="/reports">
<input type="hidden" name="actionType" value="perm">
<table>
<tr><td><bean:message key="reports.reportContext"/></td><td><html:text property="reportContext" size="50"/></td></tr>
<tr><td><bean:message key="reports.saveContext"/></td><td><html:text property="saveContext" size="50"/></td></tr>
<tr><td><bean:message key="reports.nameOfFile"/></td><td><html:text property="nameOfFile" size="30"/>.tdfxml</td></tr>
<tr><td><bean:message key="reports.users"/></td><td><logic:iterate id="user" name="reportsForm" property="userList"><bean:write name="user"/> </logic:iterate></td></tr>
</table>
<button type="submit"><bean:message key="reports.submit"/></button>
<a href="reports.do?actionType=done"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
