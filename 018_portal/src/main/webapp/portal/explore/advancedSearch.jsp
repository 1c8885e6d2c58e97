<%-- The advanced search (mainContent.do?isSearch=true&searchScope=prep_adv_form, MainContentAction
     "loadAdvSearchForm"): conditions of an object type, one of the types' attributes, an operator,
     a value and case sensitivity, all or any of which must hold, under the search context; the
     criteria may be saved as a search object. Empty conditions add nothing. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Hashtable,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%!
    /** The names of a list such as "Any","Folder". */
    static String[] names(String list) {
        if (list == null || list.length() == 0)
            return new String[0];
        String[] names = list.split(",");
        for (int i = 0; i < names.length; i++)
            names[i] = names[i].replace("\"", "");
        return names;
    }
    static String at(String[] values, int i, String otherwise) {
        return values != null && i < values.length && values[i] != null ? values[i] : otherwise;
    }
    static String selected(boolean is) {
        return is ? " selected" : "";
    }
%><%
    MainContentForm mcf = (MainContentForm) request.getAttribute("mainContentForm");
    String[] types = names(mcf.getTypeNames());
    String[] typeLabels = names(mcf.getTypeDisplayNames());
    Hashtable info = mcf.getTypeAndAttrInfo() == null ? new Hashtable() : mcf.getTypeAndAttrInfo();
    String[] operators = {"contains", "exactEquals", "greater", "less", "after", "before"};
%>
<html>
<head><title><bean:message key="search.advanced"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="search.advanced"/></h2>
<form action="mainContent.do" method="post">
<input type="hidden" name="isSearch" value="true"><input type="hidden" name="searchScope" value="portal_advanced">
<p><bean:message key="search.context"/> <input type="text" name="searchContext" size="50" value="<%= ResponseUtils.filter(mcf.getSearchContext()) %>">
<select name="match"><option value="all"<%= selected(!"any".equals(mcf.getMatch())) %>><bean:message key="search.match.all"/></option><option value="any"<%= selected("any".equals(mcf.getMatch())) %>><bean:message key="search.match.any"/></option></select></p>
<table class="list">
<tr><th><bean:message key="explore.column.type"/></th><th><bean:message key="search.attribute"/></th><th><bean:message key="search.operator"/></th><th><bean:message key="search.value"/></th><th><bean:message key="search.caseSensitive"/></th></tr>
<% for (int row = 0; row < 3; row++) {
       String type = at(mcf.getTypeDefName(), row, "any"), attribute = at(mcf.getAttributeName(), row, ""), operator = at(mcf.getOperator(), row, "contains"); %>
<tr><td><select name="typeDefName"><% for (int t = 0; t < types.length; t++) { %><option value="<%= ResponseUtils.filter(types[t]) %>"<%= selected(types[t].equals(type)) %>><%= ResponseUtils.filter(at(typeLabels, t, types[t])) %></option><% } %></select></td>
<td><select name="attributeName"><% for (int t = 0; t < types.length; t++) {
       String[] attributes = (String[]) info.get(types[t]);
       if (attributes == null) continue;
       String[] attributeNames = names(attributes[0]), attributeLabels = names(attributes[1]); %><optgroup label="<%= ResponseUtils.filter(at(typeLabels, t, types[t])) %>"><% for (int a = 0; a < attributeNames.length; a++) { %><option value="<%= ResponseUtils.filter(attributeNames[a]) %>"<%= selected(attributeNames[a].equals(attribute) && types[t].equals(type)) %>><%= ResponseUtils.filter(at(attributeLabels, a, attributeNames[a])) %></option><% } %></optgroup><% } %></select></td>
<td><select name="operator"><% for (int o = 0; o < operators.length; o++) { %><option value="<%= operators[o] %>"<%= selected(operators[o].equals(operator)) %>><bean:message key='<%= "search.operator." + operators[o] %>'/></option><% } %></select></td>
<td><input type="text" name="attributeValue" value="<%= ResponseUtils.filter(at(mcf.getAttributeValue(), row, "")) %>"></td>
<td><select name="caseSensitive"><option value="false">No</option><option value="true"<%= selected("true".equals(at(mcf.getCaseSensitive(), row, ""))) %>>Yes</option></select></td></tr>
<% } %>
</table>
<p><label><input type="checkbox" name="saveSearch" value="true"> <bean:message key="search.save"/></label> <input type="text" name="searchObjectName" size="50" value="<%= ResponseUtils.filter(mcf.getPath()) %>"></p>
<button type="submit"><bean:message key="search.find"/></button>
<a href="mainContent.do?parentPath=<%= com.ralnoro.ibiomatics.common.URLEncoder.encode(mcf.getSearchContext() == null ? "/" : mcf.getSearchContext()) %>"><bean:message key="button.cancel"/></a>
</form>
</body>
</html>
