/*
 * Declares one set of audit queries that return JDOM documents, so the local and remote wrappers
 * below can be used alike.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import java.util.Date;

import org.jdom.Document;

public interface AuditWrapper {

	/**
	 * Implementations here pass every filter, paging and ordering argument unchanged to an audit
	 * bean.
	 */
	public Document search(String path, String entityId, Date startdate, Date enddate, int level, String[] eventtypes, String[] objecttypes, String[] users, int pagesize, int pagenumber, String orderby, int order) throws Exception;

	public Document getEventTypes() throws Exception;

}
