package com.ralnoro.ibiomatics.p21.portal.archive;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.archive.ArchiveException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Implementation of <strong>Action </strong> that handles user
 * requests to archive a user selected path.
 */

public final class ArchiveAction extends RightFrameAction {

	/**
	 * The logger
	 */
	private static Log log =
		LogFactory.getLog(ArchiveAction.class.getName());

    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded, or <code>null</code> if the response has
     * already been completed.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws IOException, ServletException {

			log.info(">>> perform()");

			// Every request goes through here, including loadform, ok and cancel; the form is cast
			// without a check, so this mapping must always supply an ArchiveForm.
			HttpSession session = request.getSession();
			Session iboSession = Session.getInstance(session);
			ArchiveForm archiveForm = (ArchiveForm)form;
			String actionType = archiveForm.getActionType();
			String startingFolder   = "";
			String returnStatus     = "";
			Locale locale = getLocale(request);
			String path = archiveForm.getStartingFolder();
			// Only the cancel branch uses the encoded path; the success redirect after scheduling
			// builds its URL from the raw starting folder instead.
			String encodedPath = com.ralnoro.ibiomatics.common.URLEncoder.encode(path);

			// The debug guard wraps info-level calls, so these lines appear only when debug
			// logging is on, and they then log at info.
			if (log.isDebugEnabled()) {
				log.info("perform: archiveForm = " + archiveForm.toString());
				log.info("perform: actionType = " + actionType);
				log.info("startingFolder = " + archiveForm.getStartingFolder());
			}

			// load the Path for display
			if ( (actionType.equalsIgnoreCase("loadform"))
			    || (actionType.equalsIgnoreCase("ok")) ) {
				// A failure to set the title is logged and swallowed so the form still renders;
				// the title is set from the path as submitted, before loadform replaces the
				// starting folder.
				try {
					MessageResources mr = (MessageResources)
							getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
					setTitle(path, mr.getMessage("common.archive.create.form.title"),
						form, locale, mapping);
				}
				catch (Exception ex) {
					log.debug("Exception msg:  " + ex);
					FileUtils.printException(ex);
				}
				request.setAttribute("rightFrameForm", archiveForm);
			}

        // This error collection is never filled, so the early return below is not taken with the
        // shown code.
        ActionErrors errors = new ActionErrors();

        // Report any errors we have discovered back to the original form
        if (!errors.empty()) {
            saveErrors(request, errors);
            return (new ActionForward(mapping.getInput()));
        }

			/*
			 * Perform the requested action.
			 *
			 */
			if (actionType.equalsIgnoreCase("loadform")) {
				// Load in the current selected object (folder) as the starting folder.
				String currentContext = (String)iboSession.getAttribute("currentSelectedObject");
				// The session attribute may be absent, which leaves the starting folder null; the
				// ok branch later trims it and would then fail.
				archiveForm.setStartingFolder(currentContext);

				log.info("<<< perform(): actionType=loadform");
				return super.perform(mapping, form, request, response);
			} else if (actionType.equalsIgnoreCase("ok")) {
				boolean entryIsValid = false;
				boolean fileNameTest = false;

				// Validation runs first because fileNameExists builds its path from the same
				// starting folder and assumes it names an existing container.
				entryIsValid = validateStartingFolder(archiveForm, request);
				if (entryIsValid) {
					if (log.isDebugEnabled()) {
						log.info("validateStartingFolder(): returned valid");
					}

					fileNameTest = fileNameExists(archiveForm, request);
					if (fileNameTest) {
						if (log.isDebugEnabled()) {
							log.info("fileNameExists(): archive file name already exists - reloading form...");
						}

						// The trimmed values are echoed back so the reloaded form keeps what the
						// user typed; each getter must be non-null, which the form's defaults and
						// reset guarantee unless a setter stored null.
						request.setAttribute("archiveFileName", archiveForm.getArchiveFileName().trim());
						request.setAttribute("archiveComments", archiveForm.getArchiveComments().trim());
						request.setAttribute("archiveKeywords", archiveForm.getArchiveKeywords().trim());
						request.setAttribute("startingFolder", archiveForm.getStartingFolder().trim());

						return super.perform(mapping, form, request, response);
					}
					else {
						// Anything other than the exact, case-insensitive "success" is treated as
						// the error message for the failure page.
						returnStatus = scheduleArchiveJob(archiveForm, request);
						if (returnStatus.equalsIgnoreCase("success")) {
							// Forward to current selected container.
							startingFolder = (archiveForm.getStartingFolder() != null) ? archiveForm.getStartingFolder() : "";
							request.setAttribute("startingFolder", startingFolder);
							archiveForm.setRedirURL("mainContent.do?parentPath=" + startingFolder);
							request.setAttribute("backToUrl", "mainContent.do?parentPath=" + startingFolder);
							return mapping.findForward("successOk");
						}
						else {
							// Forward to failure page with the exception.
							request.setAttribute("backToUrl", "history");
							// The "history" back URL sends the user to the previous page instead
							// of to a folder.
							request.setAttribute("exception", new ArchiveException(returnStatus));
							return mapping.findForward("failure");
						}
					}
				}
				else {
					if (log.isDebugEnabled()) {
						log.info("validateSelectedObjects(): returned invalid - reloading form...");
					}

					request.setAttribute("archiveFileName", archiveForm.getArchiveFileName().trim());
					request.setAttribute("archiveComments", archiveForm.getArchiveComments().trim());
					request.setAttribute("archiveKeywords", archiveForm.getArchiveKeywords().trim());
					request.setAttribute("startingFolder", archiveForm.getStartingFolder().trim());

					return super.perform(mapping, form, request, response);
				}
			} else if (actionType.equalsIgnoreCase("cancel")) {
				// The cancel redirect uses the path captured before any branch ran, URL-encoded;
				// for example, a folder "/a b" becomes an encoded parentPath value.
				archiveForm.setRedirURL("mainContent.do?parentPath=" + encodedPath);
				return (mapping.findForward("successOk"));
			}

			// Only an unrecognised action type reaches this point, since every handled type has
			// already returned.
			log.info("<<< perform()");

			try {
				MessageResources mr = (MessageResources)
				getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
				setTitle(path,
				         mr.getMessage("admin.objectAuditTrail.results.title"),
				         form, locale, mapping);
			}
			catch (Exception ex) {
				log.debug("Exception msg:  " + ex);
				FileUtils.printException(ex);
			}
			request.setAttribute("rightFrameForm", archiveForm);

        return super.perform(mapping, form, request, response);
    }

