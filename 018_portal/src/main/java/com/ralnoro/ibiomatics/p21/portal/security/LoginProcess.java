package com.ralnoro.ibiomatics.p21.portal.security;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.security.Authenticator;
import com.ralnoro.ibiomatics.p21.server.security.AuthenticatorUtil;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountDeactivatedException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountRetiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ExternalAuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.SystemFailureException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Utility class to aid in processing the login flags and logic.  It contains static members and methods.  
 * This class cannot be extended.
 */
public final class LoginProcess {
    private static Log log = LogFactory.getLog(LoginProcess.class.getName());
    /**
     * Becomes true once the branding file has been read, even when the read failed.
     */
    private static boolean initialized = false;
    
    /**
     * Fields of the SAS provider, keyed by the LP_PROVIDER_XML_* tag names.
     */
    private static Hashtable sasInfo = new Hashtable();
    /**
     * One table per other provider, keyed by provider name, each shaped like sasInfo.
     */
    private static Hashtable thirdInfo = new Hashtable();
    
    /**
     * Lock for the one-time branding load.
     */
    private static Object sync = new Object();

    /**
     * Type of request flag:  login.
     */
    public static final String LP_JSP_LOGIN = "login.jsp";
    /**
     * Submit the login.
     */
    public static final String LP_JSP_SUBMITLOGIN = "loginSubmit.jsp";
    /**
     * Type of request flag:  consent.
     */
    public static final String LP_JSP_CONSENTFORM = "consent.jsp";
    /**
     * Submit the consent.
     */
    public static final String LP_JSP_SUBMITCONSENT = "consentSubmit.jsp";
    /**
     * Change password form.
     */
    public static final String LP_JSP_CHANGEPASSWORDFORM = "changePw.jsp";
    /**
     * Submit the change password information.
     */
    public static final String LP_JSP_SUBMITCHANGEPASSWORD = "changePwSubmit.jsp";
    /**
     * Attempt a refresh of the login information.
     */
    public static final String LP_JSP_REFRESHLOGIN = "refreshLogin.jsp";
    /**
     * Submit the credentials through JSecurity.
     */
    public static final String LP_JSP_SUBMITJSECURITY = "submitJSecurity.jsp";
    
    
    /**
     * Session attribute:  holds the Username String.
     */
    public static final String LP_SESSION_USERNAME = "login_username";
    /**
     * Session attribute:  holds the Password String.
     */
    public static final String LP_SESSION_PASSWORD = "login_password";
    /**
     * Session attribute:  holds a String error code.
     */
    public static final String LP_SESSION_ERRORCODE = "login_errorCode";
    /**
     * Session attribute:  flag to determine if user has consented.  Holds "true" or "false".
     */
    public static final String LP_SESSION_CONSENTED = "login_consentFlag";
    /**
     * Session attribute:  the reason the user needs to change the password.
     */
    public static final String LP_SESSION_REASONFORPWRESET = "login_reasonForPwReset";
    /**
     * Value for session attribute:  LP_SESSION_REASONFORPWRESET.
     */
    public static final String LP_SESSION_VALUE_PWRESET = "pwReset";
    /**
     * Value for session attribute:  LP_SESSION_REASONFORPWRESET.
     */
    public static final String LP_SESSION_VALUE_PWEXPIRED = "pwExpired";

    /**
     * Type of request flag:  what kind of activity.
     */
    public static final String LP_REQUEST_ACTIONTYPE = "actionType";

