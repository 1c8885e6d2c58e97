package com.ralnoro.ibiomatics.p21.server.auditing;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Audit failure carrying an optional message code such as at000, at002 or at003 alongside the
 * localized message and cause.
 */
public class AuditingException extends ChainedException {

	/**
	 * Constructor for AuditingException.
	 */
	public AuditingException() {
		super();
	}
	/**
	 * Constructor for AuditingException.
	 * @param message
	 */
	public AuditingException(String message) {
		super(message);
	}
	/**
	 * Constructor for AuditingException.
	 * @param throwable
	 */
	public AuditingException(Throwable throwable) {
		super(throwable);
	}
	/**
	 * Constructor for AuditingException.
	 * @param message
	 * @param throwable
	 */
	public AuditingException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * Constructor for AuditingException.
	 * @param code
	 * @param message
	 */
	public AuditingException(String code, String message) {
		super(code, message);
	}

	/**
	 * Constructor for AuditingException.
	 * @param code
	 * @param message
	 * @param throwable
	 */
	public AuditingException(String code, String message, Throwable throwable) {
		super(code, message, throwable);
	}
}
