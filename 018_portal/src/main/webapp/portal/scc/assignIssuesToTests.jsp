<%-- The tests that failed and the issues of each (assignIssuesToTests.do, AssignIssuesToTestsAction),
     shown before going back to the assignments --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ include file="table.jspf" %>
<%@ page import="java.util.Vector,com.ralnoro.ibiomatics.p21.portal.scc.AssignIssuesToTestsForm" %><%
    AssignIssuesToTestsForm aForm = (AssignIssuesToTestsForm) request.getAttribute("assignIssuesToTestsForm");
    if (aForm == null) aForm = (AssignIssuesToTestsForm) session.getAttribute("assignIssuesToTestsForm");
    Vector tests = aForm.getTests(), issues = aForm.getIssues();
%>
<html>
<head><title><bean:message key="scc.title.assignIssuesToTests"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="scc.title.assignIssuesToTests"/></h2>
<% for (int i = 0; tests != null && i < tests.size(); i++) { %>
<h3><%= org.apache.struts.util.ResponseUtils.filter((String) tests.get(i)) %></h3>
<%= rows(issues.get(i)) %>
<% } %>
<html:form action="/assignIssuesToTests">
<html:hidden property="redirURL"/>
<button type="submit" name="actionType" value="OK"><bean:message key="button.ok"/></button>
</html:form>
</body>
</html>
