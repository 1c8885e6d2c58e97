/*
 * Remote client view of the search bean. Its five doDaslSearch overloads take a DASL query string
 * (optionally with paging and sorting), a parameter Hashtable, or a Query object, and return the
 * results as a JDOM Document.
 */
package com.ralnoro.ibiomatics.p21.server.search;

import com.ralnoro.ibiomatics.p21.server.common.query.Query;

import java.rmi.RemoteException;
import java.util.Hashtable;

import org.jdom.Document;

public interface Search extends javax.ejb.EJBObject {

	public Document doDaslSearch(String queryString) throws SearchException, RemoteException;

	public Document doDaslSearch(String queryString, int pageNumber, int pageSize) throws SearchException, RemoteException;

	public Document doDaslSearch(String queryString, int pageNumber, int pageSize, String sortAttribute, String sortOrder)
			throws SearchException, RemoteException;

	public Document doDaslSearch(Hashtable queryParms) throws SearchException, RemoteException;

	public Document doDaslSearch(Query query) throws SearchException, RemoteException;
}
