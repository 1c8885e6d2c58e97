<%-- An object's properties (property.do, PropertyAction): the properties' HTML that the action's
     parser builds, read-only in "browse", as fields in "create" and "edit" --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="objectaction.properties.pageTitle"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="objectaction.properties.pageTitle"/> <bean:write name="propertyForm" property="path" ignore="true"/></h2>
<html:form action="/property">
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<html:hidden property="objectType"/>
<bean:write name="propertyForm" property="content" filter="false" ignore="true"/>
<logic:equal name="propertyForm" property="actionType" value="browse">
<logic:equal name="propertyForm" property="isWriteable" value="true"><button type="submit" name="actionType" value="edit"><bean:message key="button.edit"/></button></logic:equal>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.ok"/></button>
</logic:equal>
<logic:equal name="propertyForm" property="actionType" value="create">
<button type="submit" name="actionType" value="save"><bean:message key="button.save"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</logic:equal>
<logic:notEqual name="propertyForm" property="actionType" value="browse"><logic:notEqual name="propertyForm" property="actionType" value="create">
<button type="submit" name="actionType" value="save"><bean:message key="button.save"/></button>
<button type="submit" name="actionType" value="apply"><bean:message key="button.apply"/></button>
<button type="submit" name="actionType" value="cancelAndUnlock"><bean:message key="button.cancel"/></button>
</logic:notEqual></logic:notEqual>
</html:form>
</body>
</html>
