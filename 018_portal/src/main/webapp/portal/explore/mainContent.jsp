<%-- A folder's listing (mainContent.do, MainContentAction): the folder's objects, each with a check
     box for the group actions, which post back with groupAction; the folder's own pages below --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,java.util.Vector,java.text.DateFormat,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject,com.ralnoro.ibiomatics.common.URLEncoder,com.ralnoro.ibiomatics.p21.portal.taglib.MenuGenerator,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %><%
    MainContentForm mcf = (MainContentForm) request.getAttribute("mainContentForm");
    String folder = URLEncoder.encode(mcf.getParentPath());
    Vector objects = mcf.getDomainObjects();
    // the columns the user chose (user settings, columnsDisplay); the state shows the chosen flags
    List columns = mcf.getColumnsDisplay();
    boolean state = columns.contains("locked") || columns.contains("checkedOut") || columns.contains("versioned") || columns.contains("signed");
    // the descriptions as the user chose (user settings, description)
    boolean description = "true".equals(mcf.getShowDescription());
    // the page's links of the menu items that need a policy, as the header's menus
    MenuGenerator menus = new MenuGenerator("explore.xml");
%>
<html>
<head><title><bean:message key="explore.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<% if (mcf.getUsageErrorMessage() != null) { %><p class="error" id="usageError"><%= ResponseUtils.filter(mcf.getUsageErrorMessage()) %></p><% } %>
<html:form action="/mainContent">
<html:hidden property="parentPath"/>
<input type="hidden" name="navigate" value="true">
<table class="list">
<tr><th></th><% if (columns.contains("name")) { %><th><bean:message key="explore.column.name"/></th><% } if (columns.contains("type")) { %><th><bean:message key="explore.column.type"/></th><% } if (columns.contains("size")) { %><th><bean:message key="explore.column.size"/></th><% } %>
<% if (columns.contains("modifiedDate")) { %><th><bean:message key="explore.column.modified"/></th><% } if (columns.contains("modifiedBy")) { %><th><bean:message key="explore.column.modifiedBy"/></th><% } if (columns.contains("signingStatus")) { %><th><bean:message key="explore.column.signingStatus"/></th><% } if (state) { %><th><bean:message key="explore.column.state"/></th><% } if (description) { %><th><bean:message key="explore.column.description"/></th><% } %><th></th></tr>
<% for (int i = 0; objects != null && i < objects.size(); i++) {
       PlatformObject po = (PlatformObject) objects.elementAt(i);
       String path = URLEncoder.encode(po.getFullName());
       String link = po.getIsContainerObject() ? "mainContent.do?parentPath=" + path : "property.do?actionType=browse&objectType=" + URLEncoder.encode(po.getType()) + "&path=" + path + "&parentPath=" + folder; %>
<tr><td><input type="checkbox" name="childIds" value="<%= ResponseUtils.filter(po.getFullName()) %>" onclick="this.form['type<%= i %>'].disabled = !this.checked"><input type="hidden" id="type<%= i %>" name="childTypes" value="<%= ResponseUtils.filter(po.getType()) %>" disabled></td>
<% if (columns.contains("name")) { %><td><a href="<%= link %>"><%= ResponseUtils.filter(po.getName()) %></a></td><% } if (columns.contains("type")) { %><td><%= ResponseUtils.filter(po.getType()) %></td><% } if (columns.contains("size")) { %><td><%= po.getIsContainerObject() ? "" : String.valueOf(po.getSize()) %></td><% } %>
<% if (columns.contains("modifiedDate")) { %><td><%= po.getModifiedDate() == null ? "" : DateFormat.getDateTimeInstance().format(po.getModifiedDate()) %></td><% } if (columns.contains("modifiedBy")) { %><td><%= ResponseUtils.filter(po.getModifiedBy()) %></td><% } if (columns.contains("signingStatus")) { %><td><%= ResponseUtils.filter(po.getSigningStatus()) %></td><% } %>
<% if (state) { %><td><%= columns.contains("locked") && "Yes".equals(po.getLocked()) ? "locked " : "" %><%= columns.contains("checkedOut") && po.isCheckedOut() ? "checked out " : "" %><%= columns.contains("versioned") && "true".equals(po.getVersioned()) ? "versioned " : "" %><%= !columns.contains("signed") || "0".equals(po.getSigned()) ? "" : "signed" %></td><% } %>
<% if (description) { %><td><%= ResponseUtils.filter(po.getDescription()) %></td><% } %>
<td><% if (!po.getIsContainerObject()) { %><a href="versions.do?actionType=view&amp;objectType=<%= URLEncoder.encode(po.getType()) %>&amp;path=<%= path %>&amp;parentPath=<%= folder %>"><bean:message key="explore.groupAction.Version"/></a><% } %>
<% if (!"0".equals(po.getSigned())) { %><a href="esignView.do?actionType=view&amp;path=<%= path %>&amp;parentPath=<%= folder %>"><bean:message key="esignView.title"/></a><% } %>
<a href="objOwner.do?actionType=init&amp;objectType=<%= URLEncoder.encode(po.getType()) %>&amp;path=<%= path %>&amp;parentPath=<%= folder %>"><bean:message key="objOwner.owner"/></a>
<a href="objPermission.do?actionType=browse&amp;objectType=<%= URLEncoder.encode(po.getType()) %>&amp;path=<%= path %>&amp;parentPath=<%= folder %>"><bean:message key="objPermission.title"/></a>
<a href="audit.do?path=<%= path %>&amp;parentPath=<%= folder %>"><bean:message key="admin.auditTrail"/></a></td></tr>
<% } %>
</table>
<% String[] actions = {"Cut", "Copy", "Paste", "SpecialPaste", "Delete", "Export", "ESign"};
   for (int i = 0; i < actions.length; i++) { %><button type="submit" name="groupAction" value="<%= actions[i] %>"><bean:message key='<%= "explore.groupAction." + actions[i] %>'/></button> <% } %>
