<%-- The signers to assign (mainContent.do "AssignSigners", MainContentAction "assignSigners"): each
     object chosen in the listing (session attribute ibiomatics.doid.assignSigners) with the users
     who must sign it, names separated by commas; posting the page stores them
     (EsignServiceHandler.setAssignedSigners), or says why they could not be stored --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.ArrayList,com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException,java.util.StringTokenizer,com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory,com.ralnoro.ibiomatics.p21.portal.explore.EsignServiceHandler,com.ralnoro.ibiomatics.p21.portal.service.Session,com.ralnoro.ibiomatics.common.URLEncoder,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    Session p21Session = Session.getInstance(session);
    String[] ids = (String[]) p21Session.getAttribute("ibiomatics.doid.assignSigners");
    if (ids == null)
        ids = new String[0];
    String folder = (String) p21Session.getAttribute("currentSelectedObject");
    EsignServiceHandler handler = (EsignServiceHandler) ServiceHandlerFactory.getFactory().getInstance("class.handler.esign", request.getLocale(), p21Session);
    boolean saved = request.getParameter("saveSigners") != null;
    String notSaved = null;
    for (int i = 0; saved && i < ids.length; i++) {
        ArrayList names = new ArrayList();
        for (StringTokenizer t = new StringTokenizer(request.getParameter("signers" + i) == null ? "" : request.getParameter("signers" + i), ", "); t.hasMoreTokens();)
            names.add(t.nextToken());
        try {
            handler.setAssignedSigners(ids[i], (String[]) names.toArray(new String[0]));
        } catch (ActionHandlerException e) {
            notSaved = e.getMessage();
            saved = false;
        }
    }
%>
<html>
<head><title><bean:message key="esign.assignSigners"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="esign.assignSigners"/></h2>
<% if (saved) { %><p id="saved"><bean:message key="esign.assignSigners.saved"/></p><% } %>
<% if (notSaved != null) { %><p class="error" id="notSaved"><%= ResponseUtils.filter(notSaved) %></p><% } %>
<form action="<%= request.getContextPath() %>/portal/explore/assignSigners.jsp" method="post">
<table class="list">
<% for (int i = 0; i < ids.length; i++) {
       StringBuffer signers = new StringBuffer();
       String[] assigned = handler.getAssignedSigners(ids[i]);
       for (int j = 0; j < assigned.length; j++)
           signers.append(j == 0 ? "" : ", ").append(assigned[j]); %>
<tr><td><%= ResponseUtils.filter(ids[i]) %></td><td><input type="text" name="signers<%= i %>" size="50" value="<%= ResponseUtils.filter(signers.toString()) %>"></td></tr>
<% } %>
</table>
<button type="submit" name="saveSigners" value="true"><bean:message key="button.save"/></button>
<a id="ok" href="<%= request.getContextPath() %>/mainContent.do?parentPath=<%= URLEncoder.encode(folder == null ? "/" : folder) %>"><bean:message key="button.ok"/></a>
</form>
</body>
</html>
