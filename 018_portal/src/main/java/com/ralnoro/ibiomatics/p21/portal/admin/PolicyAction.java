/*
 * Handles the Struts request of the security-policy page, where an administrator picks which users
 * belong to a policy. perform reads an action code from PolicyForm and tests it against a fixed
 * series of blocks. resetFilter and apply rewrite the code to select, so the later select block
 * runs in the same request, while save and cancel return at once with a redirect URL. A
 * user-manager bean is created for each request and passed to the private helpers, which read
 * policies and members from it and write a member list back. Any exception raised in the try block
 * is stored as the request attribute "exception" and control goes to the "failure" forward.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This is the 'edit security policy' action
 *
 */

public final class PolicyAction extends Action
{

   private static Log log =
   LogFactory.getLog(PolicyAction.class.getName());

   /**
   * Process the specified HTTP request, and create the corresponding HTTP
   * response (or forward to another web component that will create it). Return
   * an ActionForward instance describing where and how control should be
   * forwarded, or null if the response has already been created
   */

   public ActionForward perform( ActionMapping mapping,
   ActionForm form,
   HttpServletRequest request,
   HttpServletResponse response)
   throws IOException, ServletException
   {  UserManagerLocal userBean = null;
      String actionType="";
      String policy = "";
      String [] principals = null;
      // The cast assumes the mapping binds this action to PolicyForm, which carries the filter
      // settings and the assigned and unassigned user lists that the blocks below read and fill.
      PolicyForm policyForm = (PolicyForm) form;
      log.info(">>>perform(): policyForm = "+policyForm.toString());
      try
      {  UsersServiceHandler userSH = new UsersServiceHandler();
         // The bean is created before the action code is examined, so even cancel needs it; a
         // creation failure surfaces as a RuntimeException and ends in the failure forward.
         userBean=getUserManagerBean();
         policy = policyForm.getPolicy();
         actionType = policyForm.getActionType();
         // The action code must be non-null; null throws here and ends in the failure forward.
         // Because the blocks are tested in this order, a code rewritten by one block can still
         // match a later one, and a code that matches none leaves the form unchanged and returns
         // success.
         if (actionType.equalsIgnoreCase("resetFilter"))
         {  if (log.isDebugEnabled())
               log.debug("<<<Reset Filter");
            // Restores the default filter that init also sets (search by username, empty pattern,
            // active users only) and continues as select, so the unassigned list is rebuilt with
            // these defaults while the assigned list is kept as posted.
            policyForm.setRetrievalType("username");
            policyForm.setRetrievalPattern("");
            policyForm.setIncludeActiveUsers("checked");
            policyForm.setIncludeInactiveUsers("unchecked");
            actionType = "select";
         }
         if (actionType.equalsIgnoreCase("init"))
         {   if (log.isDebugEnabled()) 
                log.debug("<<<perform(): Initialize data for the policy form");
            // set initial values for default filter
            policyForm.setRetrievalType("username");
            policyForm.setRetrievalPattern("");
            policyForm.setIncludeActiveUsers("checked");
            policyForm.setIncludeInactiveUsers("unchecked");
            // Get all policies and save in policyForm
            String  [] policyNames = getAllPolicyData(getAllPolicies(userBean),"name");
            // With no policy in the request, the first policy in the document is edited;
            // getAllPolicyData leaves its result null when the root has no policy children.
            if (policy == null)   policy=policyNames[0];
            // Determine assigned users for policy 
            principals = getPolicyPrincipals(userBean,policy);
            // The sorted raw usernames are replaced by the handler's display entries, and these
            // are what the form stores as assigned.
            principals = (String[]) (userSH.getAssignedUsersHTML(principals)).toArray(new String[0]);
            // The unassigned query below is given these same entries so users already in the
            // policy are excluded; its other arguments match the default filter set just above.
            policyForm.setAssigned(principals);
            // Determine unassigned users for filter not including any assigned users
            policyForm.setUnassigned(userSH.getUnassignedUsersHTML("username","",true,false,false,principals));
         }
         if (actionType.equalsIgnoreCase("save"))
         {  log.debug("<<<Policy="+policy);
            log.debug("<<<getAssigned="+policyForm.getAssigned());
            log.debug("<<<perform(): Save a policy definition and exit");
            // The form's assigned entries are converted to user ids before they are handed to the
            // bean as the members of the policy.
            setPolicyPrincipals(userBean,policy,userSH.getUserIds(policyForm.getAssigned()));
            // Stored for the successOK view; it points back to the policies page in select mode.
            policyForm.setRedirURL("policies.do?actionType=select");
            return mapping.findForward("successOK");
         }
         if (actionType.equalsIgnoreCase("cancel"))
         {  if (log.isInfoEnabled()) 
               log.info("<<<perform(): Cancel all policy edits and exit"); 
            policyForm.setRedirURL("policies.do?actionType=select");
            return mapping.findForward("successOK");
         }
         // Saves like save but, instead of leaving the page, falls through to select so the page
         // is redrawn with the submitted filter.
         if (actionType.equalsIgnoreCase("apply"))
         {  if (log.isInfoEnabled()) 
               log.info("<<<perform(): Save a policy definition and do not exit");
             setPolicyPrincipals(userBean,policy,userSH.getUserIds(policyForm.getAssigned()));
             actionType="select";
         }
         // Only the unassigned list is recomputed from the filter fields; the assigned list is
         // kept as posted, so edits not yet saved stay on screen.
         if (actionType.equalsIgnoreCase("select"))
         {  if (log.isInfoEnabled()) 
               log.info("<<<perform(): Select a policy group");
            String retrievalType = policyForm.getRetrievalType();
            String retrievalPattern = policyForm.getRetrievalPattern();
            String activeUsersVal = policyForm.getIncludeActiveUsers();
            // Only the string "checked", in any letter case, turns the flag on; "unchecked" or any
            // other value turns it off, and a null value throws here.
            boolean includeActiveUsers=activeUsersVal.equalsIgnoreCase("checked")?true:false;
            if (log.isDebugEnabled()) log.debug("includeActiveUsers = "+includeActiveUsers);
            String inactiveUsersVal = policyForm.getIncludeInactiveUsers();
            boolean includeInactiveUsers=inactiveUsersVal.equalsIgnoreCase("checked")?true:false;
            if (log.isDebugEnabled()) log.debug("includeInactiveUsers = "+includeInactiveUsers);
            principals = policyForm.getAssigned();
            policyForm.setAssigned(principals);
            // Determine unassigned users for filter not including any assigned users
            policyForm.setUnassigned(userSH.getUnassignedUsersHTML(retrievalType,retrievalPattern,includeActiveUsers,includeInactiveUsers,false,principals));
         }
      }
      catch (Exception e)
      {
         request.setAttribute("exception", e);
         return (mapping.findForward("failure"));
      }
      // Reached after init, resetFilter, apply, select or an unrecognised code; the success
      // forward redisplays the form.
      log.info("<<< perform()");
      return (mapping.findForward("success"));
   }


/*
*  Get a  userManager Bean
*/
   private UserManagerLocal getUserManagerBean() throws ActionException
   {  log.info(">>> getUserManagerBean()");
      // A new local bean is created from its home on each call; any failure is rethrown as a
      // RuntimeException, which perform's catch handles.
      UserManagerLocal bean = null;
      try
      {  bean = UserManagerUtil.getLocalHome().create();
      }
      catch (Exception e)
      {
         throw new RuntimeException();
      }
      return(bean);
   }

/*
*  Get all policies and return an Ibiomatics policy XML document.
*/

