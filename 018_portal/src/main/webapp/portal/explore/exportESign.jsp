<%-- The export of signatures (exportESign.do, ExportESignAction): each object chosen, its version
     and whether it is signed; "export" writes their signatures to a zip file on the server, whose
     path is shown; "cancel" removes it and goes back to the folder --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.ExportESignForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    ExportESignForm ef = (ExportESignForm) session.getAttribute("exportESignForm");
    String[] ids = ef.getChildIds() == null ? new String[0] : ef.getChildIds();
    String[] flags = ef.getSignedFlags();
    String exported = (String) request.getAttribute("exportPath");
%>
<html>
<head><title><bean:message key="exportESign.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="exportESign.title"/></h2>
<% if (exported != null) { %><p id="exported"><bean:message key="exportESign.exported"/> <%= ResponseUtils.filter(exported) %></p><% } %>
<html:form action="/exportESign">
<html:hidden property="parentPath"/>
<input type="hidden" name="exportPath" value="<%= ResponseUtils.filter(exported == null ? ef.getExportPath() : exported) %>">
<table class="list">
<tr><th><bean:message key="explore.column.name"/></th><th><bean:message key="exportESign.version"/></th><th><bean:message key="exportESign.status"/></th></tr>
<% for (int i = 0; i < ids.length; i++) { %>
<tr><td><input type="hidden" name="childIds" value="<%= ResponseUtils.filter(ids[i]) %>"><input type="hidden" name="childTypes" value="<%= ResponseUtils.filter(ef.getChildTypes()[i]) %>"><input type="hidden" name="versionNum" value="<%= ResponseUtils.filter(ef.getVersionNum()[i]) %>"><input type="hidden" name="signedFlags" value="<%= flags != null && i < flags.length ? ResponseUtils.filter(flags[i]) : "" %>"><%= ResponseUtils.filter(ef.getChildNames()[i]) %></td>
<td><%= ResponseUtils.filter(ef.getVersionNum()[i]) %></td><td><%= flags != null && i < flags.length ? ResponseUtils.filter(flags[i]) : "" %></td></tr>
<% } %>
</table>
<button type="submit" name="actionType" value="export"><bean:message key="exportESign.export"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
