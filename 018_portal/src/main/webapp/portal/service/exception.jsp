<%-- The error page (ExceptionAction "display"): the failure's message, the entries of a recursive
     failure, and its type and stack trace on demand --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="error.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="error.title"/></h2>
<p class="error" id="message"><bean:write name="exceptionForm" property="messageString" ignore="true"/></p>
<logic:equal name="exceptionForm" property="recursive" value="true">
<table>
<logic:iterate id="entry" name="exceptionForm" property="recursiveExceptionTable">
<tr><td><bean:write name="entry" property="key"/></td><td><bean:write name="entry" property="value"/></td></tr>
</logic:iterate>
</table>
</logic:equal>
<details><summary><bean:message key="error.details"/></summary>
<p><bean:write name="exceptionForm" property="exceptionType" ignore="true"/></p>
<pre><bean:write name="exceptionForm" property="stackTrace" ignore="true"/></pre>
</details>
<jsp:include page="/portal/service/back.jsp"/>
</body>
</html>
