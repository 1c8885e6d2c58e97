<%-- The user's messages (portal/messaging/messages.jsp): the notifications of the events the user
     registered for (MessageServiceHandler, key class.handler.message); a post deletes the ones
     chosen. --%>
<%@ page contentType="text/html; charset=UTF-8" errorPage="/portal/service/failure.jsp" %>
<%@ page import="java.util.*,com.ralnoro.ibiomatics.p21.portal.common.*,com.ralnoro.ibiomatics.p21.portal.messaging.MessageServiceHandler,org.jdom.Element,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    String user = request.getRemoteUser();
    MessageServiceHandler handler = (MessageServiceHandler) ServiceHandlerFactory.getFactory()
        .getInstance(Constants.CLASS_HANDLER_MESSAGE, request.getLocale(), null);
    String[] ids = request.getParameterValues("messageId");
    List messages = "POST".equals(request.getMethod()) && ids != null ? handler.deleteMessages(ids, user) : handler.getMessages(user);
%>
<html>
<head><title><bean:message key="messaging.messages.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="messaging.messages.title"/></h2>
<form method="post" action="messages.jsp">
<table id="messages">
<tr><th></th><th><bean:message key="messaging.messages.sender"/></th><th><bean:message key="messaging.messages.path"/></th><th><bean:message key="messaging.messages.subject"/></th><th><bean:message key="messaging.messages.message"/></th></tr>
<% for (Iterator i = messages.iterator(); i.hasNext();) { Element m = (Element) i.next(); %>
<tr><td><input type="checkbox" name="messageId" value="<%= ResponseUtils.filter(m.getAttributeValue("id")) %>"></td>
<td><%= ResponseUtils.filter(m.getAttributeValue("sender")) %></td>
<td><%= ResponseUtils.filter(m.getAttributeValue("path")) %></td>
<td><%= ResponseUtils.filter(m.getChildText("subject")) %></td>
<td><%= ResponseUtils.filter(m.getChildText("message")) %></td></tr>
<% } %>
</table>
<% if (messages.isEmpty()) { %><p id="noMessages"><bean:message key="messaging.messages.none"/></p><% } %>
<button type="submit"><bean:message key="button.delete"/></button>
</form>
</body>
</html>
