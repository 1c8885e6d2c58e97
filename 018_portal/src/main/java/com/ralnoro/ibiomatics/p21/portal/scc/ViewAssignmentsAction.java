/*
 * Handles every request to the assignments view. It reads the tree position and display modes from
 * ViewAssignmentsForm, picks a branch by actionType, and then either forwards at once or falls
 * through to load and show the assignment list. Detail views fill the form's summary or object
 * list through SccServiceHandler, store the target page under the request attribute includedPage,
 * and forward to the mapping entry of the same name. SAVE and APPLY write the form's update string
 * first; SAVE then leaves for the main content page, while APPLY redisplays the list. Any
 * exception inside the main block ends at the failure forward.
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Action class for Validation assignments.<p>
 * 
 */
public final class ViewAssignmentsAction extends RightFrameAction {

    /**
     * General debug tracing of entry, exit and decoded entity paths.
     */
    private static Log log = LogFactory.getLog(
             ViewAssignmentsAction.class.getName());

    /**
     * Shared performance logger; when it is at debug, perform() reports its elapsed milliseconds
     * here.
     */
    private static Log p_log = LogFactory.getLog("performance");

    /**
     *
     * perform() is called every time a request is submitted to the
     * ViewAssignmentsAction mapping.
     * <p>
     * actionType values handled:
     * - SAVE/APPLY
     * - CANCEL
     * - browse
     * - viewReviewerComments
     * - viewAssessmentComments
     * - viewSignoffableObjectSummary
     * 
     * @param mapping an ActionMapping
     *
     * @param form an ActionForm
     *
     * @param request HttpServletRequest request
     *
     * @param response HttpServletResponse response
     *
     * @exception IOException IOException
     *
     * @exception ServletException ServletException
     *
     * @return ActionForward
     *
     */

