/*
 * Struts action behind the documenter page. It puts the parent path's context and a localized
 * title on the form, then asks a DocumenterServiceHandler whether the user may write to the path.
 * A user without write access gets a usage error page. With write access and actionType
 * "runDocumenter", the form's options are packed into a Hashtable and passed to runDocumenter. Any
 * other actionType falls through to the parent action's perform.
 */
package com.ralnoro.ibiomatics.p21.portal.documenter;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/** The controller class for the Documenter jsp.
 *
 *
 */
public final class DocumenterAction extends RightFrameAction
{
	private static Log log = LogFactory.getLog(DocumenterAction.class.getName());


	public ActionForward perform(ActionMapping mapping,
							 ActionForm form,
							 HttpServletRequest request,
							 HttpServletResponse response)
		throws IOException, ServletException {
    	
    	log.info(">>> perform()");

		Locale locale = this.getLocale(request);
		
		MessageResources mr = (MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

		//Extract attributes and parameters that we will need

		DocumenterForm documenterForm = (DocumenterForm)form;

		// actionType comes from the URL, not the form. If it is absent, the equalsIgnoreCase call
		// further down throws inside the try, so the request goes to the "failure" forward.
		String actionType = request.getParameter("actionType");	// check a parameter from url, not set in the form
        String parentPath = documenterForm.getParentPath();
        String path = documenterForm.getPath();
		
	    Principal principalObject = request.getUserPrincipal();
        String userName = principalObject.getName();
		if (log.isDebugEnabled()) log.debug("userName =  " + userName + ".");

		// The redirect URL is set before the try, so the form carries it on every outcome, with
		// parentPath URL-encoded.
		documenterForm.setRedirURL("mainContent.do?parentPath=" + URLEncoder.encode(parentPath));	    

		try {

			// Set the context vector
			Vector contextVector = this.createContextVector(parentPath);
			
			((RightFrameForm)form).setContext(contextVector);	    		
			this.setTitle(path, mr.getMessage("explore.documenter.label.documenting"), form, locale, mapping);

			// Check if user has write privileges
			DocumenterServiceHandler dsh = new DocumenterServiceHandler();

			boolean canWrite = false;
			// Write permission is checked against path, the item being documented, not against
			// parentPath.
			canWrite = dsh.canUserWrite(path, userName);

			if (log.isDebugEnabled()) log.debug("User can write to folder " + path + "?  " + String.valueOf(canWrite));

			// Refusal builds message "us0009" in the request locale with path as its only
			// argument. It wraps that in a UsageException that the "usageError" page reads from
			// the request.
			if (!canWrite) {

				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "us0009", new String[]{path});
				UsageException e = new UsageException("us0009", exceptionMsg);

				request.setAttribute("exception", e);
				request.setAttribute("backToUrl", "mainContent.do?parentPath=" + parentPath);
				return (mapping.findForward("usageError"));
			}  
			
			else {

				// The comparison ignores case, so "RunDocumenter" also starts a run. Any other
				// value skips this block and ends in super.perform.
				if (actionType.equalsIgnoreCase("runDocumenter")) {

					// Start the documenter
					
					String selectedItem = documenterForm.getSelectedItem();
					String saveAsLoc = documenterForm.getSaveAsLoc();
					String saveAsName = documenterForm.getSaveAsName();
					String dataMetadata = documenterForm.getDataMetadata();
					// A null checkbox value is turned into an empty string so the comparison below
					// cannot throw.
					if (dataMetadata == null) {
						dataMetadata = "";
					}
					// Turns the checkbox value into a flag. For example, "dataMetadata-true"
					// becomes "true", while null, "" or "on" become "false".
					if (dataMetadata.equalsIgnoreCase("dataMetadata-true")) {
						dataMetadata = "true";
					} else {
						dataMetadata = "false";
					}
					String jobLogMetadata = documenterForm.getJobLogMetadata();
					if (jobLogMetadata == null) {
						jobLogMetadata = "";
					}
					// Same mapping as dataMetadata: only "jobLogMetadata-true", in any case, gives
					// "true".
					if (jobLogMetadata.equalsIgnoreCase("jobLogMetadata-true")) {
						jobLogMetadata = "true";
					} else {
						jobLogMetadata = "false";
					}
					String overwriteExisting = documenterForm.getOverwriteExisting();
					if (overwriteExisting == null) {
						overwriteExisting = "";
					}
					// "overwrite-true" becomes "true"; any other value is passed on as it is.
					if (overwriteExisting.equalsIgnoreCase("overwrite-true")) {
						overwriteExisting = "true";
					}

					// These keys are what runDocumenter receives. The save-as name is stored under
					// "sddDocName".
					Hashtable dshHash = new Hashtable();
					dshHash.put("username", userName);
					dshHash.put("selectedItem", selectedItem);
					dshHash.put("saveAsLoc", saveAsLoc);
					dshHash.put("sddDocName", saveAsName);
					dshHash.put("dataMetadata", dataMetadata);
					dshHash.put("jobLogMetadata", jobLogMetadata);
					dshHash.put("overwriteExisting", overwriteExisting);
					

					if (log.isDebugEnabled()) log.debug("dshHash: " + dshHash);

					// An exception thrown by the run reaches the catch below and sends the user to
					// the "failure" page.
					dsh.runDocumenter(dshHash);
					
					if (log.isDebugEnabled()) log.debug("parentPath: " + parentPath);
					
					// Escape non-ASCII characters of the parent path
					String unicodestring = HtmlUtils.toUnicodeEscapeString(parentPath);
					
					if (log.isDebugEnabled()) log.debug("DocumenterAction - escaped parentPath: " + unicodestring);
					
					if (log.isDebugEnabled()) log.debug("DocumenterAction - redirurl: " + documenterForm.getRedirURL());		
												
					return (mapping.findForward("done"));

				}

			}

		} catch (Exception e) {

			// Every exception from the try block is shown on the failure page, with a link back to
			// the parent folder.
			request.setAttribute("exception", e);
			request.setAttribute("backToUrl", "mainContent.do?parentPath=" + parentPath);
			return (mapping.findForward("failure"));

		}

		log.info("<<< perform()");
		// Reached only when the user may write and actionType is not "runDocumenter".
		return super.perform(mapping, form, request, response);
	}    
}
