<%-- The users (users.do, UsersAction): the filter, the licensed users, the page of users that the
     action writes, paging; a new user only while the licensed count is not reached --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.users.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.users.title"/></h2>
<html:form action="/users">
<html:hidden property="parentPath"/>
<html:hidden property="pageNumber"/>
<html:hidden property="pageCount"/>
<html:hidden property="lastSortBy"/>
<html:hidden property="lastSortDirection"/>
<p><html:select property="retrievalType"><html:option value="username"><bean:message key="admin.userSettings.username"/></html:option><html:option value="lastname"><bean:message key="admin.userSettings.lastname"/></html:option></html:select>
<html:text property="retrievalPattern" size="20"/>
<html:checkbox property="includeActiveUsers" value="checked"/><input type="hidden" name="includeActiveUsers" value="unchecked"><bean:message key="admin.users.active"/>
<html:checkbox property="includeInactiveUsers" value="checked"/><input type="hidden" name="includeInactiveUsers" value="unchecked"><bean:message key="admin.users.inactive"/>
<html:checkbox property="includeRetiredUsers" value="checked"/><input type="hidden" name="includeRetiredUsers" value="unchecked"><bean:message key="admin.users.retired"/>
<button type="submit" name="actionType" value="retrieve"><bean:message key="button.find"/></button>
<button type="submit" name="actionType" value="resetFilter"><bean:message key="button.reset"/></button></p>
<p id="licensedUsers"><bean:message key="admin.users.licensed"/> <bean:write name="usersForm" property="currentLicensedUsers"/> / <bean:write name="usersForm" property="totalLicensedUsers"/></p>
<logic:equal name="usersForm" property="maxUsersReached" value="false">
<p><a id="newUser" href="<bean:write name="usersForm" property="linkToNew" filter="false"/>"><bean:message key="admin.users.new"/></a></p>
</logic:equal>
<logic:equal name="usersForm" property="maxUsersReached" value="true">
<p class="error" id="maxUsersReached"><bean:message key="admin.users.maxReached"/></p>
</logic:equal>
<table>
<bean:write name="usersForm" property="contentHeaderHtml" filter="false" ignore="true"/>
<bean:write name="usersForm" property="contentHtml" filter="false" ignore="true"/>
</table>
<p><bean:write name="usersForm" property="startRecordNumber"/>-<bean:write name="usersForm" property="endRecordNumber"/> / <bean:write name="usersForm" property="totalRecords"/>
<button type="submit" name="actionType" value="first">|&lt;</button>
<button type="submit" name="actionType" value="previous">&lt;</button>
<button type="submit" name="actionType" value="next">&gt;</button>
<button type="submit" name="actionType" value="last">&gt;|</button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.done"/></button></p>
</html:form>
</body>
</html>