    /**
     * This error code is returned for a license error that has no more specific code.
     */
    public static final String LP_ERRORCODE_LICENSEEXCEPTION = "licenseException";
    /**
     * This errorcode is returned when the license has not been verified yet.
     */
    public static final String LP_ERRORCODE_LICENSEUNVERIFIED = "licenseUnverified";
    /**
     * This errorcode is returned when the license is invalid.
     */
    public static final String LP_ERRORCODE_LICENSEINVALID = "licenseInvalid";
    /**
     * This errorcode is returned when the license has expired.
     */
    public static final String LP_ERRORCODE_LICENSEEXPIRED = "licenseExpired";
    /**
     * This error code is returned when the license terms are violated.
     */
    public static final String LP_ERRORCODE_LICENSEVIOLATION = "licenseViolation";
    /**
     * This error code is returned when the license configuration is wrong.
     */ 
    public static final String LP_ERRORCODE_LICENSECONFIGURATION = "licenseConfiguration";
    /**
     * This error code is returned when the license information could not be found.
     */
    public static final String LP_ERRORCODE_LICENSENOTFOUND = "licenseNotFound";
    /**
     * The error code is returned when a system failure occurs during authentication.
     */
    public static final String LP_ERRORCODE_TECHNICALDIFFS = "technicalProblem";
    /**
     * The error code is returned when an error occurs when using external authentication.
     */
    public static final String LP_ERRORCODE_EXTAUTHFAILURE = "extAuthFailure";
    /**
     * This error code is returned when authentication fails due to an incorrect
     * username or password.
     */
    public static final String LP_ERRORCODE_INVALIDCRITERIA = "invalidCriteria";
    /**
     * This error code is returned when the username is valid, but the account of which 
     * the username is associated with, is either 1) disabled/deactivated (waiting to be activated)
     * or 2) has been retired (inactive and not likely to be activated in the future).
     */
    public static final String LP_ERRORCODE_ACCTNOTACTIVE = "acctNotActive";
    /**
     * This error code is returned when a non-specific, fatal error occurs 
     * (i.e. Exceptions, blank credentials, no AuthenticatorBean, etc).  This 
     * is the "catch-all" for other fatal errors.
     */
    public static final String LP_ERRORCODE_PROCESSERROR = "processError";
    /**
     * This error code is returned when the login fails.
     */
    public static final String LP_ERRORCODE_LOGINFAILED = "loginFailed";
    /**
     * This error code is returned when the username and password are valid, but the 
     * user has not consented.
     */
     public static final String LP_ERRORCODE_NOCONSENT = "noConsent";
    /**
     * This error code is returned when the user cancels the consent form.
     */
    public static final String LP_ERRORCODE_CONSENTCANCELLED = "consentCancelled";
    /**
     * This error code is returned when the username and password are valid, but the 
     * user's password has expired.
     */
    public static final String LP_ERRORCODE_PWEXPIRED = "pwExpired";
    /**
     * This error code is returned when the username and password are valid, but the user's
     * password has been reset, and must be changed before proceeding.
     */
    public static final String LP_ERRORCODE_PWRESET = "pwReset";
    /**
     * This error code is returned when the new password does not meet the password rules.
     */
    public static final String LP_ERRORCODE_PWINVALID = "pwInvalidFmt";
    /**
     * This error code is returned when the user cancels the change password form.
     */
    public static final String LP_ERRORCODE_CHANGEPWCANCELLED = "chPwCancelled";
    /**
     * This error code is returned when the user has logged out.
     */
    public static final String LP_ERRORCODE_LOGGEDOUT = "loggedOut";

    /**
     * The user has consented.
     */
    public static final String LP_CONSENT_AGREE = "agree";
    /**
     * The user has cancelled the consent form.
     */
    public static final String LP_CONSENT_CANCEL = "cancel";

    /**
     * The user entered his/her new password.
     */
    public static final String LP_CHANGEPASSWORD_OK = "ok";
    /**
     * The user cancels the changing of the password.
     */
    public static final String LP_CHANGEPASSWORD_CANCEL = "cancel";

	/**
	 * Filename for the image/text for the login page.
	 */
    public static final String LP_PROVIDER_FILENAME = "sdd-portal-branding.xml";

	/**
	 * Attribute type for provider.
	 */
    public static final String LP_PROVIDER_XML_TYPE = "type";
	/**
	 * XML tag for the provider name.
	 */
    public static final String LP_PROVIDER_XML_NAME = "name";
	/**
	 * XML tag for the original image URL.
	 */
    public static final String LP_PROVIDER_XML_URL_ORIGINALIMAGE = "original-image-url";
	/**
	 * XML tag for the displayed image URL.
	 */
    public static final String LP_PROVIDER_XML_URL_DISPLAYIMAGE = "display-image-url";
	/**
	 * XML tag for the link URL.
	 */
    public static final String LP_PROVIDER_XML_URL_HREF = "href-url";
	/**
	 * XML tag for the alternate text of the logo.
	 */
    public static final String LP_PROVIDER_XML_TEXT_ALT = "alt-text";
	/**
	 * XML tag for the copyright text that is to appear below the logo.
	 */
    public static final String LP_PROVIDER_XML_TEXT_COPYRIGHT = "copyright-text";

