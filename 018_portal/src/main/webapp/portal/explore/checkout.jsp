<%-- Check-out and check-in (checkout.do with no known group action, CheckoutAction "success"): the
     objects chosen, with the group actions to run on them --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    GroupActionConfirmationForm coform = (GroupActionConfirmationForm) request.getAttribute("groupActionConfirmationForm");
    String[] ids = coform.getChildIds();
    String[] actions = {"Checkout", "ConfirmCheckin", "ConfirmUndoCheckout"};
%>
<html>
<head><title><bean:message key="checkout.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="checkout.title"/></h2>
<html:form action="/checkout">
<html:hidden property="parentPath"/>
<table class="list">
<% for (int i = 0; ids != null && i < ids.length; i++) { %>
<tr><td><input type="hidden" name="childIds" value="<%= ResponseUtils.filter(ids[i]) %>"><input type="hidden" name="childTypes" value="<%= ResponseUtils.filter(coform.getChildTypes()[i]) %>"><%= ResponseUtils.filter(ids[i]) %></td></tr>
<% } %>
</table>
<% for (int i = 0; i < actions.length; i++) { %><button type="submit" name="groupAction" value="<%= actions[i] %>"><bean:message key='<%= "explore.groupAction." + actions[i] %>'/></button> <% } %>
<a href="mainContent.do?parentPath=<bean:write name="groupActionConfirmationForm" property="parentPath" ignore="true"/>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
