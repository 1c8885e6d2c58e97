<%-- The undo of check-outs to confirm (checkout.do "ConfirmUndoCheckout"): the objects still checked
     out, whose changes since the check-out are dropped --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    GroupActionConfirmationForm coform = (GroupActionConfirmationForm) request.getAttribute("groupActionConfirmationForm");
    String[] ids = coform.getChildIds();
%>
<html>
<head><title><bean:message key="checkout.undo.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="checkout.undo.title"/></h2>
<html:form action="/checkout">
<html:hidden property="parentPath"/>
<input type="hidden" name="groupAction" value="PerformUndoCheckout">
<table class="list">
<% for (int i = 0; ids != null && i < ids.length; i++) { %>
<tr><td><input type="hidden" name="childIds" value="<%= ResponseUtils.filter(ids[i]) %>"><input type="hidden" name="childTypes" value="<%= ResponseUtils.filter(coform.getChildTypes()[i]) %>"><%= ResponseUtils.filter(coform.getChildNames()[i]) %></td></tr>
<% } %>
</table>
<button type="submit"><bean:message key="button.ok"/></button>
<a href="mainContent.do?parentPath=<bean:write name="groupActionConfirmationForm" property="parentPath" ignore="true"/>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
