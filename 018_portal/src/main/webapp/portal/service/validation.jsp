<%-- Validation errors (ExceptionAction "validationError"): each value refused and why --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.service.ExceptionForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%
    String[][] errors = ((ExceptionForm) request.getAttribute("exceptionForm")).getValidationErrors();
%>
<html>
<head><title><bean:message key="error.validation.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="error.validation.title"/></h2>
<p class="error" id="message"><bean:write name="exceptionForm" property="messageString" ignore="true"/></p>
<table>
<% for (int i = 0; errors != null && i < errors.length; i++) { %>
<tr><% for (int j = 0; j < errors[i].length; j++) { %><td><%= ResponseUtils.filter(errors[i][j]) %></td><% } %></tr>
<% } %>
</table>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