    /**
     * Check whether an entity with the archive file name already exists
     * in the starting folder.
     */
    private boolean fileNameExists(ArchiveForm archiveForm, HttpServletRequest request) {
    	String archiveFileName = "";
    	String startingFolder = "";
    	String fullEntityPath = "";
    	boolean entityExists = false;
      ObjectModelLocal bean = null;

    	archiveFileName = archiveForm.getArchiveFileName().trim();
			startingFolder = archiveForm.getStartingFolder().trim();
			// The file name is joined under the folder with a single slash; for a folder "/proj"
			// and a name "x.zip", the lookup is "/proj/x.zip", and a folder ending in "/" yields a
			// double slash.
			fullEntityPath = startingFolder + "/" + archiveFileName;

			bean = getObjectModelBean();

 	  	// Every lookup failure is logged and leaves entityExists false, so an error counts as
 	  	// "name free" and scheduling goes ahead.
 	  	try {
 	  		entityExists = bean.entityExistsByPath(fullEntityPath);
		}
		catch (java.lang.NullPointerException npe) {
 	  	log.error(npe.getMessage());
		}
		catch (java.lang.reflect.UndeclaredThrowableException e) {
			// Proxied bean calls wrap checked exceptions; the wrapped cause is unwrapped so its
			// message is what gets logged.
			Throwable realException = e.getUndeclaredThrowable();
			log.error(realException.getMessage());
		}
		catch (ObjectModelException ome) {
			log.error(ome.getMessage());
			entityExists = false;
		}
		catch (Exception e) {
 	  	log.error(e.getMessage());
		}

		// The flag is written to both the form and the request so the reloaded page can read it
		// from either.
		if (entityExists) {
    	// Build a response message to the Form and set it as an attribute in the Request.
			archiveForm.setFileNameExists("true");
			request.setAttribute("fileNameExists", "true");

			return true;
		}
		else {
			archiveForm.setFileNameExists("false");
			request.setAttribute("fileNameExists", "false");
			return false;
		}
    }

    /**
     * Validate that the starting folder exists and is a container.
     */
    private boolean validateStartingFolder(ArchiveForm archiveForm, HttpServletRequest request) {
    	String startingFolder = "";
    	String tdIsContainer = "";
    	Document propsDoc = null;
    	Document typeDefDoc = null;
    	boolean pathExists = false;
    	boolean isContainer = false;
      ObjectModelLocal bean = null;

    	startingFolder = archiveForm.getStartingFolder().trim();

			bean = getObjectModelBean();

 	  	try {
	  	  // A null properties document means the path does not exist; then both flags stay false
	  	  // and the entity-path error is reported.
	  	  propsDoc = bean.getEntityPropsByPath(startingFolder);
	  	  if (propsDoc != null) {
			  	// Entity path should exist.
			  	pathExists = true;

			  	// Check that it is an container.
		  		Element propsRoot = propsDoc.getRootElement();
		  		// The root element name of the properties document is used as the type-definition
		  		// name.
		  		String typeDefName = propsRoot.getName();
		  		typeDefDoc = bean.getTypeDefPropertiesByName(typeDefName);
					// A missing isContainer child or type definition throws a
					// NullPointerException, which is caught below and treated as "not a
					// container".
					tdIsContainer = typeDefDoc.getRootElement().getChild("isContainer").getText();
	  	  }
		}
		catch (java.lang.NullPointerException npe) {
 	  	log.error(npe.getMessage());
 	  	tdIsContainer = "";
		}
		catch (java.lang.reflect.UndeclaredThrowableException e) {
			Throwable realException = e.getUndeclaredThrowable();
			log.error(realException.getMessage());
		}
		catch (ObjectModelException ome) {
			log.error(ome.getMessage());
			pathExists = false;
		}
		catch (Exception e) {
 	  	log.error(e.getMessage());
		}

		// Only the literal "true" (any case) counts as a container; an empty or other value fails
		// validation.
		if (tdIsContainer.equalsIgnoreCase("true")) {
			isContainer = true;
		}

    // Build a response message to the Form and set it as an attribute in the Request.
   	request.setAttribute("startingFolder", startingFolder);

		// Update the error text in the form and pass it back in the response.
		if (pathExists) {
			archiveForm.setEntityPathError("false");
			request.setAttribute("entityPathError", "false");
			if (isContainer) {
				archiveForm.setContainerError("false");
				request.setAttribute("containerError", "false");
			    return true;
			}
			else {
				archiveForm.setContainerError("true");
				request.setAttribute("containerError", "true");
				return false;
			}
		}
		else {	
      archiveForm.setEntityPathError("true");
      request.setAttribute("entityPathError", "true");
      archiveForm.setContainerError("false");
      request.setAttribute("containerError", "false");
			return false;
		}
    }

