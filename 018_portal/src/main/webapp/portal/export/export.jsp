<%-- The export (export.do, ExportAction "select"): the objects chosen in the listing, each with the
     file type to convert it to; "doExport" posts includeN, exportItemN and exportFormatN --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.service.Session,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    Session p21Session = Session.getInstance(session);
    String[] items = (String[]) p21Session.getAttribute("ibiomatics.doid.export");
    String[][] types = (String[][]) p21Session.getAttribute("exportFileTypes");
    int count = items == null ? 0 : items.length;
%>
<html>
<head><title><bean:message key="export.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="export.title"/></h2>
<html:form action="/export">
<html:hidden property="parentPath"/>
<input type="hidden" name="actionType" value="doExport">
<input type="hidden" name="numberOfItems" value="<%= count %>">
<table class="list">
<% for (int i = 0; i < count; i++) { %>
<tr><td><input type="checkbox" name="include<%= i %>" value="true" checked><input type="hidden" name="exportItem<%= i %>" value="<%= ResponseUtils.filter(items[i]) %>"> <%= ResponseUtils.filter(items[i]) %></td>
<td><select name="exportFormat<%= i %>"><% for (int j = 0; j < types.length; j++) { %><option value="<%= types[j][0] %>"><%= types[j][1] %></option><% } %></select></td></tr>
<% } %>
</table>
<button type="submit"><bean:message key="export.submit"/></button>
<a href="mainContent.do?parentPath=<bean:write name="exportForm" property="parentPath"/>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
