/*
 * Supplies the rules for test entities: validation always passes, and calculation derives a
 * testrank value from testtype. calculate finds both children under the document's root element,
 * writes "High" or "Low" into the existing testrank element, and returns the same document
 * instance it changed.
 */
package com.ralnoro.ibiomatics.p21.server.model.validation;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class TestRules implements TypeDefRules {

	private static Log log = 
		LogFactory.getLog(TestRules.class.getName());
	
	private Locale locale;
	
	private static final String MESSAGE_BUNDLE =
		TestRules.class.getPackage().getName() + ".ValidationBundle";
	
	public TestRules() { }
	
	/**
	 * No checks are run, so the returned result is successful and holds no failures.
	 */
	public ValidationResult validate(Document entityProps) 
	throws ValidationException {
		
		boolean debug = log.isDebugEnabled();
		
		if (debug) {
			log.debug(">>> validate()");
		}
		
		ValidationResult valResult = new ValidationResult();
		
		if (debug) {
			log.debug("<<< validate()");
		}
		
		return valResult;
		
	}
	
	public Document calculate(Document entityProps) 
	throws ValidationException {
		
		boolean debug = log.isDebugEnabled();
		
		if (debug) {
			log.debug(">>> calculate()");
		}
		
		Element rootElement = null;
		String testtype = null;
		String testrank = null;
		
		// Testrank = High if testtype= Monitoring or Automated else Low
		
		rootElement = entityProps.getRootElement();
		// getChildText gives null when there is no testtype child; equalsIgnoreCase(null) returns
		// false, so that case ends as "Low".
		testtype = rootElement.getChildText("testtype");
		Element testrankElement = rootElement.getChild("testrank");
							
		// The match ignores case: "monitoring" or "AUTOMATED" gives "High", while "Manual", "" or
		// a missing value gives "Low".
		if(("Monitoring".equalsIgnoreCase(testtype))||("Automated".equalsIgnoreCase(testtype)))
				testrank = "High";
		else
				testrank = "Low";
		
		// The value is written into the caller's document, so the returned object is the same one
		// that was passed in, now changed.
		testrankElement.setText(testrank);
				
				
		if (debug) {
			log.debug("<<< calculate()");
		}
		
		return entityProps;
		
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;		
	}
	
}
