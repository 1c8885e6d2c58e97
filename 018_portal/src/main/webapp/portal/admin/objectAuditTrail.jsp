<%-- The audit trail search of an object (objectAuditTrail.do, ObjectAuditTrailAction): dates,
     events and users of the records to find --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:write name="objectAuditTrailForm" property="title" ignore="true"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<jsp:include page="/portal/common/context.jsp"/>
<h2><bean:write name="objectAuditTrailForm" property="title" ignore="true"/></h2>
<html:form action="/objectAuditTrail">
<html:hidden property="parentPath"/>
<html:hidden property="entityId"/>
<html:hidden property="path"/>
<table>
<tr><td><bean:message key="admin.auditTrail.dates"/></td><td><html:select property="dateRange">
<html:option value="TODAY"><bean:message key="admin.auditTrail.today"/></html:option>
<html:option value="WEEK"><bean:message key="admin.auditTrail.week"/></html:option>
<html:option value="MONTH"><bean:message key="admin.auditTrail.month"/></html:option>
<html:option value="ALL"><bean:message key="admin.auditTrail.all"/></html:option>
<html:option value="cust"><bean:message key="admin.auditTrail.custom"/></html:option></html:select>
<bean:message key="admin.auditTrail.from"/> <input name="stYear" size="4" value="<bean:write name="objectAuditTrailForm" property="startYear" ignore="true"/>">-<input name="stMonth" size="2" value="<bean:write name="objectAuditTrailForm" property="startMonth" ignore="true"/>">-<input name="stDay" size="2" value="<bean:write name="objectAuditTrailForm" property="startDay" ignore="true"/>">
<bean:message key="admin.auditTrail.to"/> <html:text property="endYear" size="4"/>-<html:text property="endMonth" size="2"/>-<html:text property="endDay" size="2"/></td></tr>
<tr><td><bean:message key="admin.auditTrail.events"/></td><td><html:select property="eventGroup">
<html:option value="ALLSUMMARY"><bean:message key="admin.auditTrail.allSummary"/></html:option>
<html:option value="ALLDETAIL"><bean:message key="admin.auditTrail.allDetail"/></html:option>
<html:option value="SELSUMMARY"><bean:message key="admin.auditTrail.selSummary"/></html:option>
<html:option value="SELDETAIL"><bean:message key="admin.auditTrail.selDetail"/></html:option></html:select>
<html:select property="eventVals" multiple="true" size="5"><logic:present name="objectAuditTrailForm" property="eventTypes"><logic:iterate id="type" name="objectAuditTrailForm" property="eventTypes"><option value="<%= type %>"><%= type %></option></logic:iterate></logic:present></html:select></td></tr>
<tr><td><bean:message key="admin.auditTrail.users"/></td><td><html:select property="userGroup">
<html:option value="all"><bean:message key="admin.auditTrail.allUsers"/></html:option>
<html:option value="cust"><bean:message key="admin.auditTrail.selected"/></html:option></html:select>
<html:select property="userVals" multiple="true" size="5"><logic:present name="objectAuditTrailForm" property="users"><logic:iterate id="user" name="objectAuditTrailForm" property="users"><option value="<%= user %>"><%= user %></option></logic:iterate></logic:present></html:select></td></tr>
</table>
<button type="submit" name="actionType" value="find"><bean:message key="button.find"/></button>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button>
</html:form>
</body>
</html>