    public ActionForward perform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {


        // Set only when the performance logger is at debug; the closing timing log checks the same
        // condition, so the two normally agree.
        long starttime=0;

        if (p_log.isDebugEnabled()) {
            starttime=System.currentTimeMillis();
            p_log.debug(">>>>> perform ");
        }

        String path;		// the node in the tree that has been or may
                                        // be selected.
        String parentPath;	// the parent node
        String userMode=null;	// user = my assignments, otherwise all assignments
        String viewMode=null;	// pending = active assignments only

        // Initialize variables

        path = null;
        parentPath = null;
        userMode = null;
        viewMode = null;

	if (log.isDebugEnabled()) log.debug(">>> perform()");

        // Extract attributes we will need 

        ViewAssignmentsForm vForm = (ViewAssignmentsForm)form;

        // These four values drive both the listing query and the return URLs built below; userMode
        // and viewMode are written back into the form at the end so the next request carries them
        // again.
        path = vForm.getPath();
        parentPath = vForm.getParentPath();
        userMode = vForm.getUserMode();
        viewMode = vForm.getViewMode();

        try {
            Locale locale = getLocale(request);
            HttpSession httpSession = request.getSession();

            Session iboSession = Session.getInstance(httpSession);

            // Struts' default message bundle, used here only for the page title keys.
            MessageResources mr = (MessageResources)getServlet().
                                  getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

            SccServiceHandler sHandler = new SccServiceHandler();
            sHandler.setLocale(locale);

            // Handle Action types
            
            String actionType = vForm.getActionType();
            // Treating a missing actionType as empty lets every equalsIgnoreCase test below run
            // without a null check; an empty type matches no branch and leads straight to the
            // plain listing.
            if (actionType == null) actionType = "";

            // redirURL for cancel or to use when finished adding assignments
            String returnPath =
              actionType.equalsIgnoreCase("SAVE")?
              "mainContent.do?parentPath="+encodeParameter(parentPath)
              :"viewAssignments.do?actionType=browse"+
                "&amp;userMode="+encodeParameter(userMode)+
                "&amp;viewMode="+encodeParameter(viewMode)+
                "&amp;parentPath="+encodeParameter(parentPath)+
                "&amp;path="+encodeParameter(path);


			// encodeURL
			parentPath = URLEncoder.encode( parentPath );
			// returnPath already holds encoded parameter values and is encoded once more as a
			// whole, so it can travel as the single value of a redirURL parameter in later URLs.
			// For SAVE it points to mainContent.do; for any other action it points back to this
			// view in browse mode with the current modes and paths. A null parameter is not
			// encoded and, through string concatenation, appears as the text null.
			returnPath = URLEncoder.encode( returnPath );

			// Cancel needs no data, so it returns before the preference and service lookups;
			// parentPath is already encoded at this point.
			if (actionType.equalsIgnoreCase("CANCEL")) {
                if (log.isDebugEnabled()) log.debug("<<< perform(): actionType = "+actionType);
                vForm.setRedirURL( "mainContent.do?parentPath="+parentPath );
                return mapping.findForward("cancel");
            }
                
            // determine if attachment column should be displayed
            
            UserSettingsServiceHandler ush = new UserSettingsServiceHandler();

            // The user's showAttachments preference; only its first value is used, and a null or
            // empty result falls back to the string false.
            List pref = ush.getUserPreference(request.getRemoteUser(),
                                        "showAttachments");

            if ( (pref != null) && (pref.size()>0) ) {
               vForm.setShowAttachments( (String)pref.get(0));
            }
            else {
               vForm.setShowAttachments("false");
            }

            // If viewing reviewer comments...
            
            if (actionType.equalsIgnoreCase("viewReviewerComments")) {

                Vector summary = sHandler.getReviewComments (
                                          vForm.getEntityId() );
                vForm.setSummary (summary);

                // The same forward is looked up twice: its path is published as includedPage for
                // the page to embed, and the forward itself is returned.
                String includedPage = mapping.findForward("viewReviewerComments").getPath();
			    request.setAttribute("includedPage",includedPage);
                return mapping.findForward("viewReviewerComments");
            }

            // If viewing assessment comments...
            
            if (actionType.equalsIgnoreCase("viewAssessmentComments")) {

                Vector summary = sHandler.getAssessmentComments(
                      vForm.getEntityId() );

                vForm.setSummary (summary);

                String includedPage = mapping.findForward("viewAssessmentComments").getPath();
    			request.setAttribute("includedPage",includedPage);

                return mapping.findForward("viewAssessmentComments");
            }

            // If viewing signoffable summary...
            
            if (actionType.equalsIgnoreCase("viewSignoffableObjectSummary")) {

		// The entity path arrives URL-encoded in the form and is decoded before the service
		// lookup; the stateful object, test, issue and action plan views do the same.
		Vector summary =
			sHandler.getSignoffableObjectSummary(
				getDecodedEntityPath(vForm, "viewSignoffableObjectSummary") );
                vForm.setSummary (summary);

                String includedPage = mapping.findForward("viewSignoffableObjectSummary").getPath();
    			request.setAttribute("includedPage",includedPage);

                return mapping.findForward("viewSignoffableObjectSummary");
            }

            // If choosing stateful objects...
            
            if (actionType.equalsIgnoreCase("selectStatefulObjects")) {

		// Fills statefulObjects instead of summary, so the page for this view reads a different
		// form property.
		Vector statefulObjects = sHandler.getStatefulObjects(
                                          getDecodedEntityPath(vForm, "selectStatefulObjects") );

                vForm.setStatefulObjects (statefulObjects);

                String includedPage = mapping.findForward("selectStatefulObjects").getPath();
    		request.setAttribute("includedPage",includedPage);

                return mapping.findForward("selectStatefulObjects");
            }

            // If viewing test summary...
            
            if (actionType.equalsIgnoreCase("viewTestSummary")) {

		Vector summary = sHandler.getTestSummary(
                                          getDecodedEntityPath(vForm,"viewTestSummary") );

                vForm.setSummary (summary);

                String includedPage = mapping.findForward("viewTestSummary").getPath();
    			request.setAttribute("includedPage",includedPage);

                return mapping.findForward("viewTestSummary");
            }

            // If viewing issue summary...
            
            if (actionType.equalsIgnoreCase("viewIssueSummary")) {

		Vector summary = sHandler.getIssueSummary(
                                          getDecodedEntityPath(vForm,"viewIssueSummary") );

                vForm.setSummary (summary);

                String includedPage = mapping.findForward("viewIssueSummary").getPath();
    			request.setAttribute("includedPage",includedPage);

                return mapping.findForward("viewIssueSummary");
            }

            // If viewing action plan summary...
            
            if (actionType.equalsIgnoreCase("viewActionPlanSummary")) {

		Vector summary = sHandler.getActionPlanSummary(
                                          getDecodedEntityPath(vForm,"viewActionPlanSummary") );

                vForm.setSummary (summary);

                String includedPage = mapping.findForward("viewActionPlanSummary").getPath();
    			request.setAttribute("includedPage",includedPage);

                return mapping.findForward("viewActionPlanSummary");
            }
            
            // If modifying status reason...
            if (actionType.equalsIgnoreCase("viewStatusReason")) {
                // No service call is made for this view; it only publishes the page and forwards
                // to it.
                String includedPage = mapping.findForward("viewStatusReason").getPath();
                request.setAttribute("includedPage",includedPage);
                return mapping.findForward("viewStatusReason");
            }
            
            // SAVE and APPLY share the write; they differ only in what happens after a write that
            // returns no errors and finds no failed tests.
            if (actionType.equalsIgnoreCase("SAVE") ||
                actionType.equalsIgnoreCase("APPLY")) {

               // The update string is written against the current tree path as the logged-in user.
               // Any non-null result is treated as a list of errors to show, whatever its size.
               Vector errorVector =
                     sHandler.setAssignments(vForm.getUpdate(),
                                             path,
                                             request.getRemoteUser()
                                             );
               if (errorVector != null) {
                     vForm.setAssignmentErrors (errorVector);
                     String includedPage = mapping.findForward("viewErrors").getPath();
                     request.setAttribute("includedPage",includedPage);
                     return mapping.findForward("viewErrors");
               }

		// A non-empty failed test summary sends the user on to assign issues to those tests.
		// returnPath goes along as redirURL so that page can send them back: to mainContent.do
		// after SAVE, or to this browse view after APPLY.
		String tList = vForm.getFailedTestSummary();
                log.debug("tList: "+tList);
		if (tList!=null && tList.length()>0) {
                   vForm.setRedirURL("assignIssuesToTests.do?"+
                                     "&failedTests="+encodeParameter(tList)+
                                     "&redirURL="+returnPath);
                   return mapping.findForward("assignIssuesToTests");
               }

               // If successul and SAVE, return to mainContent.
               
               if (actionType.equalsIgnoreCase("SAVE")) {
                   // parentPath was encoded earlier, so it is not encoded again here.
                   vForm.setRedirURL( "mainContent.do?parentPath="+parentPath );
                   return mapping.findForward("successOK");
               }
            }


            // The root path gets no title; instead, the parent path is taken from the session's
            // current selection.
            if (! path.equals("/")) {
                String msg = mr.getMessage("scc.title.allAssignments");
                // Title choice, compared ignoring case: userMode user with viewMode pending gives
                // the my active assignments title, user with any other viewMode gives my
                // assignments, and any other userMode keeps all assignments. For example, USER
                // with Active gives my assignments. path and userMode must be non-null here, as
                // must viewMode when userMode is user; otherwise the exception goes to the catch
                // block and the failure forward.
                if (userMode.equalsIgnoreCase("user")) {
                    if (viewMode.equalsIgnoreCase("pending")) {
                         msg = mr.getMessage("scc.title.myActiveAssignments");
                    } else {
                         msg = mr.getMessage("scc.title.myAssignments");
                    }
                }
                setTitle(path, msg, form, locale, mapping);
            } else {
                vForm.setParentPath((String)iboSession.
                                            getAttribute("currentSelectedObject"));
            }

            // APPLY without errors or failed tests also reaches this point, so the list reflects
            // the assignments just written.
            Vector assignments = sHandler.getAssignments(userMode, viewMode,
                                 path, request.getRemoteUser());
            vForm.setAssignments(assignments);

            // Link to the property view of the current path, with returnPath as the way back.
            vForm.setRedirURL("property.do?actionType=browse"+
                               "&amp;parentPath="+encodeParameter(path)+
                               "&amp;redirURL="+returnPath);

            vForm.setUserMode(userMode);
            vForm.setViewMode(viewMode);

        } catch (Exception p21e) {
                 // Only the exception's text is logged; the exception itself goes to the failure
                 // page, along with a link back to the main content.
                 log.error(p21e.toString());
                 request.setAttribute("backToUrl",
      			 "mainContent.do?parentPath="+parentPath );
                 request.setAttribute("exception", p21e);
                 return mapping.findForward("failure");
        }

        // Reached only on the listing path; every early return above skips this timing entry.
        if (p_log.isDebugEnabled()) {

            p_log.debug("<<<<< perform "+
                     (System.currentTimeMillis() - starttime));
        }

	if (log.isDebugEnabled()) log.debug("<<< perform()");
        // The parent class produces the final forward for the listing view.
        return super.perform( mapping, form, request, response );
    }

