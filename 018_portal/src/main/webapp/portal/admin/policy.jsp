<%-- A policy's members (policy.do, PolicyAction): the users assigned and those to choose from by
     the filter. The members chosen (assigned) are sent selected. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.policy.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css">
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
<h2><bean:message key="admin.policy.title"/> <bean:write name="policyForm" property="policy"/></h2>
<p><bean:write name="policyForm" property="policyDescription" ignore="true"/></p>
<html:form action="/policy" onsubmit="return selectAssigned(this)">
<html:hidden property="policy"/>
<html:hidden property="policyDescription"/>
<p><html:select property="retrievalType"><html:option value="username"><bean:message key="admin.userSettings.username"/></html:option><html:option value="lastname"><bean:message key="admin.userSettings.lastname"/></html:option></html:select>
<html:text property="retrievalPattern" size="20"/>
<html:checkbox property="includeActiveUsers" value="checked"/><input type="hidden" name="includeActiveUsers" value="unchecked"><bean:message key="admin.users.active"/>
<html:checkbox property="includeInactiveUsers" value="checked"/><input type="hidden" name="includeInactiveUsers" value="unchecked"><bean:message key="admin.users.inactive"/>
<button type="submit" name="actionType" value="select"><bean:message key="button.find"/></button>
<button type="submit" name="actionType" value="resetFilter"><bean:message key="button.reset"/></button></p>
<table><tr>
<td><bean:message key="admin.globalGroup.users"/><br><select name="unassigned" multiple size="10"><logic:present name="policyForm" property="unassigned"><logic:iterate id="user" name="policyForm" property="unassigned"><option value="<%= user %>"><%= user %></option></logic:iterate></logic:present></select></td>
<td><button type="button" onclick="move(form.unassigned, form.assigned)">&gt;</button><br><button type="button" onclick="move(form.assigned, form.unassigned)">&lt;</button></td>
<td><bean:message key="admin.policy.members"/><br><select name="assigned" multiple size="10"><logic:present name="policyForm" property="assigned"><logic:iterate id="user" name="policyForm" property="assigned"><option value="<%= user %>"><%= user %></option></logic:iterate></logic:present></select></td>
</tr></table>
<button type="submit" name="actionType" value="apply"><bean:message key="button.apply"/></button>
<button type="submit" name="actionType" value="save"><bean:message key="button.save"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
