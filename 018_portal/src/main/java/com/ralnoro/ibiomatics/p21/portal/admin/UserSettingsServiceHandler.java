/*
 * Serves the portal's user-administration pages: it reads user, status, policy, provider, group
 * and preference data from a user-manager bean and a group-manager bean, and turns the returned
 * JDOM documents into Hashtables and Lists for display. The update methods go the other way,
 * filling cloned XML templates with request parameters and sending them back to the beans. Each
 * update method takes a parameter Hashtable holding the request, "mode", "username" and similar
 * keys, and returns that same table with a result sub-table (errorMessage, success) stored under
 * its own key. Both beans are instance state: the group bean is looked up on demand, but most user
 * methods read the user bean field directly, so it must be set or looked up first. Most failures
 * are logged and reported through a success flag rather than thrown.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Holds one user-manager bean and one group-manager bean per instance; no method here synchronizes
 * access to them.
 */
public final class UserSettingsServiceHandler {
 /*** Log for this class -- derived from class name ***/
	private static Log log = LogFactory.getLog(UserSettingsServiceHandler.class.getName());


	/**
	 * Read directly by most methods, so a caller must call getUserManagerBean or
	 * setUserManagerBean first; only getUserPreferences(String) looks it up itself.
	 */
	private UserManagerLocal userManagerBean;
	/**
	 * Filled on demand by getGroupManagerBean from the group methods; stays null if that lookup
	 * fails.
	 */
	private GroupManagerLocal groupBean;
/*---------------------------------*
 | getUserManagerBean()            |
 *---------------------------------*/
public UserManagerLocal getUserManagerBean() {
	if(log.isDebugEnabled()) {
		log.debug(">>> getUserManagerBean()");
	}

	// The lookup runs only once per instance; after it succeeds, later calls return the cached
	// bean.
	if (userManagerBean == null) {

		try {
					// A failed lookup is logged and swallowed, so the method returns null and the
					// next call tries again.
					UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
					setUserManagerBean(bean);
	     	} catch (Exception e) {
	     		log.error(e.getMessage(), e);
		}

	}

	log.debug("<<< getUserManagerBean()");
	return userManagerBean; 
}
/*---------------------------------*
 | setUserManagerBean()            |
 *---------------------------------*/
public void setUserManagerBean(UserManagerLocal bean) {
	if(log.isDebugEnabled()) {
		log.debug(">>> setUserManagerBean(): bean = "+bean);
	}

	// Also used by getUserManagerBean to store the bean it looked up, and by callers that already
	// hold a bean.
	this.userManagerBean = bean;

	if(log.isDebugEnabled()) {
		log.debug("<<< setUserManagerBean(): this.userManagerBean = "+this.userManagerBean);
	}
}

/*---------------------------------*
 | getUserSchemaDoc()            |
 *---------------------------------*/
public static Document getUserSchemaDoc(UserManagerLocal bean) {

	if(log.isDebugEnabled()) {
		log.debug(">>> getUserSchemaDoc()");
	}

	Document schemaDoc = null;

	try{
		// Static and given the bean as an argument, so it does not touch the instance field; on
		// any failure the exception is printed and null is returned.
		schemaDoc = bean.getUserXSD();
	}catch(Exception ex){
		FileUtils.printException(ex);
	}

	if(log.isDebugEnabled()) { 
		if(schemaDoc != null) {
			log.debug("schemaDoc = "+schemaDoc.toString()); 
			// Dumps the schema through the helper's printer, and only when debug logging is on.
			UserSettingsHtmlUtil.printXMLDoc(schemaDoc,"schemaDoc");
		}else{
			log.debug("schemaDoc was not found."); 
		}
		
		log.debug("<<< getUserSchemaDoc()"); 
	}

	return schemaDoc;
}

