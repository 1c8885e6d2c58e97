<%-- A failure the error page itself could not show (ExceptionAction "failure"), or a page's
     exception --%>
<%@ page contentType="text/html; charset=UTF-8" isErrorPage="true" import="org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%
    Throwable failure = exception != null ? exception : (Throwable) request.getAttribute("exception");
%>
<html>
<head><title><bean:message key="error.title"/></title></head>
<body>
<h2><bean:message key="error.title"/></h2>
<p class="error" id="message"><%= failure == null ? "" : ResponseUtils.filter(String.valueOf(failure.getMessage())) %></p>
</body>
</html>