	/**
	 * Provider types.  SAS or someone other than SAS - otherwise known as a 'third party'.
	 */
    public static final String LP_PROVIDER_NAME_ALL = "ALL";
	/**
	 * SAS as provider.
	 */
    public static final String LP_PROVIDER_NAME_SAS = "SAS";
	/**
	 * Third party as provider.
	 */
    public static final String LP_PROVIDER_NAME_THIRDPARTY = "THIRDPARTY";

	/**
	 * Types of brands.  Analytics.
	 */
    public static final String LP_PROVIDER_TYPE_ANALYTICS = "analytics"; 
	/**
	 * Types of brands.  WebDav server.
	 */
    public static final String LP_PROVIDER_TYPE_WEBDAVSERVER = "webdav-server";
	/**
	 * Types of brands.  Hardware.
	 */
    public static final String LP_PROVIDER_TYPE_HARDWARE = "hardware";
	/**
	 * Types of brands.  The application server.
	 */
    public static final String LP_PROVIDER_TYPE_APPLICATIONSERVER = "application-server";
	/**
	 * Types of brands.  The web server.
	 */
    public static final String LP_PROVIDER_TYPE_WEBSERVER = "web-server";

    /**
     * Remove the session attribute flags based on the supplied logic.
     * @param session HttpSession
     * @param cmd String: if equals "remove", then the flags will
     * be removed from the session.  Otherwise, they will be set to null.
     */
    public static void clearSessionFlags(HttpSession session, String cmd) {
        final String thisMethod = "clearSessionFlags ";
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        // Only these five login attributes are touched; other session attributes are left as they
        // are.
        final String sessionFlags[] = {LP_SESSION_USERNAME,
                                       LP_SESSION_PASSWORD,
                                       LP_SESSION_ERRORCODE,
                                       LP_SESSION_CONSENTED,
                                       LP_SESSION_REASONFORPWRESET};
        for (int indx=0;indx < sessionFlags.length;indx++) {
            String currentFlag = sessionFlags[indx];
            // The command is compared ignoring case, so "REMOVE" also removes. A null or any other
            // value takes the set-to-null branch.
            if ("remove".equalsIgnoreCase(cmd)) {
                if (log.isDebugEnabled())
                    log.debug("Removing flag from the session: " + currentFlag);
                session.removeAttribute(currentFlag);
            }
            else {
                if (log.isDebugEnabled())
                    log.debug("Setting session flag to null: " + currentFlag);
                // Under the Servlet API, setting an attribute to null has the same effect as
                // removing it, so both branches leave the five names absent from the session.
                session.setAttribute(currentFlag,null);
            }
        }
        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod);
    }

    /**
     * Get a new Authenticator bean instance.
     * @return the AuthenticatorBean instance, or null if it could not be created.
     */
    public static Authenticator getAuthBean() {
        if (log.isDebugEnabled())
            log.debug(">>> getAuthBean");
        Authenticator aBean = null;
        // Grab the Authenticator Bean        
        try {
            if (log.isDebugEnabled())
                log.debug("finding AuthenticatorBean.");
            // Each call looks up the home and creates a fresh bean; nothing is cached. Any
            // failure, including the lookup, is logged and becomes a null return, so callers must
            // test for null.
            aBean = AuthenticatorUtil.getHome("ejb/p21/Authenticator").create();
        }
        catch (Exception e) {
            log.error("Caught Exception",e);
            aBean = null;
        }
        if (log.isDebugEnabled())
            log.debug("<<< getAuthBean");
        return(aBean);
    }
    /**
     * Authenticates the username and password.
     * @param aBean Authenticator object.  If null, then the authenticator is 
     * obtained through getAuthBean().
     * @param username String.
     * @param password String.
     * @return String errorCode.  One of the following:
     * <ul>
     * <li>processError</li>
     * <li>one of the license error codes</li>
     * <li>invalidCriteria</li>
     * <li>technicalProblem</li>
     * <li>extAuthFailure</li>
     * <li>acctNotActive</li>
     * <li>Returns an empty String, when there are no errors</li>
     * </ul>
     */
    public static String authenticateCredentials(Authenticator aBean, String username, String password) 
    {
        final String thisMethod = "authenticateCredentials";
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        // An empty string means success. Each recognised failure replaces it with a non-empty
        // code.
        String errorCode = "";
        // A caller may pass its own bean so several calls share one instance; otherwise a new one
        // is created here.
        if (aBean == null)
            aBean = getAuthBean();
        // Covers both a null argument and a failed creation in getAuthBean.
        if (aBean == null) {
            errorCode = LP_ERRORCODE_PROCESSERROR;
            if (log.isDebugEnabled())
                log.debug("ERROR: AuthenticatorBean not found.");
        }
        else {
            // Only null is rejected here. An empty username or password still goes on to the
            // authenticator.
            if (username == null) {
                errorCode = LP_ERRORCODE_PROCESSERROR;
                if (log.isDebugEnabled())
                    log.debug("ERROR: Username = blank");
            }
            else if (password == null) {
                errorCode = LP_ERRORCODE_PROCESSERROR;
                if (log.isDebugEnabled())
                    log.debug("ERROR: Password = blank");
            }
            else {
                try {
                    aBean.authenticate(username,password.toCharArray(),true);
                }
                catch (Exception ex){
                    // The numeric license code maps to a specific string, and an unlisted code
                    // falls back to licenseException.
                    if ((ex instanceof LicenseException)) {
                        LicenseException le = (LicenseException)ex;
                        if (le.getErrorCode() == LicenseException.LICENSE_UNVERIFIED)
                            errorCode = LP_ERRORCODE_LICENSEUNVERIFIED;
                        else if (le.getErrorCode() == LicenseException.LICENSE_INVALID)
                            errorCode =LP_ERRORCODE_LICENSEINVALID;
                        else if (le.getErrorCode() == LicenseException.LICENSE_EXPIRED)
                            errorCode = LP_ERRORCODE_LICENSEEXPIRED;
                        else if (le.getErrorCode() == LicenseException.LICENSE_VIOLATION)
                            errorCode = LP_ERRORCODE_LICENSEVIOLATION;
                        else if (le.getErrorCode() == LicenseException.LICENSE_CONFIGURATION)
                            errorCode = LP_ERRORCODE_LICENSECONFIGURATION;
                        else if (le.getErrorCode() == LicenseException.LICENSE_NOT_FOUND)
                            errorCode = LP_ERRORCODE_LICENSENOTFOUND;
                        else
                            errorCode = LP_ERRORCODE_LICENSEEXCEPTION;
                    }
                    // These tests run in sequence and a later match overwrites an earlier code.
                    // When an exception satisfies several instanceof tests, the last matching test
                    // decides the result.
                    if (ex instanceof AuthenticationException)
                        errorCode = LP_ERRORCODE_INVALIDCRITERIA;
                    if (ex instanceof SystemFailureException)
                        errorCode = LP_ERRORCODE_TECHNICALDIFFS;
                    else if (ex instanceof ExternalAuthenticationException)
                        errorCode = LP_ERRORCODE_EXTAUTHFAILURE;
                    else if (ex instanceof AccountDeactivatedException ||
                             ex instanceof AccountRetiredException)
                        errorCode = LP_ERRORCODE_ACCTNOTACTIVE;
                    // The exception is not rethrown. Only its class name is logged, and the mapped
                    // code is the sole result.
                    if (log.isDebugEnabled()) {
                        String exClass = ex.getClass().getName();
                        log.debug(exClass + " caught.");
                    }
                }
            }
        }
        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod + ": errorCode = " + errorCode);
        return(errorCode);
    }
    /**
     * Authenticates the username and password and applies the following logic:
     * <ol>
     * <li>Has the user consented to SDD terms?</li>
     * <li>Has the user's password expired?  If not, has the password been reset?</li>
     * </ol>
     * If authentication succeeds then the username and the password are placed in the session 
     * under the attributes:  LP_SESSION_USERNAME and LP_SESSION_PASSWORD.
     * @param username String.
     * @param password String.
     * @param currentSession HttpSession.
     * @return String errorCode.  One of the codes of authenticateCredentials,
     * or an empty String when there are no errors.
     */
    public static String userAuthentication(String username,
                                            String password,
                                            HttpSession currentSession) {
        final String thisMethod = "userAuthentication";
        // problemFound gates each later step. Once set, the remaining steps are skipped and the
        // code from the failing step is returned.
        boolean problemFound = false;
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        String errorCode = "";
        // One bean serves authentication, consent and the password checks for this call.
        Authenticator aBean = LoginProcess.getAuthBean();
        if (aBean == null) {
            errorCode = LP_ERRORCODE_PROCESSERROR;
            problemFound = true;
            if (log.isDebugEnabled())
                log.debug("ERROR: Could not instantiate AuthenticatorBean");
        }
        // Send username/password to authenticate
        if (!problemFound) {
            if (log.isDebugEnabled())
                log.debug(" -- SEND USERNAME/PASSWORD TO AUTHENTICATE -- ");
            errorCode = LoginProcess.authenticateCredentials(aBean, 
                                                            username, 
                                                            password);
            // Credentials go into the session only after a successful authentication. They stay
            // there even if the consent or password lookups below fail.
            if  (errorCode.equals("")) {
                currentSession.setAttribute(LP_SESSION_USERNAME,
                                            username);
                currentSession.setAttribute(LP_SESSION_PASSWORD,
                                            password);
            }
            else
                problemFound = true;
        }
        // Has the user consented to SDD terms?
        if (!problemFound) {
            if (log.isDebugEnabled())
                log.debug(" -- HAS USER CONSENTED TO SDD TERMS? -- ");
            try {
                boolean hasConsented = aBean.hasConsented(username);
                if (log.isDebugEnabled())
                    log.debug("hasConsented = " + hasConsented);
                // Stored as the string "true" or "false", as documented for LP_SESSION_CONSENTED.
                // dumpSessionAttributes also expects String values.
                currentSession.setAttribute(LP_SESSION_CONSENTED,
                                            new Boolean(hasConsented).toString());
            }
            catch (Exception ex) {
                // A failed consent lookup sets processError but leaves problemFound false, so the
                // password checks below still run.
                log.error(ex.toString());
                errorCode = LP_ERRORCODE_PROCESSERROR;
            }
            // Has the user's password expired -or- has it been reset,
            // and they therefore need to change their password?
            boolean passwordExpired = false;
            boolean passwordReset = false;
            try {
                String reasonForReset = null;
                if (log.isDebugEnabled())
                    log.debug(" -- HAS USER PASSWORD EXPIRED ? -- ");
                passwordExpired = aBean.isPasswordExpired(username);
                if (log.isDebugEnabled())
                    log.debug("passwordExpired=" + passwordExpired);
                if (passwordExpired)
                    reasonForReset = LP_SESSION_VALUE_PWEXPIRED;
                else {
                    if (log.isDebugEnabled())
                        log.debug(" -- IS PASSWORDRESET ON? -- ");
                    // The reset condition is only considered when the password has not expired;
                    // an expired password takes precedence.
                    passwordReset = aBean.isPasswordReset(username);
                    if (log.isDebugEnabled())
                        log.debug("passwordReset =" + passwordReset);
                    if (passwordReset)
                        reasonForReset = LP_SESSION_VALUE_PWRESET;
                }
                // When neither condition holds the attribute is not written, so a value left from
                // an earlier attempt in this session remains.
                if (reasonForReset != null)
                    currentSession.setAttribute(LP_SESSION_REASONFORPWRESET,reasonForReset);
            }
            catch (Exception ex) {
                if (log.isDebugEnabled())
                    log.error(ex.toString());
                errorCode = LP_ERRORCODE_PROCESSERROR;
            }
        }
        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod + ": problemFound = " + problemFound + 
                      ", errorCode = " + errorCode);
        return(errorCode);
    }
    /**
     * Record the user's consent.
     * @param username String.
     * @param password String.
     * @return String errorCode.  One of the following:
     * <ul>
     * <li>processError</li>
     * <li>invalidCriteria</li>
     * <li>Returns an empty String, when there are no errors</li>
     * </ul>
     */
    public static String setUserConsent(String username,String password) {
        final String thisMethod = "setUserConsent";
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        String errorCode = "";
        Authenticator aBean = LoginProcess.getAuthBean();
        if (aBean == null) {
            errorCode = LP_ERRORCODE_PROCESSERROR;
            if (log.isDebugEnabled())
                log.debug("ERROR: Could not instantiate AuthenticatorBean");
        }
        try {
            // A LoginException from recording consent maps to invalidCriteria; any other failure
            // maps to processError.
            aBean.consent(username,password.toCharArray());
        }
        catch (LoginException logEx) {
                if (log.isDebugEnabled())
                    log.error(logEx.toString());
            errorCode = LP_ERRORCODE_INVALIDCRITERIA;
        }
        catch (Exception ex) {
                if (log.isDebugEnabled())
                    log.error(ex.toString());
            errorCode = LP_ERRORCODE_PROCESSERROR;
        }
        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod + ": errorCode = " + errorCode);
        return(errorCode);
    }
    /**
     * Get the password rules from the Authenticator Bean.  The rules will be
     * displayed for the user's information.
     * @return the String array containing the password rules.
     */
    public static String[] getPasswordRules() {
        final String thisMethod = "getPasswordRules";
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        // The empty array is what callers get when the rules call throws.
        String[] rulesArray = new String[0];
        Authenticator aBean = LoginProcess.getAuthBean();
        if (aBean == null) {
            if (log.isDebugEnabled())
                log.debug("ERROR: Could not instantiate AuthenticatorBean");
        }
        try {
            rulesArray = aBean.getPasswordRules();
        }
        catch (Exception ex) {
            if (log.isDebugEnabled())
                log.error(ex.toString());
        }
        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod);
        return(rulesArray);
    }
    /**
     * Call the Authenticator Bean, and change the user's password.
     * The following errors are caught:
     * <ul>
     * <li>LoginException - the username/password do not match.</li>
     * <li>ValidationException - the new password entered does not match security
     * specifications</li>
     * <li>Exception - general, catch-all for any other failure.</li>
     * </ul>
     * An empty String is returned if the password is changed ok.
     * @param username The username of the authenticated principal.
     * @param request <code>HttpServletRequest</code> in order to get parameters.
     * The following parameters are used:
     * <ul>
     * <li>oldpassword - the old password</li>
     * <li>newpassword - the new password</li>
     * </ul>
     * @return A <code>String</code> containing errorCode
     */
    public static String updatePassword(String username, HttpServletRequest request) {
        final String thisMethod = "updatePassword";
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        String errorCode = "";
        Authenticator aBean = LoginProcess.getAuthBean();
        if (aBean == null) {
            errorCode = LP_ERRORCODE_PROCESSERROR;
            if (log.isDebugEnabled())
                log.debug("ERROR: Could not instantiate AuthenticatorBean");
        }
        // Reached only when a bean was obtained.
        if (errorCode.equals("")) {
            try {
                // A missing oldpassword or newpassword parameter is null. Its toCharArray then
                // throws a NullPointerException, which the catch-all below reports as
                // processError.
                String oldpassword = request.getParameter("oldpassword");
                String newpassword = request.getParameter("newpassword");
                // Handlers go from most specific to least. ValidationException (new password
                // breaks the rules) gives pwInvalidFmt, LoginException (old password does not
                // match) gives invalidCriteria, and anything else gives processError.
                aBean.changePassword(username, oldpassword.toCharArray(), newpassword.toCharArray());
            }
            catch (ValidationException valEx) {
                log.debug("IN VALIDATIONEXC");
                if (log.isDebugEnabled()) {
                    log.error(valEx.toString());
                    log.error(valEx.getLocalizedMessage());
                }
                errorCode = LP_ERRORCODE_PWINVALID;
            }
            catch (LoginException logEx) {
                log.debug("IN LOGINEXC");
                if (log.isDebugEnabled())
                    log.error(logEx.toString());
                errorCode = LP_ERRORCODE_INVALIDCRITERIA;
            }
            catch (Exception ex) {
                log.debug("IN EXC");
                if (log.isDebugEnabled())
                    log.error(ex.toString());
                errorCode = LP_ERRORCODE_PROCESSERROR;
            }
        }
        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod + ": errorCode = " + errorCode);
        return(errorCode);
    }

    /**
     * Load the branding information once from the branding file: the SAS entry goes
     * into sasInfo, every other provider into thirdInfo keyed by its name.
     */
    private static void getProviderBrandingInfo() {
        String thisMethod = "getProviderBrandingInfo";
        if (log.isDebugEnabled())
            log.debug(">>> " + thisMethod);
        
        // The first check skips the lock once loading is done. The second, inside the lock, lets
        // only the first thread to enter perform the load.
        if (!initialized) {
            synchronized (sync) {
                if(!initialized) {
                    if (log.isDebugEnabled())
                        log.debug(">>> Loading branding info");
                    try {
                        // The file is looked up on the calling thread's context class loader, so
                        // it must be on that classpath under exactly this name.
                        URL url = Thread.currentThread().getContextClassLoader().getResource(LP_PROVIDER_FILENAME);
                        Document brandingInfo = XMLUtils.convertXmlURL(url);
                        Element rootElement = brandingInfo.getRootElement();
                        // Only direct children of the root are treated as providers; deeper
                        // elements are not visited.
                        List providers = rootElement.getChildren();
                        ListIterator providersIndx = providers.listIterator();

                        Element provider;
                        String name, type;
                        Hashtable tempTable = null;
                        while (providersIndx.hasNext()) {
                            provider = (Element)providersIndx.next();
                            type = provider.getAttributeValue("type");
                            if (log.isDebugEnabled())
                                log.debug("type=" + type);
                            // An element without a type attribute is skipped entirely, whatever
                            // its name.
                            if (type == null)
                                continue;
                            tempTable = new Hashtable();
                            // If the name element is missing, name is null and the comparison
                            // below throws, ending the load for this provider and all later ones.
                            name = provider.getChildText("name");
                            // Hashtable rejects null values, and getChildText gives null for a
                            // missing child. So a provider lacking any of these elements throws
                            // here and ends the loop, keeping the entries stored before that
                            // point.
                            tempTable.put(LP_PROVIDER_XML_URL_ORIGINALIMAGE,provider.getChildText("original-image-url"));
                            tempTable.put(LP_PROVIDER_XML_URL_DISPLAYIMAGE,
                                                                                  provider.getChildText("display-image-url"));
                            tempTable.put(LP_PROVIDER_XML_URL_HREF,provider.getChildText("href-url"));
                            tempTable.put(LP_PROVIDER_XML_URL_HREF,provider.getChildText("href-url"));
                            tempTable.put(LP_PROVIDER_XML_TEXT_ALT,provider.getChildText("alt-text"));
                            tempTable.put(LP_PROVIDER_XML_TEXT_COPYRIGHT,provider.getChildText("copyright-text"));
                            // The SAS match ignores case. Several SAS entries are merged into one
                            // table with later values winning. Third-party entries with the same
                            // name replace one another.
                            if (name.equalsIgnoreCase(LP_PROVIDER_NAME_SAS))
                                sasInfo.putAll(tempTable);
                            else
                                thirdInfo.put(name,tempTable);
                        }
                    }
                    catch (Exception ex) {
                        // Load errors are logged only when debug logging is on.
                        if (log.isDebugEnabled()) {
                            log.debug("Error encountered trying to get provider info");
                            log.error(ex.toString());
                        }
                    }
                    // Set after the try, so a failed or partial load still counts as done. It is
                    // never retried, and the tables keep whatever was read before the failure.
                    initialized = true;
                }
            }
        }

        if (log.isDebugEnabled())
            log.debug("<<< " + thisMethod);
        }
    /**
     * Returns the shared table itself, so changes made by one caller are seen by every later
     * caller. It is empty when the SAS entry could not be loaded.
     */
    public static Hashtable getSASBrandingInfo() {
        if (!initialized)
            getProviderBrandingInfo();
        return sasInfo;
        }
    /**
     * Same sharing as the SAS getter. Keys are provider names, and each value is a Hashtable of
     * that provider's fields.
     */
    public static Hashtable getThirdPartyBrandingInfo() {
        if (!initialized)
            getProviderBrandingInfo();
        return thirdInfo;
        }

    /**
     * Display the session attributes.
     * @param session The <code>HttpSession</code> containing the desired data.
     */
    @SuppressWarnings("unchecked")
    public static void dumpSessionAttributes(HttpSession session) {
        final String thisMethod = "dumpSessionAttributes";
        if (log.isDebugEnabled()) {
            log.debug(" ");
            log.debug(">>> " + thisMethod);
            // The attribute listing runs only with debug logging enabled.
            for (Enumeration attributeNames =
                 session.getAttributeNames();
                 attributeNames.hasMoreElements(); ) {
                String attrName = (String)attributeNames.nextElement();
                // The stored password is never written to the log.
                String attrValue = LP_SESSION_PASSWORD.equals(attrName) ? "********" : (String)session.getAttribute(attrName);
                log.debug("attrName = " + attrName + ", attrValue = " + attrValue);
            }
            log.debug("<<< " + thisMethod);
            log.debug(" ");
        }

    }

    /**
     * Retrieve the product name.
     * @return the product name.
     */
    public static String getProductName() {
    	return Application.getApplication().getProductName();
    }
}
