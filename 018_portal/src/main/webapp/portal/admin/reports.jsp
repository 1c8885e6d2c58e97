<%-- The permissions report (reports.do, ReportsAction): the folder to report on, the users, and the
     folder and file name of the report that the report job writes --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.reports.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.reports.title"/></h2>
<p class="error" id="errorMessage"><bean:write name="reportsForm" property="errorMessage" ignore="true"/></p>
<html:form action="/reports">
<table>
<tr><td><bean:message key="admin.reports.reportContext"/></td><td><html:text property="reportContext" size="40"/></td></tr>
<tr><td><bean:message key="admin.reports.users"/></td><td><html:select property="userList" multiple="true" size="8"><logic:present name="reportsForm" property="userList"><logic:iterate id="user" name="reportsForm" property="userList"><option value="<%= user %>" selected><%= user %></option></logic:iterate></logic:present></html:select></td></tr>
<tr><td><bean:message key="admin.reports.saveContext"/></td><td><html:text property="saveContext" size="40"/></td></tr>
<tr><td><bean:message key="admin.reports.nameOfFile"/></td><td><html:text property="nameOfFile" size="30"/>.tdfxml</td></tr>
</table>
<button type="submit" name="actionType" value="perm"><bean:message key="admin.reports.run"/></button>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button>
</html:form>
</body>
</html>
