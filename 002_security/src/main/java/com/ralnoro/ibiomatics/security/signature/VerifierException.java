/*
 * Checked exception thrown by signature checks; the command-line runner logs it and reports that
 * check as not authentic.
 */
package com.ralnoro.ibiomatics.security.signature;

public class VerifierException extends Exception {

	public VerifierException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message becomes the cause's toString, or null if the cause is null.
	 */
	public VerifierException(Throwable throwable) {
		super(throwable);
	}

	public VerifierException(String message, Throwable throwable) {
		super(message, throwable);
	}
	

}
