<%-- The link back from an error page: the page the action came from (backToPage, URL-encoded), or
     the browser's history --%>
<%@ page import="com.ralnoro.ibiomatics.common.URLDecoder,com.ralnoro.ibiomatics.p21.portal.service.ExceptionForm,org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %><%
    ExceptionForm form = (ExceptionForm) request.getAttribute("exceptionForm");
    String back = form == null || form.getBackToPage() == null ? "history" : URLDecoder.decode(form.getBackToPage());
    if (back.equals("null") || back.equals("history"))
        back = "javascript:history.back()";
%><p><a id="back" href="<%= ResponseUtils.filter(back) %>"><bean:message key="error.back"/></a></p>
