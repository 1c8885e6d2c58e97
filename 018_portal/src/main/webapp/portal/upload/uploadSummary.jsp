<%-- The advanced upload's outcome (uploadAdvanced.do "processUpload", "summary"): each file chosen
     in the selector, whether it was stored and why not --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="upload.summary"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="upload.summary"/></h2>
<%@ include file="outcomes.jspf" %>
<p><a id="ok" href="<bean:write name="uploadAdvancedForm" property="redirURL"/>"><bean:message key="button.ok"/></a></p>
</body>
</html>
