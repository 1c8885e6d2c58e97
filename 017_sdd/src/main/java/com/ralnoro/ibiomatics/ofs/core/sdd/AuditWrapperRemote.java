/*
 * Serves audit queries through a remote audit bean, running both the bean lookup and every query
 * inside the inherited runPrivilegedAction. Each constructor hands its token or credentials to the
 * superclass first and then looks up the bean. Each query method captures its arguments in an
 * anonymous action and casts the Object it gets back to Document.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.p21.server.auditing.Audit;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;

import java.security.PrivilegedExceptionAction;
import java.util.Date;

import org.jdom.Document;

public class AuditWrapperRemote extends RemoteWrapper implements AuditWrapper {

	/**
	 * Null until the action in initBean has run and assigned it.
	 */
	private Audit audit;

	public AuditWrapperRemote(DomainToken domainToken) throws Exception {

		super(domainToken);

		// Runs only after super(...) has received the token, so the lookup happens once the
		// superclass is set up.
		initBean();

	}

	public AuditWrapperRemote(String username, String password, String provider) throws Exception {

		super(username, password, provider);

		initBean();

	}

	private void initBean() throws Exception {

		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				// The anonymous class assigns the outer field directly, and the action returns
				// null because only this side effect matters.
				audit = AuditUtil.create("ejb/p21/Audit");
				return null;
			}
		});

	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.ofs.core.sdd.AuditWrapper#search(java.lang.String, java.lang.String, java.util.Date, java.util.Date, int, java.lang.String[], java.lang.String[], java.lang.String[], int, int, java.lang.String, int)
	 */
	public Document search(final String path, final String entityId, final Date startdate, final Date enddate, final int level, final String[] eventtypes, final String[] objecttypes, final String[] users, final int pagesize, final int pagenumber, final String orderby, final int order) throws Exception
	{
		
		// The parameters are final so the anonymous action can capture them, and the cast holds
		// because the action returns audit.search's Document.
		return (Document)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return audit.search(path, entityId, startdate, enddate, level, eventtypes, objecttypes, users, pagesize, pagenumber, orderby, order);
			}
		});
		
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.ofs.core.sdd.AuditWrapper#getEventTypes()
	 */
	public Document getEventTypes() throws Exception
	{
		
		// Same pattern as search: the action's Object result is cast back to the Document that
		// getEventTypes returns.
		return (Document)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return audit.getEventTypes();
			}
		});
		
	}


}
