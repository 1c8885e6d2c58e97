<%-- The navigation tree (navigation.do, NavigateAction): the tree's HTML that the action builds --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><base href="<%= request.getContextPath() %>/" target="RightFrame"><link rel="stylesheet" href="portal/common/portal.css">
<script>function refreshFrame(url, frame) { top.frames[frame].location = url; }</script></head>
<body class="tree">
<bean:write name="navigateForm" property="treeHtml" filter="false" ignore="true"/>
</body>
</html>
