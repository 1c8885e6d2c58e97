<%-- The breadcrumb of a right-frame page: the folders from the root down to the page's folder (the
     form's context), each a link to its listing --%>
<%@ page import="java.util.Vector,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,com.ralnoro.ibiomatics.common.URLEncoder,com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
    Object form = "request".equals(mapping.getScope()) ? request.getAttribute(mapping.getAttribute())
        : session.getAttribute(mapping.getAttribute());
    Vector context = form instanceof RightFrameForm ? ((RightFrameForm) form).getContext() : null;
%><div class="context"><% for (int i = 0; context != null && i < context.size(); i++) {
        String path = (String) context.elementAt(i);
        String name = path.equals("/") ? null : path.substring(path.lastIndexOf('/') + 1); %><%= i > 0 ? " &gt; " : "" %><a href="<%= request.getContextPath() %>/mainContent.do?parentPath=<%= URLEncoder.encode(path) %>" target="RightFrame"><% if (name == null) { %><bean:message key="explore.tree.Home"/><% } else { %><%= ResponseUtils.filter(name) %><% } %></a><% } %></div>
