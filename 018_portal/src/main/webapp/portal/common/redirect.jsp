<%-- The end of a right-frame dialog (successOK, done, ...): the frame goes to the redirURL of the
     action's form, a URL relative to the action's --%>
<%@ page import="org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.commons.beanutils.PropertyUtils" %><%
    ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
    Object form = "request".equals(mapping.getScope()) ? request.getAttribute(mapping.getAttribute())
        : session.getAttribute(mapping.getAttribute());
    response.sendRedirect((String) PropertyUtils.getProperty(form, "redirURL"));
%>
