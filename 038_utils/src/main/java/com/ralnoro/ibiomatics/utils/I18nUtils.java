package com.ralnoro.ibiomatics.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A util class to derive internationalized strings from a provided
 * resource bundle.
 */
public class I18nUtils
{
	/** The logger */
	private static Log log = LogFactory.getLog(I18nUtils.class.getName());
	
	/**
	 * Uses the default locale to get the i18n message..
	 * @param resourceBundleName The name of the resource bundle that has the message to return
	 * @param messageCode The code of the message to return
	 * @param messageArgs The arguments to be inserted into the message
	 * @return The i18n string
	 */
	public static String getI18nMessage( String resourceBundleName, String messageCode, Object[] messageArgs )
	{				
		log.debug(">>> getI18nMessage()");
				
	    ResourceBundle messages = null;
	    String msgString        = null;
	    
	    try 
	    {
	    	// Uses the default locale and this class's own class loader, unlike the locale
	    	// overloads, which use the thread context class loader.
	    	messages = ResourceBundle.getBundle( resourceBundleName ); 
	    }
	    catch ( MissingResourceException mre )
	    {
	    	log.debug(mre.toString());
	    	// A missing bundle becomes an unchecked exception that carries only the message text;
	    	// the original exception is not attached as its cause.
	    	throw new RuntimeException(mre.toString());
	    }
		
	    MessageFormat formatter = new MessageFormat("");	    
	    // An unknown messageCode makes getString throw MissingResourceException, which is not
	    // caught here. The text is a MessageFormat pattern, so a literal apostrophe must be
	    // written as '' and {n} is filled from messageArgs: "Can''t open {0}" with {"x"} gives
	    // "Can't open x". A placeholder with no matching argument stays as "{n}".
	    formatter.applyPattern( messages.getString( messageCode ) );
	    msgString = formatter.format( messageArgs );
	    	    
	    return msgString;
	}
	
	/**
	 * Uses the specified locale to get the i18n message..
	 * @param resourceBundleName The name of the resource bundle that has the message to return
	 * @param locale The locale to use for the i18n message
	 * @param messageCode The code of the message to return
	 * @param messageArgs The arguments to be inserted into the message
	 * @return The i18n string
	 */
	public static String getI18nMessage( String resourceBundleName, Locale locale, String messageCode, Object[] messageArgs )
	{				
		log.debug(">>> getI18nMessage() locale " + locale);

		// A null locale falls back to the JVM default instead of failing.
		if (locale == null) {
			locale = Locale.getDefault();
		}
				
	    ResourceBundle messages = null;
        String msgString        = null;        

	    // The context class loader lets the lookup find bundles visible only to the calling
	    // thread's loader.
	    ClassLoader loader = Thread.currentThread().getContextClassLoader();
	    try 
	    {
	    	messages = ResourceBundle.getBundle( resourceBundleName, locale, loader ); 
	    }
	    catch ( MissingResourceException mre )
	    {
	    	log.debug(mre.toString());
	    	throw new RuntimeException(mre.toString());
	    }		
	    
	    MessageFormat formatter = new MessageFormat("");
	    formatter.applyPattern( messages.getString( messageCode ) );
	    	    
	    msgString = formatter.format( messageArgs );	    
		
	    return msgString;
	}
	
	/**
	 * Uses the specific locale to get the i18n message..
	 * @param resourceBundleName The name of the resource bundle that has the message to return
	 * @param locale The locale to use for the i18n message
	 * @param messageCode The code of the message to return
	 * @return The i18n string
	 */
	public static String getI18nString( String resourceBundleName, Locale locale, String messageCode )
	{				
		log.debug(">>> getI18nString() locale " + locale);

		if (locale == null) {
			locale = Locale.getDefault();
		}
				
	    ResourceBundle messages = null;
        String i18nString       = null;

	    ClassLoader loader = Thread.currentThread().getContextClassLoader();
	    try 
	    {
	    	messages = ResourceBundle.getBundle( resourceBundleName, locale, loader ); 
	    }
	    catch ( MissingResourceException mre )
	    {
	    	log.debug(mre.toString());
	    	throw new RuntimeException(mre.toString());
	    }
	    	    	    
	    // The text is returned as stored, with no MessageFormat pass, so '' and {0} appear
	    // literally.
	    i18nString = messages.getString( messageCode );	    
	    	    
	    return i18nString;
	}
	
	/**
	 * Uses the default locale to get the i18n message..
	 * @param resourceBundleName The name of the resource bundle that has the message to return
	 * @param messageCode The code of the message to return
	 * @return The i18n string
	 */
	public static String getI18nString( String resourceBundleName, String messageCode )
	{		
		log.debug(">>> getI18nString() resourceBundleName=" + resourceBundleName + " messageCode " + messageCode);				
		
	    ResourceBundle messages = null;
	    String i18nString       = null;
	    
	    try 
	    {
	    	messages = ResourceBundle.getBundle( resourceBundleName ); 
	    }
	    catch ( MissingResourceException mre )
	    {
	    	log.debug(mre.toString());
	    	throw new RuntimeException(mre.toString());
	    }	    	
	    
	    i18nString = messages.getString( messageCode );	    
	    	    
	    return i18nString;
	}
}
