package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides convenience methods for retrieving 
 * particular properties for use by the Server Security API.
 * */
public class SecurityProperties {
	
	private static Log log = LogFactory.getLog( SecurityProperties.class.getName() )	;

    // Name of the file containing the security parameters
    private static final String DEFAULT_PROPERTIES = "sdd-server";

    // Role required to authenticate to app server
    private static final String PROPERTY_AUTHENTICATION_APPSERVER_ROLE = "sdd.server.security.authentication.appserver.role";

    // Name of the authentication provider
    private static final String PROPERTY_AUTHENTICATION_PROVIDER = "sdd.server.security.authentication.provider";

    // Max login attempts before user is locked out
    private static final String PROPERTY_AUTHENTICATION_ATTEMPTS = "sdd.server.security.authentication.attempts";

    /**
     * The keys below are read from the DEFAULT_PROPERTIES source. Each getter supplies its own
     * default, which is used when the key is missing or empty.
     */
    private static final String PROPERTY_USERNAME_RULES_MINLENGTH = "sdd.server.security.username.rules.minLength";

    private static final String PROPERTY_USERNAME_RULES_MAXLENGTH = "sdd.server.security.username.rules.maxLength";

    private static final String PROPERTY_USERNAME_RULES_ALLOWABLE = "sdd.server.security.username.rules.allowable";

    private static final String PROPERTY_PASSWORD_ALGORITHM = "sdd.server.security.password.algorithm";

    private static final String PROPERTY_PASSWORD_LIFE = "sdd.server.security.password.life";

    private static final String PROPERTY_PASSWORD_RULES_CYCLE = "sdd.server.security.password.rules.cycle";

    private static final String PROPERTY_PASSWORD_RULES_MINLENGTH = "sdd.server.security.password.rules.minLength";

    private static final String PROPERTY_PASSWORD_RULES_MAXLENGTH = "sdd.server.security.password.rules.maxLength";

    private static final String PROPERTY_PASSWORD_RULES_UPPERCASE = "sdd.server.security.password.rules.uppercase";

    private static final String PROPERTY_PASSWORD_RULES_LOWERCASE = "sdd.server.security.password.rules.lowercase";

    private static final String PROPERTY_PASSWORD_RULES_NUMERIC = "sdd.server.security.password.rules.numeric";

    private static final String PROPERTY_PASSWORD_RULES_SPECIAL = "sdd.server.security.password.rules.special";

    private static final String PROPERTY_PASSWORD_RULES_ALLOW_USERNAME = "sdd.server.security.password.rules.allowUsername";
    
    private static final String PROPERTY_PASSWORD_RULES_ALLOW_FIRSTNAME = "sdd.server.security.password.rules.allowFirstName";

    private static final String PROPERTY_PASSWORD_RULES_ALLOW_MIDDLENAME = "sdd.server.security.password.rules.allowMiddleName";

    private static final String PROPERTY_PASSWORD_RULES_ALLOW_LASTNAME = "sdd.server.security.password.rules.allowLastName";


    // When set to false, the user's retired flag is not checked during login
    private static final String PROPERTY_AUTHENTICATION_CHECK_RETIRED = "sdd.server.security.authentication.check.retired";

    // When set to false, the user's deactivated flag is not checked during login
    private static final String PROPERTY_AUTHENTICATION_CHECK_DEACTIVATED = "sdd.server.security.authentication.check.deactivated";

    // When set to false, the user's consent status is not checked during login
    private static final String PROPERTY_AUTHENTICATION_CHECK_CONSENT = "sdd.server.security.authentication.check.consent";

    // When set to false, the user's passwordReset flag is not checked during login
    private static final String PROPERTY_AUTHENTICATION_CHECK_PASSWORD_RESET = "sdd.server.security.authentication.check.password.reset";

    // When set to false, the user's passwordExpired flag is not checked during login
    private static final String PROPERTY_AUTHENTICATION_CHECK_PASSWORD_EXPIRED = "sdd.server.security.authentication.check.password.expired";

