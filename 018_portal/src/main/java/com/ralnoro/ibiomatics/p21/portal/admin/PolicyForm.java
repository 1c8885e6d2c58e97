/*
 * Struts form bean holding the state of the security-policy page: the selected policy, the action
 * code, the user filter, and the assigned and unassigned user lists that PolicyAction reads and
 * fills. Every getter and setter logs its value at info level before returning or storing it.
 * Checkbox states are kept as the strings "checked" or "unchecked" rather than booleans, and
 * PolicyAction treats only "checked" as on. validate always returns an empty ActionErrors, so
 * Struts never rejects a submission of this form.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for security policy page.
 *
 */

public final class PolicyForm extends ActionForm
{

   private static Log log =
   LogFactory.getLog(PolicyForm.class.getName());
   /**
    * Null until the request sets it; PolicyAction's init then falls back to the first policy in
    * the document.
    */
   private String policy;
   private String policyDescription;
   private String redirURL;
   /**
    * Has no default, so it stays null unless the request supplies an action code.
    */
   private String actionType;
   /**
    * The filter fields start empty; PolicyAction's init and resetFilter set them to "username" and
    * an empty pattern.
    */
   private String retrievalType = "";
   private String retrievalPattern = "";
   /**
    * All three flags start "unchecked"; init and resetFilter switch the active flag to "checked".
    */
   private String includeActiveUsers = "unchecked";
   private String includeInactiveUsers = "unchecked";
   private String includeRetiredUsers = "unchecked";
   /**
    * On init it holds the handler's display entries; on a submit it holds whatever the request
    * posted, which PolicyAction turns into user ids on save and apply.
    */
   private String[] assigned ;
   /**
    * Replaced as a whole by PolicyAction on init and select with the handler's list of users
    * outside the policy.
    */
   private Vector unassigned;


   /**
    * Concatenating the array into the log message prints its type and identity hash, not its
    * elements.
    */
   public String [] getAssigned()
   {  log.info("getAssigned(): assigned = "+assigned);
      return(assigned);
   }

   public Vector getUnassigned()
   {  log.info("getUnassigned(): unassigned = "+unassigned);
      return(unassigned);
   }

   public String getPolicy()
   {  log.info("getPolicy(): policy = "+policy);
      return policy;
   }

   public String getActionType()
   {  log.info("getActionType(): actionType = "+actionType);
      return actionType;
   }

   public String getRedirURL()
   {  log.info("getRedirURL(): redirURL = "+redirURL);
      return redirURL;
   }

   public String getPolicyDescription()
   {  log.info("getPolicyDescription(): policyDescription = "+policyDescription);
      return policyDescription;
   }

   public String getRetrievalType()
   {  log.info("getRetrievalType(): retrievalType = "+retrievalType);
      return retrievalType;
   }

   public String getRetrievalPattern()
   {  log.info("getRetrievalPattern(): retrievalPattern = "+retrievalPattern);
      return retrievalPattern;
   }

   public String getIncludeActiveUsers()
   {  log.info("getIncludeActiveUsers(): includeActiveUsers = "+includeActiveUsers);
      return includeActiveUsers;
   }

   public String getIncludeInactiveUsers()
   {  log.info("getIncludeInactiveUsers(): includeInactiveUsers = "+includeInactiveUsers);
      return includeInactiveUsers;
   }

   public String getIncludeRetiredUsers()
   {  log.info("getIncludeRetiredUsers(): includeRetiredUsers = "+includeRetiredUsers);
      return includeRetiredUsers;
   }

   /**
    * The reference is stored as given, so later changes to the caller's array show through this
    * field.
    */
   public void setAssigned(String [] assigned)
   {  log.info("setAssingned(): assigned = "+assigned);
      this.assigned = assigned;
   }

   public void setUnassigned(Vector unassigned)
   {  log.info("setUnssingned(): unassigned = "+unassigned);
      this.unassigned = unassigned;
   }

   public void setPolicy(String policy)
   {  log.info("setPolicy(): policy = "+policy);
      this.policy = policy;
   }

   public void setActionType(String actionType)
   {  log.info("setActionType(): actionType = "+actionType);
      this.actionType = actionType;
   }

   public void setRedirURL(String redirURL)
   {  log.info("setRedirURL(): redirRUL = "+redirURL);
      this.redirURL = redirURL;
   }
   /**
    * Always returns an empty ActionErrors, so every submission of this form passes validation.
    */
   public ActionErrors validate(ActionMapping mapping,
   HttpServletRequest request)
   {
      return new ActionErrors();
   }

   public void setRetrievalType(String retrievalType)
   {  log.info("setRetrievalType(): retrievalType = "+retrievalType);
      this.retrievalType = retrievalType;
   }

   public void setRetrievalPattern(String retrievalPattern)
   {  log.info("setRetrievalPattern(): retrievalPattern = "+retrievalPattern);
      this.retrievalPattern = retrievalPattern;
   }

   public void setIncludeActiveUsers(String includeActiveUsers)
   {  log.info("setIncludeActiveUsers(): includeActiveUsers = "+includeActiveUsers);
      this.includeActiveUsers = includeActiveUsers;
   }

   public void setIncludeInactiveUsers(String includeInactiveUsers)
   {  log.info("setIncludeInactiveUsers(): includeInactiveUsers = "+includeInactiveUsers);
      this.includeInactiveUsers = includeInactiveUsers;
   }

   public void setIncludeRetiredUsers(String includeRetiredUsers)
   {  log.info("setIncludeRetiredUsers(): includeRetiredUsers = "+includeRetiredUsers);
      this.includeRetiredUsers = includeRetiredUsers;
   }

   public void setPolicyDescription(String policyDescription)
   {  log.info("setPolicyDescription(): policyDescription = "+policyDescription);
      this.policyDescription = policyDescription;
   }



}
