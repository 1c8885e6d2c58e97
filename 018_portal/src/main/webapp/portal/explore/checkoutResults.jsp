<%-- The outcome of a check-out, check-in or undo (checkout.do, CheckoutAction): each object, with
     its icon and what happened to it --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm,com.ralnoro.ibiomatics.common.URLEncoder,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    GroupActionConfirmationForm coform = (GroupActionConfirmationForm) request.getAttribute("groupActionConfirmationForm");
    String[][] results = coform.getResults();
%>
<html>
<head><title><bean:message key="checkout.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="checkout.title"/></h2>
<table class="list">
<% for (int i = 0; results != null && i < results.length; i++) { %>
<tr><td><img src="<%= ResponseUtils.filter(results[i][0]) %>" alt=""> <%= ResponseUtils.filter(results[i][1]) %></td><td class="outcome"><%= ResponseUtils.filter(results[i][2]) %></td></tr>
<% } %>
</table>
<p><a id="ok" href="mainContent.do?parentPath=<%= URLEncoder.encode(coform.getParentPath() == null ? "/" : coform.getParentPath()) %>"><bean:message key="button.ok"/></a></p>
</body>
</html>
