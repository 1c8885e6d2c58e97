/*
 * Mutable holder for one failed check. It records the property it concerns, the message as
 * formatted text, and its code and parameters so it can be formatted again. Rules classes create
 * one per failure and add it to a ValidationResult.
 */
package com.ralnoro.ibiomatics.p21.server.model.validation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidationFailure {

	private static Log log = 
		LogFactory.getLog(ValidationFailure.class.getName());
	
	private String propertyName;
	
	/**
	 * Stays null until setPropertyPath is called, because the constructor sets only the name.
	 */
	private String propertyPath;
	
	private String messageCode;
	
	private String messageText;
	
	/**
	 * The array is stored as a reference, so later changes by the caller show through here.
	 */
	private String[] messageParms;
	
	public ValidationFailure(String propertyName) {
		this.propertyName = propertyName;
	}
	
	public void setMessageCode(String code) {
		this.messageCode = code;
	}
	
	public String getMessageCode() {
		return messageCode;
	}
	
	public void setMessageText(String text) {
		this.messageText = text;
	}
	
	public String getMessageText() {
		return messageText;
	}
	
	public void setPropertyName(String pname) {
		this.propertyName = pname;
	}
	
	public String getPropertyName() {
		return propertyName;
	}
	
	public void setPropertyPath(String path) {
		this.propertyPath = path;
	}
	
	public String getPropertyPath() {
		return propertyPath;
	}
	
	public void setMessageParms(String[] parms) {
		this.messageParms = parms;
	}
	
	public String[] getMessageParms() {
		return messageParms;
	}
	
}
