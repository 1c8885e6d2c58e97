/*
 * Exception for validation problems that passes message, cause and code on to
 * ObjectModelException. It can also carry a list of validation results, which is set only by the
 * constructor that takes a list.
 */
package com.ralnoro.ibiomatics.p21.server.model.validation;

import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;

import java.util.List;

/**
 * An ObjectModelException specific to validation problems.
 */
public class ValidationException 
extends ObjectModelException {

	private List valResults;
	
	/**
	 * Set only by the two constructors that take a code with a message and an optional cause.
	 */
	private String code;
	
	public ValidationException(String pMsg) {
		super(pMsg);
	}
	
	public ValidationException(Throwable pEx) {
		super(pEx);
	}
	
	public ValidationException(String pMsg, Throwable pEx) {
		super(pMsg, pEx);
	}
	
	public ValidationException(String pCode, String pMsg) {
		super(pCode, pMsg);
		this.code = pCode;
	}
	
	public ValidationException(String pCode, String pMsg, Throwable pEx) {
		super(pCode, pMsg, pEx);
		this.code = pCode;
	}
	
	public ValidationException(String pCode, String pMsg, List valResults) {
		super(pCode, pMsg);
		this.valResults = valResults;
	}

	/**
	 * Returns null unless the exception was built with the list-taking constructor.
	 */
	public List getValidationResults() {
		return valResults;
	}
	
}
