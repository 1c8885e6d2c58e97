/*
 * Search-layer error whose constructors pass a message, code and cause straight to
 * ChainedException. SearchBean uses the code form to carry a WebDAVException's code.
 */
package com.ralnoro.ibiomatics.p21.server.search;

public class SearchException extends com.ralnoro.ibiomatics.common.exception.ChainedException {
	
	public SearchException() {
		super();
	}
	
	public SearchException(String pMsg) {
		super(pMsg);
	}
	
	public SearchException(String pMsg, Throwable pEx) {
		super(pMsg, pEx);
	}
	
	public SearchException(Throwable pEx) {
		super(pEx);
	}
	
	public SearchException(String pCode, String pMsg) {
		super(pCode, pMsg);
	}

	public SearchException(String pCode, String pMsg, Throwable pEx) {
		super(pCode, pMsg, pEx);
	}
}