    // When set to false, the user's passwordValid flag is not checked during login
    private static final String PROPERTY_AUTHENTICATION_CHECK_PASSWORD_VALID = "sdd.server.security.authentication.check.password.valid";

    // Home directory, relative to content root, into which user dirs will be created
    private static final String PROPERTY_USERS_HOME = "sdd.server.security.user.home";

    //Directory containing all the XSD Schemas
    private static final String PROPERTY_XSD_DIR = "sdd.server.platform.xsd.dir";

    //Directory containing all the XML output files
    private static final String PROPERTY_XML_DIR = "sdd.server.platform.xml.dir";
	
    
    /**
     * These codes are plain identifiers exposed to callers. Their values are not read anywhere in
     * this class.
     */
    public static final String PW_RULE_ASCII = "pr000";
    public static final String PW_RULE_MIN = "pr001";
    public static final String PW_RULE_MAX = "pr002";
    public static final String PW_RULE_MIN_UPPER = "pr003";
    public static final String PW_RULE_MIN_LOWER = "pr004";
    public static final String PW_RULE_MIN_NUMERIC = "pr005";
    public static final String PW_RULE_MIN_SPECIAL = "pr006";
    public static final String PW_RULE_CYCLE = "pr007";
    public static final String PW_RULE_ALLOW_USERNAME = "pr008";
    public static final String PW_RULE_ALLOW_FIRSTNAME = "pr009";
    public static final String PW_RULE_ALLOW_MIDDLENAME = "pr010";
    public static final String PW_RULE_ALLOW_LASTNAME = "pr011";

	/**
	 * These username rule codes use the same pattern as the password rule codes above.
	 */
	public static final String UR_RULE_CHARS = "ur000";
	public static final String UR_RULE_MIN = "ur001";
	public static final String UR_RULE_MAX = "ur002";
	public static final String UR_RULE_UNIQUE = "ur003";

    /**
     * Obtain a character property based on the key specified.
     * 
     * @param key The key specifying which value is to be obtained.
     * @param defaultValue The value to be used if the property is null or blank
     * @return char[] a character array containing the property value.
     */
    public static char[] getChars (String key, String defaultValue){
        // Each call returns a fresh array built from the trimmed string, so callers may modify it.
        // Trimming means a leading or trailing space can never be part of the allowed characters.
        String value = getProperty( DEFAULT_PROPERTIES, key, defaultValue);
        return (value.toCharArray() );
    }
    
    
    /**
     * Obtain an integer property based on the key specified.
     * 
     * @param key The key specifying which value is to be obtained.
     * @param defaultValue The value to be used if the property is null or blank
     * @return int the value as an integer
     */
    public static int getInt (String key, String defaultValue){
        String value = getProperty( DEFAULT_PROPERTIES, key, defaultValue );
        // A non-numeric configured value is not replaced by the default. It throws
        // NumberFormatException to the caller.
        return (Integer.parseInt (value));
    }

    
    /**
     * Obtain a Boolean property based on the key specified.
     * 
     * @param key The key specifying which value is to be obtained.
     * @param defaultValue The value to be used if the property is null or blank
     * @return boolean the property value as an boolean
     */
    public static boolean getBoolean (String key, String defaultValue){
        String value = getProperty( DEFAULT_PROPERTIES, key, defaultValue );
        // Boolean.valueOf is true only for "true", ignoring case. Any other non-empty value, such
        // as "yes" or "1", reads as false rather than falling back to the default.
        return (Boolean.valueOf (value).booleanValue());
    }

    
    /**
     * Obtain a string property based on the key specified.
     * 
     * @param key The key specifying which value is to be obtained.
     * @return String the property value as an String.
     */
    public static String getProperty (String key) {
        // An unset key yields "", not null, because the default here is the empty string.
        return (getProperty( DEFAULT_PROPERTIES, key, ""));
    }
    

    /**
     * Obtain a string property based on the key specified.
     * 
     * @param key The key specifying which value is to be obtained.
     * @return String the property value as an String.
     */
    public static String getProperty (String key, String defaultValue) {
        return (getProperty( DEFAULT_PROPERTIES, key, defaultValue ));
    }
    

