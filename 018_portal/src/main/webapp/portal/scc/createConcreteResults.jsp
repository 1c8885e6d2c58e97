<%-- The objects made from the standard library (createConcrete.do, CreateConcreteAction "done"):
     each new name with its result, and the way back to the folder --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="explore.standardlibrary.import.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="explore.standardlibrary.import.title"/></h2>
<table id="results">
<logic:iterate id="result" name="createConcreteResults" scope="request">
<tr><td><bean:write name="result" property="standardPath"/></td><td><bean:write name="result" property="concreteName"/></td><td><bean:write name="result" property="comment"/></td></tr>
</logic:iterate>
</table>
<p><a href="<bean:write name="createConcreteForm" property="redirURL"/>"><bean:message key="button.ok"/></a></p>
</body>
</html>
