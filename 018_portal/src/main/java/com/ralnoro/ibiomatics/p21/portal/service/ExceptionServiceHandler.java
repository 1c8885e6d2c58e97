package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationFailure;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationResult;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformLocal;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Service handler for ExceptionAction.
 */

public class ExceptionServiceHandler extends ServiceHandler {

	/** The logging <code>Log</code> instance. */
	private static Log log  = LogFactory.getLog(ExceptionServiceHandler.class.getName());

	/** a handle to the messaging session bean */
	private MessagingLocal messagingBean = null;
	
	/** a handle to the platform session bean */
	private PlatformLocal platformBean = null;

	/** a handle to the user manager session bean */
	private UserManagerLocal userManagerBean = null;

	
	/**	The root element being processed */
	private Element rootElement = null;

	public ExceptionServiceHandler() {
		super();
	}

	/**
	 * Get any validation errors from the exception.
	 * 
	 *  @param t   Throwable
	 * 
	 *  @return  String[][] Each String[] contains a validation error
	 * 						where String[0] is the localized name of the 
	 * 						property and String[1] is a localized validation
	 * 						message for the property.
	 *
	 *  @throws ActionHandlerException
	 */
	public String[][] getValidationErrors(Throwable t) 
		throws ActionHandlerException
	{
		// Each row is {property label, message}. Any failure is rethrown as ActionHandlerException
		// with code v0000.
		boolean debug = log.isDebugEnabled();
		if ( debug ) {
			log.debug(">>> getValidationErrors()");
		}
		
		// create a default empty string array
		String [][]  valErrors = new String[0][0]; 
		
		try
		{
			// use an ArrayList as an interim container, since we don't know how many
			// validation errors will be returned at this point.
			ArrayList errorsList = new ArrayList();
			
			// make sure this is a validation exception
			if ( !(t instanceof ValidationException) ) {
				// null, not an empty array, tells the caller there was no validation exception at
				// all.
				return (String[][]) null;
			}
			
			List valResults = ((ValidationException) t).getValidationResults();
			if ( valResults == null || valResults.isEmpty() ) {
				// no validation results
				return valErrors; // empty
			}
			
			Document i18nDoc = null;
			Element rootElement = null;
			Element localeElement = null;
			Element currentChild = null;
			Document i18nSub = null;
			HashMap i18nMap = null;
			
			ValidationResult valResult = null;
			String typeDefName = null;
			String previousTypeDefName = null;
			String messageCode = null;
			String propertyName = null;
			String friendlyPropertyName = null;
			String messageText = null;
			String newMsg = null;
			ValidationFailure failure = null;
			
			// iterate over all validation results (one for each typedef)
			Iterator it = valResults.iterator();
			while ( it.hasNext() ) 
			{
				valResult = (ValidationResult) it.next();
				// Null results and results without failures add no rows.
				if ( valResult == null ) {
					continue;
				}
				
				// this is a Vector for some reason, but really is a List.
				Vector failures = (Vector) valResult.getValidationFailures();
				if ( failures == null ) {
					continue;					
				}
				
				typeDefName = valResult.getTypeDefName();
				// find the corresponding i18n xml doc (HashMap) for the typedef
				// but since there are likely to be multiple validation errors 
				// against the same type, cycle through the validation errors 
				// and reuse the label hash
				if ( !typeDefName.equals(previousTypeDefName) ) 
				{
					if ( debug ) {
						log.debug("Getting i18nInfo for typeDef: " + typeDefName);
					}
					
					i18nDoc = Application.getApplication().getTypeDefI18nByName(typeDefName);
					rootElement = i18nDoc.getRootElement();
					List children = rootElement.getChildren();
					// iterate the children to find the one matching the current locale
					boolean foundElement = false;
					localeElement = null;
					Iterator iter = children.iterator();
					while (iter.hasNext())
					{
						currentChild = (Element) iter.next();
						// if a child element has no locale, just pick it up as a default, but keep
						// cycling in case we find the exact match in this list
						if ( "".equals(currentChild.getAttributeValue("locale")) )
						{
							// JDOM does not allow an element that still has a parent to become the
							// root of a new document, hence the clone.
							localeElement = (Element) currentChild.clone();
						}
						// if the attribute matches the current locale then stop here 
						// using a clone since the original object is not detach-able
						if ( locale.toString().equals(currentChild.getAttributeValue("locale")) )
						{
							localeElement = (Element) currentChild.clone();
							break;
						}
					}					

					// using the locale element, create a sub document
					i18nSub = new Document(localeElement);
					// and then map it
					i18nMap = (HashMap) XMLUtils.convert(i18nSub, "label");
				}		
				previousTypeDefName = typeDefName;
				
				Iterator ir = failures.iterator();
				while ( ir.hasNext() )
				{
					failure = (ValidationFailure) ir.next();
					
					messageText = failure.getMessageText();
					messageCode = failure.getMessageCode();
					propertyName = failure.getPropertyName();
					String[] messageParms = failure.getMessageParms();
					
					// A message code takes precedence over the server's text and is resolved in
					// the ErrorMessages bundle with the failure's parameters.
					if ( messageCode != null )
					{
						messageText = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, messageCode, messageParms);					
					}
				
					// The label is null when the property has no entry in the map.
					String[] thisError = {(String)i18nMap.get(propertyName), messageText};
					errorsList.add(thisError);				
				}
			}

			// at this point, the list contains String[] objects, with [0] as the propertyNameLabel, [1] as the 
			// validation message text
			valErrors = (String [][]) errorsList.toArray(new String[0][0]);
			
		}
		catch( Exception e )
		{
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																 locale,	
																 "v0000",
																 new String[]{} );
			throw new ActionHandlerException( "v0000", exceptionMsg, e );
		}
		
		if ( debug ) {
			log.debug("<<< getValidationErrors()");
		}
		
		return valErrors;
	}
	
    /**
     * Gets a P21 Messaging bean.
     * 
     * @exception ActionHandlerException
     */
	public void getMessagingBean() throws ActionHandlerException
	{
		// The created bean is stored in a field, not returned. A creation failure maps to code
		// 2023.
		log.info(">>> getMessagingBean()");

        try
        {
            messagingBean = MessagingUtil.getLocalHome().create();
        }
        catch (Exception e)
        {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																 locale,	
																 "2023",
																 new String[]{} );
			throw new ActionHandlerException( "2023", exceptionMsg, e );
		}

		log.info("<<< getMessagingBean()");	
	}

    /**
     * Gets a P21 Platform bean.
     * 
     * @exception ActionHandlerException
     */
	public void getPlatformBean() throws ActionHandlerException
	{
		// Same pattern as getMessagingBean: stores the bean, maps failure to 2023.
		log.info(">>> getPlatformBean()");

        try
        {
            // obtain a reference to the platform session bean
            platformBean = PlatformUtil.getLocalHome().create();
        }
        catch (Exception e)
        {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																 locale,	
																 "2023",
																 new String[]{} );
			throw new ActionHandlerException( "2023", exceptionMsg, e );
		}

		log.info("<<< getPlatformBean()");	
	}

    /**
     * Gets a P21 UserManager bean.
     * 
     * @exception ActionHandlerException
     */
    public void getUserManagerBean() throws ActionHandlerException
	{
		// Same pattern as getMessagingBean: stores the bean, maps failure to 2023.
		log.info(">>> getUserManagerBean()");

        try
        {
            // obtain a reference to the UserManager session bean
            userManagerBean = UserManagerUtil.getLocalHome().create();
        }
        catch (Exception e)
        {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
															 locale,	
															 "2023",
															 new String[]{} );
			throw new ActionHandlerException( "2023", exceptionMsg, e );
		}

		log.info("<<< getUserManagerBean()");	
	}
}
