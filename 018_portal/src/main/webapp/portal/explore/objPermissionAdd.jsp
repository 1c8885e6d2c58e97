<%-- The users or groups to add to an object's permissions (objPermission.do "addPrincipal",
     "addGroup"): those the filter finds, a page at a time; "processAdd" adds the ones ticked on
     this page to those picked before (selectedItems) --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.ObjPermissionForm,com.ralnoro.ibiomatics.common.URLEncoder,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    ObjPermissionForm pf = (ObjPermissionForm) session.getAttribute("objPermissionForm");
    String[][] all = pf.getAllPrincipals() == null ? new String[0][] : pf.getAllPrincipals();
%>
<html>
<head><title><bean:message key="objPermission.addPrincipal"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="objectaction.objPermission.title"/> <%= ResponseUtils.filter(pf.getPath()) %></h2>
<html:form action="/objPermission">
<html:hidden property="actionType"/>
<html:hidden property="selectedItems"/>
<p><html:select property="retrievalType"><html:option value="username"><bean:message key="objOwner.username"/></html:option><html:option value="lastname"><bean:message key="objOwner.lastname"/></html:option></html:select>
<html:text property="retrievalPattern"/>
<label><input type="checkbox" name="includeActiveUsers" value="checked"<%= "checked".equals(pf.getIncludeActiveUsers()) ? " checked" : "" %>> <bean:message key="objOwner.active"/></label>
<label><input type="checkbox" name="includeInactiveUsers" value="checked"<%= "checked".equals(pf.getIncludeInactiveUsers()) ? " checked" : "" %>> <bean:message key="objOwner.inactive"/></label>
<button type="submit" name="subActionType" value="retrieve"><bean:message key="objOwner.find"/></button></p>
<table class="list">
<% for (int i = 0; i < all.length; i++) { %>
<tr><td><input type="checkbox" name="addItems" value="<%= ResponseUtils.filter(all[i][0]) %>"></td><td><%= ResponseUtils.filter(all[i][1]) %></td><td><%= ResponseUtils.filter(all[i][2]) %></td><td><%= ResponseUtils.filter(all[i][3]) %></td><td><%= ResponseUtils.filter(all[i][5]) %></td></tr>
<% } %>
</table>
<p><bean:message key="search.records" arg0="<%= String.valueOf(pf.getStartRecordNumber()) %>" arg1="<%= String.valueOf(pf.getEndRecordNumber()) %>" arg2="<%= String.valueOf(pf.getTotalRecords()) %>"/>
<% for (int p = 1; p <= pf.getPageCount(); p++) { %><button type="submit" name="subActionType" value="page<%= p %>"><%= p %></button> <% } %></p>
<button type="submit" name="actionType" value="processAdd"><bean:message key="button.ok"/></button>
<button type="submit" name="actionType" value="edit"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
