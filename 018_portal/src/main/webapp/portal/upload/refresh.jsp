<%-- The refresh (refresh.do, RefreshAction "success"): the object to refresh from the place it was
     last uploaded from --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="refresh.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="refresh.title"/> <bean:write name="refreshForm" property="path" ignore="true"/></h2>
<html:form action="/refresh">
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<button type="submit" name="actionType" value="refresh"><bean:message key="refresh.title"/></button>
<a href="<bean:write name="refreshForm" property="redirURL" ignore="true"/>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
