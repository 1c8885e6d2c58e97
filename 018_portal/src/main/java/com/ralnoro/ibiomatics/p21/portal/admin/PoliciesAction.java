/*
 * Struts action that drives the policies admin page from the form's actionType. "init" becomes
 * "select". "keep" writes the assigned principals to the policy named by the savePolicy parameter
 * and then also becomes "select". "done" points the form's redirect URL at mainContent.do for the
 * object stored in the session and forwards to "successOK". "select" reads the policy XML from the
 * user manager bean, turns it into name and description arrays, and puts the list and header HTML
 * in request attributes. Any exception is stored as the "exception" attribute and forwarded to
 * "failure". Other actionType values reach "success" without attributes.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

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

public final class PoliciesAction extends Action {

	private static Log log = LogFactory.getLog(PoliciesAction.class.getName());

	public ActionForward perform(
	   ActionMapping mapping,
	   ActionForm form,
	   HttpServletRequest request,
	   HttpServletResponse response)
	   throws IOException, ServletException {

      UserManagerLocal userBean = null;
      Document allPolicies = null;

      String actionType = "", policy = "";
      String [] policyNames = null, policyDescriptions = null, principals = null;

      PoliciesForm policiesForm = (PoliciesForm)form; 

      log.info(">>>perform(): policiesForm = " + policiesForm.toString());

		try{	
   	   
			actionType = policiesForm.getActionType();
			// A null actionType throws NullPointerException here, which the catch below turns into
			// the "failure" forward.
			if(actionType.equalsIgnoreCase("init")){
				/* first availability of policies form, go on to the selection display */
				log.info("<<<perform(): Initialize data for the policies form");
				actionType = "select";   
			}

      	// The selected policy is read here, but "keep" saves to the request parameter savePolicy,
      	// not to this value.
      	policy = policiesForm.getPolicy();      
      	if(actionType.equalsIgnoreCase("keep")){

		  	  log.info("<<<perform(): Keep a policy definition and continue");
			  //Replace the entire policy membership with the assigned principals
			  setPolicyPrincipals(getUserManagerBean(),
				  	request.getParameter("savePolicy"),
	             policiesForm.getAssigned()  	);
				  			  
           // Falling through to "select" redisplays the policy list after the save.
           actionType = "select";
      }

	   if(actionType.equalsIgnoreCase("done")) {
		   log.info("<<< perform(): Done with Policies...return to main contents");
		   /*
		   return to mainContent.do for the object currently selected
		   in the session
		   */
   		   HttpSession httpSession = request.getSession();
           Session p21Session = Session.getInstance(httpSession);
           // The object to return to is kept in the portal session under currentSelectedObject. It
           // is URL-encoded before being put into the query string.
           String parentPath = (String) p21Session.getAttribute("currentSelectedObject");     
	       parentPath = URLEncoder.encode(parentPath);
           policiesForm.setRedirURL("mainContent.do?parentPath=" + parentPath);									    
           return (  mapping.findForward("successOK")   );
	   	}   	  	
				
	   if(actionType.equalsIgnoreCase("select")) {

		   log.info("<<<perform(): Select a policy group");
		   /*
		   Get all policies and build the HTML for the policy list
		   and its header.
		   */
		   userBean = getUserManagerBean();
		   allPolicies = getAllPolicies(userBean);	
		   policyNames = getAllPolicyData(allPolicies,"name");
		   policyDescriptions = getAllPolicyData(allPolicies, "description");
		  		  		     
		   // With no policy chosen, the first policy in document order becomes the selection. If
		   // the document has no policy children, policyNames is null and this throws, ending in
		   // "failure".
		   if(policy == null)	policy = policyNames[0];  
		   
		   request.setAttribute("allPoliciesHtml", createPolicyListHtml(policyNames, policyDescriptions, policy));
		   // The header is always built for name ascending.
		   request.setAttribute("contentHeaderHtml", createContentHeaderHtml("name", "ascending") );			
	   }
		   
		} catch(Exception e1) {
      	// Catches every exception, including the unchecked one from getUserManagerBean, so the
      	// user sees the failure page instead of a servlet error.
      	request.setAttribute("exception", e1);
			return(mapping.findForward("failure"));
		}
	
		log.info("<<< perform()");
		return (mapping.findForward("success"));
	}



	/**
		Get the UserManagerBean instance
	*/	

	private UserManagerLocal getUserManagerBean() throws ActionException {
		// Creates a new local bean from the home on each call. Any failure is rethrown as a
		// RuntimeException without message or cause.
		log.info(">>> getUserManagerBean()");

		UserManagerLocal bean = null;
		try {
			bean = UserManagerUtil.getLocalHome().create();
		} catch (Exception e) {
			throw new RuntimeException();
		}
		return bean;		
	}


	/** 
	   Get all possible policy information
	*/
	private Document getAllPolicies(UserManagerLocal userBean) throws ActionException{
		Document policies = null;
		try{
			policies = userBean.getPolicies();
		} catch (Exception e) {
			// Failure to read the policies is reported with code 6011, whose text comes from the
			// ErrorMessages bundle.
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null,
				"6011", new String[] {}); 
		    throw new ActionException( "6011", exceptionMsg,  e); 
		}
		return(policies);
	}

	/** 
	   Get all possible policy data (either name or description)
	*/
	private String [] getAllPolicyData(Document policies, String key) throws ActionException{
		Element e = null;
		int index = 0;		
		String[] p = null;
		List pList;
		ListIterator indx;

		try{
		   // Walks the root element's policy children in document order. "name" reads the name
		   // attribute and "description" reads the text of the description child. For example, two
		   // policy children give an array of length 2.
		   e = policies.getRootElement();
		   pList = e.getChildren("policy");
		   indx = pList.listIterator();
				
		   // An empty policy list leaves p null, so callers receive null rather than an empty
		   // array.
		   if(indx.hasNext()){
				index = 0;
			 	p = new String[pList.size() ];
			  	while(indx.hasNext()){
					e = (Element)indx.next();						
					// Compares by reference, which matches here because the callers pass string
					// literals, and literals are interned. Any other key leaves its slots null.
					if(key == "name")				   
				   		p[index++] = e.getAttributeValue(key) ;
					else if (key == "description")
						p[index++] = e.getChild(key).getText() ;
			   	}
		   	}
		   	  
		} catch (Exception ex) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null,
				"6015", new String[] {}); 
		    // A policy without a description child throws NullPointerException, which surfaces as
		    // code 6015.
		    throw new ActionException( "6015", exceptionMsg,  ex); 
		}
		return p;
	}

	/**
		Get the current policy membership list, sorted case-insensitively
	*/
	private String[] getPolicyPrincipals(UserManagerLocal userBean, String policy) 
		throws ActionException {

		String[] usernames = null;
		try{
			usernames = userBean.findUsernamesByPolicy(policy);
			// Sorts the usernames case-insensitively. A null result from the bean makes the sort
			// throw, which is reported as code 6013.
			Arrays.sort(usernames, String.CASE_INSENSITIVE_ORDER);
		} catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null,
				"6013", new String[] {}); 
		    throw new ActionException( "6013", exceptionMsg,  e); 
		}
		return usernames;				
	}


	private void setPolicyPrincipals(UserManagerLocal userBean, 
		String policy, String [] principals) throws ActionException {
    	
		try{
		   // Errors from the bean are wrapped with code 6014 and reach perform's catch.
		   userBean.setPolicyMembers(policy, principals);	
        } catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null,
				"6014", new String[] {}); 
		   throw new ActionException( "6014", exceptionMsg,  e); 
		}
   }


  	public String createContentHeaderHtml(String sortBy, String sortOrder) {
   
    	// Reads the Struts application message resources stored in the servlet context under the
    	// default key, to label the single name column.
    	MessageResources mr = 
			(MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
    		StringBuffer contentHeaderHtml = new StringBuffer();
    		contentHeaderHtml.append(
			"<tr><td class='contentsSelectionCell'>&nbsp;</td>");
    		contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'>");
    		contentHeaderHtml.append(mr.getMessage("admin.policies.name"));
    		contentHeaderHtml.append("</td></tr>");
    		return contentHeaderHtml.toString();    	
   }


   private String createPolicyListHtml(String [] policyNames, 
   								String [] policyDescriptions, String policy) throws ActionException {
   	
   	int i;
   	String policiesHtml = "";
    	MessageResources mr = 
			(MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
   	  
   		 try {
   	       
			if (policyNames != null) {
    		
   			// Maps each policy name to its description by index, so policyDescriptions must be at
   			// least as long as policyNames. Hashtable rejects null keys and values, so a missing
   			// name or description throws and is reported as 6015.
   			Hashtable policies = new Hashtable();
   			for (i = 0; i < policyNames.length; i++) {    				
    			
    			
    			policies.put(policyNames[i], policyDescriptions[i]);
   			} 	
    			
    			// The signer designator policy is not needed if esign workflow is not enabled
    		if(!WebDAVProperties.isEsignWorkflowEnabled())
    		{
    			// When e-sign workflow is off, the signer designator policy is dropped from the
    			// map, so its link gets no description.
    			policies.remove(Application.getApplication().getSignerDesignatorPolicy());
    		}
    			
    		// Rows follow the configured display order, not the XML order. Each entry is a pair of
    		// name and description, where the name may be one of the markers handled below.
    		String[][] displayOrder = MenuConfiguration
    			.getMenuConfiguration().getPolicyDisplayOrder();	    			 
	    		 
    		StringBuffer contentHtml = new StringBuffer();
			for (int j = 0; j < displayOrder.length; j++){
				contentHtml.append(
				"<tr class='contentsArea'><td class='contentsSelectionCell'>&nbsp;</td>");   			  
				String policyName = displayOrder[j][0];
				String policyDescription = displayOrder[j][1];
				 					
					// Every row, markers included, gets a hidden decodedChildIds input with the
					// decoded name.
					contentHtml.append("<input type='hidden' name='decodedChildIds' value='" +
						URLDecoder.decode(policyName) +
						"'>");
				if("_lineBreak_".equals(policyName))
					{
						contentHtml.append("<td><hr>");
					}
				else if("_groupName_".equals(policyName))
					{
						// For a group heading, the second column is a message-key suffix rather
						// than a description.
						contentHtml.append("<td class='propertyHeading'>" + 
						      mr.getMessage("admin.userSettings.systempolicies.grouplabel." + policyDescription) ) ;
					} 
				else {
						contentHtml.append("<td name='foobar' class='contentsMetadataCellLeft'> ");
    	   				// For policy rows, the description comes from the map built from the XML,
    	   				// replacing the display-order value.
    	   				policyDescription = (String)policies.get(policyName);
						// "&" followed by "amp;" forms the escaped "&amp;" separator. The policy
						// name is URL-encoded, but the description is inserted as it stands.
						contentHtml.append("<a class='objectDefaultAction' href='policy.do?actionType=init&" +	 
							"amp;policy=" +
							URLEncoder.encode(policyName) +	
							"&amp;policyDescription=" +
							policyDescription +
							"'>" +
							mr.getMessage("admin.userSettings.systempolicies.description." + policyName) +
							" </a>");
				}    				
					
				contentHtml.append("</td>");
				contentHtml.append("</tr>");		
			
			}  				
				// If policyNames is null, this is skipped and an empty string is returned.
				policiesHtml = contentHtml.toString();
			}
    	   
   		 } catch(Exception e) {
   		 	String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null,
				"6015", new String[] {}); 
		    throw new ActionException( "6015", exceptionMsg,  e); 
   	   }
 		return policiesHtml;
     		
   }
   
}
