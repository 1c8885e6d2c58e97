/*
 * A checked exception for batch loading that carries a string error code along with the usual
 * message and cause. The code starts out as the unknown value, and only the constructor that takes
 * just a cause replaces it, by matching the JNDI exception type of that cause. LDAPConnection
 * wraps each NamingException it fails with in this way, so callers can read getErrorCode rather
 * than inspect the cause.
 */
package com.ralnoro.ibiomatics.p21.server.security.batchload;

import java.net.MalformedURLException;

import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.InsufficientResourcesException;
import javax.naming.InterruptedNamingException;
import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.NamingSecurityException;
import javax.naming.OperationNotSupportedException;
import javax.naming.PartialResultException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.InvalidSearchFilterException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BatchLoaderException extends Exception {

    /** Global Class Variables */
    public static String BATCHLOADER_LDAP_ERROR_UNKNOWN = "batchloader.ldap.error.unknown";
    public static String BATCHLOADER_LDAP_ERROR_INVALID_URL = "batchloader.ldap.error.invalid_url";
    public static String BATCHLOADER_LDAP_ERROR_CANNOT_PROCEED = "batchloader.ldap.error.cannot_proceed";
    public static String BATCHLOADER_LDAP_ERROR_COMMUNICATION = "batchloader.ldap.error.communication";
    public static String BATCHLOADER_LDAP_ERROR_CONFIGURATION = "batchloader.ldap.error.configuration";
    public static String BATCHLOADER_LDAP_ERROR_INSUFF_RESOURCE = "batchloader.ldap.error.insuff_resource";
    public static String BATCHLOADER_LDAP_ERROR_INVALID_NAME = "batchloader.ldap.error.invalid_name";
    public static String BATCHLOADER_LDAP_ERROR_INTERRUPTION = "batchloader.ldap.error.interruption";
    public static String BATCHLOADER_LDAP_ERROR_INVALID_SEARCH_CRITERIA = "batchloader.ldap.error.invalid_search_criteria";
    public static String BATCHLOADER_LDAP_ERROR_SECURITY = "batchloader.ldap.error.security";
    public static String BATCHLOADER_LDAP_ERROR_UNSUPPORTED_OPERATION = "batchloader.ldap.error.unsupported_operation";
    public static String BATCHLOADER_LDAP_ERROR_PARTIAL_RESULT = "batchloader.ldap.error.partial_result";
    public static String BATCHLOADER_LDAP_ERROR_SERVICE_UNAVAILABLE = "batchloader.ldap.error.service_unavailable";

    private static final Log log = LogFactory.getLog(BatchLoaderException.class.getName()); // jcl

    /** the error code */
    private String errorCode = BATCHLOADER_LDAP_ERROR_UNKNOWN;

    /**
     * Empty batch loader exception
     */
    public BatchLoaderException() {
        super();
    }

    /**
     * BatchLoaderException with message
     */
    public BatchLoaderException(String message) {
        // A message alone leaves the error code at the unknown value.
        super(message);
    }

    /**
     * BatchLoaderException with cause; the error code is derived from the cause
     */
    public BatchLoaderException(Throwable cause) {
        // The cause is passed on first, so getCause returns it and the message is built from it.
        super(cause);
        // The plain NamingException branch must stay last, because every other class tested here
        // is also a NamingException and would be caught by it first; a subclass of a tested type
        // takes that type's code.
        if (cause instanceof CannotProceedException) {
            errorCode = BATCHLOADER_LDAP_ERROR_CANNOT_PROCEED;
        } else if (cause instanceof CommunicationException) {
            errorCode = BATCHLOADER_LDAP_ERROR_COMMUNICATION;
        } else if (cause instanceof ConfigurationException) {
            errorCode = BATCHLOADER_LDAP_ERROR_CONFIGURATION;
        } else if (cause instanceof InsufficientResourcesException) {
            errorCode = BATCHLOADER_LDAP_ERROR_INSUFF_RESOURCE;
        } else if (cause instanceof InvalidNameException) {
            errorCode = BATCHLOADER_LDAP_ERROR_INVALID_NAME;
        } else if (cause instanceof InterruptedNamingException) {
            errorCode = BATCHLOADER_LDAP_ERROR_INTERRUPTION;
        } else if (cause instanceof InvalidSearchFilterException) {
            errorCode = BATCHLOADER_LDAP_ERROR_INVALID_SEARCH_CRITERIA;
        } else if (cause instanceof NamingSecurityException) {
            // For example, an AuthenticationException is a NamingSecurityException, so it maps to
            // the security code.
            errorCode = BATCHLOADER_LDAP_ERROR_SECURITY;
        } else if (cause instanceof OperationNotSupportedException) {
            errorCode = BATCHLOADER_LDAP_ERROR_UNSUPPORTED_OPERATION;
        } else if (cause instanceof PartialResultException) {
            errorCode = BATCHLOADER_LDAP_ERROR_PARTIAL_RESULT;
        } else if (cause instanceof ServiceUnavailableException) {
            errorCode = BATCHLOADER_LDAP_ERROR_SERVICE_UNAVAILABLE;
        } else if (cause instanceof NamingException) {
            // A NamingException of no listed type gets the invalid URL code only when its root
            // cause is a MalformedURLException; with a null or any other root cause the code stays
            // unknown, as it does for any cause that is not a NamingException.
            NamingException ne = (NamingException) cause;
            Throwable rootCause = ne.getRootCause();
            if (rootCause instanceof MalformedURLException) {
                errorCode = BATCHLOADER_LDAP_ERROR_INVALID_URL;
            }
        }
        // The chosen code is logged at error level each time this constructor runs, even when it
        // is still the unknown value.
        log.error("errorCode = " + errorCode); // jcl
    }

    /**
     * BatchLoaderException with cause and message
     */
    public BatchLoaderException(String message, Throwable cause) {
        // No code is derived here, so even a CommunicationException passed with a message leaves
        // the unknown code in place.
        super(message, cause);
    }

    /**
     * Returns the error code for this batch load error.
     */
    public String getErrorCode() {
        // Returns the unknown code for every constructor except the one that takes only a cause.
        return errorCode;
    }
}
