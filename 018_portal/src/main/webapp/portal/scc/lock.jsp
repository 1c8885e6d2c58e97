<%-- The SCC locks (lock.do, LockAction): getLock lists the tree, object, add and delete locks,
     removeLock takes them all away --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="scc.title.locks"/></title><link rel="stylesheet" href="<%= request.getContextPath() %>/portal/common/portal.css"></head>
<body>
<h2><bean:message key="scc.title.locks"/></h2>
<logic:equal name="lockForm" property="completedOK" value="true">
<table id="locks">
<logic:present name="lockForm" property="treeLocks"><logic:iterate id="lock" name="lockForm" property="treeLocks"><tr><td><bean:message key="scc.lock.tree"/></td><td><bean:write name="lock"/></td></tr></logic:iterate></logic:present>
<logic:present name="lockForm" property="objectLocks"><logic:iterate id="lock" name="lockForm" property="objectLocks"><tr><td><bean:message key="scc.lock.object"/></td><td><bean:write name="lock"/></td></tr></logic:iterate></logic:present>
<logic:present name="lockForm" property="addLocks"><logic:iterate id="lock" name="lockForm" property="addLocks"><tr><td><bean:message key="scc.lock.add"/></td><td><bean:write name="lock"/></td></tr></logic:iterate></logic:present>
<logic:present name="lockForm" property="deleteLocks"><logic:iterate id="lock" name="lockForm" property="deleteLocks"><tr><td><bean:message key="scc.lock.delete"/></td><td><bean:write name="lock"/></td></tr></logic:iterate></logic:present>
</table>
</logic:equal>
<html:form action="/lock">
<button type="submit" name="actionType" value="getLock"><bean:message key="scc.lock.get"/></button>
<button type="submit" name="actionType" value="removeLock"><bean:message key="scc.lock.remove"/></button>
</html:form>
</body>
</html>
