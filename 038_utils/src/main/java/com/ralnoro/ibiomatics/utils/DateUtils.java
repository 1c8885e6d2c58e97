package com.ralnoro.ibiomatics.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for performing date, time and timestamp operations
 */
public class DateUtils
{
	/** The logger */
	private static Log log = LogFactory.getLog(DateUtils.class.getName());
	
	/**
	 * Convert date string to locale-specific string showing date and time (e.g.
	 * use a 12/24-hour time display, locale-specific date). Timezone of string
	 * is assumed to be GMT
	 * 
	 * @param value the date string in YYYY-MM-DDTHH:mm:ss format 
	 *        to convert
	 * @param locale the locale
	 * @return The date and time in locale-specific display
	 */
	public static String convertToLongString( String value, Locale locale )
	{
		// The zone is applied to the formatter that renders the result. The input must follow the
		// pattern through the seconds field.
		TimeZone tsz = TimeZone.getTimeZone("GMT");
		return convertToLongString( value, "yyyy-MM-dd'T'HH:mm:ss", tsz, locale );
	}

	/**
	 * Convert date string to short locale-specific string showing date and time
	 * (e.g. use a 12/24-hour time display, locale-specific date)
	 * 
	 * @param value the date string in YYYY-MM-DDTHH:mm:ss format to convert
	 * @param locale the locale
	 * @return The date and time in locale-specific display
	 */
	public static String convertToShortString( String value, Locale locale )
	{
		TimeZone tsz = TimeZone.getTimeZone("GMT");
		return convertToShortString( value, "yyyy-MM-dd'T'HH:mm:ss", tsz, locale );
	}	
	
	/**
	 * Convert date string to locale specific string showing date and time (e.g.
	 * use a 12/24-hour time display, locale specific date)
	 * 
	 * @param value the date string to convert
	 * @param format the format the date string is in (ala <code>SimpleDateFormat</code>
	 * @param tsz The TimeZone that the date string represents
	 * @param locale the locale
	 * @return The date and time in locale specific display
	 */
	public static String convertToLongString( String value, String format, TimeZone tsz, Locale locale )
	{		    
	    Date tmpDate;
		// A new SimpleDateFormat is made per call because instances are not thread-safe, and this
		// class keeps no shared one.
		SimpleDateFormat simple = new SimpleDateFormat(format);
		simple.setTimeZone( tsz );

	    tmpDate = null;
	    	    
	    try { 
	    	// Parse failures, including a null value, are caught and logged, and the method then
	    	// returns null instead of throwing. parse ignores any text after the matched pattern.
	    	tmpDate = simple.parse(value); 
	    } catch(Exception e) {
	    	if ( log.isWarnEnabled() )	   
	    		log.warn(e);
	    }
	    
	    String result = null;
	    
	    // Uses LONG date and LONG time styles. The wording and the 12/24-hour clock come from the
	    // locale.
	    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale);
	    df.setTimeZone( tsz );
	    
	    if ( tmpDate != null )
	    	result = df.format( tmpDate );
	    