 /*---------------------------------*
  | getGroupManagerBean()            |
  *---------------------------------*/
 public void getGroupManagerBean() {

 	String thisMethod = "getGroupManagerBean";

 	if(log.isDebugEnabled()) {
 		log.debug(">>> "+thisMethod);
 	}

	try {
		
		if(log.isDebugEnabled()) { 
			log.debug("finding GroupManagerBean."); 
		}
		
	    // Replaces groupBean only on success; on failure only the exception text is logged and the
	    // field keeps its old value.
	    groupBean = GroupManagerUtil.getLocalHome().create();

	} catch(Exception ex) {
    		log.error(ex.toString()); 
 	}
	
	if(log.isDebugEnabled()) {
		log.debug("<<< "+thisMethod);
	}
}
/*---------------------------------*
 | userHasPolicy()            |
 *---------------------------------*/
public boolean userHasPolicy(String username, String policyname) {

	if (log.isDebugEnabled()) {
		log.debug(">>> userHasPolicy(): username="+username+", policyname="+policyname);
	}

	boolean userHasPolicy = false;
	Document policiesDoc = null;
	Element rootElement;

	try{
		// get list of user policies.
		policiesDoc = userManagerBean.getPolicies(username);
		rootElement = policiesDoc.getRootElement();

		if(!rootElement.getChildren().isEmpty()){
			List policiesList = rootElement.getChildren();
			ListIterator pIndx = policiesList.listIterator();
			Element pElement;

			while (pIndx.hasNext()) {
				pElement = (Element) pIndx.next();
				// The match ignores case and compares against each child's text, so a policies
				// document of <policy>PolicyManager</policy> entries matches "policymanager".
				if( pElement.getText().equalsIgnoreCase(policyname) ) {
					userHasPolicy = true;
					break;
				}
			}
		}
	}catch(Exception ex){
		FileUtils.printException(ex);
	}

	if (log.isDebugEnabled()) {
		log.debug("<<< userHasPolicy(): userHasPolicy = "+userHasPolicy);
	}

	return userHasPolicy;
}
/*---------------------------------*
 * getRules() 
 *----------------------------------*/
public String getRules(String type, MessageResources messRes) {

	if(log.isDebugEnabled()) {
		log.debug(">>> getRules(): type = "+type);
	}

	StringBuffer rulesText = new StringBuffer();
	String [] rulesArray = new String[0];
	String currentRule;
	boolean success = true;

	try {

		// Only "sddpassword" and "username" (ignoring case) select a rule set; any other type
		// leaves the empty array, giving an empty string.
		if (type.equalsIgnoreCase("sddpassword")) {
			rulesArray = userManagerBean.getPasswordRules();
		} else if (type.equalsIgnoreCase("username")) {
			rulesArray = userManagerBean.getUsernameRules();
		}

	 } catch (Exception ex) {
		 FileUtils.printException(ex);
		 success = false;
	 }
	
	 if(success) {
		for (int indx=0; indx < rulesArray.length; indx++) {
				currentRule = rulesArray[indx];
				log.debug("currentRule = "+currentRule);
				// Each rule is followed by the two characters backslash and 'n', not a newline, so
				// rules "A" and "B" give the text A\nB\n with literal backslashes.
				rulesText.append(currentRule+"\\"+"n");
		 }
	 } else {
		 messRes.getMessage("admin.userSettings.message.rulesNotFound");
	 }

	if(log.isDebugEnabled()) { log.debug("<<< getRules(): rulesText = "+rulesText.toString()); }
	 return rulesText.toString();
}

/*---------------------------------*
 | getXMLStringValue () 
 *---------------------------------*/
public String getXMLStringValue(String fieldName) {

	String stringValue = null;
	try{
		// Reads the static String field named USER_ plus the upper-cased argument, so "email"
		// reads USER_EMAIL; a missing field or any other failure returns null.
		Field f = com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserXML.class.getDeclaredField("USER_"+fieldName.toUpperCase());
		stringValue = new String((String)f.get(f));

	}catch(Exception e){
		if(log.isDebugEnabled()) { log.debug("Exception msg:  "+e.getMessage()); }
	}
	return stringValue;
}

/*---------------------------------*
 | getStatusValuesList() 
 *---------------------------------*/
public List getStatusValuesList() {

	if(log.isDebugEnabled()) {
		log.debug(">>> getStatusValuesList()");
	}
 
	List statusValuesList = new ArrayList();

	Document statsDoc = new Document();

	try {
		// Names are collected in document order; if the call or the walk fails, the names gathered
		// so far are still returned.
		statsDoc = userManagerBean.getStatuses();
		if(log.isDebugEnabled()) { printXMLDoc(statsDoc,"---- statsDoc ----"); }
		
		// Extract child elements as list and iterate
		Element rootElement = statsDoc.getRootElement();
		List valuesList = rootElement.getChildren();
		ListIterator vIndx = valuesList.listIterator();

		while (vIndx.hasNext()) {
				Element vElement = (Element) vIndx.next();
				// A status element with no "name" attribute adds null to the list.
				String eName = vElement.getAttributeValue("name");

				if(log.isDebugEnabled()) {
					log.debug("adding value to list: "+eName);
				}

				statusValuesList.add(eName);
		}

	} catch (Exception ex) {
		FileUtils.printException(ex);
	}

	if(log.isDebugEnabled()) {
		log.debug("<<< getStatusValuesList()");
	}
	return statusValuesList;
}

/*---------------------------------*
 | getStatusValuesHT() 
 *---------------------------------*/
public Hashtable getStatusValuesHT(boolean getDetails) {

	if(log.isDebugEnabled()) {
		log.debug(">>> getStatusValuesHT(): getDetails: "+getDetails);
	}
 
	Hashtable statusValuesHT = new Hashtable();
	Hashtable tempTable;
	boolean success = true;

	Document statsDoc = new Document();
	Element vElement;

	try {
		// Any failure here leaves whatever entries were already put and sets success, which is
		// only logged and not returned.
		statsDoc = userManagerBean.getStatuses();
		if(log.isDebugEnabled()) { printXMLDoc(statsDoc,"---- statsDoc ----"); }
		
		// Extract child elements as list and iterate
		Element rootElement = statsDoc.getRootElement();
		List valuesList = rootElement.getChildren();
		ListIterator vIndx = valuesList.listIterator();
		String eName;

		// With details each status name maps to a table of displayname and description; without,
		// it maps straight to its displayname string.
		if (getDetails) {
			while (vIndx.hasNext()) { 
				tempTable = new Hashtable();
				vElement = (Element) vIndx.next();
				eName = vElement.getAttributeValue("name");

				if(log.isDebugEnabled()) {
					log.debug("filling hashtable: eName="+eName);
				}

				// Hashtable rejects null values, so a status missing a displayname or description
				// child throws and ends the walk through the catch below.
				tempTable.put("displayname",vElement.getChildText("displayname"));
				tempTable.put("description",vElement.getChildText("description"));
				// A repeated status name overwrites the earlier entry.
				statusValuesHT.put(eName,tempTable); 
			}
		} else {
			while (vIndx.hasNext()) { 
				vElement = (Element) vIndx.next();
				eName = vElement.getAttributeValue("name");

				if(log.isDebugEnabled()) {
					log.debug("filling hashtable: eName="+eName);
				}

				statusValuesHT.put(eName,vElement.getChildText("displayname")); 
			}
		}

	} catch (Exception ex) {
		FileUtils.printException(ex);
		success = false;
	}

	if(log.isDebugEnabled()) {
		log.debug("<<< getStatusValuesHT(): success = "+success+", statusValuesHT = "+statusValuesHT.toString());
	}
	return statusValuesHT;
}

/*---------------------------------*
 | getAuthenticationProvidersInfo() 
 *---------------------------------*/
public Hashtable getAuthenticationProvidersInfo() {

	if(log.isDebugEnabled()) {
		log.debug(">>> getAuthenticationProvidersInfo()");
	}

	Hashtable returnInfoHT = new Hashtable();
	Hashtable providersHT = new Hashtable();
	Document valuesDoc = null;
	boolean success = true;
	String sddProvider = "";

	try {
		// Only this fetch is guarded; an exception while reading the returned document passes to
		// the caller.
		valuesDoc = userManagerBean.getAuthenticationProviders();
	 } catch (Exception ex) {
		 FileUtils.printException(ex);
		 success = false;
	 }

	if(success) {
		if(log.isDebugEnabled()) { printXMLDoc(valuesDoc,"---- valuesDoc ----"); }

		Element rootElement = valuesDoc.getRootElement();
		// The root's "sdd" attribute names the provider that uses the portal's own password; it
		// becomes "" below when absent or when the fetch failed.
		sddProvider = rootElement.getAttributeValue("sdd");
		List valuesList = rootElement.getChildren();
		ListIterator vIndx = valuesList.listIterator();
	
		while (vIndx.hasNext()) {
			Element vElement = (Element) vIndx.next();
	        // Maps each provider's name attribute to its displayname, later duplicates winning.
	        providersHT.put(vElement.getAttributeValue("name"),vElement.getChildText("displayname"));
		}
	}

	if(sddProvider == null) { sddProvider = ""; } 

	// Callers get a table with "success", "sddProviderText" and "providersHT"; on failure
	// providersHT is empty.
	returnInfoHT.put("success",new Boolean(success));
	returnInfoHT.put("sddProviderText",sddProvider);
	returnInfoHT.put("providersHT",providersHT);
	if(log.isDebugEnabled()) {
		log.debug("<<< getAuthenticationProvidersInfo(): returnInfoHT = "+returnInfoHT.toString());
	}
	return returnInfoHT;
}
/*---------------------------------*
 | getPlatformPoliciesHT() 
 *---------------------------------*/
public Hashtable getPlatformPoliciesHT() {

	if(log.isDebugEnabled()) {
		log.debug(">>> getPlatformPoliciesHT()");
	}
 
	Hashtable systemPoliciesHT = new Hashtable();
	boolean success = true;

	Document valuesDoc = new Document();

	try {
   		// The no-argument form returns every policy on the platform, unlike the per-user form used
   		// in userHasPolicy.
   		valuesDoc = userManagerBean.getPolicies();

	 } catch (Exception ex) {
		 FileUtils.printException(ex);
		 success = false;
	 }
	 
 if(success){
	 // Safe to call unconditionally because printXMLDoc itself does nothing unless debug logging
	 // is on.
	 printXMLDoc(valuesDoc,"getPlatformPoliciesHT: valuesDoc");
	
	 try {
			Element rootElement = valuesDoc.getRootElement();
			List valuesList = rootElement.getChildren();
			ListIterator vIndx = valuesList.listIterator();
			
			while (vIndx.hasNext()) {
				Element vElement = (Element) vIndx.next();
				Hashtable subtable = new Hashtable();
	            subtable.put("displayname",vElement.getChildText("displayname"));
	            subtable.put("description",vElement.getChildText("description"));
				// Keyed by the policy's name attribute, each value a table of displayname and
				// description.
				systemPoliciesHT.put(vElement.getAttributeValue("name"),subtable); 
			}
	 } catch (Exception ex) {
	   		FileUtils.printException(ex);
   			success = false;
	 }
 }

 Hashtable returnTable = new Hashtable();
 // A failure in either the fetch or the walk sets success false, and the table then holds only the
 // entries read before it.
 returnTable.put("success",new Boolean(success));
 returnTable.put("platformPoliciesHT",systemPoliciesHT);
 
	if(log.isDebugEnabled()) {
		log.debug("<<< getPlatformPoliciesHT(): returnTable = "+returnTable.toString());
	}
 return returnTable;
}
/*---------------------------------*
 | getUserPoliciesList() 
 *---------------------------------*/
public List getUserPoliciesList(String user) {

	if(log.isDebugEnabled()) {
		log.debug(">>>  getUserPoliciesList()");
	}
 
	List userPoliciesList = new ArrayList();
	boolean success = true;
	Document valuesDoc = new Document();

	try{
		// get list of user policies.
		valuesDoc = userManagerBean.getPolicies(user);

	}catch(Exception ex){
		FileUtils.printException(ex);
		success = false;
	}

	if(success){

 		printXMLDoc(valuesDoc," getUserPoliciesList: valuesDoc");

			try {
		
				Element rootElement = valuesDoc.getRootElement();
				List valuesList = rootElement.getChildren();
				ListIterator pIndx = valuesList.listIterator();
			
				while (pIndx.hasNext()) {
					Element pElement = (Element) pIndx.next();
					// The policy name is the element's text, the same field userHasPolicy matches
					// against.
					String policyName = pElement.getText();

					if(log.isDebugEnabled()) {
						log.debug("getUserPoliciesList: policyName = "+policyName);
					}
					userPoliciesList.add(policyName);
				}
			} catch (Exception ex) {
				FileUtils.printException(ex);
				success = false;
			}

		}

	   	if(log.isDebugEnabled()) { log.debug("<<<  getUserPoliciesList(): success = "+success); }

	return userPoliciesList;
}

/*---------------------------------*
 | getUserPreferences() 
 *---------------------------------*/
public Hashtable getUserPreferences(HttpServletRequest request) 
throws ActionHandlerException{
  // Preferences are cached in the portal session; they are loaded from the bean only when the
  // session holds none, and later calls reuse that table.
  Session session = Session.getInstance(request.getSession());
  Hashtable preferences = session.getPreferences();

  if(preferences == null){
    // The remote user from the request decides whose preferences are loaded.
    preferences = getUserPreferences(request.getRemoteUser());
      session.setPreferences(preferences);
  }

  return preferences;
}

/*---------------------------------*
 | getUserPreferences() 
 *---------------------------------*/
public Hashtable getUserPreferences(String user) 
throws ActionHandlerException{

	if(log.isDebugEnabled()) {
		log.debug(">>>  getUserPreferences()");
	}
 
	Hashtable userPreferences = new Hashtable();
	Document valuesDoc = new Document();
	String exceptionMsg = null;

	try{
		// The application-level "preferences" Properties lists every known preference; its values,
		// not its keys, are the preference names iterated below.
		Properties allPreferences = (Properties)Application.getApplication().getAttribute("preferences");
		// This is the only read method that looks up the user bean itself, so it works on a fresh
		// instance.
		getUserManagerBean();
		valuesDoc = userManagerBean.getPreferences(user);
 		printXMLDoc(valuesDoc," getUserPreferences: valuesDoc");

		Element rootElement = valuesDoc.getRootElement();
		List prefsList = rootElement.getChildren();

		Collection allPrefNames = allPreferences.values();
		String currentPrefName = null;
		String prefValue = null;
		Element tempElement = null;

		Iterator iter = allPrefNames.iterator();
		while(iter.hasNext()){
			currentPrefName = (String)iter.next();

			List preferenceValues = new Vector();
			
			prefValue = null;
			// Takes the value of the first stored preference whose name child equals the current
			// name; if none matches, prefValue stays null.
			for(int j = 0;j<prefsList.size();j++){
				prefValue = null;
				tempElement = (Element) prefsList.get(j);
				// A stored preference without a name child throws here, and the whole load fails
				// as error 2043.
				if(tempElement.getChildText("name").equals(currentPrefName)){
					prefValue = tempElement.getChildText("value");
					break;
				}
			}

			// Every preference except "columnsDisplay" becomes a one-item list; a missing, empty
			// or literal "null" value defaults to "false".
			if(!currentPrefName.equals("columnsDisplay")){
				if((prefValue == null) || ("null".equals(prefValue)) || ("".equals(prefValue))){
					prefValue = new String("false");
					
				}
				
				preferenceValues.add(prefValue);
			}
            else{
            if((prefValue == null) || ("null".equals(prefValue)) || ("".equals(prefValue))){
		    				// With no stored column list, the application's "allColumnsString"
		    				// stands in for the user's choice.
		    				prefValue = (String)Application.getApplication().getAttribute("allColumnsString");	
		     	}	    
			
				// Keeps only columns that are keys of the application's "columns" Properties, in
				// stored order, so a stored "a,x,b" with allowed keys a and b gives the list [a,
				// b].
				String[] cols = prefValue.split(",");
				Properties allowableCols = (Properties)Application.getApplication().getAttribute("columns");
				
				for(int k=0; k<cols.length; k++){
					if(allowableCols.containsKey(cols[k]))
					preferenceValues.add(cols[k]);
				}									
			}
			
			// Each preference name maps to a List, even for single values, which getUserPreference
			// returns as is.
			userPreferences.put(currentPrefName,preferenceValues); 
		}
			
			

	}catch(Exception e){
		log.error(e.getMessage(), e);
		exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages","2043",new String[] {user});
		// Any failure, including a missing application attribute, is wrapped with the localized
		// message 2043 naming the user.
		throw new ActionHandlerException("2043",exceptionMsg, e);
	}

	if(log.isDebugEnabled()) {
		log.debug("<<<  getUserPreferences()");
	}

	return userPreferences;
}
/*---------------------------------*
 | getUserPreference() 
 *---------------------------------*/
public List getUserPreference(String user, String prefName) 
throws ActionHandlerException{

	if(log.isDebugEnabled()) {
		log.debug(">>>  getUserPreference(): user = "+user+" preference name = "+prefName);
	}
 
	List prefValue = null;
	String exceptionMsg = null;

	try{
		// The ActionHandlerException from getUserPreferences is caught here too and rewrapped as
		// error 2044; a name not among the known preferences gives null, not an exception.
		Hashtable prefs = getUserPreferences(user);

		prefValue = (List)prefs.get(prefName);
	}catch(Exception e){
		log.error(e.getMessage(), e);
		exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages","2044",new String[] {prefName,user});
		throw new ActionHandlerException("2044",exceptionMsg, e);
	}

	if(log.isDebugEnabled()) {
		log.debug("<<<  getUserPreference()");
	}

	return prefValue;
}
/*---------------------------------*
 | updateUserPreferences() 
 *---------------------------------*/
public Hashtable updateUserPreferences(Hashtable parmsTable) {

	if(log.isDebugEnabled()) {log.debug(">>> updateUserPreferences()");}

	boolean success = true;
	String errMsg = "";
	Hashtable updateTable = new Hashtable();
	HttpServletRequest request = (HttpServletRequest) parmsTable.get("request");
	String username = (String) parmsTable.get("username");
	Element preferences = new Element("preferences");
	Element templateElement = new Element("preference");
	String value = "";
	String prefName = "";

 /**
  * get template to be used to create DOM document. 
  * read values from page and clone template for each setting. 
  */
		try {
		    
    	 	// The bean supplies one <preference> element as a template; it is cloned once per
    	 	// preference below.
    	 	templateElement = userManagerBean.getPreferenceXML();

		 } catch (Exception ex) {
	  	     		success = false;
	  	    		errMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
	     		FileUtils.printException(ex);
		 }
		  
		 if(success) {

		    try {
		        
			   		 	Properties allPrefs = (Properties) Application.getApplication().
					  	getAttribute("preferences");
		   			Collection prefNames = allPrefs.values();
		   	
		   			// Builds one element for every known preference, so the stored set is the full
		   			// list, not only those present in the request.
		   			for(Iterator iter = prefNames.iterator();iter.hasNext();) {
		   				prefName = (String)iter.next();
					   	
					  	
					   	if(!prefName.equals("columnsDisplay")){
					   	value = request.getParameter(prefName);
					   	// Unchecked checkboxes send no parameter, so an absent value is saved as
					   	// "false".
					   	if (value ==null) value = "false"; 
					   }
					   else{
					   	
					   	Properties allowableCols = (Properties)Application.getApplication().getAttribute("columns");
					   	// Selected columns come from the "assignedCols" parameter, not from a
					   	// parameter named after the preference.
					   	String[] values = request.getParameterValues("assignedCols");					   
					   		StringBuffer tvalue = new StringBuffer();
							if (values != null) {
								int numAppended = 0;
								
							 	for(int i=0;i < values.length; i++){
									// Unknown columns are dropped and commas are placed only
									// between kept ones, so assignedCols [a, z, b] with allowed
									// keys a and b saves "a,b".
									if(allowableCols.containsKey(values[i])) {
										if (numAppended > 0) tvalue.append(",");
										tvalue.append(values[i]);
										numAppended++;
									}								
								}
								
								value = tvalue.toString();
							}
							else{
								// With no columns submitted at all, the full column string is
								// saved; an empty filtered result is still saved as "".
								value = (String)Application.getApplication().getAttribute("allColumnsString");			
							}
						}   										
				   	   

					   	if(log.isDebugEnabled()) {log.debug("prefName= "+prefName+" value = "+value); }
					  	
					   	Element tempElement = (Element) templateElement.clone();
					   	// Every preference is written under the "contentdisplay" namespace.
					   	tempElement.getChild("namespace").setText("contentdisplay");
						tempElement.getChild("name").setText(prefName);
					   	tempElement.getChild("value").setText(value);
					   	preferences.addContent(tempElement);
			 		}

		    		// Set preferences
		      		userManagerBean.setPreferences(username,new Document(preferences));
		   
		   	  } catch (Exception ex) {
		   	      		success = false;
		      			// Failures here set the error message but, unlike the template fetch, do
		      			// not print the exception.
		      			errMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
			 }
   	  }

		updateTable.put("errorMessage",errMsg);
		updateTable.put("success",new Boolean(success));
		// The result sub-table goes under "Preferences"; the session's cached preferences are left
		// as they are.
		parmsTable.put("Preferences", updateTable);

	 if(log.isDebugEnabled()) {
		 log.debug("<<< updateUserPreferences(): parmsTable = "+parmsTable.toString());
	 }
   return parmsTable;
}

/*---------------------------------*
 | getDetailGroupsInfo() 
 *---------------------------------*/
public Hashtable getDetailGroupsInfo() {

	if(log.isDebugEnabled()) {
		log.debug(">>> getDetailGroupsInfo()");
	}

 	Hashtable groupTable = new Hashtable();
   	boolean success = true;

	// The group bean is looked up lazily; if it is still null afterwards the method returns only
	// success false.
	if(groupBean == null) { getGroupManagerBean(); }
	if(groupBean == null) { success = false; }

	if(success) {

		Document groupsDoc = new Document();

		try {
	  			    // Reads every group in the system, including members, unlike createGroupsHT,
	  			    // which keeps only name and description.
	  			    groupsDoc = groupBean.findAll();

		}catch(Exception ex) {
		   	success = false;
		   	FileUtils.printException(ex);
		}

		if(success) {

			Hashtable groupsHT = new Hashtable();

			printXMLDoc(groupsDoc,"groupsDoc in getDetailGroupsInfo");

			try {

			   	Element rootElement = groupsDoc.getRootElement();
			   	List valuesList = rootElement.getChildren();
			   	ListIterator vIndx = valuesList.listIterator();

				while (vIndx.hasNext()) {
					Element currentElement = (Element) vIndx.next();
					Hashtable gTable = new Hashtable();

			        gTable.put("name",currentElement.getChildText("name"));
	   		        gTable.put("description",currentElement.getChildText("description"));

			        Hashtable membersTable = new Hashtable(); 

					// Assumes each group element has a "members" child; an exception anywhere in
					// the walk stops it, keeps the groups read so far and leaves success true.
					if( !currentElement.getChild("members").getChildren().isEmpty() ) {

					    List membersList = currentElement.getChild("members").getChildren();
			   		    ListIterator mIndx = membersList.listIterator();

			   		    while (mIndx.hasNext()) {
					        Element currentMember = (Element) mIndx.next();
							// Members are stored as a table keyed and valued by the member name,
							// which gives a lookup for membership checks and drops duplicates.
							membersTable.put(currentMember.getText(),currentMember.getText()); 
					    }
		   		      }

		   		     gTable.put("members",membersTable);
					 // Groups are keyed by their "id" attribute.
					 groupsHT.put(currentElement.getAttributeValue("id"),gTable); 
			   	}

				} catch (Exception ex) {
					log.debug("ERROR - trying to create HT from doc");
				}

			groupTable.put("groupsHT",groupsHT);
		   	}

		   	groupTable.put("success",new Boolean(success));
	} else {
		// Returns at once on a missing group bean, so no "groupsHT" key is present in that case.
		groupTable.put("success",new Boolean(success));

		if(log.isDebugEnabled()) {
			log.debug("<<< getGroupsInfo(): groupTable = "+groupTable.toString());
		}

		return groupTable;
	}

	if(log.isDebugEnabled()) { 
		log.debug("<<< getDetailGroupsInfo(): groupTable = "+groupTable.toString());
	}

	return groupTable;
}

/*---------------------------------*
 | getGroupsInfo() 
 *---------------------------------*/
public Hashtable getGroupsInfo(String groupSet, String username) {

	if(log.isDebugEnabled()) {
		log.debug(">>> getGroupsInfo(): groupSet = "+groupSet+", username = "+username);
	}

 	Hashtable groupTable = new Hashtable();
   	boolean success = true;

	if(groupBean == null) { getGroupManagerBean(); }
	if(groupBean == null) { success = false; }

	if(success) {

		Document groupsDoc = new Document();

		try {

			// "SYSTEM" reads all groups and "USER" reads the groups of the given user; any other
			// set leaves the new empty document, and no lookup is made.
			if( groupSet.equalsIgnoreCase("SYSTEM") ) {
	  			    groupsDoc = groupBean.findAll();

			} else if( groupSet.equalsIgnoreCase("USER")) {

		    	// A USER lookup without a username is reported as a failure rather than treated as
		    	// an empty result.
		    	if(username == null) {
			    	success = false;
			   	} else {

			   		groupsDoc = groupBean.findByMember(username);
			   	}

		   	}

		}catch(Exception ex) {
		   	success = false;
		   	FileUtils.printException(ex);
		}

		if(success) { 
		    // Copies the table built by createGroupsHT into a new Hashtable before storing it
		    // under "groupsHT".
		    Hashtable groupsHT = new Hashtable(createGroupsHT(groupsDoc));
		    groupTable.put("groupsHT",groupsHT);
		   }

		   groupTable.put("success",new Boolean(success));
	 } else {
		   groupTable.put("success",new Boolean(success));
	 }

	if(log.isDebugEnabled()) {
		log.debug("<<< getGroupsInfo(): groupTable = "+groupTable.toString());
	}

	return groupTable;
}
/*---------------------------------*
 | createGroupsHT() 
 *---------------------------------*/
public Hashtable createGroupsHT(Document inDoc) {

	if(log.isDebugEnabled()) {
		log.debug(">>> createGroupsHT()");
	}
 
	Hashtable outTable = new Hashtable();

	// Prints only when debug logging is on; the walk below runs either way.
	printXMLDoc(inDoc,"createGroupsHT: inDoc");

	try {
	   	Element rootElement = inDoc.getRootElement();
	   	List valuesList = rootElement.getChildren();
	   	ListIterator vIndx = valuesList.listIterator();

		while (vIndx.hasNext()) {
			Element vElement = (Element) vIndx.next();
			Hashtable subtable = new Hashtable();
			// Hashtable rejects null keys and values, so a group missing its id, name or
			// description ends the walk, and the table keeps the groups read so far.
			subtable.put("name",vElement.getChildText("name"));
            subtable.put("description",vElement.getChildText("description"));
            // A repeated id overwrites the earlier group.
            outTable.put(vElement.getAttributeValue("id"),subtable); 
		}

	} catch (Exception ex) {
   		log.debug("createGroupsHT: ERROR - trying to create HT from doc");
	}

	if(log.isDebugEnabled()) {
		log.debug("<<< createGroupsHT(): outTable = "+outTable.toString());
	}

	return outTable;
}

/*---------------------------------*
 | createUser() 
 *---------------------------------*/
public Hashtable createUser(Hashtable parmsTable) {

	if(log.isDebugEnabled()) {log.debug(">>> createUser()");}

	HttpServletRequest request = (HttpServletRequest) parmsTable.get("request");
	Hashtable updateTable = new Hashtable();
	boolean success = true;
	String errorMsg = "";
	Document templateDoc = new Document();

  /**
   * get template to be used to create DOM document. 
   * read values from page and clone template for each setting. 
   */
		try {

		 		// The bean's empty user XML is wrapped in a new document; each child element of
		 		// its root is one user setting, named by its tag.
		 		templateDoc = new Document(userManagerBean.getUserXML());

		 } catch (Exception ex) {
	   			success = false;
	   			errorMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
				FileUtils.printException(ex);
		 }

  		 if(success) {

  		     Element rootElement = templateDoc.getRootElement();
		     List settingElemList = rootElement.getChildren();
		     ListIterator elemListIndx = settingElemList.listIterator();
		     String settingName;
		     String settingValue = "";
		     
		     while (elemListIndx.hasNext()) { 
		         Element settingElement = (Element) elemListIndx.next();
		         settingName = settingElement.getName();
		         // Passes true so the password element takes the "newpassword" parameter for a new
		         // user.
		         settingValue = determineSaveValue(settingName,request,true);
		         // A null result leaves the template's own text in place for that setting.
		         if(settingValue != null) {
		            settingElement.setText(settingValue); 
		         }
		     }

			if(log.isDebugEnabled()) {
				printXMLDoc(templateDoc,"printXMLDoc, templateDoc");
			}

			try {
			 		// Creation sends the whole filled template to the bean; its error message, or
			 		// "" if none, goes back to the page.
			 		userManagerBean.create(templateDoc);

			} catch (Exception ex) {
				success = false;
					errorMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
					FileUtils.printException(ex);
			}
	   }

    updateTable.put("errorMessage",errorMsg);
    updateTable.put("success",new Boolean(success));
    // Stored under "userUpdate", the same key updateUser uses.
    parmsTable.put("userUpdate", updateTable);

	 if(log.isDebugEnabled()) {
		 log.debug("<<< createUser(): parmsTable = "+parmsTable.toString());
   }
	return parmsTable;
}

/*---------------------------------*
 | determineSaveValue() 
 *---------------------------------*/
public String determineSaveValue(String settingName, HttpServletRequest request, boolean changingPassword) {

	String settingValue = "";
	String requestValue = request.getParameter(settingName);

	// Setting names are matched ignoring case; each branch knows which request parameter feeds
	// that setting.
	if (settingName.equalsIgnoreCase("username")) { 
		if (requestValue == null) {
		    // Falls back to "savedUsername" when the username field was not posted, so edit pages
		    // keep the stored name.
		    settingValue = request.getParameter("savedUsername");
		} else {
		    settingValue = requestValue;
		}
	} else if (settingName.equalsIgnoreCase("status-reason")) { 
		requestValue = request.getParameter("newstatusreason");

		// The reason comes from "newstatusreason"; an empty or absent value returns null, leaving
		// the stored reason unchanged.
		if (!"".equals(requestValue)) {
			settingValue = requestValue;
		} else {
			settingValue = null;  
		}
	} else if (settingName.equalsIgnoreCase("password-reset")) { 
		// An absent password-reset parameter, as from an unchecked box, saves "false".
		if (requestValue == null) {
			settingValue = "false";
		 } else {
			settingValue = requestValue;
		 }
	} else if (settingName.equalsIgnoreCase("password")) { 
		requestValue = request.getParameter("newpassword");
		// When changingPassword is false this branch returns the initial empty string, not null,
		// so callers, which skip only null, set the password element's text to empty.
		if (changingPassword) {
			settingValue = requestValue;
		}
	} else if (requestValue == null) {
		// Any other setting missing from the request returns null so the current value is kept.
		settingValue = null;  
	} else {
		settingValue = requestValue;
	}

	return settingValue;
}

/*---------------------------------*
 | changePassword() 
 *---------------------------------*/
public Hashtable changePassword(Hashtable parmsTable) {

	if(log.isDebugEnabled()) {log.debug(">>> changePassword()");}

	Hashtable updateTable = new Hashtable();
	boolean changePassword = false;
	boolean success = true;
	String errorMsg = "";
 	HttpServletRequest request = (HttpServletRequest) parmsTable.get("request");
 	// The request must carry "sddAuthenText" and "newpassword"; if either is absent the
 	// comparisons below throw outside any catch and the exception reaches the caller.
 	String oldpassword = request.getParameter("oldpassword");
 	String newpassword = request.getParameter("newpassword");
 	String sddAuthenText = request.getParameter("sddAuthenText");
 	String selectedAuthenProvider = request.getParameter("authentication-provider");

 	// Falls back to "authenticationInitialValue" when the provider field was not posted, as when
 	// the field is disabled on the page.
 	if(selectedAuthenProvider == null){
	 	selectedAuthenProvider = request.getParameter("authenticationInitialValue");
 	}

 	if(log.isDebugEnabled()) { log.debug("sddAuthenText="+sddAuthenText+", selectedAuthenProvider="+selectedAuthenProvider); }
 	// The password is changed only when the selected provider is the portal's own one
 	// (sddAuthenText, compared ignoring case) and a new password was typed; otherwise success
 	// stays true and changeSddPw false.
 	if(sddAuthenText.equalsIgnoreCase(selectedAuthenProvider)) {

 		if(!newpassword.equals("")) {

 		  changePassword = true;
 			String mode = (String) parmsTable.get("mode");
 			String username = (String) parmsTable.get("username");		
    
		  try {
	   		// EDIT mode sets the password without the old one; every other mode must pass the old
	   		// password for the bean to check.
	   		if(mode.equalsIgnoreCase("EDIT")) {
	     			userManagerBean.changePassword(username,newpassword);
	   		}else{
	     			userManagerBean.changePassword(username,oldpassword,newpassword);
	   		}

		  } catch (Exception ex) {
		      success = false;
		      errorMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
				FileUtils.printException(ex);
		  }

		 }

  }

  updateTable.put("errorMessage",errorMsg);
  updateTable.put("success",new Boolean(success)); 
  updateTable.put("changeSddPw",new Boolean(changePassword));
  // Stored under "changeSddPwUpdate", where updateUser reads it to decide whether to write the
  // password element.
  parmsTable.put("changeSddPwUpdate", updateTable);

	if(log.isDebugEnabled()) {
		log.debug("<<< changePassword(): parmsTable = "+parmsTable.toString());
	}
  return parmsTable;
}

/*---------------------------------*
 | updateUser() 
 *---------------------------------*/
public Hashtable updateUser(Hashtable parmsTable) {

	if(log.isDebugEnabled()) {
		log.debug(">>> updateUser()");
	}

	HttpServletRequest request = (HttpServletRequest) parmsTable.get("request");
	String mode = (String) parmsTable.get("mode");
 	String username = (String) parmsTable.get("username");
 	Hashtable updateTable = new Hashtable();
 	boolean success = true;
 	String errorMsg = "";
 	Document templateDoc = new Document();

	try {
   		// Works on a clone of the current user document so only settings present in the request
   		// change; elements with a null save value keep their stored text.
   		templateDoc =(Document) userManagerBean.findByUsername(username).clone();

	} catch (Exception ex) {
	   success = false;
	   errorMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
	   FileUtils.printException(ex);
	}

	boolean passwordChanged = false;

  if(success) { 

  // Must run before the settings loop: its result decides whether determineSaveValue takes the new
  // password.
  changePassword(parmsTable);
  Hashtable cpwTable = (Hashtable) parmsTable.get("changeSddPwUpdate");
  // Both flags must be true, so a failed change or no attempted change leaves passwordChanged
  // false.
  if((Boolean) cpwTable.get("success") && (Boolean) cpwTable.get("changeSddPw")) {
   	passwordChanged = true;
 	}

  /**
   * get template to be used to create DOM document. 
   * read values from page and clone template for each setting. 
   */

  Element rootElement = templateDoc.getRootElement();
  List settingElemList = rootElement.getChildren();
  ListIterator elemListIndx = settingElemList.listIterator();
  String settingName;
  String settingValue;
     
  while (elemListIndx.hasNext()) { 
     Element settingElement = (Element) elemListIndx.next();
     settingName = settingElement.getName();
     log.debug("settingName: "+settingName);
     // With passwordChanged false, determineSaveValue returns "" for the password element, which
     // the check below does not skip.
     settingValue = determineSaveValue(settingName,request,passwordChanged);

     log.debug("settingValue: "+settingValue);
     if(settingValue != null) {
        settingElement.setText(settingValue); 
     }
  }


	if(log.isDebugEnabled()) {
		log.debug("updateUser: mode = "+mode);
		printXMLDoc(templateDoc,"printXMLDoc, templateDoc");
	}


	try {
	 		// The password change and this update are separate bean calls, so a failed update can
	 		// follow a password change that already took effect.
	 		userManagerBean.update(templateDoc);

	}catch (Exception ex) {
	   	success = false;
	   	errorMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
	   	FileUtils.printException(ex);
	}

	}

	updateTable.put("errorMessage",errorMsg);
	updateTable.put("success",new Boolean(success));
	// Result goes under "userUpdate"; the password outcome stays under "changeSddPwUpdate" in the
	// same table.
	parmsTable.put("userUpdate", updateTable);

 	if(log.isDebugEnabled()) {
 		log.debug("<<< updateUser(): parmsTable = "+parmsTable.toString());
 	}
	return parmsTable;
}


/*---------------------------------*
 | updateUserPolicies() 
 *---------------------------------*/
public Hashtable updateUserPolicies(Hashtable parmsTable) {

 if(log.isDebugEnabled()) {log.debug(">>> updateUserPolicies()");}

 boolean success = true;
 String errMsg = "";
 Hashtable updateTable = new Hashtable();
 String mode = (String) parmsTable.get("mode");

 // only update if NOT on prefs page. 
 if(!mode.equalsIgnoreCase("PREFS")) {

    String currentUser = (String) parmsTable.get("currentAuthenticatedUser");
    // Only a user holding the "PolicyManager" policy may change another user's policies; this
    // depends on userHasPolicy finding the bean set.
    boolean userCanUpdatePolicies = userHasPolicy(currentUser,"PolicyManager");

    if(userCanUpdatePolicies) {

   	if (log.isDebugEnabled()) {log.debug("updateUserPolicies() - userCanUpdatePolicies: "+userCanUpdatePolicies);}

	HttpServletRequest request = (HttpServletRequest) parmsTable.get("request");
	String username = (String) parmsTable.get("username");
	Element templateElement = new Element("policy");
	List selectedPolicies = new ArrayList();

	try {
   		// The bean supplies a single <policy> element, cloned once per selected policy.
   		templateElement = userManagerBean.getPolicyXML();

	} catch (Exception ex) {
 	    success = false;
		errMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
		FileUtils.printException(ex);
	}

	// Create list of policies selected
	if(success) {
	  if(success) {

		try{
			// The selected policy names are read from the request through a reflective call to the
			// parser's getRequestPolicyValues; any failure there sets success false with its
			// message.
			Method m = UserSettingsParserHtml.class.getDeclaredMethod("getRequestPolicyValues",
					new Class[] { HttpServletRequest.class });
			selectedPolicies = (ArrayList) m.invoke(new UserSettingsParserHtml(),new Object[] { request });

		}catch(Exception ex) {
		    success = false;
		    errMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
		}
	
	 }
	}

	if(log.isDebugEnabled()) { log.debug("success = "+success); }

	if(success) {

		Document policyDoc = new Document();
		// The new document lists only the selected policies under a <policies> root, so
		// setPolicies receives the user's complete policy set.
		Element rootElement = new Element("policies");
		policyDoc.setRootElement(rootElement);

		ListIterator indx = selectedPolicies.listIterator(); 

		while (indx.hasNext()) { 

		   String currentValue = (String)indx.next();
		   Element newElement = (Element) (templateElement.clone());
		   // Each clone carries one policy name as text, the form userHasPolicy and
		   // getUserPoliciesList read back.
		   newElement.setText(currentValue);
		   rootElement.addContent(newElement);
		}

			if(log.isDebugEnabled()) {
				printXMLDoc(policyDoc,"updateUserPolicies: printXMLDoc, policyDoc");
			}

			try {
	   			// Set the user's policies
	   			userManagerBean.setPolicies(username,policyDoc);

			}catch (Exception ex) {
	   			success = false;
	   			errMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
			}
   			}

   		}

  }

	updateTable.put("errorMessage",errMsg);
	updateTable.put("success",new Boolean(success));
	// Stored under "Policies"; without the right policy this table still shows success true and an
	// empty message.
	parmsTable.put("Policies", updateTable);

 	if(log.isDebugEnabled()) {
 		log.debug("<<< updateUserPolicies(): parmsTable = "+parmsTable.toString());
 	}
	return parmsTable;
}


/*---------------------------------*
 | updateUserGroups() 
 *---------------------------------*/
public Hashtable updateUserGroups(Hashtable parmsTable) {

		if(log.isDebugEnabled()) {log.debug(">>> updateUserGroups()");}

 		boolean success = true;
		String errMsg = "";
 		Hashtable updateTable = new Hashtable();
 		boolean continueProcess = true;
		String mode = (String) parmsTable.get("mode");

		// only update if NOT on prefs page. 
		if(!mode.equalsIgnoreCase("PREFS")) { 

			HttpServletRequest request = (HttpServletRequest) parmsTable.get("request");
			String username = (String) parmsTable.get("username");
			List originalGroupsList = new ArrayList();
			List newGroupList = new ArrayList();
			String[] originalGroups = new String[]{};

			// A NEW user has no groups yet, so the original list stays empty and every selected
			// group is added.
			if(!mode.equalsIgnoreCase("NEW")) {
		        // get list of user's original groups. 
				try {
					// get list of user groups. 
					originalGroups = userManagerBean.getGroups(username);	
					// The list is a view over the array, so sorting the array below also reorders
					// this list; only membership is tested on it.
					originalGroupsList = Arrays.asList(originalGroups);

				} catch(Exception ex) {
					success = false;
					errMsg = (ex.getMessage()==null) ? "" : ex.getMessage();
				}
			}
			
			if(success) { 
				// The request must carry "selectedGroupsString"; if it is absent the check below
				// throws outside any catch.
				String requestGroups = request.getParameter("selectedGroupsString");
				if (log.isDebugEnabled()) { log.debug("requestGroups = "+requestGroups);} 

				// An empty string leaves the new list empty, so every original group is then
				// removed.
				if(!requestGroups.equals("")) { 

					try{	
							// convert list from page to ArrayList
						  Method m = UserSettingsHtmlUtil.class.getDeclaredMethod("convertStringToList",
                                new Class[] { requestGroups.getClass() });
                    // Converts the submitted string to a list through a reflective call to the
                    // helper's convertStringToList; failures report the exception text.
                    newGroupList = (ArrayList) m.invoke(new UserSettingsHtmlUtil(),new Object[] { requestGroups });

					}catch(Exception ex) {
						success = false;
						errMsg = ex.toString();
		   	}
		  }
			}

			if(success) {

				// compare original with actual assigned 
				Arrays.sort(originalGroups);				
        String[]newGroups = new String[]{};
        newGroups = (String[])newGroupList.toArray(newGroups);
				Arrays.sort(newGroups);
											
				// Both arrays are sorted first, so originals [g2, g1] and selection [g1, g2] count
				// as unchanged and processing stops with success still true.
				if(Arrays.equals(originalGroups, newGroups)) {
					errMsg = "list of original groups = list of new assigned group. stopped processing";
					continueProcess = false;
				}

				if(continueProcess) {
					if (groupBean == null) {
						getGroupManagerBean();
					}
	
					// The group bean is needed only when there are changes; a failed lookup then
					// fails the whole update.
					if(groupBean == null) {success = false;}
				}
			}

			int errorsEncountered = 0;

			if(success && continueProcess) {
           
           if(newGroupList.size() > 0) { 
            ListIterator indx = newGroupList.listIterator();
  	
  	        	while (indx.hasNext()) {
              	String groupId = (String) indx.next();
  		          if(log.isDebugEnabled()) {
  		               log.debug("groupId = "+groupId);
  		          }

              // Adds the user to each selected group not held before; with originals [g1, g2] and
              // selection [g2, g3], only g3 is added.
              if(!originalGroupsList.contains(groupId)) {

    				    if(log.isDebugEnabled()) { 
  				          log.debug("adding member "+username+" to "+groupId); 
  				        }

                     try {
				               // add user to newly assigned group.
                      groupBean.addMember(groupId, username);
	        			
		              } catch(Exception ex) {

	      		          if(log.isDebugEnabled()) {
	                       log.debug("ERROR encountered adding member "+username+" to group "+groupId+". ");
	         	         log.debug("Exception msg:  "+ex); 
	        				  }

  				          // A failed add is counted and processing continues with the other
  				          // groups.
  				          errorsEncountered++;
            		}
          
                }
           }
        }

        ListIterator oIndx = originalGroupsList.listIterator();
      			
        	while (oIndx.hasNext()) {
        	    String groupId = (String) oIndx.next();

        		    if(log.isDebugEnabled()) {
        		          log.debug("groupId = "+groupId);
        		    }

              // Removes the user from each original group no longer selected; in the example above
              // only g1 is removed.
              if(!newGroupList.contains(groupId)) {

  				     if(log.isDebugEnabled()) { 
  				          log.debug("removing member "+username+" from "+groupId); 
  				     }
  				
              try {
		              // delete from group 
              	 groupBean.removeMember(groupId, username);

		          } catch(Exception ex) {

	      		      if(log.isDebugEnabled()) {
	                	  log.debug("ERROR encountered removing member "+username+" from group "+groupId+". ");
	         	        log.debug("Exception msg:  "+ex); 
	        			}

  				        errorsEncountered++;
            	}
          }

         }
		}

		// Any failed add or remove marks the whole update failed and reports the count in the
		// message.
		if(errorsEncountered > 0) {
			errMsg = "Errors encountered add/deleting user to/from group: "+errorsEncountered;
			success = false;
		}

		}

	  	updateTable.put("errorMessage",errMsg);
	    updateTable.put("success",new Boolean(success));
		  // Stored under "Groups" in the caller's table.
		  parmsTable.put("Groups", updateTable);

 		if(log.isDebugEnabled()) {
 			  log.debug("<<< updateUserGroups(): parmsTable = "+parmsTable.toString());
 		}
		  return parmsTable;
    }

/*---------------------------------*
 | printXMLDoc() 
 *---------------------------------*/
public void printXMLDoc(Document xmlDoc, String comment) {

	// Does nothing unless debug logging is on, so callers may invoke it without their own check.
	if(log.isDebugEnabled()) { 
		log.debug(">>> printXMLDoc()");

		String header = null;
		header = "--- xml doc start: " + comment + " --- ";

		String xmlString = null;

		if (xmlDoc == null) {
			xmlString = "***** xmlDocument was null *****";
		} else {
			XMLOutputter xmlOut = new XMLOutputter();
			// A default XMLOutputter is used, so the layout follows its default output format.
			xmlString = xmlOut.outputString(xmlDoc);
		}

		log.debug(header);
		log.debug(xmlString);
		log.debug("--- xml doc end --- ");
		log.debug("<<< printXMLDoc()");
	}
}

/*---------------------------------*
 | printXMLElement() 
 *---------------------------------*/
public void printXMLElement(Element xmlElement, String comment) {

	// Like printXMLDoc, but for a single element and without entry and exit log lines.
	if(log.isDebugEnabled()) { 

		String header = null;
		header = "--- xml element start: " + comment + " --- ";

		String xmlString = null;

		if (xmlElement == null) {
			xmlString = "***** xmlElement was null *****";
		} else {
			XMLOutputter xmlOut = new XMLOutputter();
			xmlString = xmlOut.outputString(xmlElement);
		}

		log.debug(header);
		log.debug(xmlString);
		log.debug("--- xml element end --- ");
	}
}
}
