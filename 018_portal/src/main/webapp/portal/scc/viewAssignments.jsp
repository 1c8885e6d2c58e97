<%-- The SCC assignments under an object (viewAssignments.do, ViewAssignmentsAction): the sign-offs,
     assessments, reviews, tests, issues and action plans the action lists, each with its state and
     the links to its summaries; an active one takes a new value and comment, which Apply/Save send
     as the assignments document (update) that performAssignments reads. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ page import="java.util.*,com.ralnoro.ibiomatics.common.URLEncoder,com.ralnoro.ibiomatics.p21.portal.scc.ViewAssignmentsForm,org.apache.struts.util.ResponseUtils" %>
<%!
    // the assignment groups of getAssignments 1-5: the document's path, element, value attribute and
    // the attribute of the state that a new state changes from
    static final String[][] GROUPS = {
        {"Controls/Assessments", "Assessment", "assessmentvalue", null},
        {"Controls/Assessment-reviews", "Assessment-review", "assessmentreviewvalue", null},
        {"Tests", "Test", "testresult", null},
        {"Issues", "Issue", "newstate", "issuestate"},
        {"ActionPlans", "ActionPlan", "newstate", "actionplanstate"}};
    // the values of a row that are no attributes of its element
    static final List NOT_ATTRIBUTES = Arrays.asList(new String[] {"objectname", "objecttype", "hasChildDocuments"});
    // the values that the handlers read, where they read named values only: an assessment's value
    // and a review's (ControlConstants), a test's result (TestConstants), the new state of a
    // sign-off (SignoffableObjectConstants), of an issue (IssueConstants) and of an action plan
    // (ActionPlanConstants), by the row's state
    static final Map CHOICES = new HashMap();
    static {
        CHOICES.put("assessmentvalue", new String[] {"effective", "noteffective"});
        CHOICES.put("assessmentreviewvalue", new String[] {"accept", "reject"});
        CHOICES.put("testresult", new String[] {"success", "notsuccess"});
        CHOICES.put("entitystate", new String[] {"signoff", "rejected"});
        CHOICES.put("issuestate", new String[] {"open", "assigned", "closed"});
        CHOICES.put("actionplanstate", new String[] {"open", "assigned", "closed"});
    }

    static String row(Map row, String group, String element, String valueName, String stateName) {
        StringBuffer s = new StringBuffer("<tr class=\"assignment\" data-group=\"" + group + "\" data-element=\"" + element + "\">");
        String path = (String) row.get("entityPath");
        s.append("<td><a href=\"property.do?actionType=browse&amp;parentPath=" + URLEncoder.encode(path) + "\">" + ResponseUtils.filter((String) row.get("objectname")) + "</a>");
        for (Iterator i = new TreeMap(row).entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (!NOT_ATTRIBUTES.contains(e.getKey()))
                s.append("<input type=\"hidden\" class=\"attr\" name=\"a_" + e.getKey() + "\" value=\"" + ResponseUtils.filter(String.valueOf(e.getValue())) + "\">");
        }
        // the handlers of a new state check the state it changes from (its currentstate)
        if (stateName != null)
            s.append("<input type=\"hidden\" class=\"attr\" name=\"a_currentstate\" value=\"" + ResponseUtils.filter(String.valueOf(row.get(stateName))) + "\">");
        s.append("</td>");
        String[] shown = {"assessmentstate", "state", "teststate", "entitystate", "issuestate", "actionplanstate", valueName, "assessor", "reviewer", "tester", "owner", "executor", "manager", "isactive"};
        for (int i = 0; i < shown.length; i++)
            if (row.containsKey(shown[i]) && (i != 6 || !"true".equals(row.get("isactive"))))
                s.append("<td class=\"" + shown[i] + "\">" + ResponseUtils.filter(String.valueOf(row.get(shown[i]))) + "</td>");
        String choice = stateName != null ? stateName : valueName;
        String[] choices = (String[]) CHOICES.get(choice);
        if ("true".equals(row.get("isactive"))) {
            if (choices == null)
                s.append("<td><input class=\"value\" name=\"v_" + valueName + "\" size=\"12\" value=\"" + ResponseUtils.filter(String.valueOf(row.get(valueName))) + "\">");
            else {
                s.append("<td><select class=\"value\" name=\"v_" + valueName + "\">");
                for (int i = 0; i < choices.length; i++)
                    s.append("<option" + (choices[i].equals(row.get(choice)) ? " selected>" : ">") + choices[i] + "</option>");
                s.append("</select>");
            }
            s.append(" <input class=\"value\" name=\"v_comments\" size=\"20\" value=\"" + ResponseUtils.filter(String.valueOf(row.get("comments"))) + "\"></td>");
        }
        String summary = element.equals("Assessment") || element.equals("Assessment-review") ? "viewTestSummary"
            : element.equals("Issue") ? "viewActionPlanSummary" : element.equals("Test") ? "viewIssueSummary" : null;
        if (summary != null)
            s.append("<td><a class=\"summary\" href=\"viewAssignments.do?actionType=" + summary + "&amp;entityPath=" + URLEncoder.encode(URLEncoder.encode(path)) + "&amp;entityName=" + URLEncoder.encode((String) row.get("objectname")) + "\">" + summary + "</a></td>");
        return s.append("</tr>").toString();
    }
