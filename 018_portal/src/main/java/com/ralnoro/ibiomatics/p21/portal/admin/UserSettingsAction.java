/*
 * Runs the user settings screen for one request: it works out where to return afterwards, settles
 * the screen mode and the target user, and on SAVE or APPLY validates the posted fields and writes
 * them through the user manager bean and the service handler. It then loads the user XML schema
 * and the user's XML record (or the posted values) into one table of field entries keyed by field
 * name, adds display attributes, a value and a required flag to each, and passes that table to the
 * HTML builder, whose output lands on the form. The table must be built from the schema first,
 * then filled with values, then decorated. Several hidden values written to the form (required
 * field list, tab names, authentication provider text) come back as request parameters on the next
 * submit and drive validation and the per-tab updates.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Struts action with no per-request fields; each call to perform builds its own helpers, so all
 * request state lives in locals, the form and the session.
 */
public final class UserSettingsAction extends Action {

      /**
       * Shared class logger; nearly every debug call is guarded by isDebugEnabled so the string
       * building runs only when debug logging is on.
       */
      private static Log log = LogFactory.getLog(UserSettingsAction.class.getName());

      
      
    /* 
     * Used to save/update user settings.
     * 
     * Assumes the following inputs:
     * 		savedUsername (optional)
     * 		savedFirstName (optional)
     * 		savedMiddleName (optional)
     * 		savedLastName (optional)
     */ 
    public ActionForward perform(ActionMapping mapping, ActionForm form, 
    							 HttpServletRequest request, HttpServletResponse response) 
                                 throws IOException, ServletException {
    	
    	if (log.isDebugEnabled() ) {
    		log.debug(">>> perform()");
    	}

    	// The cast assumes the mapping binds a UserSettingsForm; it sits outside the try, so a
    	// wrong form type raises ClassCastException out of perform instead of reaching the failure
    	// forward.
    	UserSettingsForm userSettingsForm = (UserSettingsForm)form;
 
    	
    	try {
    		Locale locale = getLocale(request);
    		// Message resources are read straight from the servlet context under the Struts
    		// default message key; they are handed to the HTML builder below.
    		MessageResources mr = (MessageResources)getServlet().getServletContext().
    		   getAttribute("org.apache.struts.action.MESSAGE");
    		UserSettingsHtmlUtil userSettingsHtmlUtil = new UserSettingsHtmlUtil();
    		UserSettingsServiceHandler userSettingsServiceHandler = new UserSettingsServiceHandler();
    		
    		// The assigned column preferences are only logged here; this method passes them
    		// nowhere else.
    		String[] columnPrefs = userSettingsForm.getAssignedCols();
    		log.debug("columnsPrefs: "+columnPrefs);
    		if ( columnPrefs != null ) {
    			for ( int i=0; i < columnPrefs.length; i++) {
    				log.debug("columnPrefs["+i+"]: "+columnPrefs[i]);
    			}
    		}
    		
    		//  get path info used for redirecting after the action
    		String actionType = userSettingsForm.getActionType();
        	// A missing action type becomes empty so the later equalsIgnoreCase calls cannot
        	// throw; empty matches none of CANCEL, SAVE or APPLY, so the request just redisplays
        	// the screen.
        	if (actionType == null) {actionType = "";}
        	String parentPath = userSettingsForm.getParentPath();
        	String redirURL = userSettingsForm.getRedirURL();
        	String encodedRedirURL = "";
        	// if redirURL was not set from main screen, use currently
        	// set selected object
        	if (redirURL == null || ( redirURL != null && redirURL.equals("") )) {
        		// Fallback path: the portal session's currently selected object becomes the
        		// target. For a selected object "/a b" the raw URL is
        		// "mainContent.do?parentPath=/a b" and the encoded one carries the parentPath
        		// passed through the project's URLEncoder; parentPath itself is also replaced by
        		// its encoded form, which is what the later debug line prints.
        		HttpSession httpSession = request.getSession();
        		Session p21Session = Session.getInstance(httpSession);
        	        parentPath = (String)p21Session.getAttribute("currentSelectedObject");
        		redirURL = "mainContent.do?parentPath="+parentPath;
        		parentPath = URLEncoder.encode(parentPath);
        		encodedRedirURL = "mainContent.do?parentPath="+parentPath;
        	} else {
        		encodedRedirURL = redirURL;
        		// A posted URL keeps its path as is and has only the values in its query string
        		// encoded by encodeURL; the assignment just above is overwritten.
        		encodedRedirURL = encodeURL(redirURL);
        	}
        	// Both the raw and the encoded return URL go on the form before any branching, so
        	// every forward below, cancel included, can use them.
        	userSettingsForm.setRedirURL(redirURL);
            userSettingsForm.setEncodedRedirURL(encodedRedirURL);
        	
        	//  check if cancelling out
        	if ( actionType.equalsIgnoreCase("CANCEL") ) {
        		if (log.isDebugEnabled() ) {
        			log.debug("<<< perform(): actionType = "+actionType);
        		}
        		// Cancel leaves before mode checks, bean lookup or any update.
        		return mapping.findForward("successCancel");
        	}
           
           //  valid modes for screen:
           //  NEW - creating a new user
           //  PREFS - viewing/editing preferences of form (restricted)
           //  EDIT - editing user's form
           //  VIEW - viewing user's form
           
           // Sort the valid modes so binarySearch can be used
          String mode = userSettingsForm.getMode();
          // Arrays.binarySearch needs a sorted array, hence the sort (giving EDIT, NEW, PREFS,
          // VIEW). The search is case sensitive, so an unlisted value such as "edit" in lower case
          // falls back to VIEW, while later tests use equalsIgnoreCase.
          String[] validModes = { "NEW", "EDIT", "VIEW", "PREFS" };
          Arrays.sort(validModes);
          if (Arrays.binarySearch(validModes, mode) < 0) {
        	 	mode = "VIEW";    // default if we come across a bad one
          }
          
          
           //  get user principal object from request to get current user
           Principal principalObject = request.getUserPrincipal();
           // The logged-in user's name is taken from the container principal; it is the editing
           // user passed to applyChanges and the HTML builder.
           String currentAuthenticatedUser = principalObject.getName();
           
           //  user for which data is being viewed or updated
           String requestedUser = request.getParameter("username");
           // The target user comes from the "username" parameter, or "savedUsername" when that is
           // absent or empty, and may still end up null; in PREFS mode the next statement replaces
           // it with the logged-in user, so preferences always edit one's own record.
           if (requestedUser == null || requestedUser.equals("")) {
        	   		requestedUser = request.getParameter("savedUsername");
           }

           //  if viewing preferences, display currently authenticated user
           if (mode.equalsIgnoreCase("PREFS") ) { requestedUser = currentAuthenticatedUser; }
           
           if (log.isDebugEnabled() ) {
        	   		log.debug("currentAuthenticatedUser = "+currentAuthenticatedUser+", requestedUser = "+requestedUser+
        	   					", redirURL = "+redirURL+", parentPath = "+parentPath);
           }
          
           // Starts true and is cleared only when a bean is obtained; it is set true again below
           // if the schema or the user record cannot be loaded, and then no field table is built
           // and the builder is told an error occurred.
           boolean criticalErrorEncountered = true;
           UserManagerLocal bean = getBean();
           if (bean != null) {
        	   		criticalErrorEncountered = false;
        	   		userSettingsServiceHandler.setUserManagerBean(bean);
           }
           
           
           //  if apply or save clicked, update contents
           Hashtable updateSuccessHT = new Hashtable();
           // Defaults for a plain display: an empty summary and both flags true, so the record is
           // reloaded from the bean and the builder gets no validation results.
           boolean updateSucceededCompletely = true;
           boolean userGotUpdated = true;
           if ( actionType.equalsIgnoreCase("SAVE") ||
        		   actionType.equalsIgnoreCase("APPLY") ) {
        	   		// applyChanges always puts a Boolean under "success", on the early validation
        	   		// failure path as well as at the end, so the unboxing below has a value to
        	   		// read.
        	   		updateSuccessHT = applyChanges(request, bean, requestedUser, userSettingsServiceHandler, mode, 
        	   									   currentAuthenticatedUser);
        	   		updateSucceededCompletely = (Boolean)updateSuccessHT.get("success");
        	   		if (log.isDebugEnabled() ) {
        	   			log.debug("updateSucceededCompletely = "+updateSucceededCompletely+", actionType = "+actionType);
        	   		}
        	   		
        	   		//  get variables that determine what display of information will look like
        	   		if ( updateSucceededCompletely ) {
        	   			// A fully successful SAVE forwards to successOK at once; a successful
        	   			// APPLY falls through and redisplays the refreshed screen.
        	   			if ( actionType.equalsIgnoreCase("SAVE") ) {
        	   				return mapping.findForward("successOK");
        	   			}
        	   		} else {  //  user update was not completely successful
        	   			// When validation failed nothing was written, so the posted values are
        	   			// shown again instead of reloading; otherwise the "userUpdated" flag, set
        	   			// only when validation passed, says whether the base record was written.
        	   			boolean valSucceed = (Boolean)updateSuccessHT.get("validationSuccess");
        	   			if ( valSucceed == false ) {
        	   				userGotUpdated = false;    // we failed on validation - do not refresh values
        	   			} else {
        	   				userGotUpdated = (Boolean)updateSuccessHT.get("userUpdated");
        	   			}
        	   		}
        	   		
        	   		//  if a new user was acually created
        	   		if ( userGotUpdated && mode.equalsIgnoreCase("NEW") ) {
        	   			// Once a NEW user is really written the screen switches to EDIT, so the
        	   			// reload below finds the stored record by username instead of the blank
        	   			// template, and the summary tells the builder the new mode.
        	   			mode = "EDIT";
        	   			userSettingsForm.setMode(mode);
        	   			updateSuccessHT.put("mode",mode);
        	   		}
           }
           
           
           //  build screen with contents
           boolean refreshData = true;
           Document schemaDoc;
           Document userSettingsDoc = null;
           // refreshData mirrors userGotUpdated; when false, userSettingsDoc stays null and the
           // values are taken from the request instead.
           if ( userGotUpdated == false ) {
        	   		refreshData = false;
           }
           // The schema is fetched even without a bean; that lookup then fails inside its own try
           // and returns null, keeping the error flag set.
           schemaDoc = getUserSchemaDoc(bean);
           if (schemaDoc == null) {
        	   		criticalErrorEncountered = true;
           } else {
        	   		//  if data has changed (i.e. new user added), refresh data
        	   		if (refreshData) {
        	   			// NEW mode loads a default template and other modes the stored record of
        	   			// the requested user; a null result in either case counts as a critical
        	   			// error.
        	   			userSettingsDoc = getUserSettingsDoc(bean, requestedUser, mode);
        	   			if (userSettingsDoc == null) { criticalErrorEncountered = true; }
        	   		}
           }
           
           //  create user settings table composed of each element found in xsd
           Hashtable userSettingsHashTable = new Hashtable();
           Hashtable userValues = new Hashtable();
           List requiredFieldsList = new ArrayList();
          
           if ( criticalErrorEncountered == false ) {
        	   		// Only reached with a schema and, when refreshing, a user record; with an
        	   		// error the HTML util gets no table and the builder works from the error flag
        	   		// alone.
        	   		userSettingsHashTable = createUserSettingsHashTable(schemaDoc);
        	   		//  set userSettingsValueHashtable with the actual values of the user's information
        	   		if ( refreshData == true ) {
        	   			// Fresh values come from the XML record; after a failed save the posted
        	   			// values are used so the user's input is not lost.
        	   			userValues = getUserSettingValuesFromDoc(userSettingsHashTable, userSettingsDoc);
        	   		} else {
        	   			userValues = getUserSettingValuesFromRequest(request, userSettingsHashTable);
        	   		}
        	   		
        	   		// change to retirement mode if retired and not a view request
        	   		if ( "retired".equalsIgnoreCase((String)userValues.get("status")) && !mode.equalsIgnoreCase("VIEW") ) {
        	   			mode = "RETR";
        	   			if (log.isDebugEnabled() ) {
        	   				log.debug("resetting mode to "+mode);
        	   			}
        	   		}
        	   		
        	   		//  add in appropriate values for each element to the userSettingsHashTable
        	   		requiredFieldsList = addUserSettingValues(userValues, locale, userSettingsHashTable, mode);
        	   		// The required field names are joined into one string on the form;
        	   		// validateForm reads it back from the "requiredFieldsString" parameter on the
        	   		// next submit.
        	   		String requiredFieldsString = UserSettingsHtmlUtil.convertListToString(requiredFieldsList);
        	   		userSettingsForm.setRequiredFieldsString(requiredFieldsString);
        	   		userSettingsHtmlUtil.setUserSettingsTable(userSettingsHashTable);
           }
           
           
           
           //  create new UserSettingsParserHtml 
           UserSettingsParserHtml userSettingsParserHtml =
               new UserSettingsParserHtml(mr, userSettingsServiceHandler, userSettingsHtmlUtil);
           // The builder also gets both user names and the final mode, which may now be EDIT or
           // RETR rather than what was posted.
           userSettingsParserHtml.setRequestedUser(requestedUser);
           userSettingsParserHtml.setCurrentUser(currentAuthenticatedUser);
           userSettingsParserHtml.setMode(mode);
           userSettingsHtmlUtil.setUserSettingsServiceHandler(userSettingsServiceHandler);
           // Copies the builder's output onto the form; the success forward then renders it.
           createHTMLContents(criticalErrorEncountered, updateSuccessHT, userSettingsForm, userSettingsParserHtml);
           
           if ( log.isDebugEnabled() ) {
        	   		log.debug("<<< perform()");
           }
           return mapping.findForward("success");
           
       } catch (Exception ex) {
           // Any exception in the try is logged only by its text and shown on the failure page,
           // whose back link uses the form's raw parentPath, not the encoded one.
           log.error(ex.toString());
           request.setAttribute("backToUrl",
               "mainContent.do?parentPath=" + userSettingsForm.getParentPath());
           request.setAttribute("exception", ex);

           return (mapping.findForward("failure"));
       }
    }
    
