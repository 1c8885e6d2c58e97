package com.ralnoro.ibiomatics.p21.portal.explore;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The AuditForm class is the form responsible for interactions with the
 * audit JSP
 * 
 */
public final class AuditForm extends ActionForm
{
	// Image variables
	protected String imageSeparator = "sep_generic.gif";
	protected String imageIcon = "icon_generic1.gif";
	
	private static Log log = LogFactory.getLog(AuditForm.class.getName());
	/**
	 * Nothing in this class sets this true, so the getter yields DISPLAY:none unless it is changed
	 * elsewhere.
	 */
	private boolean invalidIboPassword = false;
	
	// JSP/Struts variables
	protected String parentPath;
	protected String path;
	private String targetURL = null;
	private String actionType;
	private String objectType;
	private String redirURL;
	private String content;
	/**
	 * No method here sets this. getChangesSaved turns it into an inline style.
	 */
	protected boolean changesSaved;
	protected String parentId;
	private String domObjName;
	private String domObjDescription;
	private String domObjKeywords;
	private String domObjCreatedOn;
	private String domObjCreatedBy;
	private String domObjModifiedOn;
	private String domObjModifiedBy;
	private String domObjReasonForChange;
	/**
	 * Starts empty, so getValInfo returns "" rather than null until setValInfo is called.
	 */
	private String valInfoStr = "";
	
    /** 
     * Constructor to generate default object.
     */  
    public AuditForm()
    {
        super();
    }
	
	// Setter methods
	public void setName(String name) {
		// setName writes domObjName, which getName reads. The other domObj fields have getters
		// only in this class.
		domObjName = name;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
	
	public void setRedirURL(String redirURL) {
		log.info(">>> setRedirURL()");
		this.redirURL = redirURL;
		log.info("<<< setRedirURL()");
	}
	
	public void setValInfo(String valInfoStr) {
		this.valInfoStr = valInfoStr;
	}
	
	/**
	 * @param value The parentPath to set.
	 */
	public void setParentPath(String value) {
		this.parentPath = value;
	}

	/**
	 * @param value The path to set.
	 */
	public void setPath(String value) {
		this.path = value;
	}

    // Getter methods
    public String getContent() {
    	return content;
    }    
    public String getName() {
    	return domObjName;
    }
    public String getDescription() {
    	return domObjDescription;
    } 
    public String getKeywords() {
    	return domObjKeywords;
    } 
    public String getCreatedOn() {
    	return domObjCreatedOn;
    } 
    public String getCreatedBy() {
    	return domObjCreatedBy;
    } 
    public String getModifiedOn() {
    	return domObjModifiedOn;
    } 
    public String getModifiedBy() {
    	return domObjModifiedBy;
    } 
    public String getReasonForChange() {
    	return domObjReasonForChange;
    } 
    public String getActionType() {
    	return actionType;
    }
    public String getObjectType() {
    	return objectType;
    }
    	    
	/**
	 * Returns a CSS style, not a boolean. An empty string shows the element and DISPLAY:none hides
	 * it.
	 */
	public String getChangesSaved() {
		if (changesSaved) {
			return "";
		} else {
			return "DISPLAY:none";
		}
	}
	public String getParentPath() {

		return parentPath;
	}
	public String getPath() {

		return path;
	}
	public String getParentId() {

		return parentId;
	}	

	public String getTargetURL() {
		return targetURL;
	}
	
	public String getRedirURL() {
		log.info(">>> getRedirURL()");
		log.info("<<< getRedirURL()");
		return redirURL;		
	}
	
	public String getImageSeparator() {
		return imageSeparator;
	}
	
	public String getImageIcon() {
		return imageIcon;
	}
	
	public String getValInfo() {
		return valInfoStr;
	}
	
	// Style for the invalid password message: shown only when the flag is set
	public String getInvalidIboPassword() {
		if (invalidIboPassword) {
			return "";
		} else {
			return "DISPLAY:none";
		}
	}
	
    /**
     * The validate method checks the form; it reports no errors.
     * 
     * @param mapping The mapping used to select this instance.
     * @param request The servlet request we are processing
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
        return new ActionErrors();
    }

}
