/*
 * Collects the outcome of one validate call: a success flag, the list of failures, and the fields
 * that identify the entity, type definition and rules class. The flag and the list are separate,
 * so adding a failure does not change the flag.
 */
package com.ralnoro.ibiomatics.p21.server.model.validation;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidationResult {

	private static Log log = 
		LogFactory.getLog(ValidationResult.class.getName());
	
	/**
	 * A Vector, so each add is synchronized; setValidationFailures swaps in the caller's list, and
	 * later addFailure calls write into that list.
	 */
	private List validationFailures = new Vector();
	
	/**
	 * Starts as true; a rule has to call setValidationSuccess(false) itself when it records a
	 * failure.
	 */
	private boolean validationSuccess = true;
	
	private String entityPath;
	
	private String typeDefName;
	
	private String rulesClassname;
	
	public void setValidationFailures(List failures) {
		this.validationFailures = failures;
	}
	
	public List getValidationFailures() {
		return validationFailures;
	}
	
	public void setValidationSuccess(boolean success) {
		this.validationSuccess = success;
	}
	
	public boolean getValidationSuccess() {
		return validationSuccess;
	}
	
	public void addFailure(ValidationFailure failure) {
		validationFailures.add(failure);
	}
	
	public String getTypeDefName() {
		return typeDefName;
	}
	
	public void setTypeDefName(String tdname) {
		this.typeDefName = tdname;
	}
	
	public String getEntityPath() {
		return entityPath;
	}
	
	public void setEntityPath(String path) {
		this.entityPath = path;
	}
	
	public String getRulesClassname() {
		return rulesClassname;
	}
	
	public void setRulesClassname(String classname) {
		this.rulesClassname = classname;
	}
	
}
