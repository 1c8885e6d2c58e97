<%-- Import from the standard library (createConcrete.do, CreateConcreteAction): the paths of the
     standard objects to copy into the folder; the types that may be chosen --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:write name="createConcreteForm" property="title" ignore="true"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:write name="createConcreteForm" property="title" ignore="true"/></h2>
<p><bean:message key="scc.concrete.types"/> <logic:present name="createConcreteForm" property="selectableTypes"><logic:iterate id="type" name="createConcreteForm" property="selectableTypes"><span class="type"><bean:write name="type"/></span> </logic:iterate></logic:present></p>
<html:form action="/createConcrete">
<html:hidden property="parentPath"/>
<p><bean:message key="scc.concrete.standardPaths"/><br><input name="standardPaths" size="60"></p>
<button type="submit" name="actionType" value="create"><bean:message key="scc.concrete.next"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