    /**
     * Obtain a property from the specified source based on the key specified.
     * 
     * @param source The source to retrieve from.
     * @param key The key specifying which property is to be obtained.
     * @return String the value of the property.
     */
	public static String getProperty( String source, String key, String defaultValue ){
		// Every lookup reads through PropertyUtils on each call. A change to the underlying
		// properties source is therefore seen by the next call without a restart.
		String result = PropertyUtils.getProperty( source, key );

        // A missing value and an empty string are treated alike: both are logged as an error and
        // replaced by the default. A value of only spaces is not empty at this point and becomes
        // "" after trimming.
        if( (result == null) || result.equals("") ) {
        	log.error("Property '"+key+"' is not set in the file "+source);
        	result = defaultValue;
        }

        // The result is always trimmed, so configured values with trailing spaces still parse in
        // getInt and getBoolean. If both the property and the default are null, this throws
        // NullPointerException.
        return (result.trim());

	}
	
    /**
     * Returns the name of the role required to authenticate at run-time.
     * @return String the role required for authentication.
     */
    public static String getAuthenticationAppServerRole(){
        return getProperty (PROPERTY_AUTHENTICATION_APPSERVER_ROLE, "Roles");
    }
 
    
    /**
     * Returns the type of authentication.
     * @return String the authentication provider type.
     */
    public static String getAuthenticationProvider(){
        return getProperty(PROPERTY_AUTHENTICATION_PROVIDER, "sdd");
    }

    
    /**
     * Returns the maximum number of times a user can attempt to authenticate after 
     * which, the account is automatically locked out.
     * @return int the maximum number of authenticate attempts. 
     */
    public static int getAuthenticationAttempts(){
        return getInt (PROPERTY_AUTHENTICATION_ATTEMPTS, "5");
    }

    
    /**
     * Returns the minimum number of characters allowed for the username.
     * @return int the number of characters allowed for the minimum length.
     */
    public static int getUsernameRulesMin(){
        return getInt (PROPERTY_USERNAME_RULES_MINLENGTH, "3");
    }

    
    /**
     * Returns the maximum number of characters allowed for the username.
     * @return int the number of characters allowed for the maximum length.
     */
    public static int getUsernameRulesMax(){
        return getInt (PROPERTY_USERNAME_RULES_MAXLENGTH, "20");
    }

    
    /**
     * Returns the characters allowed in the username which are not alphabetic characters.
     * @return char[] array of non-alphabetic username characters.
     */
    public static char[] getUsernameRulesAllowable(){
        return getChars (PROPERTY_USERNAME_RULES_ALLOWABLE, "_.-@");
    }


    /**
     * Returns the algorithm used to encrypt character information.
     * @return String The crypt algorithm.
     */
    public static String getPasswordAlgorithm(){
        return (getProperty(PROPERTY_PASSWORD_ALGORITHM, "SHA"));
    }


    /**
     * Returns information about the length and scope of time a password is valid before 
     * it expires. 
     * @return String The time an password is valid.
     */
    public static String getPasswordLife(){
        // The value may end in s, m, h or d, or have no suffix, which means days.
        // getPasswordExpiration turns it into milliseconds.
        return (getProperty(PROPERTY_PASSWORD_LIFE, "30"));  //default to 30 days
    }


    /**
     * Determines the number of recurring passwords which cannot be reused when a new
     * password is set.
     * @return int The number of passwords unique to an account.
     */
    public static int getPasswordCycle(){
        // The number of earlier passwords that may not be reused when a new one is set.
        return getInt(PROPERTY_PASSWORD_RULES_CYCLE, "5");
    }


    /**
     * Determines the minimum number of characters a password must be. 
     * @return int The minimum number of character allowed.
     */
    public static int getPasswordMin(){
        return getInt (PROPERTY_PASSWORD_RULES_MINLENGTH, "6");
    }


