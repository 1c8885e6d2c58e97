<%-- An object's permissions (objPermission.do, ObjPermissionAction): each principal with its read,
     write, delete and manage rights (a folder's also as inherited by what it holds); shown in
     "browse", as choices in "edit" --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.ObjPermissionForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%!
    /** The right of principal i: its text in browse, a choice named name in edit. */
    static String right(ObjPermissionForm pf, String name, String[] values, int i) {
        String[][] choices = pf.getPermChoices();
        StringBuffer html = new StringBuffer();
        if (!"edit".equals(pf.getMode())) {
            for (int j = 0; j < choices.length; j++)
                if (choices[j][0].equals(values[i]))
                    html.append(choices[j][1]);
            return html.toString();
        }
        html.append("<select name=\"").append(name).append("\">");
        for (int j = 0; j < choices.length; j++)
            html.append("<option value=\"").append(choices[j][0]).append(choices[j][0].equals(values[i]) ? "\" selected>" : "\">").append(choices[j][1]).append("</option>");
        return html.append("</select>").toString();
    }
%><%
    ObjPermissionForm pf = (ObjPermissionForm) session.getAttribute("objPermissionForm");
    String[] ids = pf.getPrincipalId() == null ? new String[0] : pf.getPrincipalId();
    boolean container = "true".equals(pf.getIsAContainer());
    boolean edit = "edit".equals(pf.getMode());
%>
<html>
<head><title><bean:message key="objectaction.objPermission.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:message key="objectaction.objPermission.title"/> <%= ResponseUtils.filter(pf.getPath()) %></h2>
<p><bean:message key="objOwner.owner"/> <%= ResponseUtils.filter(pf.getOwner()) %></p>
<html:form action="/objPermission">
<table class="list">
<tr><th></th><th><bean:message key="objPermission.read"/></th><th><bean:message key="objPermission.write"/></th><th><bean:message key="objPermission.delete"/></th><th><bean:message key="objPermission.manage"/></th>
<% if (container) { %><th><bean:message key="objPermission.read"/> (<bean:message key="objectaction.objPermission.label.inherited"/>)</th><th><bean:message key="objPermission.write"/> (<bean:message key="objectaction.objPermission.label.inherited"/>)</th><th><bean:message key="objPermission.delete"/> (<bean:message key="objectaction.objPermission.label.inherited"/>)</th><th><bean:message key="objPermission.manage"/> (<bean:message key="objectaction.objPermission.label.inherited"/>)</th><% } %></tr>
<% for (int i = 0; i < ids.length; i++) { %>
<tr><td><% if (edit) { %><input type="checkbox" name="removeItems" value="<%= ResponseUtils.filter(ids[i]) %>"> <% } %><%= ResponseUtils.filter(pf.getPrincipalName()[i]) %></td>
<td><%= right(pf, "readDefault", pf.getReadDefault(), i) %></td><td><%= right(pf, "writeDefault", pf.getWriteDefault(), i) %></td><td><%= right(pf, "deleteDefault", pf.getDeleteDefault(), i) %></td><td><%= right(pf, "manageDefault", pf.getManageDefault(), i) %></td>
<% if (container) { %><td><%= right(pf, "readInherit", pf.getReadInherit(), i) %></td><td><%= right(pf, "writeInherit", pf.getWriteInherit(), i) %></td><td><%= right(pf, "deleteInherit", pf.getDeleteInherit(), i) %></td><td><%= right(pf, "manageInherit", pf.getManageInherit(), i) %></td><% } %></tr>
<% } %>
</table>
<% if (edit) { %>
<% if (container) { %><p><label><html:radio property="scope" value="changesOnly"/> <bean:message key="objPermission.changesOnly"/></label><br><label><html:radio property="scope" value="overwriteAll"/> <bean:message key="objPermission.overwriteAll"/></label><br><label><html:radio property="scope" value="thisItemOnly"/> <bean:message key="objPermission.thisItemOnly"/></label></p><% } %>
<button type="submit" name="actionType" value="addPrincipal"><bean:message key="objPermission.addPrincipal"/></button>
<button type="submit" name="actionType" value="addGroup"><bean:message key="objPermission.addGroup"/></button>
<button type="submit" name="actionType" value="removePrincipal"><bean:message key="objPermission.remove"/></button>
<button type="submit" name="actionType" value="ok"><bean:message key="button.ok"/></button>
<button type="submit" name="actionType" value="apply"><bean:message key="button.apply"/></button>
<% } else { %>
<button type="submit" name="actionType" value="edit"><bean:message key="button.edit"/></button>
<% } %>
<a href="<%= pf.getRedirURL() %>"><bean:message key="button.cancel"/></a>
</html:form>
</body>
</html>
