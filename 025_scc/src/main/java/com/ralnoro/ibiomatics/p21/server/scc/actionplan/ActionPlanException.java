package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;

/**
 * This exception is used in conjunction with action plan events. Its
 * supercedes the default constructor arguements with an expection code - which
 * can be useful when the exception will be thrown back to the client.
 */
public class ActionPlanException extends SCCObjectModelException {

	/**
	 * Constructs an ActionPlanException
	 */
	public ActionPlanException() {
		super();
	}

	/**
	 * Constructs an ActionPlanException with the specified detail message
	 *
	 * @param msg The detail message
	 *
	 */
	public ActionPlanException(String msg) {
		super(msg);
	}

	/**
	 * Constructs an ActionPlanException with the throwable object specified.
	 * This automatically extracts the stack and underlying message.
	 *
	 * @param cause The throwable cause
	 */
	public ActionPlanException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructs an ActionPlanException with the specified detail message
	 * and the throwable object specified.
	 *
	 * @param msg The detail message
	 * @param cause The Throwable
	 */
	public ActionPlanException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Constructs an ActionPlanException with the specified detail message
	 * and corresponding RB code.
	 *
	 * @param code
	 * 			the RB code to be used to report user based messages.
	 *
	 * @param msg
	 *			The detail message
	 *
	 */
	public ActionPlanException(String code, String msg) {
		// With two strings, the first is the resource bundle code for the user message and the
		// second is the detail message. Swapping them compiles without error but reports the wrong
		// text.
		super(code, msg);
	}

	/**
	 * Constructs an ActionPlanException with the specified detail message, resource bundle
	 * code and a throwable object
	 *
	 * @param code
	 * 			the RB code to be used to report user based messages.
	 * @param msg
	 *			The detail message
	 * @param cause
	 *			The throwable object
	 */
	public ActionPlanException(String code, String msg, Throwable cause) {
		// Use this form to keep a user message code and also chain the underlying cause.
		super(code, msg, cause);
	}
}