    /**
     * Determines the maximum number of characters a password must be. 
     * @return int The maximum number of character allowed.
     */
    public static int getPasswordMax(){
        return getInt (PROPERTY_PASSWORD_RULES_MAXLENGTH, "20");
    }
    
    
    /**
     * Determines the minimum number of uppercase characters a password must have.
     * @return int The minimum number of uppercase character allowed.
     */
    public static int getPasswordUpper(){
        return getInt (PROPERTY_PASSWORD_RULES_UPPERCASE, "1");
    }


    /**
     * Determines the minimum number of lowercase characters a password must have.
     * @return int The minimum number of lowercase character allowed.
     */
    public static int getPasswordLower(){
        return getInt (PROPERTY_PASSWORD_RULES_LOWERCASE, "1");
    }


    /**
     * Determines the minimum number of numeric characters a password must have.
     * @return int The minimum number of numeric character allowed.
     */
    public static int getPasswordNumeric(){
        return getInt (PROPERTY_PASSWORD_RULES_NUMERIC, "1");
    }


    /**
     * Determines the minimum number of special characters a password must have.
     * @return int The minimum number of special character allowed.
     */
    public static int getPasswordSpecial(){
        return getInt (PROPERTY_PASSWORD_RULES_SPECIAL, "1");
    }
    

    /**
     * A flag indicating if users are allowed to use their username as a part of their password. 
     * @return boolean The flag indicating whether password may contain username.
     */
    public static boolean getPasswordAllowUsername(){
        return getBoolean (PROPERTY_PASSWORD_RULES_ALLOW_USERNAME, "false");
    }

    
    /**
     * A flag indicating if users are allowed to use their first name as a part of their password. 
     * @return boolean The flag indicating whether password may contain firstname.
     */
    public static boolean getPasswordAllowFirstname(){
        return getBoolean (PROPERTY_PASSWORD_RULES_ALLOW_FIRSTNAME, "true");
    }

    
    /**
     * A flag indicating if users are allowed to use their middle name as a part of their password. 
     * @return boolean The flag indicating whether password may contain middlename.
     */
    public static boolean getPasswordAllowMiddlename(){
        return getBoolean (PROPERTY_PASSWORD_RULES_ALLOW_MIDDLENAME, "true");
    }

    
    /**
     * A flag indicating if users are allowed to use their last name as a part of their password. 
     * @return boolean The flag indicating whether password may contain lastname.
     */
    public static boolean getPasswordAllowLastname(){
        return getBoolean (PROPERTY_PASSWORD_RULES_ALLOW_LASTNAME, "true");
    }

    
    /**
     * Flag indicated that users are allowed to login if their account 
     * has been retired.
     * @return boolean true to check if retired, false otherwise.
     */
    public static boolean checkRetired (){
        return getBoolean (PROPERTY_AUTHENTICATION_CHECK_RETIRED, "true");
    }

    
    /**
     * Flag indicated that users are allowed to login if their account 
     * has been deactivated.
     * @return boolean true to check if deactivated, false otherwise.
     */
    public static boolean checkDeactivated (){
        return getBoolean (PROPERTY_AUTHENTICATION_CHECK_DEACTIVATED, "true");
    }

    
    /**
     * Flag indicated that users are allowed to login if their account 
     * has not consented.
     * @return boolean true to check if consent is needed, false otherwise.
     */
    public static boolean checkConsent (){
        return getBoolean (PROPERTY_AUTHENTICATION_CHECK_CONSENT, "true");
    }

    
    /**
     * Flag indicated that users are allowed to login if their account 
     * has ones which needs a reset.
     * @return boolean true to check if resetting, false otherwise.
     */
    public static boolean checkPasswordReset (){
        return getBoolean (PROPERTY_AUTHENTICATION_CHECK_PASSWORD_RESET, "true");
    }

    
    /**
     * Flag indicated that users are allowed to login if their account 
     * has ones which is expired.
     * @return boolean true to check passwords, false otherwise.
     */
    public static boolean checkPasswordExpired (){
        return getBoolean (PROPERTY_AUTHENTICATION_CHECK_PASSWORD_EXPIRED , "true");
    }
    
    
    /**
     * Flag indicated that users are allowed to login if their account 
     * has a bad password.
     * @return boolean true to check password, false otherwise.
     */
    public static boolean checkPasswordValid (){
        return getBoolean (PROPERTY_AUTHENTICATION_CHECK_PASSWORD_VALID, "true");
    }
    
    
    /**
     * Returns the base directory where all XML files are stored
     * 
     * @return String The base directory
     */
    public static String getXMLDir() {
        return (getProperty (PROPERTY_XML_DIR, "./xml"));
    }


