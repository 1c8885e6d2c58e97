/*
 * Handles batch checkout, checkin and undo-checkout of repository objects chosen in the explorer,
 * choosing the step by the form's group action. Confirm steps cut the selection down to objects
 * still checked out and save a Struts token. The matching perform steps accept only a valid token
 * and then reset it, so a page submitted twice is rejected. Each batch helper returns one row per
 * object (icon, name, result message), records per-object failures in that row and carries on. Any
 * exception sends the request to the failure forward, and an unmatched action falls through to the
 * parent's perform.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Checkout and Checkin
 */
public class CheckoutAction extends RightFrameAction {

    // get a logger instance for this class
    private static Log log = LogFactory.getLog(CheckoutAction.class.getName());
 
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        // The form must be a GroupActionConfirmationForm; childIds and childTypes are parallel
        // arrays, and the icon and name arrays are sized from childIds so all four share one
        // index.
        GroupActionConfirmationForm coform = (GroupActionConfirmationForm) form;
        String[] childIds = coform.getChildIds();
        String[] childTypes = coform.getChildTypes();
        String[] childIcons = new String[childIds.length];
        String[] childNames = new String[childIds.length];

        // The container's authenticated user; the checkin and undo helpers compare it with an
        // object's checked-out-by value.
        String username = request.getRemoteUser();

        PageActionManager am = (PageActionManager)
        Application.getApplication().getAttribute("pageActionManager");

        // The handler registered for explore.xml supplies the icon for each object type in the
        // loop below.
        PageActionHandler actionHandler = am.getAction("explore.xml");
        Locale locale = getLocale(request);
        
