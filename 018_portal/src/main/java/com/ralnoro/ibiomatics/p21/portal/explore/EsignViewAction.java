/*
 * Serves the signature-history page for one repository object. perform reads the action type and
 * path from the form, obtains a signature service handler bound to the user's session and locale,
 * and branches on the action type. The two view types fetch the object's signatures, copy each
 * one's fields into parallel form arrays and set a return URL, while the details type only
 * forwards. The verify type fetches the signatures again, sends one chosen signature to the
 * handler for checking and stores localized test results. Any exception inside the try becomes
 * request attributes and a forward to the failure page, and two helpers dump JDOM content to the
 * debug log.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Hashtable;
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
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Provide the ESIGN history information (summary and details) for objects. Fetch the information
 * from P21 and put it in the EsignViewForm object.
 *
 */

public final class EsignViewAction extends RightFrameAction {

    // commons logging for tracing/debugging.
    private static Log log = LogFactory.getLog(EsignViewAction.class.getName());

    /**
     * Depending on the action type, fill the form with the signature history of the
     * object at path, forward to the details page, or verify a single signature.
     */

    public ActionForward perform(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {

        if (log.isDebugEnabled()) { log.debug(">>> perform()"); }

        EsignServiceHandler esHandler = null;
        // The cast sits outside the try, so if the mapping supplies a different form type the
        // ClassCastException reaches the container rather than the failure page.
        EsignViewForm esignViewForm = (EsignViewForm) form;
        
        try {

            //1 - initializations
            Locale  locale    = getLocale(request);
            // The message resources are used only in the verify branch, to translate test names.
            MessageResources mr            = getResources();

            HttpSession  httpSession  = request.getSession();
            Session p21Session    = Session.getInstance(httpSession);

            // A null action type makes the first equalsIgnoreCase call throw, which the catch
            // turns into the failure forward; matching ignores case, so VIEW and view take the
            // same branch.
            String actionType = esignViewForm.getActionType();
            String path = esignViewForm.getPath();
            String parentPath = esignViewForm.getParentPath();
            String versionNumber = esignViewForm.getVersionNumber();
            String encodedPath = URLEncoder.encode(path);
            String encodedParentPath = URLEncoder.encode(parentPath);

            String[] esignSigner = esignViewForm.getEsignSigner();
            String[] esignDate  = esignViewForm.getEsignDate();
            String[] esignReason = esignViewForm.getEsignReason();
            String[] esignDesc = esignViewForm.getEsignDesc();
            String[] esignLocWhenSigned = esignViewForm.getEsignLocWhenSigned();
            String[] esignHref = esignViewForm.getEsignHref();
            String[] esignVersion = esignViewForm.getEsignVersion();
            String[] esignObjType = esignViewForm.getEsignObjType();

            String itemNum = esignViewForm.getItemNumber();
            String objectIcon = esignViewForm.getObjectIcon();

            // The separators are written as &amp; because this URL is meant to be emitted inside
            // HTML. It is encoded again when nested as a redirURL parameter.
            String redirBackHere = "esignView.do?actionType=viewFromVersions&amp;path=" +
                                     encodedPath + "&amp;parentPath=" + encodedParentPath +
                                     "&amp;objectIcon=" + objectIcon;

            // -- 5.0. get the handler used for the service requests.
            esHandler = this.getEsignServiceHandler(p21Session, locale);
            // -- 5.0.3. set the handler's locale.
            esHandler.setLocale(locale);

            //2 - fill in the header, set the parent path, and build the context
            //    path to display in the Context Portlet.
            Vector contextVector = createContextVector(parentPath);
            ((RightFrameForm)form).setContext(contextVector);
            setTitle(path, "", form, locale, mapping);

            //3 - connect to the P21 server and do the work.
            if (actionType.equalsIgnoreCase("view") ||
                    actionType.equalsIgnoreCase("viewFromVersions")) {

                // The handler returns one Hashtable with an entry per signature, keyed by the
                // strings "0", "1" and so on, plus the parsed XML. For example, a size of 4 yields
                // three signatures read from keys "0" to "2".
                Hashtable sigInfo = esHandler.getEntitySignatures(path,versionNumber);
				int numItems = sigInfo.size() - 1; // subtract 1 because of the sigsXMLDoc entry in the hashtable
				
				// If the handler returned an empty table, numItems is -1 and this allocation
				// throws NegativeArraySizeException, which ends at the failure page.
				esignReason = new String[numItems];
				esignDesc = new String[numItems];
				esignSigner = new String[numItems];
				esignDate = new String[numItems];
				esignLocWhenSigned = new String[numItems];
				esignVersion = new String[numItems];
				esignHref = new String[numItems];
				esignObjType = new String[numItems];

				Hashtable tempHash = null;

				for(int i=0;i<numItems;i++){
					// A missing key leaves tempHash null and the next line throws, sending the
					// request to the failure page; a missing individual field only becomes a null
					// entry.
					tempHash = (Hashtable)sigInfo.get(Integer.toString(i));
					esignLocWhenSigned[i] = (String)tempHash.get("locationWhenSigned");
					esignVersion[i] = (String)tempHash.get("versionNumber");
					esignReason[i] = (String)tempHash.get("reason");
					esignDesc[i] = (String)tempHash.get("desc");
					// Only the date is reformatted, for the request locale; every other field is
					// copied exactly as the handler gave it.
					esignDate[i] = DateUtils.convertToLongString((String)tempHash.get("date"), locale);
					esignSigner[i] = (String)tempHash.get("user");
					esignHref[i] = (String)tempHash.get("href");
					esignObjType[i] = (String)tempHash.get("objType");
				}

				// load up the arrays
				esignViewForm.setEsignSigner(esignSigner);
				esignViewForm.setEsignDate(esignDate);
				esignViewForm.setEsignReason(esignReason);
				esignViewForm.setEsignDesc(esignDesc);
				esignViewForm.setEsignLocWhenSigned(esignLocWhenSigned);
				esignViewForm.setEsignVersion(esignVersion);
				esignViewForm.setEsignHref(esignHref);
				esignViewForm.setEsignObjType(esignObjType);

                // The count is stored as a string because the form keeps all its values as text.
                esignViewForm.setNumberOfItems(Integer.toString(numItems));

            	String redirURL;
            	// For view, the back link goes to the parent's content listing. For
            	// viewFromVersions it goes to the versions page and carries redirBackHere, encoded
            	// once more, so that page can link back to this history.
            	if(actionType.equalsIgnoreCase("view")){
                	redirURL = "mainContent.do?parentPath=" + encodedParentPath;
                } else {
                	redirURL = "versions.do?actionType=view&amp;parentPath=" + encodedParentPath + "&amp;path=" +
                                     		encodedPath + "&amp;redirURL=" + URLEncoder.encode(redirBackHere);
                }
            esignViewForm.setRedirURL(redirURL);
            } else if (actionType.equalsIgnoreCase("fromDetails") ||
                          actionType.equalsIgnoreCase("fromVerify")) {
            	// coming back from the details or verify page: nothing to load
            } else if (actionType.equalsIgnoreCase("details")) {
            	// This returns without calling super.perform, unlike the view paths and the
            	// fall-through paths.
            	return mapping.findForward("details");
			} else if (actionType.equalsIgnoreCase("verify")){

            	// A fresh document with a single signatures root is built so the handler verifies
            	// only the chosen signature rather than the whole history.
            	Element rootElement = new Element("signatures");
				Document sigVerifyDoc = new Document(rootElement);
            	itemNum = esignViewForm.getItemNumber();
                // A non-numeric itemNum throws NumberFormatException, and an index past the list's
                // end throws on get; both end at the failure page.
                int item = Integer.parseInt(itemNum);
            	// The signatures are fetched again because the form keeps only strings, not the
            	// XML document from an earlier request.
            	Hashtable sigInfo = esHandler.getEntitySignatures(path,versionNumber);
            	Document signaturesDoc = (Document)sigInfo.get("sigsXMLDoc");
            	Element root = signaturesDoc.getRootElement();
            	List sigsList = root.getChildren();

       			// The element is cloned because a JDOM element still attached to signaturesDoc
       			// cannot be added to another parent; the clone has no parent, and the fetched
       			// document is left intact.
       			Element sigToVerify = (Element)((Element)sigsList.get(item)).clone();
   				rootElement.addContent(sigToVerify);
            	Hashtable resultsHash = new Hashtable();
            	resultsHash = esHandler.verifySignatures(sigVerifyDoc);
//      	get test name and translate it for the appropriate locale
            	String[] testName = (String[])resultsHash.get("testName");
                String keyRoot = "objectaction.esign.testname.";
                String tName = "";
                for (int i=0; i<testName.length;i++){
                    // Each test name is looked up as a message key, so name N gives the key
                    // objectaction.esign.testname.N. The array from resultsHash is overwritten in
                    // place, and a null or empty lookup keeps the raw name.
                    tName = mr.getMessage(keyRoot + testName[i]);
                    if (tName!=null && !tName.equals("")) {
                    	testName[i]=tName;
                    }
                }

				// The results and texts go to the form untranslated, as whatever arrays the
				// handler returned.
				String[] testResult = (String[])resultsHash.get("testResult");
				String[] testText = (String[])resultsHash.get("testText");
                esignViewForm.setTestName(testName);
                esignViewForm.setTestResult(testResult);
                esignViewForm.setTestText(testText);
                
            	return mapping.findForward("verify");

            }
			
			if (log.isDebugEnabled()) { log.debug("<<< perform()"); }
			// Both view types, both return types and any unrecognized action type reach this line
			// after the context and title are set, and they return whatever the parent action's
			// perform returns.
			return super.perform(mapping, form, request, response);
        } catch (Exception e) {
            // This records where the error page links back to and the exception itself; checked
            // and unchecked failures from the handler, parsing or lookups all take this path.
            request.setAttribute("backToUrl", "mainContent.do?parentPath=" +
                    ((EsignViewForm)form).getParentPath());
            request.setAttribute("exception", e);
            return mapping.findForward("failure");
        }
	}
	// -- 5.0. Gets the EsignServiceHandler used for ESIGN data retrieval operations.
	private EsignServiceHandler getEsignServiceHandler(Session p21Session, Locale locale) throws ActionException {
		log.debug(">>> getEsignServiceHandler()");
		EsignServiceHandler esHandler = null;
		try {
			// 5.0.1. get the ServiceHandlerFactory.
			ServiceHandlerFactory phFactory = ServiceHandlerFactory.getFactory();
			// 5.0.2. get the EsignServiceHandler instance.
			esHandler = (EsignServiceHandler)phFactory.getInstance("class.handler.esign", locale, p21Session);
		} catch (ServiceHandlerFactoryException e) {
			// The factory failure is wrapped as ActionException code 0001, with a message from the
			// ErrorMessages bundle in the caller's locale, built from this class name and the
			// cause's message. perform's catch then routes it to the failure page.
			String exceptionMsg =
				I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
				locale,
				"0001",
				new String[]{"EsignViewAction",
				e.getMessage()});
			throw new ActionException("0001", exceptionMsg, e);
		}

		log.debug("<<< getEsignServiceHandler()");
		return esHandler;
	}
	/**
	 * Entry and exit are logged at info on every call, but the document is serialized and logged
	 * only when debug is enabled, so large documents cost nothing otherwise; a null document logs
	 * a placeholder line instead.
	 */
	public void printXMLDoc(Document xmlDoc, String comment) {
		log.info(">>> printXMLDoc()");
			if (log.isDebugEnabled()) {
				String header = null;
	    		header = "--- xml doc start: " + comment + " --- ";
				String xmlString = null;
				if(xmlDoc==null) {
					xmlString = "***** xmlDocument was null *****";
				} else {
					XMLOutputter xmlOut = new XMLOutputter();
					xmlString = xmlOut.outputString(xmlDoc);
				}
				log.debug(header);
				log.debug(xmlString);
				log.debug("--- xml doc end --- ");
			}
		log.info("<<< printXMLDoc()");
	}
	/**
	 * Works like printXMLDoc but for a single element, and it logs nothing at all unless debug is
	 * enabled.
	 */
	public void printXMLElement(Element xmlElement, String comment) {
			if (log.isDebugEnabled()) {
				String header = null;
	    		header = "--- xml element start: " + comment + " --- ";
				String xmlString = null;
				if(xmlElement==null){
					xmlString = "***** xmlElement was null *****";
				} else {
					XMLOutputter xmlOut = new XMLOutputter();
					xmlString = xmlOut.outputString(xmlElement);
				}
				log.debug(header);
				log.debug(xmlString);
				log.debug("--- xml element end --- ");
			}
	}
}
