package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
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
import org.apache.struts.upload.FormFile;
import org.apache.struts.upload.MultipartRequestHandler;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 *	The "startSession" action type is used to tell the user 
 *  interface to provide a web page to query the
 * user for the key store (including the path to
 * it), key store password, private key password, 
 * and the private key alias.  This input is gathered
 * and used to try to open the signing session.
 *
 */
 
public final class EsignAction extends RightFrameAction {

    private static Log log =
        LogFactory.getLog(EsignAction.class.getName());

    public ActionForward perform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
        throws IOException, ServletException {
        if (log.isDebugEnabled()) {
            log.debug(">>> perform()");
        }

        EsignForm esignForm = (EsignForm)form;
                
        try {            
            // Retrieve the locale setting and set it in the esignHandler.
            Locale locale = this.getLocale(request);            
            HttpSession session = request.getSession();
            String sessionId = session.getId();
            Session p21Session = Session.getInstance(session);
            String username = request.getRemoteUser();
            
	        // values from the java array, esignForm members
	        String[] removeItems = esignForm.getRemoveItems();
    	    String[] esignItems = esignForm.getEsignItems();
    	    String[] esignNames = esignForm.getEsignNames();
    	    String[] esignPaths = esignForm.getEsignPaths();
            String[] esignReason = esignForm.getEsignReason();
            String[] esignDesc = esignForm.getEsignDesc();
            String[] notSignableFlags = esignForm.getNotSignableFlags();
            
            // A request with no items gets empty arrays for every parallel list, so the loops
            // below run zero times instead of failing on null. The other arrays are only replaced
            // when esignItems is null.
            if (esignItems == null) {
                esignItems = new String[0];
                esignNames = new String[0];
                esignPaths = new String[0];
                esignReason = new String[0];
                esignDesc = new String[0];
                notSignableFlags = new String[0];                
            }

            String numberOfItems = esignForm.getNumberOfItems();
            String numberNotSignable = esignForm.getNumberNotSignable();
        
            int numItems = 0;
            int numNotSignable = 0;
            
            // Both counts come from the posted form as text. A missing value means zero, but any
            // non-numeric text throws and is handled by the catch at the end as a failure page.
            if (numberOfItems != null) {
                numItems = Integer.parseInt(numberOfItems);
            }
            
            if (numberNotSignable != null) {
                numNotSignable = Integer.parseInt(numberNotSignable);
            }
                		
            // values from esignForm string members
    	    String actionType = esignForm.getActionType();
    	    String path = esignForm.getPath();
            String parentPath = esignForm.getParentPath();
                    		    	    	
    	    // Only these two action types receive URL-encoded values from the page, so only they
    	    // are decoded here. Decoding values that were never encoded could change any literal
    	    // percent or plus signs. The names array is decoded but not written back to the form.
    	    if (actionType.equalsIgnoreCase("cancelStartSession") ||
        	    actionType.equalsIgnoreCase("processStartSession")) {
    	    	path = URLDecoder.decode(path);
    	    	parentPath = URLDecoder.decode(parentPath);
 		   
        	    for (int i = 0; i < esignItems.length; i++) {
            	    esignItems[i] = URLDecoder.decode(esignItems[i]);            
        	    }
            
        	    for (int i = 0; i < esignNames.length; i++) {
            	    esignNames[i] = URLDecoder.decode(esignNames[i]);
        	    }
            
        	    for (int i = 0; i < esignPaths.length; i++) {
        		    esignPaths[i] = URLDecoder.decode(esignPaths[i]);
        	    }
        	    
        	    for (int i = 0; i < esignReason.length; i++) {
                    esignReason[i] = URLDecoder.decode(esignReason[i]);
            	}

            	for (int i = 0; i < esignDesc.length; i++) {
            		esignDesc[i] = URLDecoder.decode(esignDesc[i]);
            	}
        	    
        	    esignForm.setPath(path);
        	    esignForm.setParentPath(parentPath);
        	    esignForm.setEsignItems(esignItems);
        	    esignForm.setEsignPaths(esignPaths);
        	    esignForm.setEsignReason(esignReason);
        	    esignForm.setEsignDesc(esignDesc);    	    	
    	    }
        	            	    
            // The escaped form is only computed for debug logging; it does not change parentPath.
            if (parentPath != null) {
                String unicodestring = HtmlUtils.
                    toUnicodeEscapeString(parentPath);
                if (log.isDebugEnabled()) {
                    log.debug("PropertyAction - escaped parentPath: " +
                        unicodestring);
                }
            }
        
            // The encoded parent path is used to build the redirect URL back to the main content
            // view.
            String encodedParentPath = URLEncoder.encode(parentPath);
        
            // Create context vector & pass it to jsp(s) to use for retrieving
            // localized .nav resources for the navigation controls
            Vector contextVector = createContextVector(parentPath);
            // Set context vector into the form
            ((RightFrameForm)form).setContext(contextVector);
        
            // Set the page title
            this.setTitle(parentPath, form, locale, mapping);
        
            // Perform business operation
            // ---------------------------
        
            // Obtain the EsignServiceHandler
            EsignServiceHandler esHandler = getEsignServiceHandler(p21Session, locale);
		
            esHandler.setLocale(locale);

            // do a check to see if there is still a signing session open
            boolean hasActiveSession = esHandler.hasActiveSigningSession(sessionId);
            // Both flags are stored as "true" or "false" text on every request, whatever the
            // action type, so the page can always show the session and certificate state.
            esignForm.setHasActiveSession(String.valueOf(hasActiveSession));
            // do a check to see if the user has an associated SAS-Certificate
            boolean hasCertificate = esHandler.hasCertificate(username);
            esignForm.setHasCertificate(String.valueOf(hasCertificate));
            
            if (actionType.equalsIgnoreCase("select")) {                
                // retrieve the list of URI's from the session attributes
                Object objs = p21Session.getAttribute("ibiomatics.doid.esign");

                // objs can be an array of strings (URI's)
                if ((objs != null) && (objs instanceof String[])) {
            	    esignItems = (String[])objs;
            	    numItems = esignItems.length;
                    numberOfItems = Integer.toString(numItems);
                    esignForm.setNumberOfItems(numberOfItems);
            	    esignForm.setEsignItems(esignItems);
 	   
                    // get the name and parent path of each URI
            	    esignNames = new String[numItems];
            	    esignPaths = new String[numItems];	      
            	    esignReason = new String[numItems];
            	    esignDesc = new String[numItems];
            	    
	                for (int i = 0 ; i < numItems ; i++) {
	                	// Each URI is split at its last slash into a name and a parent path. For
	                	// "/a/b/doc" the name is "doc" and the path is "/a/b".
	                	esignNames[i] = esignItems[i].substring(
	                		esignItems[i].lastIndexOf("/") + 1);
	                    esignPaths[i] = esignItems[i].substring(0,
	                        esignItems[i].lastIndexOf("/"));
	                    if (log.isDebugEnabled()) {
	                        log.debug("esignNames[" + i + "]: " + esignNames[i]);
	                        log.debug("esignPaths[" + i + "]: " + esignPaths[i]);
	                    }
	                    
	                    // Reason and description start empty for newly selected items, so every
	                    // slot of the parallel arrays holds a string.
	                    esignReason[i] = "";
	                    esignDesc[i] = "";
	                }
	            
            	    esignForm.setEsignNames(esignNames);
            	    esignForm.setEsignPaths(esignPaths);
            	    esignForm.setEsignReason(esignReason);
            	    esignForm.setEsignDesc(esignDesc);            	    
        	    
                    // the URL to redirect will be set here and then read
                    // in the jsp and set in an html header
                    esignForm.setRedirURL("mainContent.do?parentPath=" +
                            encodedParentPath);

                    // Retrieve the signature reasons from the ESignHandler.
                    String[][] signingReasons = esHandler.getSignatureReasons();
                    
                    // Send the signature reasons into the form so it can be 
                    // displayed on the esign page.
                    esignForm.setSigningReasons(signingReasons);
                }
                
                // Retrieve any child types from the parameter passed.  The 
                // child type tells whether a class is signable or not...i.e.
                // you can sign certain classes but only certain classes.
        	    String[] childTypes = request.getParameterValues("childTypes");
                ArrayList keepers = new ArrayList();
            	boolean notSignable;
            	// The count is rebuilt here from the child types, replacing any value posted with
            	// the form.
            	numNotSignable = 0;

                if (childTypes != null) {
                    for (int x = 0; x < childTypes.length; x++) {
                        // Only the first numItems child types are considered; any extra entries
                        // are blanked so they add no flag. With numItems 3 and five child types,
                        // entries 3 and 4 are set to null and skipped.
                        if (x >= numItems) {
                            childTypes[x] = null;
                        }
        	    
                        // Only a real null is skipped. The literal text "null" still produces a
                        // flag, marking the item not signable, so flags stay aligned with items.
                        if (childTypes[x] != null) {
                            boolean isSignable = !((childTypes[x]).equals("null")) &&
                                esHandler.isSignableType(childTypes[x]);
                            
                            if (isSignable) {
                            	notSignable = false;
                            } else {
                            	notSignable = true;
                            }
                	    
                			keepers.add(String.valueOf(notSignable));
                			if (notSignable) {
                				numNotSignable++;
                			}
                        }
                    }
                }
                
                // Flags are stored as the strings "true" and "false", one per kept child type in
                // request order. The remove and sign branches read them back by the same index as
                // the item arrays.
                notSignableFlags = (String[])keepers.toArray(new String[0]);
                
                if (log.isDebugEnabled()) {
                	log.debug("numNotSignable: " + 
                		String.valueOf(numNotSignable));
                }

                esignForm.setNotSignableFlags(notSignableFlags);
                esignForm.setNumberNotSignable(String.valueOf(numNotSignable));
            } else if (actionType.equalsIgnoreCase("remove")) {
        	    // remove the selected checkboxes (if any) from the java array
        	    removeItems = esignForm.getRemoveItems();
        	    if (removeItems != null) {
        	        // The new arrays are sized as item count minus the number of removal entries.
        	        // With 5 items and 2 entries to remove, each copy holds 3 slots, and k fills
        	        // them in original order.
        	        String[] modEsignItems = 
        	        	new String[esignItems.length - removeItems.length];
        	        String[] modEsignNames = 
        	        	new String[esignItems.length - removeItems.length];
        	        String[] modEsignPaths = 
        	        	new String[esignItems.length - removeItems.length];
        	        String[] modEsignReason = 
        	        	new String[esignItems.length - removeItems.length];
        	        String[] modEsignDesc = 
        	        	new String[esignItems.length - removeItems.length];
        	        String[] modNotSignableFlags =
        	        	new String[esignItems.length - removeItems.length];

	            
        	        // binarySearch needs a sorted array, so removeItems is sorted first. An item
        	        // is dropped only when its full string equals an entry in removeItems.
        	        Arrays.sort(removeItems);
        	        String currentItem = "";
        	        int k = 0, notSignables = 0;
	            
        	        for (int i = 0; i < esignItems.length; i++) {
        	            currentItem = esignItems[i];         	            
        	            int posFound = Arrays.binarySearch(removeItems, currentItem);
	                 
        	            if (posFound < 0 ) {
        	                modEsignItems[k] = esignItems[i];
        	                modEsignNames[k] = esignNames[i];
        	                modEsignPaths[k] = esignPaths[i];
        	                modEsignReason[k] = esignReason[i];
        	                modEsignDesc[k] = esignDesc[i];
        	                modNotSignableFlags[k] = notSignableFlags[i];
        	                // The not-signable count is rebuilt from the flags that survive the
        	                // removal rather than adjusted from the count posted with the form.
        	                if (modNotSignableFlags[k].equals("true")) {
        	                	notSignables++;
        	                }
        	                k++;
        	            }
        	        }
        	        
        	        // If the model was not kept in synch, use the data in this 
        	        // form (notSignables) as the counter.
        	        if (notSignables != numNotSignable) {
        	        	numNotSignable = notSignables;
        	        }
        	        
        	        esignForm.setEsignItems(modEsignItems);
        	        esignForm.setEsignNames(modEsignNames);
        	        esignForm.setEsignPaths(modEsignPaths);
        	        esignForm.setEsignReason(modEsignReason);
        	        esignForm.setEsignDesc(modEsignDesc);
                	esignForm.setNotSignableFlags(modNotSignableFlags);
        	        esignForm.setNumberOfItems(Integer.toString(modEsignItems.length));
        	        esignForm.setNumberNotSignable(Integer.toString(numNotSignable));

                    // Retrieve the signature reasons from the ESignHandler.
                    String[][] signingReasons = esHandler.getSignatureReasons();
                    
                    // Send the signature reasons into the form so it can be 
                    // displayed on the esign page.
                    esignForm.setSigningReasons(signingReasons);

        	        // This stores the esignItems array as it stands after removal back under the
        	        // session key that the select branch reads.
        	        p21Session.setAttribute("ibiomatics.doid.esign", modEsignItems);
        	    }
        	    // The action type is switched so the next page load knows it came from a removal;
        	    // it is set even when no items were selected for removal.
        	    esignForm.setActionType("fromRemove");
            } else if (actionType.equalsIgnoreCase("startSession")) {
            	// present the user with a page to start the signing session
            	
    	        // Retrieve the signature reasons from the ESignHandler.
    	        String[][] signingReasons = esHandler.getSignatureReasons();
    	        
    	        // Send the signature reasons into the form so it can be 
    	        // displayed on the esign page.
    	        esignForm.setSigningReasons(signingReasons);

            	// Returns early so the session-start page is shown instead of the normal view.
            	return mapping.findForward("startSession");
            } else if (actionType.equalsIgnoreCase("cancelStartSession")) {
            	// do nothing, go back to main session
                // Retrieve the signature reasons from the ESignHandler.
                String[][] signingReasons = esHandler.getSignatureReasons();
                
                // Send the signature reasons into the form so it can be 
                // displayed on the esign page.
                esignForm.setSigningReasons(signingReasons);
            } else if (actionType.equalsIgnoreCase("processStartSession")) {
            	MultipartRequestHandler mprh = form.getMultipartRequestHandler();
            	Hashtable files = mprh.getFileElements();
            	String storePass = esignForm.getStorePass();
            	String keyPass = esignForm.getKeyPass();
            	String alias = esignForm.getAlias();
            	
                // Retrieve the signature reasons from the ESignHandler.
                String[][] signingReasons = esHandler.getSignatureReasons();
                
                // Send the signature reasons into the form so it can be 
                // displayed on the esign page.
                esignForm.setSigningReasons(signingReasons);

                // Extra form validation would go here...this could be done in
                // the bean with a validate() method.
            	
            	if ((files != null) && (!files.isEmpty())) {            	
            		// The key store upload is looked up under the form field name "keyStore".
            		FormFile file = (FormFile)files.get("keyStore");
            	
            		try {
	                    hasActiveSession = esHandler.startSigningSession(file, storePass, 
	                    		keyPass, alias, sessionId);
            		} catch (ActionHandlerException ahe) {
                		// A failure to open the session sends the user back to the start page with
                		// a marker the page can show.
                		esignForm.setActionType("startSessionFailure");
                		return mapping.findForward("startSession");
            		}

            		// Stays unchanged from the earlier check when no file was uploaded.
            		esignForm.setHasActiveSession(String.valueOf(hasActiveSession));
            	}
            	
            	// Without an open session the user is returned to the start page rather than the
            	// item list.
            	if (!hasActiveSession) {
            		// go back to the startSession page
                	return mapping.findForward("startSession");            		
            	}
            } else if (actionType.equalsIgnoreCase("stopSession") ||
            		actionType.equalsIgnoreCase("stopSessionFromSummary")) {
            	// stop the session and refresh the session state in the form
            	esHandler.stopSigningSession(sessionId);
                // The state is read again after stopping so the form shows what the handler now
                // reports.
                hasActiveSession = esHandler.hasActiveSigningSession(sessionId);
                esignForm.setHasActiveSession(String.valueOf(hasActiveSession));                
                
                // Retrieve the signature reasons from the ESignHandler.
                String[][] signingReasons = esHandler.getSignatureReasons();
                
                // Send the signature reasons into the form so it can be 
                // displayed on the esign page.
                esignForm.setSigningReasons(signingReasons);

                // If the actionType is stopSessionFromSummary then go
                // back to the summary page.
                if (actionType.equalsIgnoreCase("stopSessionFromSummary")) {
                	// Returns early so this variant goes to the summary page instead of the main
                	// view.
                	return mapping.findForward("summary");
                }
            } else if (actionType.equalsIgnoreCase("sign")) {
            	// try to sign and remove the entries from the java array
            	String storePass = esignForm.getStorePass();
            	String keyPass = esignForm.getKeyPass();
            	Hashtable outcomesHash = new Hashtable();
            	ArrayList items = new ArrayList();
            	ArrayList names = new ArrayList();
            	ArrayList paths = new ArrayList();
            	ArrayList reasons = new ArrayList();
            	ArrayList descs = new ArrayList();
            	
            	for (int i = 0; i < esignItems.length; i++) {
            		// Only items flagged "false" are sent for signing. The flags array must be at
            		// least as long as the item array here, or an index error reaches the catch
            		// below.
            		if (notSignableFlags[i].equals("false")) {
                		items.add(esignItems[i]);
                		names.add(esignNames[i]);
                		paths.add(esignPaths[i]);
                		reasons.add(esignReason[i]);
                		descs.add(esignDesc[i]);
            		}
            	}            	            	
            	
            	esignItems = (String[])items.toArray(new String[0]);
            	esignForm.setEsignItems(esignItems);
            	esignNames = (String[])names.toArray(new String[0]);
            	esignForm.setEsignNames(esignNames);
            	esignPaths = (String[])paths.toArray(new String[0]);
            	esignForm.setEsignPaths(esignPaths);
            	esignReason = (String[])reasons.toArray(new String[0]);
            	esignForm.setEsignReason(esignReason);
            	esignDesc = (String[])descs.toArray(new String[0]);
            	esignForm.setEsignDesc(esignDesc);
            	
            	// Unselect any of the selected signable entities.
            	esignForm.setRemoveItems(new String[0]);
            	
            	// After filtering, every remaining item is signable, so the not-signable count is
            	// reset to zero.
            	numItems = esignItems.length;
            	esignForm.setNumberOfItems(String.valueOf(numItems));

            	numNotSignable = 0;
                esignForm.setNumberNotSignable(String.valueOf(numNotSignable));
            	
            	String[] wasItSigned = new String[esignItems.length];
            	String[] ifNotWhy = new String[esignItems.length];
            	
                // Retrieve the signature reasons from the ESignHandler.
                String[][] signingReasons = esHandler.getSignatureReasons();
                
                // Send the signature reasons into the form so it can be 
                // displayed on the esign page.
                esignForm.setSigningReasons(signingReasons);

            	try {
            		outcomesHash = 
            	    	esHandler.signEntities(esignItems, esignReason,
            	    		esignDesc, storePass, keyPass, sessionId);
            	} catch (ActionHandlerException ahe) {
                	esignForm.setActionType("signingFailure");
            		// A signing error still shows the normal page, with the action type marking
            		// the failure.
            		return super.perform(mapping, form, request, response);
            	}

            	for (int i = 0; i < esignItems.length; i++) {
            		// The outcome map is keyed by item URI. Each entry holds a map with the keys
            		// "wasSigned" and "reasonNotSigned", and every item passed in is expected to
            		// have one.
            		Hashtable temp = (Hashtable)outcomesHash.get(esignItems[i]);
            		wasItSigned[i] = (String)temp.get("wasSigned");
            		ifNotWhy[i] = (String)temp.get("reasonNotSigned");
            	}

            	esignForm.setWasItemSigned(wasItSigned);            	
            	esignForm.setReasonNotSigned(ifNotWhy);
            	esignForm.setActionType("showSigningOutcome");
            	return mapping.findForward("summary");
            }
     
            if (log.isDebugEnabled()) {
                log.debug("<<< perform()");
            }
            // if all went well, return the forward for the MVC jsp
            return super.perform(mapping, form, request, response);
        } catch (Exception e) {
        	// Any exception from the steps above, including number parsing and index errors, ends
        	// here. The user is sent to the failure page with a link back to the parent path.
        	log.error(e.toString());
        	request.setAttribute("backToUrl", 
        		"mainContent.do?parentPath=" + esignForm.getParentPath());
            request.setAttribute("exception", e);
            return mapping.findForward("failure");
        }
    }