	/**
	 * Schedules the archive job with the parameters taken from the form.
	 */
	private String scheduleArchiveJob(ArchiveForm archiveForm,
	                                HttpServletRequest request) {
		String archiveFileName = "";
		String archiveComments = "";
		String archiveKeywords = "";
		String startingFolder   = "";
  	String sRecursive 		= "false";
		boolean recursive = false;
		String returnStatus     = "success";
		Hashtable archiveParmsHash = null;

    // This assumes an authenticated request; with no principal, getName throws before any job is
    // scheduled.
    Principal principalObject   = request.getUserPrincipal();
		String username = principalObject.getName();
		archiveFileName = archiveForm.getArchiveFileName().trim();
		// Recursive mode is forced on; the form's recursive flag is ignored.
		recursive = true;
		if (recursive) {
			sRecursive = "true";
		}
		else {
			sRecursive = "false";
		}
		archiveComments = archiveForm.getArchiveComments().trim();
		archiveKeywords = archiveForm.getArchiveKeywords().trim();
		startingFolder = archiveForm.getStartingFolder().trim();

 	  if (log.isDebugEnabled()) {
 	  	log.debug("       username: " + username);
 	  	log.debug("archiveFileName:" + archiveFileName);
 	  	log.debug("archiveComments:" + archiveComments);
 	  	log.debug("archiveKeywords:" + archiveKeywords);
 	  	log.debug("      recursive:" + sRecursive);
 	  	log.debug(" startingFolder:" + startingFolder);
	  }

			// Schedule for Job.
			archiveParmsHash = new Hashtable();
			archiveParmsHash.put("username", username);
			archiveParmsHash.put("archiveFileName", archiveFileName);
			archiveParmsHash.put("archiveComments", archiveComments);
			archiveParmsHash.put("archiveKeywords", archiveKeywords);
			archiveParmsHash.put("recursive", sRecursive);
			archiveParmsHash.put("startingFolder", startingFolder);

			try {
				ArchiveServiceHandler archHandler = new ArchiveServiceHandler();
	 	  	if (log.isDebugEnabled()) {
	 	  		log.debug("Scheduling Archive Job via JMS Messaging...");
	 	  	}
				// A failure here is turned into a status message instead of being thrown, and
				// perform() shows that message on the failure page.
				archHandler.scheduleArchive(archiveParmsHash);
			}
			catch (java.lang.reflect.UndeclaredThrowableException e) {
				Throwable realException = e.getUndeclaredThrowable();
				log.error(realException.getMessage());
				realException.printStackTrace();
				returnStatus = "ArchiveAction(): Failed to schedule the archive job: " + realException.getMessage();
	    	request.setAttribute("returnStatus", returnStatus);
				return returnStatus;
			}
			catch (Exception e) {
				log.error(e.getMessage());
				e.printStackTrace();
				returnStatus = "ArchiveAction(): Failed to schedule the archive job: " + e.getMessage();
	    	request.setAttribute("returnStatus", returnStatus);
				return returnStatus;
			}
 	  	if (log.isDebugEnabled()) {
 	  		log.debug("Successfully scheduled Archive Job via JMS Messaging.");
 	  	}
			returnStatus = "success";

    // Build a response message to the Form and set it as an attribute in the Request.
	  request.setAttribute("returnStatus", returnStatus);

		return returnStatus;
	}

    /**
     * Create a local object model bean from its local home.
     */
	private ObjectModelLocal getObjectModelBean() {
		ObjectModelLocal bean = null;
			try {
				// Each call creates a new bean from the local home; any creation failure becomes a
				// RuntimeException with no message or cause.
				bean = ObjectModelUtil.getLocalHome().create();
				return bean;
			}
			catch (Exception e) {
	 	  	throw new RuntimeException();
			}
	}
}
