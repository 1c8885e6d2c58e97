package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Form for editing object properties. This form provides all the data for
 * presentation and validation needed for the <code>Property</code> dialog.
 * </p>
 * 
 */
public final class PropertyForm extends RightFrameForm {

  /**
   * Default images used by the dialog page unless changed; there are no setters for them here.
   */
  private String imageSeparator = "sep_generic.gif";
  private String imageIcon = "icon_generic1.gif";
  private String path = null;
  private String targetURL = null;
  private String actionType;
  private String objectType;
  private String redirURL;

  private String content;
  private boolean changesSaved;
  private String parentId;
  /**
   * Renaming is allowed by default. Only the edit action sets this from the service handler, so
   * other actions keep true.
   */
  private boolean canRename = true; //by default

  //Main property dialog attributes
  private String domObjName;
  private String domObjDescription;
  private String domObjKeywords;
  private String domObjCreatedOn;
  private String domObjCreatedBy;
  private String domObjModifiedOn;
  private String domObjModifiedBy;
  private String domObjReasonForChange;

  /**
   * Starts empty rather than null, so the page can print it before any validation info is set.
   */
  private String valInfoStr = "";
 
  private static Log log = LogFactory.getLog(PropertyForm.class.getName());
  
  /**
   * Never set in this class, so getInvalidIboPassword always returns the hidden style unless a
   * subclass or reflection changes it.
   */
  private boolean invalidIboPassword = false;
  
  /**
   * Defaults to true; only the browse action calls setIsWriteable, so every other action renders
   * as writeable.
   */
  private boolean isWriteable = true;

  /**
   * The name of the object.
   * 
   * @param name
   */
  public void setName(String name) {
      // Stored in domObjName, the field that getName returns.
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
  	// These debug calls are not guarded by isDebugEnabled, so the URL string is passed to the
  	// logger on every call.
  	log.debug(">>> setRedirURL()");
  	log.debug(redirURL);
      this.redirURL = redirURL;
      log.debug("<<< setRedirURL()");
  }

  public void setValInfo(String valInfoStr) {
    this.valInfoStr = valInfoStr;
  } 

  /**
   * @param value the path of the object
   */
  public void setPath(String value) {
      this.path = value;
  }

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
      return this.actionType;
  }
  
  public String getObjectType() {
      return this.objectType;
  }
  
  /**
   * Returns an inline CSS style, not a flag: empty shows the saved notice, and "DISPLAY:none"
   * hides it. Nothing in this class sets changesSaved, so it stays hidden.
   */
  public String getChangesSaved() {
      if (changesSaved) {
          return "";
      } else {
          return "DISPLAY:none";
      }
  }

  /**
   * @return Returns the path.
   */
  public String getPath() {
      return path;
  }


  /**
   * @return Returns the parentId.
   */
  public String getParentId() {
      return parentId;
  }

  /**
   * @return Returns the targetURL.
   */
  public String getTargetURL() {
      return targetURL;
  }

  public String getRedirURL() {
  	log.debug(">>> getRedirURL()");
  	log.debug(redirURL);
  	log.debug("<<< getRedirURL()");
      return redirURL;
  }

  /**
   * @return imageSeparator
   */
  public String getImageSeparator() {
      return imageSeparator;
  }

  /**
   * @return imageIcon
   */
  public String getImageIcon() {
      return imageIcon;
  }

  public String getValInfo() {
  	return valInfoStr;
  }
  
  public String getInvalidIboPassword() {
  	if(invalidIboPassword) {
  		return "";
  	}else{
  		return "DISPLAY:none";
  	}
  }  

  /**
   * Validate the properties that have been sent from the HTTP request,
   * and return an <code>ActionErrors</code> object that encapsulates
   * any validation errors that have been found. No validation is done here,
   * so an empty <code>ActionErrors</code> object is returned.
   *
   * @param mapping The mapping used to select this instance
   * @param request The servlet request we are processing
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {

      // Always empty, so Struts never rejects the request here; checks are done by the service
      // handler.
      return new ActionErrors();
  }

public boolean getIsWriteable() {
	return isWriteable;
}

public void setIsWriteable(boolean isWriteable) {
	this.isWriteable = isWriteable;
}

public boolean getCanRename() {
	return canRename;
}

public void setCanRename(boolean canRename) {
	this.canRename = canRename;
}
  
}
