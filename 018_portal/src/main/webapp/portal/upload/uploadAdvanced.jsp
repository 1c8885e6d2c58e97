<%-- The advanced upload (uploadAdvanced.do, UploadAdvancedAction "success"): the selector applet as
     the registry's Import application gives it (appSetup) with its parameters (appParams: the
     domains, the selection set "From"); "processUpload" stores the files chosen there in the folder --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Hashtable,java.util.Iterator,java.util.Map,com.ralnoro.ibiomatics.p21.portal.upload.UploadAdvancedForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    UploadAdvancedForm uf = (UploadAdvancedForm) session.getAttribute("uploadAdvancedForm");
    Hashtable setup = uf.getAppSetup() == null ? new Hashtable() : uf.getAppSetup();
    Hashtable params = uf.getAppParams() == null ? new Hashtable() : uf.getAppParams();
    String archive = setup.get("ARCHIVE") == null ? "" : ((String) setup.get("ARCHIVE")).replaceFirst("^, ", "");
%>
<html>
<head><title><bean:message key="upload.advanced"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><%= ResponseUtils.filter((String) setup.get("LABEL")) %></h2>
<p><bean:message key="upload.advanced.chooser"/></p>
<applet code="<%= ResponseUtils.filter((String) setup.get("CODE")) %>" codebase="<%= ResponseUtils.filter((String) setup.get("CODEBASE")) %>"<%= archive.length() == 0 ? "" : " archive=\"" + ResponseUtils.filter(archive) + "\"" %> width="<%= ResponseUtils.filter((String) setup.get("WIDTH")) %>" height="<%= ResponseUtils.filter((String) setup.get("HEIGHT")) %>">
<% for (Iterator i = params.entrySet().iterator(); i.hasNext();) { Map.Entry p = (Map.Entry) i.next(); %><param name="<%= ResponseUtils.filter((String) p.getKey()) %>" value="<%= ResponseUtils.filter((String) p.getValue()) %>">
<% } %><param name="session" value="<%= ResponseUtils.filter((String) setup.get("SESSION")) %>">
<%= ResponseUtils.filter((String) setup.get("BODY")) %>
</applet>
<html:form action="/uploadAdvanced">
<html:hidden property="parentPath"/>
<p><label><input type="checkbox" name="writeOver" value="writeOver-true"> <bean:message key="upload.writeOver"/></label></p>
<button type="submit" name="actionType" value="processUpload"><bean:message key="upload.submit"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
