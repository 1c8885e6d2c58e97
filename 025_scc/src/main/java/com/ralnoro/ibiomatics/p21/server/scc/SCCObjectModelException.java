package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * SCCObjectModelException is thrown when errors occur in the operation of the
 * SCC object model.
 */
public class SCCObjectModelException extends ChainedException {
  public SCCObjectModelException(){
  	super();
  }
  public SCCObjectModelException(String pMsg){
  	super(pMsg);
  }
  public SCCObjectModelException(Throwable pEx){
  	super(pEx);
  }
  public SCCObjectModelException(String pMsg,Throwable pEx){
  	super(pMsg,pEx);
  }
  public SCCObjectModelException(String pCode, String pMsg){
  	super(pCode, pMsg);
  }
  public SCCObjectModelException(String pCode, String pMsg,Throwable pEx){
  	super(pCode, pMsg,pEx);
  }
}
