/*
 * Gives the Documenter module its own exception type. Each of the six constructors passes its
 * arguments unchanged to the matching ChainedException constructor.
 */
package com.ralnoro.ibiomatics.p21.server.documenter;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * General-purpose exception for the Documenter module
 */
public class DocumenterException extends ChainedException {
	/** Constructor */
	public DocumenterException() {
		super();
	}

	/** Constructor */
	public DocumenterException(String pMsg) {
		super(pMsg);
	}

	/** Constructor */
	public DocumenterException(Throwable pEx) {
		super(pEx);
	}

	/** Constructor */
	public DocumenterException(String pMsg, Throwable pEx) {
		super(pMsg, pEx);
	}

	/** Constructor */
	public DocumenterException(String pCode, String pMsg) {
		// Code comes before message. Both are Strings, so swapping them still compiles without
		// warning.
		super(pCode, pMsg);
	}

	/** Constructor */
	public DocumenterException(String pCode, String pMsg, Throwable pEx) {
		super(pCode, pMsg, pEx);
	}
}
