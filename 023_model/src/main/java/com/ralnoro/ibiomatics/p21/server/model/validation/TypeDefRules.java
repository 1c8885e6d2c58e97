package com.ralnoro.ibiomatics.p21.server.model.validation;

import java.util.Locale;

import org.jdom.Document;

/**
 * Per-TypeDef hook for checking property values and filling in derived ones.
 */
public interface TypeDefRules {

	/**
	 * Perform validation of the values for the specified TypeDef's 
	 * properties.
	 * 
	 * @param props A Document representation of the TypeDef's properties
	 * 
	 * @return A ValidationResult representing the result of executed
	 * validations.
	 * 
	 * @throws ValidationException If validation or system errors occur.
	 */
	public ValidationResult validate(Document props)
	throws ValidationException;
	
	/**
	 * Calculate derived property values.
	 * 
	 * @param props A Document representation of the TypeDef's properties.
	 * 
	 * @return A Document representation of the updated properties based on
	 * derived property value calculations.
	 * 
	 * @throws ValidationException If validation or system errors occur.
	 */
	public Document calculate(Document props) 
	throws ValidationException;
	
	/**
	 * Set the locale for I18N message retrieval.
	 * 
	 * @param locale The locale of the client.
	 */
	public void setLocale(Locale locale);
	
}
