/*
 * Checked exception for security realm failures that can carry an optional code and a wrapped
 * throwable. The wrapped throwable is kept in its own field rather than given to the superclass,
 * so the printStackTrace overrides print this exception's trace and then the wrapped one's.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception for reporting SecurityRealm failures
 * Can be used to wrap other exceptions or messages with
 * an ErrorCode.
 */
 
public class SecurityRealmException extends Exception {
	
	private Throwable throwable = null;
	private String code = null;
	
	public SecurityRealmException() { super(); }
	public SecurityRealmException(String message) { super(message); }
	/**
	 * Only the field is set here, so getMessage and getCause both return null for this
	 * constructor.
	 */
	public SecurityRealmException(Throwable t) { throwable = t; }
	public SecurityRealmException(String message, Throwable t) { super(message); throwable = t; }

	public SecurityRealmException(String code, String message) { super(message); this.code = code; }
	public SecurityRealmException(String code, String message, Throwable t) { super(message); this.code = code; this.throwable = t; } 
	
	public String getCode() {
		// Callers get an empty string instead of null when no code was given.
		if (this.code == null) { return ""; }
		return this.code;
	}
	
	public void printStackTrace() {
		super.printStackTrace();

		if (throwable != null) {			
			throwable.printStackTrace();
		}
    	
	}
	
    public void printStackTrace( PrintStream s ) {
		super.printStackTrace(s);

		// The wrapped trace goes to the same stream, directly after this exception's trace.
		if (throwable != null) {
			throwable.printStackTrace(s);
		}
    	
    }
    
	public void printStackTrace( PrintWriter s ) {
		super.printStackTrace(s);
		
		if (throwable != null) {
			throwable.printStackTrace(s);
		}
    	
	}
	
}