    /**
     * URL-encode a value for use as a query parameter.
     * @param value The value to encode, may be null
     * @return The encoded value, or null if value is null
     */
    private static String encodeParameter(String value) throws Exception {
        // Passing null through lets callers concatenate an absent value without a separate check.
        return value == null ? null : URLEncoder.encode(value);
    }

    /**
     * Decode the string representation.
     * @param vForm The validation's form being used
     * @param debugLocation The location of the method calling this
     * @return The decoded entity path
     */
    private static String getDecodedEntityPath (
        ViewAssignmentsForm vForm, String debugLocation) {
	    
	    // The raw value is read from the form on each call; the decoded result is not stored back.
	    String entityPath = vForm.getEntityPath();
	    if (log.isDebugEnabled()) log.debug("vForm.getEntityPath() "+ entityPath);
	    // The escaped form is logged only for tracing, and only when a path is present;
	    // debugLocation just labels that log line.
	    if( entityPath!= null) {
		    String unicodestring = HtmlUtils.toUnicodeEscapeString(entityPath);
		    if (log.isDebugEnabled()) log.debug(debugLocation+" - escaped entitypath: " + unicodestring);		    	
	    }
		// Decoding runs even when entityPath is null; the result in that case depends on
		// URLDecoder.
		String decodedPath = com.ralnoro.ibiomatics.common.URLDecoder.decode(entityPath);
	    if (log.isDebugEnabled()) log.debug("decodedPath " + decodedPath);
	    return decodedPath;
    }
    
}