    /**
     * Returns the base directory where all XSD Schemas are stored
     * 
     * @return String The base directory
     */
    public static String getXSDDir() {
        return (getProperty (PROPERTY_XSD_DIR, "./schema"));
    }


    /**
     * Returns the base directory where all user files are stored
     * 
     * @return String The base directory with a trailing slash
     */
    public static String getUsersHome() {
        // The default already ends in a slash. A configured value gets one appended below, so
        // callers can concatenate a user directory name directly.
        String value = getProperty (PROPERTY_USERS_HOME, "/users/");

        // Ensure trailing slash is present
        if (!value.endsWith("/"))
            value += "/";

        return (value);
    }
    
    /**
	 * Converts password life (value) to milliseconds
	 */
	public static long getPasswordExpiration() {
		// Checked once, so the string building for each debug message is skipped when debug
		// logging is off.
		boolean debug = log.isDebugEnabled();
		String value = SecurityProperties.getPasswordLife();
		long time = 0;
		
		// password expires after # seconds
	    if (value.endsWith("s")) {
	    	// The suffix is removed before parsing. For example, "90s" becomes 90 * 1000 = 90000
	    	// ms.
	    	value = value.substring( 0, value.length()-1 );
	    	time = (Long.valueOf(value).longValue()*1000);
	    	if( debug ){
	    		log.debug("Calculating password expiration: "
	    				+"value->"+ value +"  scope->seconds  millis->"+time);
	    	}

	    // password expires after # minutes
	    } else if (value.endsWith("m")) {
	    	value = value.substring( 0, value.length()-1 );
	    	// For example, "15m" becomes 15 * 60 * 1000 = 900000 ms.
	    	time = (Long.valueOf(value).longValue()*60*1000);
	    	if( debug ){
	    		log.debug("Calculating password expiration: "
	    				+"value->"+ value +"  scope->minutes  millis->"+time);
	    	}

	    // password expires after # hours
	    } else if (value.endsWith("h")) {
	    	value = value.substring( 0, value.length()-1 );
	    	// For example, "2h" becomes 2 * 60 * 60 * 1000 = 7200000 ms.
	    	time = (Long.valueOf(value).longValue()*60*60*1000);
	    	if( debug ){
	    		log.debug("Calculating password expiration: "
	    				+"value->"+ value +"  scope->hours  millis->"+time);
	    	}

	    // password expires after # days
	    } else if (value.endsWith("d")) {
	    	value = value.substring( 0, value.length()-1 );
	    	// The arithmetic is long because the first factor is a long. For example, "30d"
	    	// becomes 30 * 86400000 = 2592000000 ms, which would overflow an int.
	    	time = (Long.valueOf(value).longValue()*24*60*60*1000);
	    	if( debug ){
	    		log.debug("Calculating password expiration: "
	    				+"value->"+ value +"  scope->days  millis->"+time);
	    	}

	    // no designated period provided; default to days
	    } else {
	    	// A bare number is taken as days, so the default "30" gives 2592000000 ms. Any other
	    	// suffix, or an empty value, makes Long.valueOf throw NumberFormatException.
	    	time = (Long.valueOf(value).longValue()*24*60*60*1000);
	    	if( debug ){
	    		log.debug("Calculating password expiration: "
	    				+"value->"+ value +"  scope->days  millis->"+time);
	    	}
	    }
	    
	    return time;
	}    
    
}
