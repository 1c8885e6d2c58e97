<%-- An object's versions (versions.do, VersionsAction): a document's versions (the action's HTML)
     and its versioning switch; a folder's default versioning, for its new objects or all below --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="objectaction.versions.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="objectaction.versions.title"/> <bean:write name="versionsForm" property="path"/></h2>
<html:form action="/versions">
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<html:hidden property="objectType"/>
<html:hidden property="isContainer"/>
<logic:equal name="versionsForm" property="isContainer" value="true">
<html:hidden property="isVersioned"/>
<p id="versioning"><bean:message key='<%= "versions.folder." + ("true".equals(((com.ralnoro.ibiomatics.p21.portal.explore.VersionsForm) request.getAttribute("versionsForm")).getIsVersioned()) ? "on" : "off") %>'/></p>
<p><label><input type="radio" name="isRecursive" value="keepCurrentSettings" checked> <bean:message key="versions.keepCurrentSettings"/></label><br>
<label><input type="radio" name="isRecursive" value="false"> <bean:message key="versions.switchForNew"/></label><br>
<label><input type="radio" name="isRecursive" value="true"> <bean:message key="versions.switchForAll"/></label></p>
</logic:equal>
<logic:notEqual name="versionsForm" property="isContainer" value="true">
<bean:write name="versionsForm" property="contentHtml" filter="false" ignore="true"/>
<p><label><input type="checkbox" name="versioningOn" value="true"<logic:equal name="versionsForm" property="isVersioned" value="true"> checked</logic:equal><logic:notEqual name="versionsForm" property="userCanVersion" value="true"> disabled</logic:notEqual>> <bean:message key="versions.versioningOn"/></label></p>
</logic:notEqual>
<logic:equal name="versionsForm" property="userCanVersion" value="true">
<button type="submit" name="actionType" value="save"><bean:message key="button.ok"/></button>
<button type="submit" name="actionType" value="apply"><bean:message key="button.apply"/></button>
</logic:equal>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
