<%-- The security policies (policies.do, PoliciesAction): each policy, in the display order of the
     menu configuration, a link to its members --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="admin.policies.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.policies.title"/></h2>
<html:form action="/policies">
<table>
<%= request.getAttribute("contentHeaderHtml") %>
<%= request.getAttribute("allPoliciesHtml") %>
</table>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button>
</html:form>
</body>
</html>
