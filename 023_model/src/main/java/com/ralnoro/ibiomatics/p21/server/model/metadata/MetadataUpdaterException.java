/*
 * Signals a failure during a metadata update. It can carry a code such as ul001, which names a
 * message in UploadBundle, a message, and a cause. Each constructor passes its arguments unchanged
 * to the ChainedException constructor with the same parameters.
 */
package com.ralnoro.ibiomatics.p21.server.model.metadata;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Upload exception
 */
public class MetadataUpdaterException extends ChainedException
{
	/**
      * constructor 
      */    
    public MetadataUpdaterException()
    {
        super();
    }

	/**
      * constructor 
      */    
    public MetadataUpdaterException(String pMsg)
    {
        super(pMsg);
    }

	/**
      * constructor 
      */    
    public MetadataUpdaterException(Throwable pEx)
    {
        super(pEx);
    }

	/**
      * constructor 
      */    
    public MetadataUpdaterException(String pMsg, Throwable pEx)
    {
        super(pMsg, pEx);
    }

	/**
      * constructor 
      */    
    public MetadataUpdaterException(String pCode, String pMsg)
    {
        super(pCode, pMsg);
    }

	/**
      * constructor 
      */    
    public MetadataUpdaterException(String pCode, String pMsg, Throwable pEx)
    {
        super(pCode, pMsg, pEx);
    }

}
