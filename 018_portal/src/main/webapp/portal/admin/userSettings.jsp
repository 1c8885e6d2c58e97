<%-- A user's settings (userSettings.do, UserSettingsAction): the tabs that UserSettingsParserHtml
     writes, and the fields the action reads back; mode PREFS is the user's own preferences --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="admin.userSettings.pageTitle"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css">
<script>
// the page's own checks the action reads: the e-mail's format
function checkFormats(form) {
    if (form.email) form.validFormat_email.value = /^[^@\s]+@[^@\s]+$/.test(form.email.value);
    return true;
}
function changesDetected() {}
</script>
</head>
<body>
<h2><bean:message key="admin.userSettings.pageTitle"/></h2>
<p class="error" id="errorMessage"><bean:write name="userSettingsForm" property="errorMessage" filter="false" ignore="true"/></p>
<html:form action="/userSettings" onsubmit="return checkFormats(this)">
<html:hidden property="mode"/>
<html:hidden property="redirURL"/>
<html:hidden property="tabTextValuesString"/>
<html:hidden property="requiredFieldsString"/>
<html:hidden property="authenProviderFieldName"/>
<html:hidden property="authenticationInitialValue"/>
<input type="hidden" name="sddAuthenText" value="<bean:write name="userSettingsForm" property="SDDAuthenText" ignore="true"/>">
<input type="hidden" name="validFormat_email" value="true">
<bean:write name="userSettingsForm" property="contentHtml" filter="false" ignore="true"/>
<logic:notEqual name="userSettingsForm" property="mode" value="VIEW">
<button type="submit" name="actionType" value="APPLY"><bean:message key="button.apply"/></button>
<button type="submit" name="actionType" value="SAVE"><bean:message key="button.save"/></button>
</logic:notEqual>
<button type="submit" name="actionType" value="CANCEL"><bean:message key="button.cancel"/></button>
</html:form>
</body>
</html>
