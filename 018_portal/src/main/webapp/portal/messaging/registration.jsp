<%-- The events of an object that the user is told of (portal/messaging/registration.jsp?path=...):
     the events its type offers (RegistrationServiceHandler, key class.handler.registration), each
     to be told of in the portal's messages and/or by mail; a post sets the user's registrations. --%>
<%@ page contentType="text/html; charset=UTF-8" errorPage="/portal/service/failure.jsp" %>
<%@ page import="java.util.*,com.ralnoro.ibiomatics.p21.portal.common.*,com.ralnoro.ibiomatics.p21.portal.messaging.RegistrationServiceHandler,com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants,com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    request.setCharacterEncoding("UTF-8");
    String path = request.getParameter("path");
    String user = request.getRemoteUser();
    RegistrationServiceHandler handler = (RegistrationServiceHandler) ServiceHandlerFactory.getFactory()
        .getInstance(Constants.CLASS_HANDLER_REGISTRATION, request.getLocale(), null);
    Hashtable props = new CommonServiceHandler().getEntityPropsByPath(path);
    if ("POST".equals(request.getMethod())) {
        String[] internal = request.getParameterValues("internal"), email = request.getParameterValues("email");
        handler.setRegisteredEvents(user, internal == null ? new String[0] : internal, email == null ? new String[0] : email, (String) props.get("id"), path);
    }
    Set internal = new HashSet(), email = new HashSet();
    for (Iterator i = handler.getRegisteredEvents(path, user).iterator(); i.hasNext();) {
        Registration r = (Registration) i.next();
        (MessagingConstants.NOTIFICATION_EMAIL.equals(r.getMethod()) ? email : internal).add(r.getEventType());
    }
    String[][] events = handler.getEventsForThis((String) props.get("typeDefName"));
%>
<html>
<head><title><bean:message key="messaging.registration.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="messaging.registration.title"/> <%= ResponseUtils.filter(path) %></h2>
<form method="post" action="registration.jsp">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(path) %>">
<table id="events">
<tr><th><bean:message key="messaging.registration.event"/></th><th><bean:message key="messaging.registration.internal"/></th><th><bean:message key="messaging.registration.email"/></th></tr>
<% for (int i = 0; i < events.length; i++) { String e = ResponseUtils.filter(events[i][0]); %>
<tr><td><%= e %></td><td><input type="checkbox" name="internal" value="<%= e %>"<%= internal.contains(events[i][0]) ? " checked" : "" %>></td><td><input type="checkbox" name="email" value="<%= e %>"<%= email.contains(events[i][0]) ? " checked" : "" %>></td></tr>
<% } %>
</table>
<button type="submit"><bean:message key="button.save"/></button>
</form>
</body>
</html>
