/*
 * Carries the global groups list request into GlobalGroupsAction: actionType picks its branch,
 * with null or empty meaning view, and sortBy names the column to sort on. The action writes
 * redirURL back in its done branch and resets actionType to view on refresh, and validate accepts
 * every submission.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class GlobalGroupsForm extends ActionForm
{
	private static Log log =
		LogFactory.getLog(GlobalGroupsForm.class.getName());
   private String sortBy;
   private String redirURL;
   private String actionType;
   /**
    * Filled from the checkboxes named childIds; when none is checked it stays null and the delete
    * branch removes nothing.
    */
   private String[] childIds;

  /*** Accessor methods ***/
	public String getActionType() {
		log.info("getActionType(): actionType = " + actionType);
		return this.actionType;
	}
  
  public String getSortBy() {
    return sortBy;
  }

	public String[] getChildIds() {
		return childIds;
	}
  
  public String getRedirURL() {
    log.info("getRedirURL(): redirURL = " + redirURL);
    return this.redirURL;
  }
	
  /*** Mutator methods ***/
	public void setActionType(String actionType) {
		log.info("setActionType(): actionType = " + actionType);
		this.actionType = actionType;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}
	
	public void setChildIds(String[] childIds) {
		this.childIds = childIds;
	}

	public void setRedirURL(String redirURL) {
		log.info("setRedirURL(): redirRUL = " + redirURL);
		this.redirURL = redirURL;
	}

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)  {
    return new ActionErrors();
  }

}