        try {
            
            CommonServiceHandler csh = null;
            try {
                // does user have UndoCheckout policy?
                csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory()
                        .getInstance("class.handler.common", locale, null);
                
            } catch (ServiceHandlerFactoryException e) {
                // A factory failure is wrapped in an ActionException keyed 2035; the outer catch
                // turns it into the failure forward.
                String exceptionMsg = I18nUtils.getI18nMessage(
                            "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                        locale, "2035", new String[0]);
                throw new ActionException("2035", exceptionMsg, e);
            }
            // Only a role named exactly UndoCheckout lets undoCheckoutObjects act on objects
            // checked out by another user.
            boolean hasUndoCheckoutPolicy = Arrays.asList(csh.getUserRoles(request, username)).contains("UndoCheckout");
            
            ServiceHandlerFactory fact = ServiceHandlerFactory.getFactory();
            ExploreServiceHandler esHandler = 
                (ExploreServiceHandler) fact.getInstance("class.handler.explore", locale, null);
    
            String action = coform.getGroupAction();
            
            // synch up names and icons from actionForm
            for (int i=0; i<childIds.length; i++) {
                // The display name is the text after the last slash, e.g. "/study/data/ae.xpt"
                // gives "ae.xpt"; with no slash, lastIndexOf returns -1 and the whole id is kept.
                childNames[i] = childIds[i].substring(childIds[i].lastIndexOf("/") + 1, childIds[i].length());
                // childTypes must be at least as long as childIds; a shorter array throws here and
                // ends in the failure forward.
                childIcons[i] = actionHandler.getObjectIcon(childTypes[i]);
            }
            
            // put them back into the action form (for use by failure jsp)
            coform.setChildIcons(childIcons);
            // Storing names and icons before any branch lets the confirm and result pages use them
            // even if a later step fails.
            coform.setChildNames(childNames);
            
            String[][] results = null;
            MessageResources mr = this.getResources();
            
            // A null group action throws here and is handled by the outer catch like any other
            // error.
            if (action.equals("Checkout")) {
                
                results = checkoutObjects(
                        username, locale, childIds, childTypes, childNames, childIcons,
                        coform, esHandler);
                coform.setResults(results);
                return mapping.findForward("checkoutResults");
                
            } else if (action.equals("ConfirmCheckin")) {
               
               // Shrinks the form to objects that are still checked out, then saves a token that
               // the PerformCheckin request must present.
               filterUncheckedOutObjects(coform, esHandler);
               this.saveToken(request);
               return mapping.findForward("checkinConfirm");
               
            } else if (action.equals("PerformCheckin")) {
               
               // A second submission finds the token already reset, so it throws and goes to the
               // failure page instead of checking in twice.
               if (!this.isTokenValid(request)) {
                  throw new Exception(mr.getMessage("explore.checkout.cannot.resubmit"));
               }
               this.resetToken(request);
               
               results = checkinObjects(
                       username, locale, childIds, childTypes, childNames, childIcons,
                       coform, esHandler);
               coform.setResults(results);
               return mapping.findForward("checkinResults");
               
            } else if (action.equals("ConfirmUndoCheckout")) {
               
               // Same filtering and token step as ConfirmCheckin, leading to the undo confirmation
               // page.
               filterUncheckedOutObjects(coform, esHandler);
               this.saveToken(request);
               return mapping.findForward("undoCheckoutConfirm");  
            
            } else if (action.equals("PerformUndoCheckout")) {
               
               if (!this.isTokenValid(request)) {
                  throw new Exception( mr.getMessage("explore.checkout.cannot.resubmit"));
               }
               this.resetToken(request);

               results = undoCheckoutObjects(
                       username, locale, childIds, childTypes, childNames, childIcons,
                       coform, esHandler, hasUndoCheckoutPolicy);
               coform.setResults(results);
               // Undo results share the checkin results page.
               return mapping.findForward("checkinResults");
               
            } 

        } catch (Exception e) { 
            // Every error, including a rejected resubmission, is shown through the failure forward
            // with these two request attributes.
            request.setAttribute("backToUrl", "history");
            request.setAttribute("exception", e);
            return (mapping.findForward("failure"));
        }
        // Reached only when the group action matches none of the five names above.
        return super.perform(mapping, form, request, response);

    }

    
    /**
     * Takes Form parms and removes checked-in-already ojbects from checkin operation 
     */
    private void filterUncheckedOutObjects(GroupActionConfirmationForm coform,
          ExploreServiceHandler esHandler) {
        // check to be sure object is still checked out before proceeding
        String[] childIds = coform.getChildIds();
        // Icons and names are read from the form, so perform must already have stored them before
        // this runs.
        String[] childIcons = coform.getChildIcons();
        String[] childTypes = coform.getChildTypes();
        String[] childNames = coform.getChildNames();
        // Four lists collect the kept entries so the ids, icons, types and names stay aligned by
        // index.
        ArrayList realIds = new ArrayList(childIds.length); 
        ArrayList realIcons = new ArrayList(childIcons.length);
        ArrayList realTypes = new ArrayList(childTypes.length);
        ArrayList realNames = new ArrayList(childTypes.length);
        
        // An object is kept only when isCheckedOut returns true; if the status lookup fails, the
        // error is logged and the object is dropped.
        for (int i=0; i<childIds.length; i++) {
            String path = childIds[i];
            try {
                if (esHandler.isCheckedOut(path)) {
                    realIds.add(path);
                    realNames.add(childNames[i]);
                    realTypes.add(childTypes[i]);
                    realIcons.add(childIcons[i]);
                }
            } catch (ActionHandlerException e) {
                 log.error("Couldn't determine checkout status of: " + path, e);
             }
           //return modified array to form
           String[] emptyStringArray = new String[0];
           // toArray with a zero-length String[] returns a new String[] sized to the list, which
           // makes the cast valid.
           coform.setChildIds((String[]) realIds.toArray(emptyStringArray));
           coform.setChildIcons((String[]) realIcons.toArray(emptyStringArray));
           coform.setChildNames((String[]) realNames.toArray(emptyStringArray));
           coform.setChildTypes((String[]) realTypes.toArray(emptyStringArray));
     
       }
    }    

    
    private String[][] undoCheckoutObjects(
            String username, Locale locale, String[] childIds, String[] childTypes,
            String[] childNames, String[] childIcons, GroupActionConfirmationForm coform,
            ExploreServiceHandler esHandler, boolean hasUndoCheckoutPolicy) throws ActionException {
       
        // One row per object: [0] icon, [1] name, [2] result message; it is filled in the same
        // order as childIds.
        String[][] results = new String[childIds.length][3];
        // Message resources are read from the servlet context under the Struts default key rather
        // than passed in.
        MessageResources mr = (MessageResources)getServlet().getServletContext().
           getAttribute("org.apache.struts.action.MESSAGE");
        String success = mr.getMessage("explore.checkout.checkoutUndone");
        
        for (int i=0; i<childIds.length; i++) {
            try {
                results[i][0] = childIcons[i];
                results[i][1] = childNames[i];
    
                // An undo is refused when another user holds the checkout and the caller lacks the
                // role; e.g. held by "ann", caller "bob", no role gives message 0035, while with
                // the role, or with no holder, undoCheckout runs.
                String checkedOutBy = esHandler.getCheckedOutBy(childIds[i]);
                if ((null != checkedOutBy) &&
                    (!checkedOutBy.equals(username)) &&
                    (!hasUndoCheckoutPolicy)) {
                    results[i][2] = 
                        I18nUtils.getI18nMessage(
                                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                 locale, "0035", new String[0]);
    
                } else {
                    esHandler.undoCheckout(childIds[i]);
                    results[i][2] = success;
                }
            
            } catch (ActionHandlerException e) {
                // A failed object gets the exception text as its message, and the loop goes on
                // with the next one.
                log.error("Checking in: " + childIds[i], e);
                results[i][2] = e.getMessage();
            }
       }
       return results;
                   
    }


