<%-- Signing (esign.do, EsignAction): the objects chosen in the listing, each with the signature's
     reason and description; signing needs the user's open signing session (its key store) and the
     key store's passwords; after "sign", what happened to each object --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.EsignForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    EsignForm ef = (EsignForm) session.getAttribute("esignForm");
    String[] items = ef.getEsignItems() == null ? new String[0] : ef.getEsignItems();
    String[] flags = ef.getNotSignableFlags();
    String[][] reasons = ef.getSigningReasons();
    boolean outcome = "showSigningOutcome".equals(ef.getActionType());
%>
<html>
<head><title><bean:message key="esign.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="esign.title"/></h2>
<% if (!"true".equals(ef.getHasCertificate())) { %><p class="error" id="noCertificate"><bean:message key="esign.noCertificate"/></p><% } %>
<% if ("signingFailure".equals(ef.getActionType())) { %><p class="error" id="signingFailure"><bean:message key="esign.signingFailure"/></p><% } %>
<html:form action="/esign">
<table class="list">
<% for (int i = 0; i < items.length; i++) { %>
<tr><td><%= ResponseUtils.filter(ef.getEsignNames()[i]) %></td><td><%= ResponseUtils.filter(ef.getEsignPaths()[i]) %></td>
<% if (outcome) { %><td class="outcome"><% if ("Yes".equals(ef.getWasItemSigned()[i])) { %><bean:message key="esign.signed"/><% } else { %><%= ResponseUtils.filter(ef.getReasonNotSigned()[i]) %><% } %></td>
<% } else if (flags != null && i < flags.length && "true".equals(flags[i])) { %><td colspan="2"><bean:message key="esign.notSignable"/><input type="hidden" name="esignReason" value=""><input type="hidden" name="esignDesc" value=""></td>
<% } else { %><td><select name="esignReason"><% for (int j = 0; reasons != null && j < reasons.length; j++) { %><option value="<%= ResponseUtils.filter(reasons[j][0]) %>"<%= reasons[j][0].equals(ef.getEsignReason()[i]) ? " selected" : "" %>><%= ResponseUtils.filter(reasons[j][1]) %></option><% } %></select></td>
<td><input type="text" name="esignDesc" value="<%= ResponseUtils.filter(ef.getEsignDesc()[i]) %>"></td><% } %></tr>
<% } %>
</table>
<% if ("true".equals(ef.getHasActiveSession())) { %>
<% if (!outcome) { %>
<p><bean:message key="esign.storePass"/> <input type="password" name="storePass"> <bean:message key="esign.keyPass"/> <input type="password" name="keyPass"></p>
<button type="submit" name="actionType" value="sign"><bean:message key="esign.sign"/></button>
<% } %>
<button type="submit" name="actionType" value="stopSession"><bean:message key="esign.stopSession"/></button>
<% } else { %>
<button type="submit" name="actionType" value="startSession"><bean:message key="esign.startSession"/></button>
<% } %>
<a href="<%= ResponseUtils.filter(ef.getRedirURL()) %>"><bean:message key="button.ok"/></a>
</html:form>
</body>
</html>
