<%-- The global groups (globalGroups.do, GlobalGroupsAction): the groups the action lists, with a
     box each to delete them, and a new group --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="admin.globalGroups.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.globalGroups.title"/></h2>
<p><a id="newGroup" href="globalGroup.do?actionType=new&amp;groupId=null"><bean:message key="admin.globalGroups.new"/></a></p>
<html:form action="/globalGroups">
<table>
<%= request.getAttribute("contentHeaderHtml") %>
<%= request.getAttribute("contentHtml") %>
</table>
<button type="submit" name="actionType" value="delete"><bean:message key="button.delete"/></button>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button>
</html:form>
</body>
</html>
