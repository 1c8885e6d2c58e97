<%-- The archive (archive.do, ArchiveAction): the folder to archive (with its sub-folders), the
     archive file's name, comments and keywords; "ok" schedules the job, or shows what is wrong --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="common.archive.create.form.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="common.archive.create.form.title"/></h2>
<logic:equal name="archiveForm" property="entityPathError" value="true"><p class="error" id="entityPathError"><bean:message key="archive.error.entityPath"/></p></logic:equal>
<logic:equal name="archiveForm" property="containerError" value="true"><p class="error" id="containerError"><bean:message key="archive.error.container"/></p></logic:equal>
<logic:equal name="archiveForm" property="fileNameExists" value="true"><p class="error" id="fileNameExists"><bean:message key="archive.error.fileNameExists"/></p></logic:equal>
<html:form action="/archive">
<table>
<tr><td><bean:message key="archive.startingFolder"/></td><td><html:text property="startingFolder" size="50"/></td></tr>
<tr><td><bean:message key="archive.archiveFileName"/></td><td><html:text property="archiveFileName" size="50"/></td></tr>
<tr><td><bean:message key="archive.archiveComments"/></td><td><html:textarea property="archiveComments" rows="3" cols="50"/></td></tr>
<tr><td><bean:message key="archive.archiveKeywords"/></td><td><html:text property="archiveKeywords" size="50"/></td></tr>
</table>
<button type="submit" name="actionType" value="ok"><bean:message key="button.ok"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
