<%-- The portal's entry (IboFilter sends a new session here): the main screen, behind the login --%>
<% response.sendRedirect(request.getContextPath() + "/mainScreen.do"); %>
