<%-- A search's results (mainContent.do with isSearch=true, MainContentAction "successSearch"): the
     objects found, a page of them at a time, each a link to its folder or its properties --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,java.text.DateFormat,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject,com.ralnoro.ibiomatics.common.URLEncoder,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    MainContentForm mcf = (MainContentForm) request.getAttribute("mainContentForm");
    Vector objects = mcf.getDomainObjects();
%>
<html>
<head><title><bean:message key="search.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="search.title"/></h2>
<p id="records"><bean:message key="search.records" arg0="<%= String.valueOf(mcf.getTotalRecords() == 0 ? 0 : mcf.getStartRecordNumber()) %>" arg1="<%= String.valueOf(mcf.getEndRecordNumber()) %>" arg2="<%= String.valueOf(mcf.getTotalRecords()) %>"/></p>
<table class="list">
<tr><th><bean:message key="explore.column.name"/></th><th><bean:message key="search.column.path"/></th><th><bean:message key="explore.column.type"/></th><th><bean:message key="explore.column.modified"/></th><th><bean:message key="explore.column.modifiedBy"/></th></tr>
<% for (int i = 0; objects != null && i < objects.size(); i++) {
       PlatformObject po = (PlatformObject) objects.elementAt(i);
       String path = URLEncoder.encode(po.getFullName());
       String folder = URLEncoder.encode(po.getFullName().substring(0, Math.max(1, po.getFullName().lastIndexOf('/'))));
       String link = po.getIsContainerObject() ? "mainContent.do?parentPath=" + path : "property.do?actionType=browse&objectType=" + URLEncoder.encode(po.getType()) + "&path=" + path + "&parentPath=" + folder; %>
<tr><td><a href="<%= link %>"><%= ResponseUtils.filter(po.getName()) %></a></td><td><%= ResponseUtils.filter(po.getFullName()) %></td><td><%= ResponseUtils.filter(po.getType()) %></td>
<td><%= po.getModifiedDate() == null ? "" : DateFormat.getDateTimeInstance().format(po.getModifiedDate()) %></td><td><%= ResponseUtils.filter(po.getModifiedBy()) %></td></tr>
<% } %>
</table>
<p class="pages"><% for (int p = 1; p <= mcf.getNumberOfPages(); p++) { %><a href="mainContent.do?pageNumber=<%= p %>"><%= p %></a> <% } %></p>
</body>
</html>
