<%-- The sign-in to the upload source's domain (refresh.do, RefreshAction "gaConnect"): the domain's
     parameters (label, name, type, default value each), sent back as GACONNECTPARM_name with
     actionType connectAndRefresh --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.upload.RefreshForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    RefreshForm rf = (RefreshForm) (request.getAttribute("refreshForm") != null ? request.getAttribute("refreshForm") : session.getAttribute("refreshForm"));
    String[][] parms = rf.getGaParms() == null ? new String[0][] : rf.getGaParms();
%>
<html>
<head><title><bean:message key="refresh.connect"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="refresh.connect"/></h2>
<html:form action="/refresh">
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<input type="hidden" name="actionType" value="connectAndRefresh">
<table>
<% for (int i = 0; i < parms.length; i++) {
       String name = "GACONNECTPARM_" + parms[i][1];
       String value = parms[i][3] == null ? "" : parms[i][3]; %>
<tr><td><%= ResponseUtils.filter(parms[i][0]) %></td><td><% if (parms[i][1].endsWith("savecreds")) { %><input type="checkbox" name="<%= ResponseUtils.filter(name) %>" value="true"<%= "true".equalsIgnoreCase(value) ? " checked" : "" %>><% } else { %><input type="<%= "password".equalsIgnoreCase(parms[i][2]) ? "password" : "text" %>" name="<%= ResponseUtils.filter(name) %>" value="<%= "password".equalsIgnoreCase(parms[i][2]) ? "" : ResponseUtils.filter(value) %>"><% } %></td></tr>
<% } %>
</table>
<button type="submit"><bean:message key="button.ok"/></button>
<a href="<%= ResponseUtils.filter(rf.getRedirURL()) %>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