    /*
     * get connection to EJB
     */
    public UserManagerLocal getBean()
    {
    	 	if (log.isDebugEnabled() ) {
    	 		log.debug(">>> getBean()");
    	 	}
    	 	// Creates a new local user manager from its home on each call; any lookup or create
    	 	// failure is printed and yields null, which perform treats as a critical error.
    	 	UserManagerLocal bean = null;
    	 	try {
    	 		bean = UserManagerUtil.getLocalHome().create();
    	 	} catch (Exception ex) {
    	 		FileUtils.printException(ex);
    	 	}
    	 	if (log.isDebugEnabled() ) {
    	 		log.debug("<<< getBean()");
    	 	}
    	 	return bean;
    }
    
    
    /*
     * get schema for user data
     */
    public Document getUserSchemaDoc(UserManagerLocal bean) 
    {
       // Any exception from the bean, including one caused by a null bean, is printed and yields
       // null; with debug on the whole schema is dumped.
       if (log.isDebugEnabled() ) {
    	   		log.debug(">>> getUserSchemaDoc()");
       }
       Document schemaDoc = null;
       try {
    	   		// Get the XML schema from the UserManager
    	   		schemaDoc = bean.getUserXSD();
       } catch (Exception ex) {
    	   FileUtils.printException(ex);
       }
       if (log.isDebugEnabled() ) {
    	   		if (schemaDoc != null) {
    	   			log.debug("schemaDoc = "+schemaDoc.toString());
    	   			UserSettingsHtmlUtil.printXMLDoc(schemaDoc, "schemaDoc");
    	   		} else {
    	   			log.debug("schemaDoc was not found.");
    	   		}
    	   		log.debug("<<< getUserSchemaDoc()");
       }
       return schemaDoc;
    }
   
    
    /*
     * Get all information on the user.
     */
    public Document getUserSettingsDoc(UserManagerLocal bean, String requestedUser, String mode) 
    {
       // Returns null on any failure; the exception is printed only when debug is on, so with
       // debug off a missing user leaves no trace here.
       if (log.isDebugEnabled() ) {
    	   		log.debug(">>> getUserSettingsDoc()");
    	   		log.debug("getUserSettingsDoc: requestedUser = "+requestedUser+", mode = "+mode);
       }
       Document userSettingsDoc = null;
       try {
    	   		if ( mode.equalsIgnoreCase("NEW") ) {
    	   			// Get the XML with default vaules for the user to be created
    	   			userSettingsDoc = new Document(bean.getUserXML());
    	   		} else {
    	   			// Get the XML for the given user
    	   			userSettingsDoc = bean.findByUsername(requestedUser);
    	   		}        
       } catch (Exception ex) {
    	   		if ( log.isDebugEnabled() ) {
    	   			FileUtils.printException(ex);
    	   			log.debug("getUserSettingsDoc: userSettingsDoc was not found.");
    	   		}
       }
       if (log.isDebugEnabled() ) {
    	   		if (userSettingsDoc != null) {
    	   			log.debug("userSettingsDoc = "+userSettingsDoc.toString());
    	   			UserSettingsHtmlUtil.printXMLDoc(userSettingsDoc, "userSettingsDoc");
    	   		}
    	   		log.debug("<<< getUserSettingsDoc()");
       }
       return userSettingsDoc;
    }
    
    
    /**
     * Creates a Hashtable.
     * 
     * @param userSchemaDoc XML document describing schema to be used for user information
     * @return a Hashtable
     */
    public Hashtable createUserSettingsHashTable(Document userSchemaDoc) {
    	
    	// Builds the field table from the schema: each key is a field name and each value a small
    	// Hashtable with "order", "dataType" and "minOccurs". Elements in the "userType" sequence
    	// get a 1-based order; other direct children of that type (such as attribute declarations)
    	// get order "-" and minOccurs "0". For a sequence of username (minOccurs "1", type
    	// "xs:string") then email, the result holds username = {order "1", dataType "xs:string",
    	// minOccurs "1"} and email = {order "2", ..., minOccurs "0"}. A repeated name keeps only
    	// the last entry.
    	if (log.isDebugEnabled() ) {
    		log.debug(">>> createUserSettingsHashTable()");
    	}
    	
    	Hashtable userSettingsHashTable = new Hashtable();
    	
    	// Get the schema doc and root element
    	Element rootElement = userSchemaDoc.getRootElement();
    	// set the namespace of doc as we'll need it for searching
    	Namespace namespace = rootElement.getNamespace();
 
    	// Only top-level complexType elements in the root's own namespace are searched.
    	List children = rootElement.getChildren("complexType", namespace);
    	ListIterator indx = children.listIterator();
  		// loop through children to find one with attribute name of 'userType'
    	Element userElement = null;
    	while ( indx.hasNext()) {
    		Element child = (Element)indx.next();
    		// The type name is matched ignoring case; only the first match is used, and if none is
    		// found the table holds just the extra fields added at the end.
    		if ( (child.getAttributeValue("name")).equalsIgnoreCase("userType") ) {
    			userElement = child;
    			break;
    		}
    	}
    	String dataType = "";
    	if ( userElement != null ) {
    		// The no-argument getChildren returns every child whatever its namespace.
    		children = userElement.getChildren();
    		// loop through children of 'userType'
    		indx = children.listIterator();
    		// The counter runs across all sequence children and is not reset per sequence, so a
    		// second sequence continues the numbering.
    		int order = 0;
    		while ( indx.hasNext() ) {
    			Element child = (Element)indx.next();
    			if ( "sequence".equalsIgnoreCase(child.getName()) ) {
        			List seqChildren = child.getChildren();
    				ListIterator sIndx = seqChildren.listIterator();
    				while (sIndx.hasNext()) {
    					Hashtable tempHT = new Hashtable();
    					Element sChild = (Element)sIndx.next();
    					String name = sChild.getAttributeValue("name");
    					dataType = "";
    					String minOccurs = "0";
    					order++;
    					try {
    						// JDOM returns null for an absent attribute rather than throwing, so
    						// the null check below supplies the "0" default.
    						minOccurs = sChild.getAttributeValue("minOccurs"); 
    					} catch ( Exception ex) {
    						minOccurs = "0";
    					}
						if ( minOccurs == null ) { minOccurs="0"; }
    					// look for both qualified and non-quialified type definitions
    					dataType = sChild.getAttributeValue("type", namespace);
    					// The type attribute is looked up in the schema namespace first and then
    					// without a namespace; if both are missing the data type is empty.
    					if ( dataType == null ) {
    						dataType = sChild.getAttributeValue("type");
    					}
    					if ( dataType == null ) {
    						dataType = "";
    					}
    					tempHT.put("order",new Integer(order).toString());
    					tempHT.put("dataType",dataType);
    					tempHT.put("minOccurs",minOccurs);
    					userSettingsHashTable.put(name, tempHT);
    				}
    			} else {
    				String name = child.getAttributeValue("name");
    				dataType = " ";
    				String minOccurs = "0";
					// look for both qualified and non-quialified type definitions
					dataType = child.getAttributeValue("type", namespace);
					if ( dataType == null ) {
						dataType = child.getAttributeValue("type");
					}
					if ( dataType == null ) {
						dataType = "";
					}
					Hashtable tempHT = new Hashtable();
					tempHT.put("order","-");
					tempHT.put("dataType",dataType);
					tempHT.put("minOccurs","0");
					userSettingsHashTable.put(name, tempHT);
    			}
    		}
    	}
    	
    	// create entries for other fields we will be using
    	String[] extraFields = { "oldpassword", "newpassword", "confirmedpassword", "newstatusreason" };   
    	// Password change and new status reason fields do not come from the schema; they get order
    	// "-", minOccurs "0" and no data type, and getSettingAttributes later raises minOccurs for
    	// the password fields in some modes.
    	int fieldsIndx;
    	for (fieldsIndx=0; fieldsIndx < extraFields.length; fieldsIndx++) {
    		String name = extraFields[fieldsIndx];
    		Hashtable tempHT = new Hashtable();
    		tempHT.put("order","-");
    		tempHT.put("minOccurs","0");
    		userSettingsHashTable.put(name, tempHT);
    	}
    	
    	if ( log.isDebugEnabled() ) {
    		log.debug("<<< createUserSettingsHashTable(): userSettingsHashTable = "+userSettingsHashTable.toString());
    	}
    	return userSettingsHashTable;
    }
    	
    
    
