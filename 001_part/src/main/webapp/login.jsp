<%@ page contentType="text/html; charset=UTF-8" %><%
    // Not 200: the desktop clients (Application.authenticateToServer) take any other
    // status of the role check as "log in first" and post j_security_check.
    response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
%><html>
<head><title>Log On</title></head>
<body>
<form method="post" action="j_security_check">
  <table>
    <tr><td>User name:</td><td><input type="text" name="j_username"/></td></tr>
    <tr><td>Password:</td><td><input type="password" name="j_password"/></td></tr>
    <tr><td></td><td><input type="submit" value="Log On"/></td></tr>
  </table>
</form>
</body>
</html>
