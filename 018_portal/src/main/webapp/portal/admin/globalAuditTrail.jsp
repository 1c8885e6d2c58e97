<%-- The audit trail search (globalAuditTrail.do, GlobalAuditTrailAction): dates, events, object
     types and users of the records to find --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.globalAuditTrail.title"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="admin.globalAuditTrail.title"/></h2>
<html:form action="/globalAuditTrail">
<html:hidden property="parentPath"/>
<html:hidden property="path"/>
<table>
<tr><td><bean:message key="admin.auditTrail.dates"/></td><td><html:select property="dateRange">
<html:option value="TODAY"><bean:message key="admin.auditTrail.today"/></html:option>
<html:option value="WEEK"><bean:message key="admin.auditTrail.week"/></html:option>
<html:option value="MONTH"><bean:message key="admin.auditTrail.month"/></html:option>
<html:option value="ALL"><bean:message key="admin.auditTrail.all"/></html:option>
<html:option value="cust"><bean:message key="admin.auditTrail.custom"/></html:option></html:select>
<bean:message key="admin.auditTrail.from"/> <input name="stYear" size="4" value="<bean:write name="globalAuditTrailForm" property="startYear" ignore="true"/>">-<input name="stMonth" size="2" value="<bean:write name="globalAuditTrailForm" property="startMonth" ignore="true"/>">-<input name="stDay" size="2" value="<bean:write name="globalAuditTrailForm" property="startDay" ignore="true"/>">
<bean:message key="admin.auditTrail.to"/> <html:text property="endYear" size="4"/>-<html:text property="endMonth" size="2"/>-<html:text property="endDay" size="2"/></td></tr>
<tr><td><bean:message key="admin.auditTrail.events"/></td><td><html:select property="eventGroup">
<html:option value="ALLSUMMARY"><bean:message key="admin.auditTrail.allSummary"/></html:option>
<html:option value="ALLDETAIL"><bean:message key="admin.auditTrail.allDetail"/></html:option>
<html:option value="SELSUMMARY"><bean:message key="admin.auditTrail.selSummary"/></html:option>
<html:option value="SELDETAIL"><bean:message key="admin.auditTrail.selDetail"/></html:option></html:select>
<html:select property="eventVals" multiple="true" size="5"><logic:present name="globalAuditTrailForm" property="eventTypes"><logic:iterate id="type" name="globalAuditTrailForm" property="eventTypes"><option value="<%= type %>"><%= type %></option></logic:iterate></logic:present></html:select></td></tr>
<tr><td><bean:message key="admin.auditTrail.objects"/></td><td><html:select property="objectGroup">
<html:option value="all"><bean:message key="admin.auditTrail.allObjects"/></html:option>
<html:option value="cust"><bean:message key="admin.auditTrail.selected"/></html:option></html:select>
<html:select property="objectVals" multiple="true" size="5"><logic:present name="globalAuditTrailForm" property="objectTypes"><logic:iterate id="type" name="globalAuditTrailForm" property="objectTypes"><option value="<%= type %>"><%= type %></option></logic:iterate></logic:present></html:select></td></tr>
<tr><td><bean:message key="admin.auditTrail.users"/></td><td><html:select property="userGroup">
<html:option value="all"><bean:message key="admin.auditTrail.allUsers"/></html:option>
<html:option value="cust"><bean:message key="admin.auditTrail.selected"/></html:option></html:select>
<html:select property="userVals" multiple="true" size="5"><logic:present name="globalAuditTrailForm" property="users"><logic:iterate id="user" name="globalAuditTrailForm" property="users"><option value="<%= user %>"><%= user %></option></logic:iterate></logic:present></html:select></td></tr>
</table>
<button type="submit" name="actionType" value="find"><bean:message key="button.find"/></button>
<button type="submit" name="actionType" value="done"><bean:message key="button.done"/></button>
</html:form>
</body>
</html>
