<%-- An object's signatures (esignView.do, EsignViewAction): signer, date, reason and description of
     each, with its details and the check of the signature --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm,com.ralnoro.ibiomatics.common.URLEncoder,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    EsignViewForm ev = (EsignViewForm) session.getAttribute("esignViewForm");
    String[] signers = ev.getEsignSigner() == null ? new String[0] : ev.getEsignSigner();
    String item = "esignView.do?path=" + URLEncoder.encode(ev.getPath()) + "&amp;parentPath=" + URLEncoder.encode(ev.getParentPath()) + "&amp;itemNumber=";
%>
<html>
<head><title><bean:message key="esignView.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="esignView.title"/> <%= ResponseUtils.filter(ev.getPath()) %></h2>
<table class="list">
<tr><th><bean:message key="esignView.signer"/></th><th><bean:message key="esignView.date"/></th><th><bean:message key="esignView.reason"/></th><th><bean:message key="esignView.desc"/></th><th><bean:message key="esignView.version"/></th><th></th></tr>
<% for (int i = 0; i < signers.length; i++) { %>
<tr><td><%= ResponseUtils.filter(signers[i]) %></td><td><%= ResponseUtils.filter(ev.getEsignDate()[i]) %></td><td><%= ResponseUtils.filter(ev.getEsignReason()[i]) %></td><td><%= ResponseUtils.filter(ev.getEsignDesc()[i]) %></td><td><%= ResponseUtils.filter(ev.getEsignVersion()[i]) %></td>
<td><a href="<%= item + i %>&amp;actionType=details"><bean:message key="esignView.details"/></a> <a href="<%= item + i %>&amp;actionType=verify"><bean:message key="esignView.verify"/></a></td></tr>
<% } %>
</table>
<p><a id="ok" href="<%= ev.getRedirURL() %>"><bean:message key="button.ok"/></a></p>
</body>
</html>
