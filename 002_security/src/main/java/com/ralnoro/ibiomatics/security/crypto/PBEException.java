/*
 * Unchecked exception carrying a message, a cause or both, so methods that throw it need not
 * declare it.
 */
package com.ralnoro.ibiomatics.security.crypto;

public class PBEException extends RuntimeException {
	public PBEException(String message) {
		super(message);
	}

	public PBEException(Throwable cause) {
		super(cause);
	}

	public PBEException(String message, Throwable cause) {
		super(message, cause);
	}

}
