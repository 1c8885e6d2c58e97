/*
 * Struts form bean for the policies page. It holds the action type, the selected policy, the
 * principals assigned to it and the redirect URL that PoliciesAction sets for "done". Each getter
 * and setter logs its value at info level. validate accepts every submission.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class PoliciesForm extends ActionForm  {

	private static Log log = LogFactory.getLog(PoliciesForm.class.getName());
	
	private String [] assigned;
	private String  policy;
	private String redirURL;
	private String   actionType;
	
	public PoliciesForm() {
	    super();
	}
	
	public String [] getAssigned(){
	    // Concatenating an array logs its type and identity hash, not its elements.
	    log.info("getAssigned(): assigned = " + assigned);	
		return assigned;
	}
  
  public String getPolicy(){
	 log.info("getPolicy(): policy = " + policy);
	 return(policy);
  }
  
  public String getActionType(){
	 log.info("getActionType(): actionType = " + actionType);	 
   	 return (actionType);
   }
  
  public String getRedirURL(){
	 log.info("getRedirURL(): redirURL = " + redirURL);
	 return (redirURL);
  }

  public void setAssigned(String [] assigned){
     this.assigned = assigned;
     log.info("setAssingned(): assigned = " + assigned);	
  }

  public void setPolicy(String policy){
	 this.policy = policy;
	 log.info("setPolicy(): policy = " + policy);	
  }
  
  public void setActionType(String actionType){
	 this.actionType = actionType;	
	 log.info("setActionType(): actionType = " + actionType);
  }

  public void setRedirURL(String redirURL){
	 this.redirURL = redirURL;
	 log.info("setRedirURL(): redirRUL = " + redirURL);
  }

    
  // This method is an override to provide field validation.
  public ActionErrors validate(
  ActionMapping mapping, HttpServletRequest request) {
	  // Returns a new, empty ActionErrors every time, so no field is checked before the action
	  // runs.
	  return new ActionErrors();
  }
}
