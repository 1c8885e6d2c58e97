/*
 * Checks that the three activity risk fields in an entity's property document are filled in order,
 * so a later risk may only have a value if every earlier one has one. validate reads the child
 * texts of the root element, then applies two independent checks, and each gap adds its own
 * ValidationFailure to one shared ValidationResult. Each failure carries localized text from
 * ValidationBundle key val002, together with code v0002 and the two field names used as
 * parameters. calculate derives nothing here and returns the document it was given.
 */
package com.ralnoro.ibiomatics.p21.server.model.validation;

import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class ActivityRules implements TypeDefRules {

	private static Log log = 
		LogFactory.getLog(ActivityRules.class.getName());
	
	private Locale locale;
	
	/**
	 * This resolves to this package's name plus ".ValidationBundle", which is the
	 * ListResourceBundle class in the same package.
	 */
	private static final String MESSAGE_BUNDLE =
		ActivityRules.class.getPackage().getName() + ".ValidationBundle";
	
	public ActivityRules() { }
	
	public ValidationResult validate(Document entityProps) 
	throws ValidationException {
		
		boolean debug = log.isDebugEnabled();
		
		if (debug) {
			log.debug(">>> validate()");
		}
		
		// The result starts out successful, and each failing branch below sets it to false before
		// it adds its failure.
		ValidationResult valResult = new ValidationResult();
		
		String activityRisk1 = null;
		String activityRisk2 = null;
		String activityRisk3 = null;
		
		Element rootElement = entityProps.getRootElement();
		
		/* Validation #1:  Check that if Activity Risk 2 is entered,
		 * Activity Risk 1 is also entered (they are entered in order) */
		
		activityRisk1 = rootElement.getChildText("activityrisk1");
		
		activityRisk2 = rootElement.getChildText("activityrisk2");
		
		// A missing child element gives null from getChildText, and an empty one gives "", so both
		// count as not entered.
		if ((activityRisk2 != null) && !activityRisk2.equals("") && 
		    (activityRisk1 == null || activityRisk1.equals(""))) {
			valResult.setValidationSuccess(false);
			ValidationFailure failure = 
				new ValidationFailure("activityrisk1");
			// Parameter order is later field first, then earlier field, so the text reads
			// "activityrisk2" has a value. A value must be provided for "activityrisk1".
			String valMsg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "val002",
	        		new String[] {"activityrisk2", "activityrisk1"});
			failure.setMessageText(valMsg);
			
			if (debug) {
				log.debug("validation message: " + valMsg);
			}
			
			// The code and parameters travel with the already formatted text, so one failure holds
			// both forms.
			failure.setMessageCode("v0002");
			failure.setMessageParms(
				new String[] {"activityrisk2", "activityrisk1"});
			valResult.addFailure(failure);			
		}
		
		/* Validation #2: Check that if Activity Risk 3 is entered,
		 * Activity Risk 1 and 2 is also entered (they are entered in order) */
		
		activityRisk3 = rootElement.getChildText("activityrisk3");
		
		// The two inner checks are separate. If risk3 is set while risk1 and risk2 are both empty,
		// two failures are added; the first check added nothing because risk2 was empty. If risk2
		// and risk3 are set but risk1 is empty, activityrisk1 gets two failures, one from each
		// check.
		if ((activityRisk3 != null) && !activityRisk3.equals("")) {
			
			if (activityRisk1 == null || activityRisk1.equals("")) {
				valResult.setValidationSuccess(false);
				ValidationFailure failure = 
					new ValidationFailure("activityrisk1");
				String valMsg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "val002",
			        		new String[] {"activityrisk3", "activityrisk1"});
				failure.setMessageText(valMsg);
				
				if (debug) {
					log.debug("validation message: " + valMsg);
				}
				
				failure.setMessageCode("v0002");
				failure.setMessageParms(
					new String[] {"activityrisk3", "activityrisk1"});
				valResult.addFailure(failure);
			}
			
			if (activityRisk2 == null || activityRisk2.equals("")) {
				valResult.setValidationSuccess(false);
				ValidationFailure failure = 
					new ValidationFailure("activityrisk2");
				String valMsg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "val002",
			        		new String[] {"activityrisk3", "activityrisk2"});
				failure.setMessageText(valMsg);
				
				if (debug) {
					log.debug("validation message: " + valMsg);
				}
				
				failure.setMessageCode("v0002");
				failure.setMessageParms(
					new String[] {"activityrisk3", "activityrisk2"});
				valResult.addFailure(failure);
			}
		}
		
		if (debug) {
			log.debug("<<< validate()");
		}
		
		return valResult;
		
	}
	
	/**
	 * The document is returned as it came, with no derived values computed.
	 */
	public Document calculate(Document entityProps) 
	throws ValidationException {
		
		boolean debug = log.isDebugEnabled();
		
		if (debug) {
			log.debug(">>> calculate()");
		}
		
		if (debug) {
			log.debug("<<< calculate()");
		}
		
		return entityProps;
		
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;		
	}
	
}
