<%-- The breadcrumb of a page in a window of its own: the path of the object the user works in --%>
<%@ page import="com.ralnoro.ibiomatics.p21.portal.service.ContextObject,org.apache.struts.util.ResponseUtils" %><%
    ContextObject context = (ContextObject) session.getAttribute("p21Context");
%><div class="context"><%= context == null ? "" : ResponseUtils.filter(context.getPath()) %></div>