    private Document getAllPolicies(UserManagerLocal userBean)
            throws ActionException
   {  Document policies = null;

      // Any error from the bean is wrapped in an ActionException carrying code 6011 and the
      // localized text looked up for that code.
      try
      {  policies=userBean.getPolicies();
      }
      catch (Exception e)
      {  String exceptionMsg = I18nUtils.getI18nMessage
         ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null, "6011", new String[] {});
         throw new ActionException("6011", exceptionMsg, e);
      }
      return (policies);
   }

/*
*  Get all policy data from Ibiomatics policy XML document
*/
   private String [] getAllPolicyData(Document policies, String key)
            throws ActionException
   {  Element e = null;
      // Stays null when the root has no policy children, so callers receive null rather than an
      // empty array.
      String [] p = null;
      try
      {  e=policies.getRootElement();
         List pList = e.getChildren("policy");
         ListIterator indx = pList.listIterator();
         if  (indx.hasNext())
         {  int i=0;
            // One slot per policy child; with two policy elements and key "name" the result holds
            // the two name attributes in document order.
            p = new String [pList.size()];
            while (indx.hasNext())
            {  e=(Element)indx.next();
               // Key "name" reads the element's name attribute and "description" the text of its
               // description child; for any other key no slot is written and it stays null.
               if (key=="name")
                  p[i++] = e.getAttributeValue(key);
               else if (key=="description")
                  p[i++] = e.getChild(key).getText();
            }
         }
      }
      catch (Exception ex)
      {  String exceptionMsg = I18nUtils.getI18nMessage
         ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null, "6015", new String[] {});
            throw new ActionException("6015", exceptionMsg, ex);
      }
      return p;
   }

/*
*  Get policy principals and return an array of usernames.
*/

   private String [] getPolicyPrincipals(UserManagerLocal userBean,
                                              String  policy )
             throws ActionException
   {  boolean debug = log.isDebugEnabled();
      if (debug)
        log.debug(">>> getPolicyPrincipals");
      String [] usernames = null;
      try
      {  usernames = userBean.findUsernamesByPolicy(policy);
         // Case-insensitive order keeps "alice", "Bob", "carol" in that sequence instead of
         // putting "Bob" first. A null result from the bean throws here and is reported as code
         // 6013.
         Arrays.sort(usernames,String.CASE_INSENSITIVE_ORDER);
      }
      catch (Exception e)
      {  String exceptionMsg = I18nUtils.getI18nMessage
         ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null, "6013", new String[] {});
            throw new ActionException("6013", exceptionMsg, e);
      }
      // Each username is logged with its index only when debug logging is on.
      if (debug)
      {   for (int i=0; i<usernames.length; i++)
            log.debug("usernames["+i+"]: "+usernames[i]);
      }
      if (debug)
        log.debug("<<< getPolicyPrincipals");
      return usernames;
   }

/*
* setPolicyPrincipals
*
*  Set policy principals
*
*  @param    userBean      user manager bean
*  @param    policy        policy string
*  @param    userIds       users array of userIds
*/

   private void setPolicyPrincipals( UserManagerLocal userBean,
                                 String policy,
                                 String [] userIds )
            throws ActionException
   {
	   // Bean failures are wrapped in an ActionException with code 6014 and its localized message.
	   try
      {   userBean.setPolicyMembers(policy,userIds);
      }
       catch (Exception e)
      {  String exceptionMsg = I18nUtils.getI18nMessage
         ( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null, "6014", new String[] {});
            throw new ActionException("6014", exceptionMsg, e);
      }

   }


}