%><%
    ViewAssignmentsForm vForm = (ViewAssignmentsForm) request.getAttribute("viewAssignmentsForm");
    if (vForm == null) vForm = (ViewAssignmentsForm) session.getAttribute("viewAssignmentsForm");
    Vector assignments = vForm.getAssignments();
%>
<html>
<head><title><bean:write name="viewAssignmentsForm" property="title" ignore="true"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css">
<script>
// the changed active assignments as the document that performAssignments reads
function buildUpdate(form) {
    var doc = document.implementation.createDocument(null, "Assignments", null);
    var rows = document.querySelectorAll("tr.assignment");
    for (var r = 0; r < rows.length; r++) {
        var values = rows[r].querySelectorAll(".value");
        if (values.length == 0) continue;
        var e = doc.createElement(rows[r].getAttribute("data-element"));
        var attrs = rows[r].querySelectorAll("input.attr");
        for (var a = 0; a < attrs.length; a++) e.setAttribute(attrs[a].name.substring(2), attrs[a].value);
        for (var v = 0; v < values.length; v++) e.setAttribute(values[v].name.substring(2), values[v].value);
        var parent = doc.documentElement, names = rows[r].getAttribute("data-group").split("/");
        for (var n = 0; n < names.length; n++) {
            var child = null;
            for (var c = parent.firstChild; c; c = c.nextSibling) if (c.nodeName == names[n]) child = c;
            if (!child) child = parent.appendChild(doc.createElement(names[n]));
            parent = child;
        }
        parent.appendChild(e);
    }
    form.update.value = new XMLSerializer().serializeToString(doc);
    return true;
}
</script>
</head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:write name="viewAssignmentsForm" property="title" ignore="true"/></h2>
<html:form action="/viewAssignments" onsubmit="return buildUpdate(this)">
<html:hidden property="path"/>
<html:hidden property="parentPath"/>
<html:hidden property="userMode"/>
<html:hidden property="viewMode"/>
<input type="hidden" name="update" value="">
<table id="assignments">
<% if (assignments != null && assignments.get(0) != null) {
    for (Iterator t = ((Vector) assignments.get(0)).iterator(); t.hasNext();) {
        Vector type = (Vector) t.next(); %>
<tr><th colspan="8"><%= ResponseUtils.filter((String) type.get(0)) %></th></tr>
<%      for (int i = 2; i < type.size(); i++) { %><%= row((Map) type.get(i), (String) type.get(0), (String) type.get(1), "newstate", "entitystate") %><% }
    }
}
for (int g = 0; assignments != null && g < GROUPS.length; g++) {
    Vector group = (Vector) assignments.get(g + 1);
    if (group == null || group.isEmpty()) continue; %>
<tr><th colspan="8"><bean:message key="<%= \"scc.group.\" + GROUPS[g][1] %>"/></th></tr>
<%  for (Iterator i = group.iterator(); i.hasNext();) { %><%= row((Map) i.next(), GROUPS[g][0], GROUPS[g][1], GROUPS[g][2], GROUPS[g][3]) %><% }
} %>
</table>
<button type="submit" name="actionType" value="APPLY"><bean:message key="button.apply"/></button>
<button type="submit" name="actionType" value="SAVE"><bean:message key="button.save"/></button>
<button type="submit" name="actionType" value="CANCEL"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
