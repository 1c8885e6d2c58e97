<%-- A global group (globalGroup.do, GlobalGroupAction): name, description and members; the users
     to choose from by the filter. The members chosen (assigned) are sent selected. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.globalGroup.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css">
<script>
function move(from, to) {
    for (var i = from.options.length - 1; i >= 0; i--)
        if (from.options[i].selected) to.appendChild(from.options[i]);
}
function selectAssigned(form) {
    for (var i = 0; i < form.assigned.options.length; i++) form.assigned.options[i].selected = true;
    return true;
}
</script>
</head>
<body>
<h2><bean:message key="admin.globalGroup.title"/></h2>
<% if (request.getAttribute("usageErrorMsg") != null) { %><p class="error" id="usageError"><%= request.getAttribute("usageErrorMsg") %></p><% } %>
<html:form action="/globalGroup" onsubmit="return selectAssigned(this)">
<html:hidden property="groupId"/>
<html:hidden property="redirURL"/>
<table>
<tr><td><bean:message key="admin.globalGroups.header.name"/></td><td><bean:write name="globalGroupForm" property="groupNameHtml" filter="false" ignore="true"/></td></tr>
<tr><td><bean:message key="admin.globalGroups.header.description"/></td><td><bean:write name="globalGroupForm" property="groupDescriptionHtml" filter="false" ignore="true"/></td></tr>
</table>
<logic:notEqual name="globalGroupForm" property="actionType" value="view">
<p><html:select property="retrievalType"><html:option value="username"><bean:message key="admin.userSettings.username"/></html:option><html:option value="lastname"><bean:message key="admin.userSettings.lastname"/></html:option></html:select>
<html:text property="retrievalPattern" size="20"/>
<html:checkbox property="includeActiveUsers" value="checked"/><input type="hidden" name="includeActiveUsers" value="unchecked"><bean:message key="admin.users.active"/>
<html:checkbox property="includeInactiveUsers" value="checked"/><input type="hidden" name="includeInactiveUsers" value="unchecked"><bean:message key="admin.users.inactive"/>
<button type="submit" name="actionType" value="<bean:write name="globalGroupForm" property="actionType"/>"><bean:message key="button.find"/></button>
<button type="submit" name="actionType" value="resetFilter"><bean:message key="button.reset"/></button></p>
<table><tr>
<td><bean:message key="admin.globalGroup.users"/><br><select name="unassigned" multiple size="10"><%= request.getAttribute("allUsersHtml") == null ? "" : request.getAttribute("allUsersHtml") %></select></td>
<td><button type="button" onclick="move(form.unassigned, form.assigned)">&gt;</button><br><button type="button" onclick="move(form.assigned, form.unassigned)">&lt;</button></td>
<td><bean:message key="admin.globalGroup.members"/><br><select name="assigned" multiple size="10"><%= request.getAttribute("principalsHtml") == null ? "" : request.getAttribute("principalsHtml") %></select></td>
</tr></table>
<button type="submit" name="actionType" value="save"><bean:message key="button.save"/></button>
</logic:notEqual>
<logic:equal name="globalGroupForm" property="actionType" value="view">
<select name="assigned" multiple size="10" disabled><%= request.getAttribute("principalsHtml") == null ? "" : request.getAttribute("principalsHtml") %></select>
</logic:equal>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
