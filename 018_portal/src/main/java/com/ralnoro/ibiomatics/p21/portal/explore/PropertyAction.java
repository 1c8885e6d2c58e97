/*
 * Serves the property dialog for one stored object as a Struts action. The form's actionType
 * selects a branch: create, browse, edit, save, apply, cancel, cancelAndUnlock or
 * editWithoutLocking. Each branch uses a PropertyServiceHandler to read or write properties, take
 * or release a lock, and place validation info on the PropertyForm. The cancel, save and
 * cancelAndUnlock branches return early with a redirect URL. The other branches go on to set the
 * page title, save a token and delegate to RightFrameAction. Any exception is turned into a
 * back-link chosen from the branch and the lock state reached, then forwarded according to its
 * error code.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This class handles the property request for the object identified by the
 * path property within the property form. Depending on the action type it
 * creates, browses, edits, saves, applies or cancels the object's properties
 * and sets the title and path values of the property dialog.
 * 
 */
public final class PropertyAction extends RightFrameAction {

    private static Log log = LogFactory.getLog(PropertyAction.class
                            .getName());

    
    
    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it). Return
     * an <code>ActionForward</code> instance describing where and how control
     * should be forwarded.
     * 
     * @param mapping
     *          The ActionMapping used to select this instance
     * @param form
     *          The ActionForm bean for this request (if any)
     * @param request
     *          The HTTP request we are processing
     * @param response
     *          The HTTP response we are creating
     * 
     * @exception IOException
     *              if an input/output error occurs
     * @exception ServletException
     *              if a servlet exception occurs
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws IOException, ServletException {

					// The check is at debug level but the entry marker is logged at info, so the
					// marker appears only when debug logging is on.
					if (log.isDebugEnabled()) {
						log.info(">>> ");
					}

 				 Locale locale = getLocale(request);				    	
				  PropertyForm propertyForm = (PropertyForm) form;
				  PropertyServiceHandler serviceHandler = new PropertyServiceHandler(locale);
				  // The default Struts message bundle, read from the servlet context. Its
				  // pageTitle message starts the dialog title set further down.
				  MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
                  String action = propertyForm.getActionType();
                  String typeDef = propertyForm.getObjectType();

                  String path = propertyForm.getPath();
                  if(path != null) {
                  	// The escaped form exists only for the debug log; the path itself is used
                  	// unchanged.
                  	String unicodestring = HtmlUtils.toUnicodeEscapeString(path);
						if (log.isDebugEnabled()) {
							log.debug("PropertyAction - escaped path: " + unicodestring);
						}
                  }
                  String parentPath = propertyForm.getParentPath();
                  // Encoded once and reused in the default redirect URLs of the cancel, save and
                  // cancelAndUnlock branches. The back-links built in the catch block use the raw
                  // parentPath instead.
                  String encodedParentPath = URLEncoder.encode(parentPath);
                  String valInfoStr = "";
                  String properties = "";

                  // A missing actionType falls back to create, so every equalsIgnoreCase test
                  // below has a non-null receiver.
                  if(action == null) {
                  	action = "create";
                  } else {
                  	if (log.isDebugEnabled()) {
						log.debug("actionType: "+action);
					}
                  }
                  
			   if (log.isDebugEnabled()) {
					log.debug("path = "+path);
				}
				// These flags record how far lock handling got, so the catch block can pick the
				// back-link and release an edit lock. unlocked starts true, so a save that fails
				// before reaching the unlock step is not treated as an unlock failure.
				boolean locked = false;
				boolean unlocked = true;
				boolean newEntity = false;
				boolean failedOnApplyLock = false;

				// newPath is used in error handling to identify the path of the
				// object if it exists.
				String newPath = path;

                // The branches are separate ifs, not else-ifs. editWithoutLocking changes the
                // form's actionType but not the local action, so the title and catch logic still
                // see the value that was posted.
                try {
						if (action.equalsIgnoreCase("create")) {
								 properties = serviceHandler.getProperties(path,typeDef,"create");
								 propertyForm.setContent(properties);
								 valInfoStr = serviceHandler.getValidationInfo(path, typeDef, "create", locale);
								 propertyForm.setValInfo(valInfoStr);
						}

						if (action.equalsIgnoreCase("browse")) {
							// Writing requires two things. The remote user must have permission,
							// and the object must be checked out by nobody, by a blank name, or by
							// that same user. Example: user "a" has permission but "b" holds the
							// check-out, so the object is not writeable.
							boolean isWriteable = getCommonServiceHandler(request).isWriteable(path,request.getRemoteUser());
							if (isWriteable) {
								String checkedOutBy = getCommonServiceHandler(request).getCheckedOutBy(path);
								isWriteable = (checkedOutBy == null) ||
								(checkedOutBy != null && checkedOutBy.trim().length() == 0) || (checkedOutBy.equals(request.getRemoteUser()));
							}
							propertyForm.setIsWriteable(isWriteable);
							properties = serviceHandler.getProperties(path,typeDef,"browse");
							propertyForm.setContent(properties);
						}
                		
                		if (action.equalsIgnoreCase("edit")){
			                // The lock is taken before the properties are read. If a later step
			                // throws, locked is already true and the catch block releases the
			                // lock.
			                locked = serviceHandler.lockEntityByPath(path);

								if(!locked){
									if(log.isErrorEnabled()) {
										log.error("Failed to lock the object " + path);
									}
									String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2029", new String[] {path});
									throw new ActionHandlerException("2029",exceptionMsg);
								}

								properties = serviceHandler.getProperties(path,typeDef, "edit");
								propertyForm.setContent(properties);
								valInfoStr = serviceHandler.getValidationInfo(path, typeDef, "edit", locale);
								propertyForm.setValInfo(valInfoStr);
								// determine if type is re-nameable
								propertyForm.setCanRename(serviceHandler.canRename(path, "edit"));
                		}
	
						if (action.equalsIgnoreCase("cancel")) {
							// getRedirURL returns null unless a non-empty relative redirURL
							// parameter was posted. In that case the posted URL replaces the
							// default main content page.
							String redirURL = getRedirURL(request);
							if (redirURL != null) {
								propertyForm.setRedirURL(redirURL);
							}
							else {
								propertyForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);
							}
							
							if (log.isDebugEnabled()) {
								log.info("<<< perform()");
							}							
		                	return (mapping.findForward("successSave"));
						}

						if (action.equalsIgnoreCase("save")) {
                            Hashtable formValues = getFormValues(request);
                            // A null path, an empty path and the literal text "null" all count as
                            // no path, which marks the object as new.
                            if (path==null || ((path!=null) && (path.equals(""))) || ((path != null) && (path.equals("null")))) {
                                newEntity = true;
                                // a new object's path is the parent path followed by its display name
				            			StringBuffer pathBuffer = new StringBuffer().append((String) formValues.get("parentPath"));
				            			pathBuffer.append("/").append((String) formValues.get("displayname"));
				            			path = pathBuffer.toString();
												newPath = path;
                            }
														
							// Properties are written before any unlock. If this call throws for an
							// existing object, the catch block reopens the dialog at newPath in
							// editWithoutLocking mode.
							properties = serviceHandler.setProperties(path,typeDef, formValues, "save", newEntity);
							if (!newEntity) {
								String displayname = (String)formValues.get("displayname");
								// Compared with path just below to tell whether the save renamed
								// the object.
								newPath = Utilities.getNewPath(path, displayname);
								// An unchanged path means the object was not renamed,
								// so the object is unlocked here.
								if (newPath.equals(path)) {
								   unlocked = serviceHandler.unlockEntityByPath(path);
	
									if (!unlocked) {
										if(log.isErrorEnabled()) {
											log.error("Failed to unlock the object " + path);
										}
										String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2026", new String[] {path});
										// unlocked is now false, so the catch block sends the user
										// to the main content page instead of back to the dialog.
										throw new ActionHandlerException("2026",exceptionMsg);
									}
								}
							}
											
							propertyForm.setContent(properties);
							String redirURL = getRedirURL(request);
							
							if (redirURL != null) {
								propertyForm.setRedirURL(redirURL);
							}
							else {
								propertyForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);
							}
							
							if (log.isDebugEnabled()) {
								log.info("<<< perform()");
							}
		                	return(mapping.findForward("successSave"));
						}

                		// Apply writes the properties and keeps the object locked for further
                		// editing. A renamed existing object is locked under its new path, and a
                		// new object is locked right after creation. Validation info is then
                		// fetched for newPath in edit mode.
                		if (action.equalsIgnoreCase("apply")) {
                			Hashtable formValues = getFormValues(request); 

							if (path==null || ((path!=null) && (path.equals(""))) || ((path != null) && (path.equals("null")))) {
			                	newEntity = true;
												StringBuffer pathBuffer = new StringBuffer().append((String) formValues.get("parentPath"));
												pathBuffer.append("/").append((String) formValues.get("displayname"));
												path = pathBuffer.toString();                                
												newPath = path;
			            }

								properties = serviceHandler.setProperties(path,typeDef, formValues, "apply", newEntity);
								propertyForm.setContent(properties);
								if (!newEntity) {
									String displayname = (String)formValues.get("displayname");
									newPath = Utilities.getNewPath(path, displayname);
									if (log.isDebugEnabled()) {
										log.debug("newPath: "+ newPath);
									}
									if (!newPath.equals(path)){
										// the renamed object has to be locked under its new path
										locked = serviceHandler.lockEntityByPath(newPath);

										if (!locked) {
											// Makes the catch block return to the main content
											// page instead of reopening the dialog at newPath.
											failedOnApplyLock = true;
											if(log.isErrorEnabled()) {
												log.error("Failed to lock renamed object");
											}
											String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2029", new String[] {newPath});
											throw new ActionHandlerException("2029",exceptionMsg);
										}
									}
								}
								else {
									// For a new object newPath equals the path just built, so this
									// locks the entity that setProperties has just created.
									locked = serviceHandler.lockEntityByPath(newPath);

									if (!locked) {
										failedOnApplyLock = true;
										if(log.isErrorEnabled()) {
											log.error("Failed to lock renamed object");
										}

										String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2029", new String[] {newPath});
										throw new ActionHandlerException("2029",exceptionMsg);
									}
								}
                			valInfoStr = serviceHandler.getValidationInfo(newPath, typeDef, "edit", locale);
                			propertyForm.setValInfo(valInfoStr);
                		}

                		if (action.equalsIgnoreCase("cancelAndUnlock")) {
                   		// The unlock happens before the redirect is chosen. If it fails, the catch
                   		// block's cancelAndUnlock case sends the user to the main content page.
                   		unlocked = serviceHandler.unlockEntityByPath(path);

							if (!unlocked) {
								 if(log.isErrorEnabled()) {
									log.error("Failed to unlock the object " + path);
								 }
					
								 String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2026", new String[] {path});
								 throw new ActionHandlerException("2026",exceptionMsg);
							}
							String redirURL = getRedirURL(request);
							if (redirURL != null) {
								propertyForm.setRedirURL(redirURL);
							}
							else {
								propertyForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);
							}
			                if (log.isDebugEnabled()) {
								log.info("<<< perform()");
							}
		               	return(mapping.findForward("successCancelAndUnlock"));
                		}

                		if (action.equalsIgnoreCase("editWithoutLocking")){
							// Same as edit, but no lock is taken on the object
                			properties = serviceHandler.getProperties(path,typeDef, "edit");
                			propertyForm.setContent(properties);
                			valInfoStr = serviceHandler.getValidationInfo(path, typeDef, "edit", locale);
                			propertyForm.setValInfo(valInfoStr);
                		   // reset the actionType to 'edit' so the page continues in edit mode
			               propertyForm.setActionType("edit");
                		}

                		// Reached only by create, browse, edit, apply and editWithoutLocking,
                		// because the other branches have already returned.
                		String titleText = mr.getMessage("objectaction.properties.pageTitle") + " ";
						if (log.isDebugEnabled()) {
							log.info("titleText = " + titleText);
						}
                		if (action.equalsIgnoreCase("create")) {
                			// A create has no object yet, so the title comes from the type alone
                			// through the overload without a locale. The other actions use newPath
                			// and a title such as pageTitle, then the type's display name, then
                			// ":".
                			setTitle(typeDef, titleText, form, mapping);
                		}
                		else {
                			setTitle(newPath, titleText+ Application.getApplication().getTypeDefDisplayname(typeDef) + ":", form, locale, mapping);
                		}
                		// Struts stores a fresh transaction token in the session for the page
                		// about to be rendered.
                		saveToken(request);

           } catch (Exception e) {

				   // "history" stays the back-link for create and browse, and for any action whose
				   // case below does not override it.
				   String url = "history";
				   // For an existing object in apply, a failure other than the rename lock reopens
				   // the dialog at newPath in editWithoutLocking mode, so no second lock is
				   // requested.
				   if (action.equalsIgnoreCase("apply") && !newEntity) {
						// if locking the renamed object failed, return to the main content page,
						// else return to the property page for the new path
						if (failedOnApplyLock) {
							url = "mainContent.do?parentPath=" + parentPath;
						}
						else {
							url = "property.do?objectType=" + typeDef + "&amp;path=" + newPath + "&amp;parentPath=" + parentPath + "&amp;actionType=editWithoutLocking";
						}
				   }
				   if (action.equalsIgnoreCase("cancelAndUnlock")) {
						url = "mainContent.do?parentPath=" + parentPath;
				   }
				   // If edit took the lock and then failed while reading properties, the lock is
				   // released here. The back-link changes to the main content page only if that
				   // release also fails.
				   if (action.equalsIgnoreCase("edit") && locked) {
				   	unlocked = serviceHandler.unlockEntityByPath(path);
						if (!unlocked) {
							url = "mainContent.do?parentPath=" + parentPath;
						}
				   }				   
				   if (action.equalsIgnoreCase("save")) {
				   	// unlocked is false only after a failed unlock in the save branch. Otherwise
				   	// an existing object returns to the dialog at newPath without locking, and a
				   	// new object keeps "history".
				   	if (!unlocked) {
							url = "mainContent.do?parentPath=" + parentPath;
						}
				   	else if(!newEntity) {
						url = "property.do?objectType=" + typeDef + "&amp;path=" + newPath + "&amp;parentPath=" + parentPath + "&amp;actionType=editWithoutLocking";
				   	}
				   }
				   if (action.equalsIgnoreCase("editWithoutLocking")) {
						url = "mainContent.do?parentPath=" + parentPath;
				   }

					// The back-link and the exception are handed to the error page as request
					// attributes.
					request.setAttribute("backToUrl", url);
					request.setAttribute("exception", e);
                		
            		if ((e instanceof ActionHandlerException)){
            			ActionHandlerException ahE = (ActionHandlerException)e;
            			String msgCode = ahE.getCode();            			
            			// Codes are routed by prefix. "us" goes to usageError, and "val" goes to
            			// validationError with the cause replacing the exception attribute. Any
            			// other code, such as "2029", or any other exception type goes to failure.
            			if (msgCode!=null && "us".equals(msgCode.substring(0,2))){
            				return (mapping.findForward("usageError"));
            			}
            			else if ((msgCode!=null) && "val".equals(msgCode.substring(0,3))) {
            				Throwable t = e.getCause();
            				request.setAttribute("exception", t);
            				return (mapping.findForward("validationError"));
            			}
            		}

                    return (mapping.findForward("failure"));
                }

                // After success the form carries newPath, so the rendered dialog refers to the
                // renamed or newly created object.
                propertyForm.setPath(newPath);

              if (log.isDebugEnabled()) {
					log.info("<<< perform()");
				}


        // Rendering continues in RightFrameAction.perform, and its forward is returned as this
        // action's result.
        return (super.perform(mapping, form, request, response));
    }

    /**
     * Get all the form input values
     * @param request
     * @return the request parameter values by parameter name
     */
    private Hashtable getFormValues(HttpServletRequest request) {
		// Each parameter name maps to one string, with multiple values joined by
		// Utilities.arrayToString using "$$".
		Hashtable formValues = new Hashtable();
		Enumeration e = request.getParameterNames();
		while (e.hasMoreElements()) {
			String nextElement = ((String)e.nextElement());
			String[] values = request.getParameterValues(nextElement);
			String value = Utilities.arrayToString(values, "$$");
			formValues.put(nextElement, value);
			if (log.isDebugEnabled()) {
				log.debug("request element = " + nextElement + " and corresp. parameter = " + value + ".");
			}
		}
		return formValues;
    }
    
	private CommonServiceHandler getCommonServiceHandler(HttpServletRequest request) throws ActionHandlerException {
		
	    // Looked up with the request's own locale, not the locale used in perform. A factory
	    // failure becomes code "0001", which the catch block in perform sends to failure.
	    Locale locale = request.getLocale();
	    CommonServiceHandler serviceHandler = null;
	    try {

			 serviceHandler = (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance(
							"class.handler.common", locale, null);
	    }
	    catch(ServiceHandlerFactoryException e) {
		 	String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0001", new String[] {"MenuGenerator", e.getMessage()});
		 	throw new ActionHandlerException("0001", exceptionMsg, e);	            
	    }
	    return serviceHandler;
	}

    private String getRedirURL(HttpServletRequest request) {
		// The whole parameter table is rebuilt just to read redirURL.
		Hashtable formValues = getFormValues(request);
		String redirURL = (String)formValues.get("redirURL");
		
		// Accepted only when non-null, not the text "null", non-empty and relative according to
		// isRelativeURL. Otherwise null lets the caller use its default target.
		if ((redirURL!=null) && (!redirURL.equals("null")) && (redirURL.length() > 0) && isRelativeURL(redirURL)) {
			// a nested redirURL is URL encoded so that its query parts are not
			// read as part of the outer URL's query.
			String[] redirURLParts = redirURL.split("&redirURL=");
			
			if (redirURLParts.length > 1) {
				// Only the part after the first marker is encoded, so its query stays inside the
				// nested value. Example: "a.do?x=1&redirURL=b.do?y=2&z=3" keeps
				// "a.do?x=1&redirURL=" and encodes "b.do?y=2&z=3".
				redirURL = redirURLParts[0] + "&redirURL=" + URLEncoder.encode(redirURLParts[1]);	
			}

			return redirURL;
		}
		else {
			return null;
		}
    }

    /**
     * A redirect target has to stay within this application: no scheme and
     * no network path.
     */
    private static boolean isRelativeURL(String url) {
		// The trimmed copy is used only for these checks; the caller keeps the untrimmed value.
		String u = url.trim();
		// A leading "//", "\" or "/\" is rejected as a network-path form.
		if (u.startsWith("//") || u.startsWith("\\") || u.startsWith("/\\")) {
			return false;
		}
		// This loop stops at the first '/', '?' or '#', so a ':' before that point, as in "http:",
		// is rejected as a scheme. A later colon, as in "a.do?t=12:30", is allowed.
		for (int i = 0; i < u.length(); i++) {
			char c = u.charAt(i);
			if (c < 0x20 || c == 0x7f || c == ':') {
				return false;
			}
			if (c == '/' || c == '?' || c == '#') {
				break;
			}
		}
		// Rejects control characters anywhere, including after the point where the first loop
		// stopped.
		for (int i = 0; i < u.length(); i++) {
			char c = u.charAt(i);
			if (c < 0x20 || c == 0x7f) {
				return false;
			}
		}
		return true;
    }
}
