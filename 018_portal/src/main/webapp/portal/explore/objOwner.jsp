<%-- An object's owner (objOwner.do, ObjOwnerAction): the owner chosen among the users the filter
     finds (entries in HTML, as UsersServiceHandler gives them); a folder's new owner goes to the
     depth chosen --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,com.ralnoro.ibiomatics.p21.portal.explore.ObjOwnerForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    ObjOwnerForm of = (ObjOwnerForm) session.getAttribute("objOwnerForm");
    String[] assigned = of.getAssigned() == null ? new String[0] : of.getAssigned();
    Vector unassigned = of.getUnassigned() == null ? new Vector() : of.getUnassigned();
%>
<html>
<head><title><bean:message key="objectaction.changeOwner.pageTitle"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="objectaction.changeOwner.pageTitle"/> <%= ResponseUtils.filter(of.getPath()) %></h2>
<html:form action="/objOwner">
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<html:hidden property="objectType"/>
<p><html:select property="retrievalType"><html:option value="username"><bean:message key="objOwner.username"/></html:option><html:option value="lastname"><bean:message key="objOwner.lastname"/></html:option></html:select>
<html:text property="retrievalPattern"/>
<label><input type="checkbox" name="includeActiveUsers" value="checked"<%= "checked".equals(of.getIncludeActiveUsers()) ? " checked" : "" %>> <bean:message key="objOwner.active"/></label>
<label><input type="checkbox" name="includeInactiveUsers" value="checked"<%= "checked".equals(of.getIncludeInactiveUsers()) ? " checked" : "" %>> <bean:message key="objOwner.inactive"/></label>
<button type="submit" name="actionType" value="select"><bean:message key="objOwner.find"/></button></p>
<p><bean:message key="objOwner.owner"/> <select name="assigned">
<% for (int i = 0; i < assigned.length; i++) { %><option selected><%= assigned[i] %></option><% } %>
<% for (int i = 0; i < unassigned.size(); i++) { %><option><%= unassigned.elementAt(i) %></option><% } %>
</select></p>
<% if (of.getIsContainer()) { %><p><bean:message key="objOwner.depth"/> <html:select property="depth"><html:option value="0"><bean:message key="objOwner.depth0"/></html:option><html:option value="1"><bean:message key="objOwner.depth1"/></html:option><html:option value="2"><bean:message key="objOwner.depth2"/></html:option></html:select></p><% } %>
<button type="submit" name="actionType" value="save"><bean:message key="button.ok"/></button>
<button type="submit" name="actionType" value="apply"><bean:message key="button.apply"/></button>
<button type="submit" name="actionType" value="cancel"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
