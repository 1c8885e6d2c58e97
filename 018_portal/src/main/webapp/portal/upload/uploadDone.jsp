<%-- The upload's outcome (upload.do, "done"): each file, whether it was stored and why not --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Hashtable,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    Hashtable summary = (Hashtable) request.getAttribute("summaryHash");
    Integer count = (Integer) request.getAttribute("numberOfFiles");
%>
<html>
<head><title><bean:message key="upload.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="upload.summary"/></h2>
<table class="list">
<% for (int i = 1; count != null && i <= count.intValue(); i++) {
       String[] outcome = (String[]) summary.get("file" + i); %>
<tr><td><%= ResponseUtils.filter(outcome[0]) %></td><td><bean:message key='<%= "upload.outcome." + ("true".equals(outcome[1]) ? "stored" : outcome[7].trim().length() == 0 ? "refused" : outcome[7]) %>'/></td></tr>
<% } %>
</table>
<p><a id="ok" href="<bean:write name="uploadForm" property="redirURL"/>"><bean:message key="button.ok"/></a></p>
</body>
</html>