<% String[] checkouts = {"Checkout", "ConfirmCheckin", "ConfirmUndoCheckout"};
   for (int i = 0; i < checkouts.length; i++) { %><button type="submit" formaction="checkout.do" name="groupAction" value="<%= checkouts[i] %>"><bean:message key='<%= "explore.groupAction." + checkouts[i] %>'/></button> <% } %>
</html:form>
<form action="mainContent.do" method="get"><input type="hidden" name="isSearch" value="true"><input type="hidden" name="searchScope" value="portal"><input type="hidden" name="searchMode" value="new"><input type="text" name="textToFind"> <button type="submit"><bean:message key="search.find"/></button> <a href="mainContent.do?isSearch=true&amp;searchScope=prep_adv_form"><bean:message key="search.advanced"/></a></form>
<p class="pageActions">
<a href="property.do?actionType=create&amp;objectType=folder&amp;parentPath=<%= folder %>"><bean:message key="explore.newFolder"/></a> |
<a href="upload.do?actionType=success&amp;parentPath=<%= folder %>"><bean:message key="upload.title"/></a> |
<a href="uploadAdvanced.do?actionType=success&amp;parentPath=<%= folder %>"><bean:message key="upload.advanced"/></a><% if (menus.isAllowed("Archive", request)) { %> |
<a href="archive.do?actionType=loadform&amp;startingFolder=<%= folder %>"><bean:message key="common.archive.create.form.title"/></a><% } if (menus.isAllowed("Documenter", request)) { %> |
<a href="documenter.do?actionType=loadform&amp;parentPath=<%= folder %>&amp;path=<%= folder %>&amp;selectedItem=<%= folder %>&amp;saveAsLoc=<%= folder %>"><bean:message key="documenter.title"/></a><% } %>
</p>
</body>
</html>
