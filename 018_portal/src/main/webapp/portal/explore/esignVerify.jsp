<%-- The check of one signature (esignView.do "verify"): each test, its result and text --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    EsignViewForm ev = (EsignViewForm) session.getAttribute("esignViewForm");
    String[] names = ev.getTestName() == null ? new String[0] : ev.getTestName();
%>
<html>
<head><title><bean:message key="esignView.verify"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="esignView.verify"/> <%= ResponseUtils.filter(ev.getPath()) %></h2>
<table class="list">
<% for (int i = 0; i < names.length; i++) { %>
<tr><td><%= ResponseUtils.filter(names[i]) %></td><td class="result"><%= ResponseUtils.filter(ev.getTestResult()[i]) %></td><td><%= ResponseUtils.filter(ev.getTestText()[i]) %></td></tr>
<% } %>
</table>
<p><a href="esignView.do?actionType=fromVerify"><bean:message key="button.ok"/></a></p>
</body>
</html>