    /** iterates over selected objects, checking them in or hitting exception 
     */
    private String[][] checkinObjects(String username, Locale locale, String[] childIds,
            String[] childTypes, String[] childNames, String[] childIcons, GroupActionConfirmationForm coform,
            ExploreServiceHandler esHandler) {
        String[][] results = new String[childIds.length][3];
        // keepCheckedOut may be null, in which case every object is checked in with false;
        // otherwise it is read at index i and must cover every child.
        boolean[] keepCheckedOut = coform.getKeepCheckedOut();

        MessageResources mr = (MessageResources)getServlet().getServletContext().
           getAttribute("org.apache.struts.action.MESSAGE");
        String success = mr.getMessage("explore.checkout.checkedIn");
        
        for (int i=0; i<childIds.length; i++) {
            try {
                results[i][0] = childIcons[i];
                results[i][1] = childNames[i];

                // Unlike undo, there is no role override: only the holder, or an object with no
                // recorded holder, is checked in; any other holder gives message 0034.
                String checkedOutBy = esHandler.getCheckedOutBy(childIds[i]);
                if ((null != checkedOutBy) &&
                   (!checkedOutBy.equals(username))) {
                    results[i][2] =
                        I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "0034", new String[0]);

               } else {
                        esHandler.checkin(childIds[i],
                                (keepCheckedOut == null) ? false : keepCheckedOut[i]);
                        results[i][2] = success;
                    }

                } catch (ActionHandlerException e) {
                    // The failure is logged, the exception text becomes the row's message, and the
                    // remaining objects are still processed.
                    log.error("Checking in: " + childIds[i], e);
                    results[i][2] = e.getMessage();
                }
            }
            return results;
    }

    // returns array of icon, name and result message for each object
    private String[][] checkoutObjects(
            String username, Locale locale, String[] childIds, String[] childTypes,
            String[] childNames, String[] childIcons, GroupActionConfirmationForm coform,
            ExploreServiceHandler esHandler) {

        // Rows are filled in childIds order with icon, name and message, the same layout the
        // checkin and undo helpers use.
        String[][] results = new String[childIds.length][3];
        
        MessageResources mr = (MessageResources)getServlet().getServletContext().
           getAttribute("org.apache.struts.action.MESSAGE");
        String success = mr.getMessage("explore.checkout.checkedOut");
        
        // iterate through list of ids, doing checkout for each
        // if an object fails to checkout set its result accordingly and go on with the next
        for (int i=0; i<childIds.length; i++) {

            try {
                results[i][0] = childIcons[i];
                results[i][1] = childNames[i];
    
                // Check Status
                if (esHandler.isContainerTypeDef(childTypes[i])) {
                    // The checks run in order and the first match sets the message, so a container
                    // type def never reaches the checkout or versioning lookups.
                    results[i][2] =
                        I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "0037", new String[0]);                
                } else if ("shortcut".equals(childTypes[i])) {
                    results[i][2] =
                        I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "0036", new String[0]);
                } else if (esHandler.isCheckedOut(childIds[i])) {
                    // Checkout runs only for an object that is not already checked out and is
                    // versioned.
                    results[i][2] =
                        I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "0043", new String[0]);
                } else if (!esHandler.isVersioned(childIds[i])) {
                    results[i][2] =
                         I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "0045", new String[0]);
                } else {
    
                    // Checkout
                    esHandler.checkout(childIds[i]);
                    results[i][2] = success;
                }
            } catch (ActionHandlerException e) {
                // A failure gets the generic message 0044 rather than the exception text, unlike
                // the checkin and undo helpers.
                log.error("Checking out: " + childIds[i], e);
                results[i][2] = I18nUtils.getI18nMessage(
                        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                         locale, "0044", new String[0]);                
            }
        }      
        return results;
    }

}
