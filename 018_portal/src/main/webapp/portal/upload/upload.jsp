<%-- The upload (upload.do, UploadAction): files into the form's folder; each FILEn goes with its
     PATHn, the file's name as the browser gives it --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="upload.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="upload.title"/></h2>
<html:form action="/upload" enctype="multipart/form-data">
<html:hidden property="parentPath"/>
<input type="hidden" name="actionType" value="create">
<table>
<% for (int i = 1; i <= 3; i++) { %>
<tr><td><input type="file" name="FILE<%= i %>" onchange="this.form.PATH<%= i %>.value = this.value"><input type="hidden" name="PATH<%= i %>"></td></tr>
<% } %>
</table>
<p><label><input type="checkbox" name="writeOver" value="writeOver-true"> <bean:message key="upload.writeOver"/></label></p>
<button type="submit"><bean:message key="upload.submit"/></button>
<a href="mainContent.do?parentPath=<bean:write name="uploadForm" property="parentPath"/>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
