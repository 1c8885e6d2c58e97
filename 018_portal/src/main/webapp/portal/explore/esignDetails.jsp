<%-- One signature in full (esignView.do "details"): the item the list named --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    EsignViewForm ev = (EsignViewForm) session.getAttribute("esignViewForm");
    int i = Integer.parseInt(ev.getItemNumber());
%>
<html>
<head><title><bean:message key="esignView.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="esignView.title"/> <%= ResponseUtils.filter(ev.getPath()) %></h2>
<table>
<tr><td><bean:message key="esignView.signer"/></td><td><%= ResponseUtils.filter(ev.getEsignSigner()[i]) %></td></tr>
<tr><td><bean:message key="esignView.date"/></td><td><%= ResponseUtils.filter(ev.getEsignDate()[i]) %></td></tr>
<tr><td><bean:message key="esignView.reason"/></td><td><%= ResponseUtils.filter(ev.getEsignReason()[i]) %></td></tr>
<tr><td><bean:message key="esignView.desc"/></td><td><%= ResponseUtils.filter(ev.getEsignDesc()[i]) %></td></tr>
<tr><td><bean:message key="esignView.version"/></td><td><%= ResponseUtils.filter(ev.getEsignVersion()[i]) %></td></tr>
<tr><td><bean:message key="esignView.locWhenSigned"/></td><td><%= ResponseUtils.filter(ev.getEsignLocWhenSigned()[i]) %></td></tr>
<tr><td><bean:message key="esignView.objType"/></td><td><%= ResponseUtils.filter(ev.getEsignObjType()[i]) %></td></tr>
</table>
<p><a href="esignView.do?actionType=fromDetails"><bean:message key="button.ok"/></a></p>
</body>
</html>