    /**
     * Get current settings values for user from XML doc and place into Hashtable.
     * 
     * @param userSettingsHashTable set of settings to create Hashtable for
     * @param userSettingsDoc XML document containing actual values for user
     * @return updated Hashtable with settings values
     */
    public Hashtable getUserSettingValuesFromDoc(Hashtable userSettingsHashTable, Document userSettingsDoc) {
    	
 	// For each field in the table the value is the text of a same-named child of the record's
 	// root, else a same-named attribute on the root, else empty. For a root with attribute
 	// status="active" and child email "a@b", status gives "active" and email "a@b"; fields like
 	// newpassword normally resolve to empty. The record must not be null; perform only calls this
 	// after checking that.
 	if ( log.isDebugEnabled() ) {
 		log.debug(">>> getUserSettingValuesFromDoc");
 	}
 	
    	Hashtable userSettingValues = new Hashtable();
    	// Get the root element
    	Element rootElement = userSettingsDoc.getRootElement();
    	
    	Enumeration enumeration = userSettingsHashTable.keys();
    	while (enumeration.hasMoreElements()) {
    		String settingName = (String)enumeration.nextElement();
    		String value = "";
    		// getChild without a namespace only finds children in no namespace, so a namespaced
    		// child falls through to the attribute lookup.
    		if ( rootElement.getChild(settingName) == null ) {
    			value = rootElement.getAttributeValue(settingName);
    		} else {
    			value = rootElement.getChildText(settingName);
    		}
    		if (value == null) { value = ""; }
    		userSettingValues.put(settingName, value);
    	}
    	
    	if ( log.isDebugEnabled() ) {
    		log.debug("<<< getUserSettingValuesFromDoc: userSettingsValues = "+userSettingValues.toString());
    	}
    	return userSettingValues;
    }
 
    
 
