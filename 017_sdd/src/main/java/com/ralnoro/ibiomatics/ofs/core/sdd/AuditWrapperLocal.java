/*
 * Serves audit queries in-process by forwarding each call, with its arguments unchanged, to a
 * local audit bean that is looked up once when the wrapper is built.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;

import java.util.Date;

import org.jdom.Document;

public class AuditWrapperLocal implements AuditWrapper {

	/**
	 * Set only in the constructor, and reused by every call after that.
	 */
	private AuditLocal auditBean;

	public AuditWrapperLocal() throws Exception {

		// Looks up the bean by the name ejb/p21/AuditLocal, so a failed lookup means no wrapper is
		// created.
		auditBean = AuditUtil.createLocal("ejb/p21/AuditLocal");

	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.ofs.core.sdd.AuditWrapper#search(java.lang.String, java.lang.String, java.util.Date, java.util.Date, int, java.lang.String[], java.lang.String[], java.lang.String[], int, int, java.lang.String, int)
	 */
	public Document search(String path, String entityId, Date startdate, Date enddate, int level, String[] eventtypes, String[] objecttypes, String[] users, int pagesize, int pagenumber, String orderby, int order) throws Exception
	{
		// Returns the bean's result directly, without the privileged wrapping the remote variant
		// uses.
		return auditBean.search(path, entityId, startdate, enddate, level, eventtypes, objecttypes, users, pagesize, pagenumber, orderby, order);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.ofs.core.sdd.AuditWrapper#getEventTypes()
	 */
	public Document getEventTypes() throws Exception
	{
		return auditBean.getEventTypes();
	}

	
}
