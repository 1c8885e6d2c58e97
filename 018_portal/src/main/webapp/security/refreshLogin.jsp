<%-- A page of a frame met the login: the whole window goes to the main screen, behind the login --%>
<% response.sendRedirect(request.getContextPath() + "/mainScreen.do"); %>