    /**
     * Get current settings values for user from request and place into Hashtable.
     * 
     * @param userSettingsHashTable set of settings to create Hashtable for
     * @param request HttpServletRequest used for current JSP page
     * @return updated Hashtable with settings values
     */
    public Hashtable getUserSettingValuesFromRequest(HttpServletRequest request, Hashtable userSettingsHashTable) {
    	
 	// Reads each field by its exact name from the request, so the result has exactly the table's
 	// keys and every value non-null.
 	if ( log.isDebugEnabled() ) {
 		log.debug(">>> getUserSettingValuesFromRequest");
 	}
 	
    	Hashtable userSettingValues = new Hashtable();
    	
    	Enumeration enumeration = userSettingsHashTable.keys();
    	while (enumeration.hasMoreElements()) {
    		String settingName = (String)enumeration.nextElement();
    		String value = request.getParameter(settingName);
    		// fall back to the saved values for the name fields
    		if ( settingName.equalsIgnoreCase("username") ) {
    			// Only a missing parameter (null) falls back to the saved hidden copy of the four
    			// name fields; a posted empty string is kept as empty.
    			if ( value == null ) { value = request.getParameter("savedUsername"); }
    		} else if ( settingName.equalsIgnoreCase("firstname") ) {
    			if ( value == null ) { value = request.getParameter("savedFirstName"); }
    		} else if ( settingName.equalsIgnoreCase("middlename") ) {
    			if ( value == null ) { value = request.getParameter("savedMiddleName"); }
    		} else if ( settingName.equalsIgnoreCase("lastname") ) {
    			if ( value == null ) { value = request.getParameter("savedLastName"); }
    		}
    		if (value == null) { value = ""; }  //  default to empty string
    		userSettingValues.put(settingName, value);
    	}
    	
    	if ( log.isDebugEnabled() ) {
    		log.debug("<<< getUserSettingValuesFromRequest"+userSettingValues.toString());
    	}
    	return userSettingValues;
    }
 
    
    
    /**
     * Get current settings values from valuesTable and add to appropriate categories.
     * 
     * @param valuesTable set of updated information to be placed in userSettingsHashTable
     * @param locale Locale of current browser
     * @param userSettingsHashTable set of settings to create Hashtable for
     * @param mode mode of screen - VIEW, EDIT, or NEW
     * @return List containing names of all required fields
     */
    public List addUserSettingValues(Hashtable valuesTable, Locale locale, Hashtable userSettingsHashTable, String mode) {
    	
    	// Adds display attributes, "value" and "required" to each field entry in place, because
    	// tempTable is the entry stored in userSettingsHashTable, and returns the required field
    	// names. In EDIT mode with newpassword minOccurs raised to "1", newpassword comes back as
    	// required, while oldpassword, reset to "0", does not.
    	if ( log.isDebugEnabled() ) {
    		log.debug(">>> addUserSettingValues: mode = "+mode+", valuesTable = "+valuesTable.toString());
    	}

    	Hashtable tempTable = new Hashtable();
    	List requiredFieldsList = new ArrayList();
    	
    	// define the set of contact information fields
    	String[] userPrefsInfo = { "title", "company", "street", "city", "state", "postalcode", "country", 
    			                   "office", "phone", "fax", "pager", "mobile",
                   			       "email", "oldpassword", "newpassword", "confirmedpassword" };
    	// getSettingAttributes runs a binary search on this array in PREFS mode, so it must stay
    	// sorted; the match is exact and case sensitive.
    	Arrays.sort(userPrefsInfo);

    	Enumeration enumeration = userSettingsHashTable.keys();
    	while (enumeration.hasMoreElements()) {
    		String settingName = (String)enumeration.nextElement();
        	// get generic attributes for this user setting entry
        	tempTable = (Hashtable)userSettingsHashTable.get(settingName);
    		// Must run before minOccurs is read below, because it can change minOccurs for the
    		// password fields depending on mode.
    		getSettingAttributes(settingName, userPrefsInfo, tempTable, mode);
    		String value = (String)valuesTable.get(settingName);
    		if ( value == null || value.equals("") ) { 
    			value = ""; 
    		} else { 
    			// get the type of data for this entry and value format it if need be
    			String dtype = (String)tempTable.get("dataType");
    			// indexOf(...) > 0 needs "dateTime" after at least one character, so "xs:dateTime"
    			// is formatted for the locale while a bare "dateTime" is not; a null or failing
    			// conversion keeps the stored text.
    			if ( dtype != null && dtype.indexOf("dateTime") > 0 )  {
    		   		try {
    		   			String formattedDate;
    		   			formattedDate = DateUtils.convertToLongString(value, locale);
    		   			if ( formattedDate != null ) {
    		   				value = formattedDate;
    		   			}
    		   		} catch ( Exception ex ) {
    		   			if (log.isDebugEnabled() ) {
    		   				log.debug("Could not format "+settingName+" - displaying the one passed in ("+value+").");
    		   			}
    		   		}
    		   	}
    	    	}
    		tempTable.put("value", value);

    		//  put into an appropriate category
    		if ( tempTable.get("minOccurs").equals("0") || 
    				 mode.equalsIgnoreCase("VIEW") || 
    				 mode.equalsIgnoreCase("RETR") ) {
    			// Every entry was created with a minOccurs, so the test cannot see null; VIEW and
    			// RETR never mark anything required.
    			tempTable.put("required", "false");
    		} else {
    			tempTable.put("required", "true");
    			requiredFieldsList.add(settingName);
    		}
    	}
    	
    	if (log.isDebugEnabled() ) {
    		printUserHashtable(userSettingsHashTable);
    		log.debug("<<< addUserSettingValues");
    	}
    	//  return required fields
    	return requiredFieldsList;

    }

    
    
