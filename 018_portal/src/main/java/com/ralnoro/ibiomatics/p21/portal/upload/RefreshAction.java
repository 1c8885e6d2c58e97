package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles refresh requests.
 *
 */
public final class RefreshAction extends RightFrameAction {

  private static Log log = LogFactory.getLog(RefreshAction.class.getName());


	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded, or <code>null</code> if the response has
	 * already been completed.
	 *
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The ActionForm bean for this request (if any)
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 *
	 * @exception IOException
	 *                if an input/output error occurs
	 * @exception ServletException
	 *                if a servlet exception occurs
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		log.info(">>> perform()");

		RefreshForm refreshForm = (RefreshForm) form;
		refreshForm.getUserId();
		// actionType picks the branch: "refresh" or "connectAndRefresh", compared
		// case-insensitively. Any other value falls through to the superclass. It must not be
		// null.
		String actionType = refreshForm.getActionType();
		String parentPath = refreshForm.getParentPath();
		refreshForm.getLastUploadPath();
		refreshForm.getWriteOver();
		String domainId=  refreshForm.getDomain();
		String path = refreshForm.getPath();



		log.debug("domainId is: " + domainId );
		log.debug("path is: " + path );
		log.debug("parentPath is: " + parentPath );



		try {

			Locale locale = this.getLocale(request);
			// The redirect URL is set before branching, so every outcome below carries it.
			refreshForm.setRedirURL("mainContent.do?parentPath="
					+ refreshForm.getParentPath());
          	System.out.println("DBG: redir url is: mainContent.do?parentPath="+ refreshForm.getParentPath());

			RefreshServiceHandler refreshServiceHandler = null;
			setTitle(path, "", form, locale, mapping);

			refreshServiceHandler = new RefreshServiceHandler(
					request.getRemoteUser());

			if (actionType.equalsIgnoreCase("refresh")) {
				refreshServiceHandler.setWriteOverOn(true);

				//check whether the object is refreshable; if so run the normal processRefresh with no parms,
				//otherwise build a summary entry marked "notRefreshable"

				 Hashtable outcomeHash = null;
				 try{
 				   // Only refreshable objects go through processRefresh. For any other object, a
 				   // one-entry summary is built instead.
 				   boolean responseFromServer =  refreshServiceHandler.isRefreshable(path);

 				   if (responseFromServer)   { //its refreshable, delegate to normal refresh
 				   	outcomeHash = refreshServiceHandler.processRefresh(path, null);
 				   	domainId = refreshServiceHandler.getDomain();
 				   }
 				   else { //its not refreshable, fake out the summaryhash; element 7 of the string array holds "notRefreshable" for the summary page to evaluate
 				   	  // The summary page reads eight elements: index 0 is the path, index 1 is the
 				   	  // success flag ("false"), and index 7 is the "notRefreshable" marker. The
 				   	  // unused slots hold a single space. The entry key is Integer 0.
 				   	  String[] discardArray = new String[]{" ", " ", " ", " ", " ", " ", " ", " "};
 				   	  discardArray[0] = path;
 				      discardArray[1] = "false";
 				      discardArray[7] = "notRefreshable";
 				   	outcomeHash = new Hashtable();
                    outcomeHash.put(new Integer(0), discardArray) ;
 				   }
				 }

				 catch (ActionHandlerException ahe) { //there is a connect wrapped inside ActionHandlerException, lets cath it here

				 	// Any ActionHandlerException here is treated as a need to connect. It forwards
				 	// to "gaConnect" with the connection parameters for the handler's domain, and
				 	// skips summaryHash and cleanUp.
				 	log.error("Caught  ActionHandlerException calling processRefresh, trying to call refreshServiceHandler to get dialog connection parms", ahe);
				 	domainId = refreshServiceHandler.getDomain();
    				String[][] gaParms = refreshServiceHandler.getGaParms(domainId);
    				refreshForm.setGaParms(gaParms);
    				return (mapping.findForward("gaConnect"));
				 }




				// summaryHash is set even when null. The summary page is used only for a non-empty
				// result, otherwise the superclass handles the request.
				request.setAttribute("summaryHash", outcomeHash);
				refreshServiceHandler.cleanUp();
				if ((outcomeHash!= null) && (!outcomeHash.isEmpty())) {
					log.debug("should be forwarding to refreshSummary");
					return (mapping.findForward("summary"));
				}
				else  {
					log.debug("outcomeHash is null OR outcomeHash is empty");
					return super.perform(mapping, form, request, response);
				}


			} //end of if "refresh" action


			else if (actionType.equalsIgnoreCase("connectAndRefresh")) {

				// process the parms, make this back to string array
				Map parmMap = request.getParameterMap();
				Set parmSet = parmMap.keySet();

				Vector parmNamesVector = new Vector();
				Vector parmValuesVector = new Vector();

				boolean saveCredsChecked = false;
				Iterator parmIterator = parmSet.iterator();

				while (parmIterator.hasNext()) {

					String parmKey = (String) parmIterator.next();

					// Only parameters prefixed "GACONNECTPARM_" are collected, and the prefix is
					// removed, so "GACONNECTPARM_host" becomes "host". Other request parameters
					// are ignored.
					if (parmKey.startsWith("GACONNECTPARM_")) {
						parmNamesVector
								.add(parmKey.substring("GACONNECTPARM_"
										.length()));
						String[] parmValue = (String[]) parmMap.get(parmKey);

						// A submitted savecreds parameter counts as checked, and its value is
						// forced to "true" whatever was sent.
						if (parmKey.endsWith("savecreds")) {
							saveCredsChecked = true;
							parmValue[0] = "true";
						}

						parmValuesVector.add(parmValue[0]);

					}
				}
				String[][] setParms = null;

				// one extra row for the savecreds param when it was not submitted
				if (!saveCredsChecked)
					setParms = new String[parmNamesVector.size()+1][2];
				else
					setParms = new String[parmNamesVector.size()][2];

				// The names and values vectors are parallel: index i of both comes from the same
				// parameter, in the key order of the parameter map.
				for (int i = 0; i < parmNamesVector.size(); i++) {
					setParms[i][0] = (String) parmNamesVector.get(i);
					setParms[i][1] = (String) parmValuesVector.get(i);
				}

				if (!saveCredsChecked) {  //savecreds was not submitted, append it as false
					setParms[parmNamesVector.size()][0] = "savecreds";
				    setParms[parmNamesVector.size()][1] = "false";
			    }
				refreshServiceHandler.setWriteOverOn(true);

				Hashtable outcomeHash = null;

				try {
					// The submitted connection parameters go to processRefresh, and a second
					// connection failure sends the user back to "gaConnect".
					outcomeHash = refreshServiceHandler.processRefresh(path,setParms);
				}
				catch (ActionHandlerException ahe) { //there is a connect wrapped inside ActionHandlerException, lets cath it here

				 	log.error("Caught  ActionHandlerException calling processRefresh, trying to call refreshServiceHandler to get dialog connection parms", ahe);
				 	domainId = refreshServiceHandler.getDomain();
    				String[][] gaParms = refreshServiceHandler.getGaParms(domainId);
    				refreshForm.setGaParms(gaParms);
    				return (mapping.findForward("gaConnect"));

				 }


				request.setAttribute("summaryHash", outcomeHash);
				refreshServiceHandler.cleanUp();
				if ((outcomeHash!= null) && (!outcomeHash.isEmpty())) {
					return (mapping.findForward("summary"));
				}
				else  {
					log.debug("outcomeHash is null OR outcomeHash is empty");
					return super.perform(mapping, form, request, response);
				}

			}

			else {
				System.out.println("DBG: inelse of action, " );
				return super.perform(mapping, form, request, response);
			}
		} catch (Exception e) {
			log.error(e.toString());
			request.setAttribute("backToUrl", "mainContent.do?parentPath="
							+ refreshForm.getParentPath());
			request.setAttribute("exception", e);
			return (mapping.findForward("failure"));
		}
	}
}
