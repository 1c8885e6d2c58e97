/*
 * Exception type for type-definition failures. Each constructor passes its message, cause and
 * optional code straight to ChainedException, which decides how they are stored.
 */
package com.ralnoro.ibiomatics.p21.server.common.types;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public class TypeException extends ChainedException {

	public TypeException(String pMsg) {
		super(pMsg);
	}

	public TypeException(Throwable pEx) {
		super(pEx);
	}

	public TypeException(String pMsg, Throwable pEx) {
		super(pMsg, pEx);
	}

	public TypeException(String pCode, String pMsg) {
		super(pCode, pMsg);
	}

	public TypeException(String pCode, String pMsg, Throwable pEx) {
		super(pCode, pMsg, pEx);
	}

}
