<%-- The people assigned to an SCC object (assignPersona.do, AssignPersonaAction): a control has
     assessors (persona1) and reviewers (persona2), the other types one list (persona1); the users
     to choose from by the filter. The lists chosen are sent selected. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ page import="java.util.Vector,com.ralnoro.ibiomatics.p21.portal.scc.AssignPersonaForm" %>
<%!
    static String options(Object list) {
        StringBuffer s = new StringBuffer();
        if (list instanceof Vector)
            for (int i = 0; i < ((Vector) list).size(); i++)
                s.append("<option value=\"" + ((Vector) list).get(i) + "\">" + ((Vector) list).get(i) + "</option>");
        return s.toString();
    }
%><%
    AssignPersonaForm aForm = (AssignPersonaForm) request.getAttribute("assignPersonaForm");
    if (aForm == null) aForm = (AssignPersonaForm) session.getAttribute("assignPersonaForm");
    boolean control = "control".equalsIgnoreCase(aForm.getObjectType());
    boolean edit = "edit".equalsIgnoreCase(aForm.getActionType()) || "retrieve".equalsIgnoreCase(aForm.getActionType());
    Vector assigned = aForm.getAssignedPersona(), unassigned = aForm.getUnassignedPersona();
    int lists = control ? 2 : 1;
%>
<html>
<head><title><bean:write name="assignPersonaForm" property="title" ignore="true"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css">
<script>
function move(from, to) {
    for (var i = from.options.length - 1; i >= 0; i--)
        if (from.options[i].selected) to.appendChild(from.options[i]);
}
function selectAssigned(form) {
    var lists = [form.persona1, form.persona2];
    for (var l = 0; l < lists.length; l++)
        for (var i = 0; lists[l] && i < lists[l].options.length; i++) lists[l].options[i].selected = true;
    return true;
}
</script>
</head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:write name="assignPersonaForm" property="title" ignore="true"/></h2>
<html:form action="/assignPersona" onsubmit="return selectAssigned(this)">
<html:hidden property="objectType"/>
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<% if (edit) { %>
<p><html:select property="retrievalType"><html:option value="username"><bean:message key="admin.userSettings.username"/></html:option><html:option value="lastname"><bean:message key="admin.userSettings.lastname"/></html:option></html:select>
<html:text property="retrievalPattern" size="20"/>
<html:checkbox property="includeActiveUsers" value="checked"/><input type="hidden" name="includeActiveUsers" value="unchecked"><bean:message key="admin.users.active"/>
<html:checkbox property="includeInactiveUsers" value="checked"/><input type="hidden" name="includeInactiveUsers" value="unchecked"><bean:message key="admin.users.inactive"/>
<button type="submit" name="actionType" value="RETRIEVE"><bean:message key="button.find"/></button></p>
<% } %>
<table>
<% for (int l = 0; l < lists; l++) {
    Object mine = control ? (assigned == null ? null : assigned.get(l)) : assigned;
    Object others = control ? (unassigned == null ? null : unassigned.get(l)) : unassigned;
    String name = "persona" + (l + 1); %>
<tr>
<% if (edit) { %><td><bean:message key="admin.globalGroup.users"/><br><select name="unassigned<%= l %>" multiple size="8"><%= options(others) %></select></td>
<td><button type="button" onclick="move(form.unassigned<%= l %>, form.<%= name %>)">&gt;</button><br><button type="button" onclick="move(form.<%= name %>, form.unassigned<%= l %>)">&lt;</button></td><% } %>
<td><bean:message key="<%= \"scc.persona.\" + (control ? name : aForm.getObjectType().toLowerCase()) %>"/><br><select name="<%= name %>" id="<%= name %>" multiple size="8"<%= edit ? "" : " disabled" %>><%= options(mine) %></select></td>
</tr>
<% } %>
</table>
<% if (edit) { %>
<button type="submit" name="actionType" value="APPLY"><bean:message key="button.apply"/></button>
<button type="submit" name="actionType" value="SAVE"><bean:message key="button.save"/></button>
<% } else { %>
<button type="submit" name="actionType" value="ASSIGN"><bean:message key="scc.assign"/></button>
<% } %>
<button type="submit" name="actionType" value="CANCEL"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
