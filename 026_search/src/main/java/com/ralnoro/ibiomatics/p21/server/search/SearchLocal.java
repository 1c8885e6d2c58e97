/*
 * Local, in-process view of the same five doDaslSearch operations as Search, without
 * RemoteException. SearchBean implements them by passing a DASL query string to the WebDAV layer's
 * doSearch.
 */
package com.ralnoro.ibiomatics.p21.server.search;

import com.ralnoro.ibiomatics.p21.server.common.query.Query;

import java.util.Hashtable;

import org.jdom.Document;

public interface SearchLocal extends javax.ejb.EJBLocalObject {

	
	public Document doDaslSearch(String queryString) throws SearchException;

	public Document doDaslSearch(String queryString, int pageNumber, int pageSize) throws SearchException;

	public Document doDaslSearch(String queryString, int pageNumber, int pageSize, String sortAttribute, String sortOrder) throws SearchException;

	public Document doDaslSearch(Hashtable queryParms) throws SearchException;

	public Document doDaslSearch(Query query) throws SearchException;

}
