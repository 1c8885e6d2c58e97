<%-- The documenter (documenter.do, DocumenterAction): the item to document, where the document goes
     and what it holds; "runDocumenter" sends the job to the server --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="documenter.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="explore.documenter.label.documenting"/> <bean:write name="documenterForm" property="selectedItem"/></h2>
<html:form action="/documenter">
<html:hidden property="parentPath"/>
<html:hidden property="path"/>
<html:hidden property="selectedItem"/>
<input type="hidden" name="actionType" value="runDocumenter">
<table>
<tr><td><bean:message key="documenter.saveAsLoc"/></td><td><html:text property="saveAsLoc" size="50"/></td></tr>
<tr><td><bean:message key="documenter.saveAsName"/></td><td><html:text property="saveAsName" size="50"/></td></tr>
</table>
<p><label><input type="checkbox" name="dataMetadata" value="dataMetadata-true" checked> <bean:message key="documenter.dataMetadata"/></label><br>
<label><input type="checkbox" name="jobLogMetadata" value="jobLogMetadata-true" checked> <bean:message key="documenter.jobLogMetadata"/></label><br>
<label><input type="checkbox" name="overwriteExisting" value="overwrite-true"> <bean:message key="documenter.overwriteExisting"/></label></p>
<button type="submit"><bean:message key="documenter.submit"/></button>
<a href="mainContent.do?parentPath=<bean:write name="documenterForm" property="parentPath"/>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
