package com.ralnoro.ibiomatics.p21.server.documenter;

import java.util.Hashtable;

import javax.ejb.EJBLocalObject;

/**
 * This is the Local Stateless Session Bean interface definition
 * for the Documenter EJB
 */

public interface DocumenterLocal extends EJBLocalObject
{

	/** Saves the metadata and data described by the request */
	public void saveMetadataAndData(Hashtable request);

}
