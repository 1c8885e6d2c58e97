<%-- The header frame: the product, the user and the menu bar of header.xml --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.service.Application,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="/WEB-INF/tld/p21-portal.tld" prefix="p21" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head>
<base href="<%= request.getContextPath() %>/" target="RightFrame">
<link rel="stylesheet" href="portal/common/portal.css">
<script src="portal/common/menu.js"></script>
</head>
<body class="header">
<span class="product"><%= Application.getApplication().getProductFullName() %></span>
<span class="user"><bean:message key="header.user"/> <%= ResponseUtils.filter(request.getRemoteUser()) %></span>
<div class="menuBar"><p21:buildMenu type="global" jsType="header" name="header" actionXml="header.xml" stylePrefix="header"/></div>
</body>
</html>
