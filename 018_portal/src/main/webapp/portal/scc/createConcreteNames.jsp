<%-- The names of the new objects (createConcrete.do, CreateConcreteAction "create"): one per
     standard object, free in the folder; saved by "save" --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ page import="com.ralnoro.ibiomatics.p21.portal.scc.CreateConcreteForm,org.apache.struts.util.ResponseUtils" %><%
    CreateConcreteForm cForm = (CreateConcreteForm) request.getAttribute("createConcreteForm");
    if (cForm == null) cForm = (CreateConcreteForm) session.getAttribute("createConcreteForm");
    String[] standards = cForm.getStandardPaths(), names = cForm.getConcreteNames();
%>
<html>
<head><title><bean:write name="createConcreteForm" property="title" ignore="true"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:write name="createConcreteForm" property="title" ignore="true"/></h2>
<html:form action="/createConcrete">
<html:hidden property="parentPath"/>
<table>
<% for (int i = 0; standards != null && i < standards.length; i++) { %>
<tr><td><%= ResponseUtils.filter(standards[i]) %><input type="hidden" name="standardPaths" value="<%= ResponseUtils.filter(standards[i]) %>"></td>
<td><input name="concreteNames" size="30" value="<%= ResponseUtils.filter(names[i]) %>"></td></tr>
<% } %>
</table>
<button type="submit" name="actionType" value="save"><bean:message key="button.save"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