    /**
     * Get attributes for given settingName.  These values contain all the necessary
     * attributes to define the HTML to be used.
     * 
     * @param settingName name of setting value to add
     * @param busContactInfo set of attributes to set display/enable flags for
     * @param settingHashtable table receiving the attributes
     * @param mode mode of screen - VIEW, EDIT, or NEW
     */
    public void getSettingAttributes(String settingName, String[] busContactInfo,
    								 Hashtable settingHashtable, String mode) {
    	
    	// define all values as local values first
    	String fieldType = "input";
    	// Defaults give an enabled-looking single-line text input of length 30 that calls
    	// changesDetected() on click, disabled unless the mode below enables it.
    	String inputType = "text";
    	String fieldName = settingName;
    	// The element id is derived from the field name by the HTML util; createHTMLContents uses
    	// the same call for the authentication provider name.
    	String fieldId = UserSettingsHtmlUtil.compressFieldName(fieldName);
    	String radioOrientation = "vertical";
    	String label = "";
    	String onClickText = "changesDetected();";
    	String otherTagAttrs = "";
    	String length = "30";
    	String rows = "1";
    	String cols = "1";
    	String displayed = "true";
    	String disabled = "true";
    	
    	// NEW and EDIT enable every field; PREFS enables only the names in the sorted contact
    	// list; VIEW, RETR and any other mode leave the default disabled. The field cases below
    	// can still override this.
    	if ( mode.equalsIgnoreCase("NEW") ||
    		 mode.equalsIgnoreCase("EDIT") ) {
    		disabled = "false";
    	} else if ( mode.equalsIgnoreCase("PREFS") ) {
    		if ( Arrays.binarySearch(busContactInfo, settingName) > -1 ) {
    		   disabled = "false";
    		}
    	} else if ( mode.equalsIgnoreCase("RETR") ) {
    		disabled = "true";
    	}
    	
    	
    	// The chain below is tested in order and the first matching name wins, each compared
    	// ignoring case.
    	if ( settingName.equalsIgnoreCase("username") ) {
     		// user name is not allowed to be modified
     		if ( !mode.equalsIgnoreCase("NEW") ) {
     			//  any value set here will not be used
     			fieldType = "StaticInput";
     			// Once a user exists the username is shown as static text and stays disabled in
     			// every mode; in NEW it keeps the mode default, which is enabled.
     			disabled = "true";
     		}
     	} else if ( settingName.equalsIgnoreCase("imageurl") ) {
     		// The image URL field is wider, spans two columns and also refreshes the photo preview
     		// on click.
     		length = "50";
     		cols = "2";
     		onClickText = onClickText+" updatePhotoImg();";
    	} else if ( settingName.equalsIgnoreCase("email") ) {
     		// email keeps the default attributes
     	} else if ( settingName.equalsIgnoreCase("status") ) {
     		// Status shows as horizontal radio buttons whose click also enables and prefills the
     		// status reason field.
     		fieldType = "radio";
     		radioOrientation = "horizontal";
     		onClickText = onClickText+" disableStatusReason(false);; setDefaultStatusReason();;";
    	} else if ( settingName.equalsIgnoreCase("status-date") ) {
     		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("newstatusreason") ) {
     		length = "50";
     		// The new status reason is displayed only in NEW and EDIT.
     		if ( !mode.equalsIgnoreCase("NEW") ) {
     			if ( !mode.equalsIgnoreCase("EDIT") ) {
     				displayed = "false";
     			}
     		}
    	} else if ( settingName.equalsIgnoreCase("status-reason") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("authentication-provider") ) {
    		// The provider select has a pixel width and its click toggles the external
    		// authentication fields.
    		fieldType = "select";
    		length = "150px";
     		onClickText += " toggleExtAuthen();";
    	} else if ( settingName.equalsIgnoreCase("password-reset") ) {
     		fieldType = "checkbox";
      		// The password reset checkbox is displayed only in NEW and EDIT.
      		if ( !mode.equalsIgnoreCase("NEW") ) {
      			if ( !mode.equalsIgnoreCase("EDIT") ) {
      				displayed = "false";
      			}
    		}
      	} else if ( settingName.equalsIgnoreCase("oldpassword") ) {
     		// The current password becomes required outside NEW and EDIT, which in practice means
     		// PREFS since VIEW and RETR make nothing required; in NEW and EDIT it is hidden and
     		// optional.
     		inputType = "password";
      		settingHashtable.put("minOccurs", "1");
     		if ( mode.equalsIgnoreCase("NEW") || 
     			 mode.equalsIgnoreCase("EDIT") ) {
     			displayed = "false";
     			settingHashtable.put("minOccurs", "0");

     		}
    	} else if ( settingName.equalsIgnoreCase("password") ) {
     		// The stored password field from the schema is never shown and never required.
     		inputType = "password";
    		displayed = "false";
			settingHashtable.put("minOccurs", "0");
     	} else if ( settingName.equalsIgnoreCase("confirmedpassword") ) {
     		// New and confirmed passwords are marked required in every mode; validateForm still
     		// skips them unless the SDD password check is active.
     		inputType = "password";
      		settingHashtable.put("minOccurs", "1");
    	} else if ( settingName.equalsIgnoreCase("newpassword") ) {
     		inputType = "password";
      		settingHashtable.put("minOccurs", "1");
    	} else if ( settingName.equalsIgnoreCase("certificate") ) {
    		// The certificate textarea is enabled in every mode except VIEW and RETR, PREFS
    		// included, even though it is not in the contact list.
    		fieldType = "textarea";
     		rows = "10";
     		cols = "50";
    		if ( mode.equalsIgnoreCase("VIEW") || 
    			 mode.equalsIgnoreCase("RETR") ) {
    			disabled = "true";
    		} else {
    			disabled = "false";
    		}
    	} else if ( settingName.equalsIgnoreCase("certificate-date") ) {
    		// These informational fields only switch the field type to "text" and keep the
    		// disabled value set by the mode.
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("logins") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("login-attempts") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("last-login") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("created") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("createdby") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("modified") ) {
    		fieldType = "text";
    	} else if ( settingName.equalsIgnoreCase("modifiedby") ) {
    		fieldType = "text";
    	}
    		
    	
    	// set final attributes
    	settingHashtable.put("fieldType",fieldType);
    	// All thirteen attributes are written on every call, so rebuilding the screen overwrites
    	// any values left from an earlier pass.
    	settingHashtable.put("inputType",inputType);
    	settingHashtable.put("fieldName",fieldName);
    	settingHashtable.put("fieldId",fieldId);
     	settingHashtable.put("radioOrientation",radioOrientation);
     	settingHashtable.put("label",label);
     	settingHashtable.put("onClickText",onClickText);
     	settingHashtable.put("length",length);
     	settingHashtable.put("rows",rows);
     	settingHashtable.put("cols",cols);
     	settingHashtable.put("displayed",displayed);
     	settingHashtable.put("disabled",disabled);
     	settingHashtable.put("otherTagAttrs",otherTagAttrs);
    		
     	return;
     }
     
    	
     
