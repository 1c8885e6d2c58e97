<%-- A usage error (ExceptionAction "usageError"): what the user may not do --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="error.usage.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="error.usage.title"/></h2>
<p class="error" id="message"><bean:write name="exceptionForm" property="messageString" ignore="true"/></p>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
