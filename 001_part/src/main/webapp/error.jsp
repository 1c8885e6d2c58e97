<%@ page contentType="text/html; charset=UTF-8" %><%
    String message = request.getParameter("messageString");
    if (message == null) {
        message = "The user name or password is not valid.";
    }
    message = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\\n", "<br/>");
%><html>
<head><title>Error</title></head>
<body>
<p><%= message %></p>
</body>
</html>
