<%-- The main screen (mainScreen.do, LogonAction): the user's platform session, then the frames: the
     header with the menus, the navigation tree and the right frame, which opens at the page that
     LogonAction names (includedPage). --%>
<%@ page contentType="text/html; charset=UTF-8" errorPage="/portal/service/failure.jsp" import="com.ralnoro.ibiomatics.p21.portal.security.SessionManager,com.ralnoro.ibiomatics.p21.portal.service.Application" %><%
    SessionManager.checkSession(request);
    String ctx = request.getContextPath();
%>
<html>
<head>
<title><%= Application.getApplication().getProductFullName() %></title>
<script>
// the navigation tree's scroll position, kept while the tree frame reloads
var navScrollVal = 0;
function setNavScrollVal(value) { navScrollVal = value; }
</script>
</head>
<frameset rows="60,*">
  <frame name="HeaderFrame" src="<%= ctx %>/portal/header.jsp" scrolling="no">
  <frameset cols="25%,*">
    <frame name="LeftFrame" src="<%= ctx %>/navigation.do?method=showList&amp;treeName=navigationTree&amp;root=Home&amp;parentPath=/&amp;fromLogin=true">
    <frame name="RightFrame" src="<%= ctx + request.getAttribute("includedPage") %>">
  </frameset>
</frameset>
</html>
