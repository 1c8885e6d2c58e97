package com.ralnoro.ibiomatics.p21.portal.export;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action behind the export page: it publishes the export file types to the session, then
 * either defers to the parent action for a "select" request or reads the per-item choices for a
 * "doExport" request.
 */
public final class ExportAction
		extends RightFrameAction {

	private static Log log =
		LogFactory.getLog(ExportAction.class.getName());
  /**
   * Handle the specified HTTP request, and create the corresponding HTTP
   * response (or forward to another web component that will create it).
   * Return an <code>ActionForward</code> instance describing where and how
   * control should be forwarded.
   *
   * @param mapping The ActionMapping used to select this instance
   * @param form The ActionForm bean for this request
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   *
   * @exception IOException if an input/output error occurs
   * @exception ServletException if a servlet exception occurs
   */
  public ActionForward perform(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws IOException, ServletException {
      log.info(">>> perform()");
      ExportForm exportForm = null;
      // Starts as an empty string so the redirect URL is still well formed if the form supplies no
      // path.
      String parentPath = "";
      String actionType = "";

      try
      {
        exportForm = (ExportForm) form;
        parentPath = exportForm.getParentPath();
        log.debug("parentPath in ExportAction: "+parentPath);
        // A request without "actionType" gives null here, so the equalsIgnoreCase calls below
        // throw and the request goes to the "failure" forward.
        actionType = request.getParameter("actionType");
        exportForm.setRedirURL("mainContent.do?parentPath="+parentPath);
        // Get the Session wrapper
        HttpSession httpSession   = request.getSession();
        // The file types are stored on every request, before the action type is checked, so the
        // select page can always list them.
        Session iboSession  = Session.getInstance(httpSession);

        // Export file types: code, description, file extension
		String[][] retVal = new String[][] {
				{
					" ","No Conversion"," "
				}, // " " puts a blank line, this is the user choosing not to convert.
				{
					"CSV","Comma Separated Values","csv"
				},
				{
					"SASV8PC","SAS v7/v8 Dataset PC","sas7bdat"
				},
				{
					"SASV8UNX","SAS v7/v8 Dataset Unix","sas7bdat"
				}
			};
		// Each row is code, description, file extension; the first row's blank code is what the
		// page submits when the user picks no conversion.
		iboSession.setAttribute("exportFileTypes",retVal);

        if (actionType.equalsIgnoreCase("select")) {
          return(super.perform(mapping, form, request, response));
        }
        else if (actionType.equalsIgnoreCase("doExport")) {
            String numItems = request.getParameter("numberOfItems");
            int numberOfItems = 0;
            // A missing or non-numeric "numberOfItems" throws NumberFormatException and lands in
            // the catch block; zero or a negative count skips the loop.
            numberOfItems = Integer.parseInt(numItems);
            String convertTo = null;
            String exportItem = null;
            String includeItem = null;

            // Item fields are numbered from 0, e.g. with 3 items the page sends
            // include0..include2, exportItem0..exportItem2 and exportFormat0..exportFormat2.
            for (int i=0; i < numberOfItems; i++) {
               includeItem = request.getParameter("include"+i);
               // A checkbox that is not ticked is not submitted, so a null "include" value means
               // the item was left out of the export.
               if (includeItem != null) {
                 exportItem = request.getParameter("exportItem"+i);
                 convertTo = request.getParameter("exportFormat"+i);
                 log.debug("exportItem: "+exportItem);
                 log.debug("convertTo: "+convertTo);
               }
            }
      }
      }
      catch (Exception e)
      {
        request.setAttribute("exception", e);
        // If the failure came from the form cast, exportForm is still null and this line throws a
        // NullPointerException from inside the catch block.
        request.setAttribute("backToUrl", "mainContent.do?parentPath="+exportForm.getParentPath());
        return mapping.findForward("failure");
      }
      log.info("<<< perform()");
      return (mapping.findForward("done"));
    }


}
