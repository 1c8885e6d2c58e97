<%-- The start of a signing session (esign.do "startSession"): the user's key store, its passwords
     and the key's alias; the path and parent path go URL-encoded, as the action decodes them --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.EsignForm,com.ralnoro.ibiomatics.common.URLEncoder" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    EsignForm ef = (EsignForm) session.getAttribute("esignForm");
%>
<html>
<head><title><bean:message key="esign.startSession"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="esign.startSession"/></h2>
<% if ("startSessionFailure".equals(ef.getActionType())) { %><p class="error" id="startSessionFailure"><bean:message key="esign.startSessionFailure"/></p><% } %>
<html:form action="/esign" enctype="multipart/form-data">
<input type="hidden" name="path" value="<%= URLEncoder.encode(ef.getPath() == null ? "" : ef.getPath()) %>">
<input type="hidden" name="parentPath" value="<%= URLEncoder.encode(ef.getParentPath() == null ? "" : ef.getParentPath()) %>">
<table>
<tr><td><bean:message key="esign.keyStore"/></td><td><input type="file" name="keyStore"></td></tr>
<tr><td><bean:message key="esign.storePass"/></td><td><input type="password" name="storePass"></td></tr>
<tr><td><bean:message key="esign.keyPass"/></td><td><input type="password" name="keyPass"></td></tr>
<tr><td><bean:message key="esign.alias"/></td><td><input type="text" name="alias"></td></tr>
</table>
<button type="submit" name="actionType" value="processStartSession"><bean:message key="esign.startSession"/></button>
<button type="submit" name="actionType" value="cancelStartSession"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