    /**
     * Looks up the e-sign handler through the service factory under the "class.handler.esign" key.
     * A lookup failure is turned into an ActionException with localized message "0001".
     */
    private EsignServiceHandler getEsignServiceHandler(Session p21Session, Locale locale)
            throws ActionException {
        log.debug(">>> getEsignServiceHandler()");

        EsignServiceHandler esHandler;
        // get the esign service handler from the service layer
        try {
        	esHandler = (EsignServiceHandler)
                ServiceHandlerFactory.getFactory().getInstance(
                    "class.handler.esign", locale, p21Session);
        } catch (ServiceHandlerFactoryException e) {
            String exceptionMsg = I18nUtils.getI18nMessage(
                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                locale, "0001", new String[] {"EsignAction", e.getMessage()});
            throw new ActionException(
                "0001", exceptionMsg, e);
        }

        log.debug("<<< getEsignServiceHandler()");
        return esHandler;
    }

    /* 
    * Utility routine used to print out the contents of the xml doc 
    * to the log file
    * 
    * xmlDoc - the xml doc that is to be printed
    * comment - string message which will identify whereabouts in the 
    * code the xml doc is being printed
    *
    */
    public void printXMLDoc(Document xmlDoc, String comment) {
        log.debug( ">>> printXMLDoc()");

        if (log.isDebugEnabled()) {
            String header = null;
            header="--- xml doc start: "+comment+" --- ";
    
            String xmlString=null;
        
            if(xmlDoc==null) {
                xmlString = "***** xmlDocument was null *****";
            } else {
                XMLOutputter xmlOut = new XMLOutputter();
                xmlString = xmlOut.outputString( xmlDoc );
            }
        
            log.debug(header);
            log.debug(xmlString);
            log.debug("--- xml doc end --- ");
        }

        log.debug( "<<< printXMLDoc()");
    }


    /* 
    * Utility routine used to print out the contents of the xml element 
    * to the log file
    * 
    * xmlElement - the xml element that is to be printed
    * comment - string message which will identify whereabouts in the 
    * code the xml element is being printed
    *
    */
     public void printXMLElement(Element xmlElement, String comment) {
        if (log.isDebugEnabled()) {
            String header = null;
            header = "--- xml element start: " + comment + " --- ";
            String xmlString = null;
            if (xmlElement == null) {
                xmlString = "***** xmlElement was null *****";
            } else {
                XMLOutputter xmlOut = new XMLOutputter();
                xmlString = xmlOut.outputString( xmlElement );
            }

            log.debug(header);
            log.debug(xmlString);
            log.debug("--- xml element end --- ");
        }
    }
}
