/*
 * Holds the request fields of a single group screen as a Struts form bean: name, id, description
 * and their HTML counterparts, the assigned values, a redirect URL, an action type, and retrieval
 * and include-user options. Struts fills it through the setters and reads it through the getters.
 * Most of the group accessors write the value to the info log on every call. validate always
 * returns an empty ActionErrors, so no input is rejected at this stage.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class GlobalGroupForm extends ActionForm
{
	private static Log log =
		LogFactory.getLog(GlobalGroupForm.class.getName());
	/**
	 * Starts as an empty string rather than null, so getGroupName returns "" until a request
	 * supplies a value. groupDescription, retrievalType and retrievalPattern follow the same rule,
	 * while the HTML, id, redirect and action fields start as null.
	 */
	private String groupName = "";
	private String groupNameHtml;
	private String groupId;
	private String groupDescription = "";
	private String groupDescriptionHtml;
	/**
	 * Multi-valued field that Struts fills from every request parameter sharing this name; it
	 * stays null when none is sent.
	 */
	private String[] assigned;
	private String valInfo;
	private String redirURL;
	private String actionType;
	private String retrievalType = "";
	private String retrievalPattern = "";
        /**
         * Both include flags default to the literal "unchecked", and the setters store whatever
         * string arrives without checking it against that value.
         */
        private String includeActiveUsers = "unchecked";
        private String includeInactiveUsers = "unchecked";

	/*
	 * Accessor methods for group fields
	 */

	public String getGroupName()
	{
		log.info("getGroupName(): groupName = " + groupName);
		return this.groupName;
	}

	public String getGroupNameHtml()
	{
		log.info("getGroupNameHtml(): groupNameHtml = " + groupNameHtml);
		return this.groupNameHtml;
	}

	public String getGroupDescriptionHtml()
	{
		log.info("getGroupDescriptionHtml(): groupDescriptionHtml = " + groupDescriptionHtml);
		return this.groupDescriptionHtml;
	}
	
	public String getGroupId()
	{
		log.info("getGroupId(): groupId = " + groupId);
		return this.groupId;
	}

	public String getGroupDescription()
	{
		log.info("getGroupDescription(): groupDescription = " + groupDescription);
		return this.groupDescription;
	}

	public String[] getAssigned()
	{
		// Concatenating the array logs only its type and identity hash, not the assigned values
		// themselves.
		log.info("getAssigned(): assigned = " + assigned);
		return assigned;
	}

	public String getActionType()
	{
		log.info("getActionType(): actionType = " + actionType);
		return this.actionType;
	}

	public String getValInfo()
	{
		log.info("getValInfo(): valInfo = " + valInfo);
		return this.valInfo;
	}

	public String getRedirURL()
	{
		log.info("getRedirURL(): redirURL = " + redirURL);
		return this.redirURL;
	}
	
	public String getRetrievalType()
	{
		return retrievalType;
	}
	
	public String getRetrievalPattern()
	{
		return retrievalPattern;
	}
	
	public String getIncludeActiveUsers()
	{
		return includeActiveUsers;
	}
	
	public String getIncludeInactiveUsers()
	{
		return includeInactiveUsers;
	}
	
	/*
	 * Mutator methods for group fields
	 */

	public void setGroupName(String groupName)
	{
		log.info("setGroupName(): groupName = " + groupName);
		this.groupName = groupName;
	}

	public void setGroupNameHtml(String groupNameHtml)
	{
		log.info("setGroupNameHtml(): groupNameHtml = " + groupNameHtml);
		this.groupNameHtml = groupNameHtml;
	}

	public void setGroupDescriptionHtml(String groupDescriptionHtml)
	{
		log.info("setGroupDescriptionHtml(): groupDescriptionHtml = " + groupDescriptionHtml);
		this.groupDescriptionHtml = groupDescriptionHtml;
	}

	public void setGroupId(String groupId)
	{
		log.info("setGroupId(): groupId = " + groupId);
		this.groupId = groupId;
	}

	public void setGroupDescription(String groupDescription)
	{
		log.info("setGroupDescription(): groupDescription = " + groupDescription);
		this.groupDescription = groupDescription;
	}

	public void setAssigned(String[] assigned)
	{
		log.info("setAssingned(): assigned = " + assigned);
		this.assigned = assigned;
	}

	public void setActionType(String actionType)
	{
		log.info("setActionType(): actionType = " + actionType);
		this.actionType = actionType;
	}

	public void setValInfo(String valInfo)
	{
		log.info("setValInfo(): valInfo = " + valInfo);
		this.valInfo = valInfo;
	}

	public void setRedirURL(String redirURL)
	{
		log.info("setRedirURL(): redirRUL = " + redirURL);
		this.redirURL = redirURL;
	}
	
	public void setRetrievalType(String retrievalType)
	{
		this.retrievalType = retrievalType;
	}
	
	public void setRetrievalPattern(String retrievalPattern)
	{
		this.retrievalPattern = retrievalPattern;
	}
	
	public void setIncludeActiveUsers(String includeActiveUsers)
	{
		this.includeActiveUsers = includeActiveUsers;
	}
	
	public void setIncludeInactiveUsers(String includeInactiveUsers)
	{
		this.includeInactiveUsers = includeInactiveUsers;
	}

	/**
	 * Returning an empty ActionErrors lets Struts pass every submission on to the action, so no
	 * field is checked here, not even a null or empty groupName.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		return new ActionErrors();
	}
}
