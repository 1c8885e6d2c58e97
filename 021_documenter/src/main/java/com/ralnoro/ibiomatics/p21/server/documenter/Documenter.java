package com.ralnoro.ibiomatics.p21.server.documenter;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Remote EJB view of the documenter; every call may fail with RemoteException, which callers must
 * handle or wrap.
 */
public interface Documenter extends EJBObject {
	
	/*
	 * This method handles saving the metadata and data in P21.
	 * 
		 * @params: param - a Hashtable with the documenter parameters,
		 * 		including the selectedItem path to document
		 * 		
	 * @throws:
	 * 		RemoteException
	 *  
	 */
	public void saveMetadataAndData(Hashtable param) throws RemoteException;
}