		return result;
	}
	
	/**
	 * Convert date string to short locale specific string showing date and time (e.g.
	 * use a 12/24-hour time display, locale-specific date)
	 * 
	 * @param value the date string to convert
	 * @param format the format the date string is in (ala <code>SimpleDateFormat</code>
	 * @param tsz The TimeZone that the date string represents
	 * @param locale the locale
	 * @return The date and time in locale-specific display
	 */
	public static String convertToShortString( String value, String format, TimeZone tsz, Locale locale )
	{
		SimpleDateFormat simple  = new SimpleDateFormat(format);
		simple.setTimeZone( tsz );

		Date tmpDate = null;
	    	    
	    try { 
	    	tmpDate = simple.parse(value); 
	    } catch(Exception e) {
	    	if ( log.isWarnEnabled() )	 	         	
	    		log.warn(e);
	    }
	    
	    String result = null;
	    
	    // Pairs a SHORT date with the FULL time style, which is the most detailed time form the
	    // locale defines.
	    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL, locale);
	    df.setTimeZone( tsz );
	    
	    if ( tmpDate != null )
	    	result = df.format( tmpDate );
	    
		return result;
	}	
	
	/**
	 * Convert date string to locale-specific string showing date and time (e.g.
	 * use a 12/24-hour time display, locale-specific date). Timezone of string
	 * is assumed to be GMT
	 * 
	 * @param value the date string in YYYY-MM-DDTHH:mm:ss format 
	 *        to convert
	 * @return The date and time in locale-specific display
	 */	
	public static String convertToLongString( String value )
	{
		Locale locale = Locale.getDefault();
		TimeZone tsz = TimeZone.getTimeZone("GMT");
		return convertToLongString( value, "yyyy-MM-dd'T'HH:mm:ss", tsz, locale );
	}
	
	/**
	 * Convert date string to short locale-specific string showing date and
	 * time (e.g. use a 12/24-hour time display, locale-specific date). The
	 * seconds are omitted from the string
	 * 
	 * @param value the date string in YYYY-MM-DDTHH:mm format to convert
	 * @return The date and time in locale-specific display
	 */
	public static String convertToShortStringNoSeconds( String value )
	{
		Locale locale = Locale.getDefault();
		TimeZone tsz = TimeZone.getTimeZone("GMT");
		Date tmpDate;
					
		// The pattern stops at minutes. Input that also has seconds still parses because parse
		// ignores trailing text, and the seconds are dropped.
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");		
		simple.setTimeZone( tsz );
		
		tmpDate = null;
	    
	    try { 
	    	tmpDate = simple.parse(value);
	    } catch(Exception e) {
	    	if ( log.isWarnEnabled() )	         	
	      		log.warn(e);
	    }
	    
	    String result = null;
	    
	    // The SHORT time style shows no zone, so the zone ID is appended after a space.
	    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
	    df.setTimeZone( tsz );
	    
	    if ( tmpDate != null )
	    	result = df.format( tmpDate ) + " " + tsz.getID();
	    
		return result;
	}
	
	/**
	 * Convert date string to short locale-specific string showing date and time
	 * (e.g. use a 12/24-hour time display, locale-specific date)
	 * 
	 * @param value the date string in YYYY-MM-DDTHH:mm:ss format to convert
	 * @return The date and time in locale-specific display
	 */
	public static String convertToShortString( String value )
	{
		Locale locale = Locale.getDefault();
		TimeZone tsz = TimeZone.getTimeZone("GMT");
		return convertToShortString( value, "yyyy-MM-dd'T'HH:mm:ss", tsz, locale );
	}
	
	/**
	 * Convert date to locale string showing date and time (e.g. use a 12/24-hour
	 * time display, locale-specific date)
	 * 
	 * @param date The date to convert to a string
	 * @return The date and time as a locale-specific string
	 */
	public static String dateToLongString( Date date )
	{
		return dateToLongString( date, Locale.getDefault() );
	}
	
	/**
	 * Convert date to locale string showing date and time (e.g. use a 12/24-hour
	 * time display, locale-specific date)
	 * 
	 * @param date The date to convert to a string
	 * @param locale the locale
	 * @return The date and time as a locale-specific string
	 */
	public static String dateToLongString( Date date, Locale locale )
	{
		// The pattern only fills the four-argument signature; that overload ignores it.
		return dateToLongString( date, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("GMT"), locale );
	}	
	
	/**
	 * Convert date to locale string showing date and time (e.g. use a 12/24
	 * -hour time display, locale-specific date)
	 * 
	 * @param date The date to convert to a string
	 * @param format not used
	 * @param tsz The TimeZone to display the date in
	 * @param locale the locale
	 * @return The date and time as a locale-specific string
	 */
	public static String dateToLongString( Date date, String format, TimeZone tsz, Locale locale )
	{
		
		// Unlike the convert methods, there is no null check here: the date goes straight to the
		// formatter.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale);
	    df.setTimeZone( tsz );
	    
	    return df.format( date );
	}	
	
	/**
	 * Convert date to short locale string showing date and time (e.g. use a
	 * 12/24-hour time display, locale-specific date)
	 * 	
	 * @param date The date to convert to a string
	 * @return The date and time as a locale-specific string
	 */
	public static String dateToShortString( Date date )
	{
		return dateToShortString( date, Locale.getDefault() );
	}
	
	/**
	 * Convert date to short locale string showing date and time (e.g. use a
	 * 12 / 24 -hour time display, locale-specific date)
	 * 
	 * @param date The date to convert to a string
	 * @param locale the locale
	 * @return The date and time as a locale-specific string
	 */ 
	public static String dateToShortString( Date date, Locale locale )
	{
		return dateToShortString( date, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("GMT"), locale );
	}	
	
	/**
	 * Convert date to short locale string showing date and time (e.g. use a
	 * 12 / 24 -hour time display, locale-specific date)
	 * 
	 * @param date The date to convert to a string
	 * @param format not used
	 * @param tsz The TimeZone to display the date in
	 * @param locale the locale
	 * @return The date and time as a locale-specific string
	 */
	public static String dateToShortString( Date date, String format, TimeZone tsz, Locale locale )
	{
		
		// Uses the same SHORT date / FULL time pairing as convertToShortString, so a Date and its
		// parsed string render alike.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL, locale);
	    df.setTimeZone( tsz );
	    
	    return df.format( date );
	}
}