    /*  Method to create HTML screen.
     */ 
     public void createHTMLContents(boolean errorGettingInfoFromBean, Hashtable validationSummary,
    		 					    UserSettingsForm userSettingsForm, UserSettingsParserHtml userSettingsParserHtml) {

         // Hands the error flag and the save summary to the builder and copies its results onto
         // the form.
         if (log.isDebugEnabled() ) {
        	 	log.debug(">>> createHTMLContents(): errorGettingInfoFromBean = "+errorGettingInfoFromBean+
        	 			", validationSummary = "+validationSummary.toString());
         }
         Hashtable htmlContentResults = new Hashtable();
         htmlContentResults = userSettingsParserHtml.createContents(errorGettingInfoFromBean, validationSummary);
         // The tab names are stored as one string; applyChanges reads them back from
         // "tabTextValuesString" to pick the per-tab update methods.
         String[] temp = (String[])htmlContentResults.get("tabTextValuesArray");
         // save contents in userSettingsForm
         userSettingsForm.setTabTextValuesString(UserSettingsHtmlUtil.convertArrayToString(temp));
         userSettingsForm.setContentHtml((String)htmlContentResults.get("contentHtml"));
         userSettingsForm.setErrorMessage((String)htmlContentResults.get("errorMsg"));
         userSettingsForm.setInitiallySelectedTabNumber((String)htmlContentResults.get("initiallySelectedTab"));
         // validateForm later reads request parameters named sddAuthenText,
         // authenProviderFieldName and authenticationInitialValue to decide on the password
         // checks.
         userSettingsForm.setSDDAuthenText((String)htmlContentResults.get("sddProviderText"));
         userSettingsForm.setDisplayedSddPwFields((String)htmlContentResults.get("displayedSddPwFields"));
         userSettingsForm.setAuthenProviderFieldName(UserSettingsHtmlUtil.compressFieldName("authentication-provider"));
         userSettingsForm.setAuthenticationInitialValue((String)htmlContentResults.get("authenticationInitialValue"));
    	 
    	 if (log.isDebugEnabled() ) {
    		 log.debug("<<< createHTMLContents()");
    	 }
    	 return;
     }
     
     
     
     
    /*
     * Formats and checks format and existence of fields if they are present in request
     * 
     * Parameter parmsTable (Hashtable) contains the following elements:
     * 		request
     * 		username
     * 		mode
     * This table will be adding the following elements
     * 		validationSummary
     * 		numberOfErrors
     * 		success
     * 	
     */ 
    public Hashtable validateForm(Hashtable parmsTable, UserManagerLocal bean, String requestedUser, String mode) {
        // Collects localized error messages and records them in parmsTable under
        // "validationSummary" (holding "errorMessage" only when errors exist), "numberOfErrors"
        // and "success", then returns the same table.
        if (log.isDebugEnabled() ) {
        	 	log.debug(">>> validateForm(): requestedUser="+requestedUser+", mode="+mode+", parmsTable = "+parmsTable.toString());
        }
    	 	HttpServletRequest request = (HttpServletRequest)parmsTable.get("request");
        // Messages are looked up by key, so each new check needs a matching key in the message
        // resources.
        MessageResources mr = (MessageResources)getServlet().getServletContext().
 		   								getAttribute("org.apache.struts.action.MESSAGE");

 		List errorMessages = new ArrayList();
 		String invalid = "admin.userSettings.validate.invalid.";
 		String fieldname;
    		boolean isNewUser = false;
    		// Uniqueness and format checks on the username run only for new users, since the
    		// username cannot change afterwards.
    		if ( mode.equalsIgnoreCase("NEW") ) { isNewUser=true; }
    		//  test for - user exists or invalid username
    		if ( isNewUser==true ) {
    			boolean userFound = false;
    			try {
    				userFound = bean.userExists(requestedUser);
    			} catch (Exception ex) {
    				// If the existence test itself throws, userFound stays false, so only this
    				// message is added and not the not-unique one.
    				errorMessages.add(mr.getMessage("admin.userSettings.validate.invalidTest.usernameNotUnique"));
    			}
    			if (userFound == true) {
    				errorMessages.add(mr.getMessage("admin.userSettings.validate.usernameNotUnique"));
    			}
    			if ( log.isDebugEnabled() ) {
    				log.debug("TEST: validateUsername(user) - WILL THROW EXCEPTION IF USERNAME IS INVALID");
    				log.debug("      CATCHING IT TO DETERMINE SUCCESS OF TEST.");
    			}
    			// validateUsername reports an invalid name only by throwing, so any exception here
    			// counts as an invalid username.
    			try {
    				bean.validateUsername(requestedUser);
    			} catch (Exception ex) {
    				// JUST CATCH THE EXCEPTION
    				errorMessages.add(mr.getMessage(invalid + "username"));
    				FileUtils.printException(ex);
    			}
    		}
    		
        	 	//  get list of required fields
    		List requiredFieldsList = new ArrayList();
    		// The required list comes from the hidden field written when the screen was built, so
    		// it reflects the mode used for that build.
    		requiredFieldsList = UserSettingsHtmlUtil.convertStringToList(request.getParameter("requiredFieldsString"));
    		boolean validateSDDPasswordFields = false;
    		String sddAuthenText = request.getParameter("sddAuthenText");
    		String authenProviderFieldname = request.getParameter("authenProviderFieldName");
    		String selectedAuthenProvider = request.getParameter("authentication-provider");
    		String authenProviderInitialValue = request.getParameter("authenticationInitialValue");
    		if (log.isDebugEnabled() ) {
           	 	log.debug("validateSDDPasswordFields="+validateSDDPasswordFields+
           	 			", sddAuthenText="+sddAuthenText+
           	 			", authenProviderFieldname="+authenProviderFieldname+
           	 			", selectedAuthenProvider="+selectedAuthenProvider+
           	 			", authenProviderInitialValue="+authenProviderInitialValue);
    		}
    		// if no provider was sent, keep the initial one
    		if ( selectedAuthenProvider == null ) {selectedAuthenProvider  = authenProviderInitialValue; }
    		// Password checks apply only when the chosen provider equals the SDD provider text,
    		// ignoring case; when no provider was posted the initial value is used.
    		fieldname = "oldpassword";
    		String oldpasswordField = fieldname;
    		String oldpasswordValue = request.getParameter(oldpasswordField);
    		fieldname = "newpassword";
    		String newpasswordField = fieldname;
    		String newpasswordValue = request.getParameter(newpasswordField);
    		fieldname = "confirmedpassword";
    		String confirmedpasswordField = fieldname;
    		String confirmedpasswordValue = request.getParameter(confirmedpasswordField);
    		if ( sddAuthenText.equalsIgnoreCase(selectedAuthenProvider ) ) {
    			// validate if the user was set to SDD Authentication
    			if ( isNewUser == true ) {
    				// check passwords if new user
    				validateSDDPasswordFields = true;
    			} else {
    				// (existing user) check passwords if old passwords are being supplied, or either new
    				//   or confirmed password has a value
    				if ( (oldpasswordValue != null && oldpasswordValue.length() > 0) ||
    					 newpasswordValue.length() > 0 || confirmedpasswordValue.length() > 0 ) {
    					// An existing user triggers the password checks only when at least one of
    					// the three password fields was filled in; a new user always does.
    					validateSDDPasswordFields = true;
    				}
    			}
    		}
    		
    		if (log.isDebugEnabled() ) {
           	 	log.debug("isNewUser = "+isNewUser+
           	 			",  sddAuthenText = "+sddAuthenText+
           	 			",  authenProviderFieldname = "+authenProviderFieldname+
           	 			",  selectedAuthenProvider = "+selectedAuthenProvider+
           	 			",  authenProviderInitialValue = "+authenProviderInitialValue+
           	 			",  oldpasswordValue = "+(oldpasswordValue == null ? null : "****")+
           	 			",  newpasswordValue = "+(newpasswordValue == null ? null : "****")+
           	 			",  confirmedpasswordValue = "+(confirmedpasswordValue == null ? null : "****")+
           	 			",  validateSDDPasswordFields = "+validateSDDPasswordFields);
    		}
    		
    		if ( validateSDDPasswordFields == true ) {
    			if ( log.isDebugEnabled() ) {
    				log.debug("Testing SSDPasswordFields");
    			}
     			fieldname = "confirmedpassword";
    			confirmedpasswordField = fieldname;
    			// The new and confirmed passwords must match exactly; "abc" against "abd" adds the
    			// not-equal message.
    			if ( newpasswordValue.equals(confirmedpasswordValue) == false ) {
    				errorMessages.add(mr.getMessage("admin.userSettings.validate.newNEconfirmed"));
    			}
    			if ( log.isDebugEnabled() ) {
    				log.debug("TEST: validatePassword(password) - WILL THROW EXCEPTION IF PASSWORD IS INVALID");
    				log.debug("      CATCHING IT TO DETERMINE SUCCESS OF TEST.");
    			}
    		}
    		// Each required field is checked against the request.
    		ListIterator indx = requiredFieldsList.listIterator();
    		while ( indx.hasNext() ) {
    			fieldname = (String)indx.next();
    			// skip over password fields unless they are being validated
    			if ( validateSDDPasswordFields == false && (fieldname.indexOf("password") > -1) ) {
    				// The substring test skips every name containing "password" (oldpassword,
    				// newpassword, confirmedpassword, password, password-reset) unless the
    				// password checks are active.
    				continue;
    			}
    			String fieldvalue = request.getParameter(fieldname);
    			if ( log.isDebugEnabled() ) {
    				log.debug("Testing REQUIRED FIELD: "+fieldname+", fieldvalue = "+fieldvalue);
    			}  
    			// A required field missing from the request (null) passes; only a posted empty
    			// string fails. The label key is "admin.userSettings." plus the field name, for
    			// example "admin.userSettings.email".
    			if ( fieldvalue != null ) {
	    			if ( fieldvalue.equals("") ) {
	    				String messageText = mr.getMessage("admin.userSettings.validate.requiredField") + ": "
	    									 +	mr.getMessage("admin.userSettings.".concat(fieldname));
	    				errorMessages.add(messageText);
	    			}
    			}
    		}
    		
    		// The email format is not checked here; a companion parameter "validFormat_email"
    		// carries the result of a check done in the page.
    		fieldname = "email";
    		String fieldvalue = request.getParameter(fieldname);
    		if ( fieldvalue != null ) {
    			if ( !fieldvalue.equals("") ) {
    				String fieldTestValue = request.getParameter("validFormat_" + fieldname);
    				// Boolean parsing yields true only for "true" in any case, so a non-empty
    				// email with a missing or other flag value is reported as badly formatted.
    				boolean isValid = new Boolean(fieldTestValue).booleanValue();
        			if ( log.isDebugEnabled() ) {
        				log.debug("Testing FIELD VALIDFMT: "+fieldname+", fieldvalue="+fieldvalue+", isValid="+isValid);
        			}  
    				if ( isValid == false ) {
        				String messageText = mr.getMessage("admin.userSettings.validate.invalidFormat") + ": "
        				 					 +	mr.getMessage("admin.userSettings.".concat(fieldname));
        				errorMessages.add(messageText);
    				}
    			}
    		}
    		
    		// "success" is true exactly when no message was added, and numberOfErrors equals the
    		// message count.
    		Hashtable valTable = new Hashtable();
    		if ( errorMessages.size() > 0 ) {
    			valTable.put("errorMessage",errorMessages);
    		}
    		parmsTable.put("validationSummary",valTable);
    		parmsTable.put("numberOfErrors",new Integer(errorMessages.size()));
    		if ( errorMessages.isEmpty() ) {
    			parmsTable.put("success",new Boolean(true));
    		} else {
    			parmsTable.put("success",new Boolean(false));
    		}
    		if (log.isDebugEnabled() ) {
        	 	log.debug("<<< validateForm(): parmsTable = "+parmsTable.toString());
    		}
    		return parmsTable;
    }
     
     
    /*
     * Update user info.
     */ 
    public Hashtable applyChanges(HttpServletRequest request, UserManagerLocal bean, 
    								String requestedUser, UserSettingsServiceHandler userSettingsServiceHandler, 
    					  			String mode, String currentUser) {
       // Validates first, then creates or updates the user, then runs the per-tab updates,
       // counting failures; the returned table carries "validationSuccess", "success",
       // "numberOfErrors", "userUpdated" and "tabsUpdated" for perform and the HTML builder. On
       // failed validation it returns early with only the validation keys set.
       if (log.isDebugEnabled() ) {
    	   		log.debug(">>> applyChanges(): requestedUser="+requestedUser+", mode="+mode);
       }
       MessageResources mr = (MessageResources)getServlet().getServletContext().
       		getAttribute("org.apache.struts.action.MESSAGE");
       boolean userUpdated = false;
       
       Hashtable appliedChangesSummary = new Hashtable();
       // The same table is the input to validateForm and to the service handler methods and
       // collects their results, so its keys are shared with the handler.
       appliedChangesSummary.put("mode",mode);
       appliedChangesSummary.put("username", requestedUser);
       appliedChangesSummary.put("request", request);
       appliedChangesSummary.put("msgRes", mr);
       appliedChangesSummary.put("currentAuthenticatedUser", currentUser);
       // validate Form Values before processing
       appliedChangesSummary = validateForm(appliedChangesSummary, bean, requestedUser, mode);
   	   // The early return after failed validation leaves out "userUpdated"; perform reads that key
   	   // only when validation succeeded.
   	   boolean valSucceeded = (Boolean)appliedChangesSummary.get("success");
	   appliedChangesSummary.put("validationSuccess", new Boolean(valSucceeded));
       if ( valSucceeded == false ) {
    	   		if (log.isDebugEnabled() ) {
    	   			log.debug("<<< applyChanges(): VALIDATION FAILED :  appliedChangesSummary = "+appliedChangesSummary.toString());
    	   		}
    	   		return appliedChangesSummary;
       }
       
       int errorsFound = 0;
       Hashtable tempHT = new Hashtable();
       if (log.isDebugEnabled() ) {
   	   		log.debug("mode = "+mode);
       }
       // createUser and updateUser each return the table with a "userUpdate" entry holding a
       // Boolean "success"; updateUser also adds "changeSddPwUpdate", whose failure counts as one
       // error.
       if ( mode.equalsIgnoreCase("NEW") ) {
           appliedChangesSummary = userSettingsServiceHandler.createUser(appliedChangesSummary);
       } else {
       	   appliedChangesSummary = userSettingsServiceHandler.updateUser(appliedChangesSummary);
       	   // process change sddpw info summary (validationSummary and errorMessage)
       	   tempHT = (Hashtable)appliedChangesSummary.get("changeSddPwUpdate");
       	   if ( ((Boolean)(tempHT.get("success"))).booleanValue() == false ) {
       		   errorsFound++;
       	   }
       }
	   // process user update summary (validationSummary and errorMessage)
	   tempHT = (Hashtable)appliedChangesSummary.get("userUpdate");
	   // userUpdated becomes true only when the base record was written; perform uses it to decide
	   // whether to reload from the bean.
	   if ( ((Boolean)(tempHT.get("success"))).booleanValue() == false ) {
		   errorsFound++;
	   } else {
		   userUpdated = true;
	   }
	   boolean userRetiring = false;
	   // A posted status of "retired" after a successful write skips all tab updates below; a
	   // failed base write does not skip them.
	   if (userUpdated) {
		   String status = request.getParameter("status");
		   if ( "retired".equalsIgnoreCase(status) ) { userRetiring = true; }
	   }
	   
	   List tabsUpdated = new ArrayList();
           // VIEW mode never runs tab updates; NEW, EDIT and PREFS do.
           if (  mode.equalsIgnoreCase("NEW") || 
        	   	 mode.equalsIgnoreCase("EDIT") ||
        	   	 mode.equalsIgnoreCase("PREFS") ) {
       	   		if ( userRetiring == false ) {
       	   			List tabTextValues = new ArrayList();
       	   			// The tab names come from the hidden field written by createHTMLContents; an
       	   			// empty list means no tab method runs.
       	   			tabTextValues = UserSettingsHtmlUtil.convertStringToList(request.getParameter("tabTextValuesString"));
       	   			boolean methodSuccess = true;
        	   		boolean methodFound = true;
       	   			Hashtable attemptedChange = new Hashtable();
       	   			Session session = Session.getInstance(request.getSession());
       	   			// The portal session's stored preferences are cleared before any tab update
       	   			// runs.
       	   			session.setPreferences(null);
       	   			Iterator tabsIndx = tabTextValues.iterator();
       	   			while ( tabsIndx.hasNext() ) {
       	   				Method m;
       	   				String tabName = (String)tabsIndx.next();
       	   				// For a tab named Prefs this looks for updateUserPrefs(Hashtable) on the
       	   				// handler.
       	   				String methodName = "updateUser"+tabName;
       	   				
       	   				if (log.isDebugEnabled() ) {
       	   					log.debug("tabName = "+tabName+", methodName = "+methodName);
       	   				}
       	   				
       	   				methodSuccess = true;
       	   				methodFound = true;
       	   				try {
       	   					// each tab is updated by a handler method named updateUser<tabName>
       	   					m = UserSettingsServiceHandler.class.getDeclaredMethod(methodName, new Class[] { Hashtable.class });
       	   					// getDeclaredMethod sees only methods declared directly on
       	   					// UserSettingsServiceHandler, not inherited ones; each receives the
       	   					// full summary table.
       	   					attemptedChange = (Hashtable)(m.invoke(userSettingsServiceHandler, new Object[] {appliedChangesSummary}));
       	   				} catch ( NoSuchMethodException noMethEx ) {
       	   					// A tab without a matching method is skipped quietly: it is neither
       	   					// counted as an error nor listed as updated.
       	   					methodFound = false;
       	   					methodSuccess = false;
       	   					if (log.isDebugEnabled() ) {
       	   						log.debug("No such method: "+methodName);
       	   					}
       	   				} catch ( Exception ex ) {
       	   					// Any other failure, including an exception thrown inside the method
       	   					// (wrapped by invoke), counts one error here; the check below adds no
       	   					// second count since methodFound stays true and methodSuccess is
       	   					// false, which does add one more.
       	   					methodSuccess = false;
       	   					errorsFound++;
       	   					log.error("Exception caught", ex);
       	   				}
       	   				if ( methodFound && methodSuccess ) {
       	   					Hashtable subTable = (Hashtable)attemptedChange.get(tabName);
       	   					log.debug("tabName = "+tabName+", subTable = "+subTable);
       	   					// The returned table must hold an entry under the tab's own name with
       	   					// a Boolean "success"; a false value counts as an error below.
       	   					methodSuccess = ((Boolean)subTable.get("success")).booleanValue();
       	   				}
       	   				if ( methodFound ) {
       	   					// add tab name to list of tabs updated
       	   					tabsUpdated.add(tabName);
       	   					// increase the error count if not successful
       	   					if ( methodSuccess == false ) {
       	   						errorsFound++;
       	   					}
       	   				}
       	   				if ( log.isDebugEnabled() ) {
       	   					log.debug("after method accessment, errorsFound="+errorsFound);
       	   					log.debug("methodSuccess (for "+methodName+") = "+methodSuccess+"\n");
       	   				}
       	   			}
       	   		}	
           }
           // Overall success means every step, base write and tab updates, finished without error;
           // one failed tab is enough to make a SAVE redisplay instead of forwarding.
           if ( errorsFound > 0 ) {
        	   		appliedChangesSummary.put("errorsFound", new Boolean(true));
        	   		appliedChangesSummary.put("success", new Boolean(false));
           } else {
        	   		appliedChangesSummary.put("errorsFound", new Boolean(false));
        	   		appliedChangesSummary.put("success", new Boolean(true));
           }
           appliedChangesSummary.put("numberOfErrors", new Integer(errorsFound));
           appliedChangesSummary.put("userUpdated", new Boolean(userUpdated));
           appliedChangesSummary.put("tabsUpdated", tabsUpdated);
           if ( log.isDebugEnabled() ) {
        	   		log.debug("<<< applyChanges(): appliedChangesSummary = "+appliedChangesSummary.toString());
           }
           return appliedChangesSummary;
    }

    
      
    
    /**
     * Debug dump of the field table; every value must be a nested Hashtable as built by
     * createUserSettingsHashTable, and each entry prints as its key, its value line and the other
     * attributes separated by commas.
     */
    public void printUserHashtable(Hashtable inTable) {
    	if (log.isDebugEnabled() ) {
    		StringBuffer output = new StringBuffer();
    		StringBuffer otherKeys;
    		Enumeration enumeration = inTable.keys();
    		String valueText = "";
    		Hashtable subTable;
    		while (enumeration.hasMoreElements()) {
    			otherKeys = new StringBuffer();
    			String key = (String) enumeration.nextElement();
    			output.append("\n"+key);
    			subTable = (Hashtable)inTable.get(key);
    			Enumeration sEnum = subTable.keys();
    			while ( sEnum.hasMoreElements() ) {
    				String svName = (String)sEnum.nextElement();
    				Object svValue = subTable.get(svName).toString();
    				if ( svName == "value" ) {
    					valueText = svValue.toString();
    				} else {
               	 		otherKeys.append(svName+" = "+svValue+", ");
    				}
    			}
                output.append("\n   value = "+valueText+"\n   "+otherKeys.toString());
    		}			
    		log.debug("\n --- printUserHashtable ---"+output.toString()+"\n\n"+
    					"TOTAL ELEMENTS = "+inTable.size()+"\n"+
    					"\n --- end printUserHashtable ---");
    	}
    	return;
    }
 
    
    /**
     * Encode the parameter values of a URL's query string
     *	- Expects parameters in format of name=value and separated by '&'
     * @param input URL containing name=value combinations
     * @return String with encoded name=value combinations interspersed according to original String
     */
    private String encodeURL(String input) {
    	// Only the text after the first '?' is treated as a query string; a URL without one comes
    	// back unchanged.
    	int queryStartIndex = input.indexOf("?");
    	if ( queryStartIndex == -1 ) {
    		// no params to be encoded, so return input
    		return input;
    	}
    	// The prefix keeps the '?', so the rejoined result does not need to add it again.
    	String prefix = input.substring(0,queryStartIndex+1);
    	String queryString = 
    		input.substring(queryStartIndex+1,input.length());
    	String encodedQueryString = "";
    	while ( queryString != "" ) {
    		// Each pass takes everything up to and including the first '=' as the name, unencoded,
    		// and the text up to the next '&' as the value. For "a.do?x=1 2&y=z" the first pass
    		// yields "x=" and "1 2" and leaves "y=z", the second yields "y=" and "z", giving
    		// "a.do?x=" plus the encoded "1 2" plus "&y=" plus the encoded "z".
    		int valueStart = queryString.indexOf("=") + 1;
    		String keyword = queryString.substring(0,valueStart);
    		int valueEnd = queryString.indexOf("&");
    		String value;
    		if ( valueEnd != -1 ) {
    			value = queryString.substring(valueStart,valueEnd);
    			queryString = queryString.substring(valueEnd+1,queryString.length());
    		} else {
    			value = queryString.substring(valueStart,queryString.length());
    			queryString = "";
    		}
    		// A '&' is appended only while more pairs remain, so the result has no trailing
    		// separator.
    		if ( queryString == "" ) {
    			encodedQueryString += keyword + URLEncoder.encode(value);
    		} else {
    			encodedQueryString += keyword + URLEncoder.encode(value) + "&";
    		}
    	}
    	return prefix + encodedQueryString;
    }



}
