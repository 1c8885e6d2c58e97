/*
 * Struts action behind the object-permissions page: it reads the posted form, gets a permission
 * service handler for the portal session, and refuses with a usage error unless the remote user
 * may manage the object at the path. It then dispatches on the form's action type. Browse and
 * fromApply load the principals and their permission flags from the handler into parallel form
 * arrays. Edit, removePrincipal and processAdd change those posted arrays in place. Ok and apply
 * hand them to the handler to save, while addPrincipal and addGroup fetch one page of candidates
 * for a picker; checked candidates survive paging through "$$"-joined strings in the form that
 * mergeItems folds together. Any exception becomes a usageError or failure forward, and every
 * branch that does not return its own forward ends in the parent class's perform.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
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
import org.apache.struts.util.MessageResources;

/**
 * Implementation of <strong>Action</strong> that shows and edits the permissions of an object.
 */
public final class ObjPermissionAction extends RightFrameAction {
    /**
     * Class-wide logger used for the entry and exit traces and for the message written when
     * perform catches an exception.
     */
    private static Log log = LogFactory.getLog(ObjPermissionAction.class.getName());

    /********************************************************************************   
     * Process the specified HTTP request, and create the corresponding HTTP   
     * response (or forward to another web component that will create it).   
     * Return an <code>ActionForward</code> instance describing where and how   
     * control should be forwarded, or <code>null</code> if the response has   
     * already been completed.   
     *   
     * @param mapping The ActionMapping used to select this instance   
     * @param form The ActionForm bean describing the properties for   
     *  this action.   
     * @param request The HTTP request we are processing.   
     * @param response The HTTP response we are creating.   
     * @exception IOException if an input/output error occurs   
     * @exception ServletException if a servlet exception occurs   
     **/
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // Some outcomes return their own forward: the permission check failure, ok and apply, the
        // addPrincipal and addGroup pickers, and caught exceptions. The browse, fromApply, edit,
        // removePrincipal and processAdd branches, and any unrecognized action type, fall through
        // to super.perform at the end.
        if (log.isDebugEnabled()) log.debug(">>> perform()");

        // Extract attributes and parameters we will need       
        ObjPermissionForm objPermissionForm = (ObjPermissionForm) form;

        // Any exception thrown in this block is caught at the end and turned into a forward rather
        // than a servlet error. That includes an ActionException from the handler lookup and a
        // NumberFormatException from parsing a page number.
        try {
            Locale locale;
            MessageResources mr;
            HttpSession session;
            Session p21Session;
            ObjPermissionServiceHandler psHandler;

            // The locale picks the handler's language and the localized error messages built
            // below.
            locale = getLocale(request);
            mr = getResources();
            // This replaces the value from getResources with the message resources stored in the
            // servlet context under Struts' default message key. Every label and title in this
            // method is read from this second value.
            mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            session = request.getSession();
            // The portal session built from the HTTP session is what the service handler factory
            // receives in getObjPermissionServiceHandler.
            p21Session = Session.getInstance(session);

            String actionType;
            String subActionType;
            String objectType;
            String path;
            String parentPath;
            String mode;
            String owner;
            String scope;

            // These values come from the page's last post. The path identifies the object being
            // edited, and parentPath is used to return to its containing listing.
            actionType = objPermissionForm.getActionType();
            subActionType = objPermissionForm.getSubActionType();
            objectType = objPermissionForm.getObjectType();
            path = objPermissionForm.getPath();
            parentPath = objPermissionForm.getParentPath();
            mode = objPermissionForm.getMode();
            owner = objPermissionForm.getOwner();

            // A null sub-action becomes "none", so the equalsIgnoreCase and startsWith calls below
            // cannot fail on null. "none" also matches none of the paging keywords, so the page
            // number is left as it is.
            if (subActionType == null || subActionType == "")
                subActionType = "none";

            if (log.isDebugEnabled()) {
                log.debug("actionType: " + actionType);
                log.debug("subActionType: " + subActionType);
                log.debug("getpageNumber: " + objPermissionForm.getPageNumber());
                log.debug("mode: " + mode);
                log.debug("objectType: " + objectType);
                log.debug("path: " + path);
                log.debug("parentPath: " + parentPath);
            }

            // Rows per page in the principal and group pickers. With 15 rows, page 3 starts at
            // record 31 and ends at record 45 or the total, whichever is smaller.
            int pageSize = 15;
            int pageNumber;
            int totalRecords = 0;

            // "retrieve" starts a new search, so it always begins at page 1. Any other sub-action
            // keeps the page number posted back in the form.
            pageNumber = (subActionType.equalsIgnoreCase("retrieve") ? 1 : objPermissionForm.getPageNumber());

            // The page count saved by the previous picker request; "next" and "last" are bounded
            // by it.
            int pageCount = objPermissionForm.getPageCount();

            // Create the permissions service handler         
            psHandler = getObjPermissionServiceHandler(p21Session, locale);
            // The handler returned by the factory is also given the locale directly before any of
            // its methods are called.
            psHandler.setLocale(locale);
            // Determine whether or not the selected object is a container  
            // or an item. Containers carry inherited permissions in
            // addition to the default ones.
            boolean isAContainer = psHandler.isContainerType(objectType);
            // Stored as the string "true" or "false" so the page can decide whether to show the
            // inherited-permission columns.
            objPermissionForm.setIsAContainer(String.valueOf(isAContainer));

            // Retrieve form info, setting local variables to the current     
            // values stored in the form.                
            // Since some values (such as principal list, permissions         
            // states and the original members list) could need to be         
            // reset at different times during processing - define local      
            // variables to hold the current values of these                  
            String[] originalMembers;
            String[] principalId;
            String[] principalName;
            String[] principalHandle;
            String[] principalType;
            String[] readDefault;
            String[] writeDefault;
            String[] deleteDefault;
            String[] manageDefault;
            String[] readInherit;
            String[] writeInherit;
            String[] deleteInherit;
            String[] manageInherit;
            String[] removeItems;
            String[] addItems;

            // These arrays start out as the posted copies. Browse and fromApply replace them with
            // data from the handler, while the other actions edit or save the posted copies
            // directly.
            originalMembers = objPermissionForm.getOriginalMembers();
            principalId = objPermissionForm.getPrincipalId();
            principalName = objPermissionForm.getPrincipalName();
            principalHandle = objPermissionForm.getPrincipalHandle();
            principalType = objPermissionForm.getPrincipalType();
            readDefault = objPermissionForm.getReadDefault();
            writeDefault = objPermissionForm.getWriteDefault();
            deleteDefault = objPermissionForm.getDeleteDefault();
            manageDefault = objPermissionForm.getManageDefault();
            // Any scope that is not one of the three accepted values, compared case-insensitively,
            // is replaced by "changesOnly". This includes a null scope, so an unexpected posted
            // value such as "foo" is saved or shown as "changesOnly".
            scope = objPermissionForm.getScope();
            if (!"changesOnly".equalsIgnoreCase(scope) &&
                    !"overwriteAll".equalsIgnoreCase(scope) &&
                    !"thisItemOnly".equalsIgnoreCase(scope))
                scope = "changesOnly";
            objPermissionForm.setScope(scope);

            // The inherit arrays are read for every object type, but only container branches below
            // use or store them.
            readInherit = objPermissionForm.getReadInherit();
            writeInherit = objPermissionForm.getWriteInherit();
            deleteInherit = objPermissionForm.getDeleteInherit();
            manageInherit = objPermissionForm.getManageInherit();

            // Ids of table rows the user ticked for removal; only the removePrincipal branch uses
            // them.
            removeItems = objPermissionForm.getRemoveItems();
            // Three lists are merged: the ids ticked on the current picker page, every id that
            // page listed (split from its "$$"-joined string), and the selection saved from
            // earlier pages. The merged list is the running selection used by processAdd and saved
            // again by the picker branches.
            addItems = mergeItems(objPermissionForm.getAddItems(),
                    (objPermissionForm.getPrincipalIds() != null ? Utilities.stringToVector(objPermissionForm.getPrincipalIds(), "$$") : null),
                    (objPermissionForm.getSelectedItems() != null ? Utilities.stringToVector(objPermissionForm.getSelectedItems(), "$$") : null));

            // Set up navigation context vector
            Vector contextVector = createContextVector(parentPath);
            // Set the context in the RightFrameForm object.
            ((RightFrameForm) form).setContext(contextVector);

            // The page title combines the object path with the localized permissions title, using
            // the helper inherited from RightFrameAction.
            setTitle(path, mr.getMessage("objectaction.objPermission.title"), form, locale, mapping);

            // Each row pairs the posted value "true" or "false" with its localized label for the
            // permission selectors.
            String[][] possibleValues = new String[2][2];
            possibleValues[0][0] = "true";
            possibleValues[0][1] = mr.getMessage("objectaction.objPermission.subst.true");
            possibleValues[1][0] = "false";
            possibleValues[1][1] = mr.getMessage("objectaction.objPermission.subst.false");
            objPermissionForm.setPermChoices(possibleValues);

            StringBuffer tabTextValues = new StringBuffer();

            // Tab labels are built as a comma-separated list of single-quoted strings. Items get
            // only the default tab, and containers also get the inherited tab, for example
            // 'Default', 'Inherited'.
            tabTextValues.append("'").append(mr.getMessage("objectaction.objPermission.label.default")).append("'");

            if (isAContainer)
                tabTextValues.append(", '").append(mr.getMessage("objectaction.objPermission.label.inherited")).append("'");

            objPermissionForm.setTabTextValuesString(tabTextValues.toString());

            // Make sure that user can modify the permissions on this object, if not - then return error      
            boolean userCanManage = psHandler.canUserManage(path, request.getRemoteUser());
            // Stored before the check below so the rendered page knows whether to offer editing.
            objPermissionForm.setCanUserEdit(String.valueOf(userCanManage));

            // The check comes before any action branch, so a user without manage rights gets the
            // usage error even for a read-only browse. The us0100 message includes the path, and
            // the back link returns to the parent listing.
            if (!userCanManage) {
                String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "us0100", new String[]{path});
                UsageException e = new UsageException("us0100", exceptionMsg);
                request.setAttribute("exception", e);
                request.setAttribute("backToUrl", "mainContent.do?parentPath=" + parentPath);
                return (mapping.findForward("usageError"));
            }

            // Relative paging. "first" goes to 1, "previous" stops at 1, "next" stops at
            // pageCount, and "last" jumps to pageCount. For example, "next" on page 3 of 3 stays
            // at 3.
            if (subActionType.equalsIgnoreCase("first")) {
                pageNumber = 1;
            } else {
                if (subActionType.equalsIgnoreCase("previous")) {
                    if (pageNumber > 1)
                        pageNumber--;
                } else {
                    if (subActionType.equalsIgnoreCase("next")) {
                        if (pageNumber < pageCount)
                            pageNumber++;
                    } else {
                        if (subActionType.equalsIgnoreCase("last")) {
                            pageNumber = pageCount;
                        }
                    }
                }
            }

            // A sub-action of the form "pageN" sets the page directly, so "page7" becomes 7. This
            // test runs after the keyword chain, and none of those keywords begins with "page". A
            // non-numeric suffix throws NumberFormatException, which ends in the failure forward.
            if (subActionType.startsWith("page")) {
                pageNumber = Integer.parseInt(subActionType.substring(4));
            }


            // if browse or fromApply, then retrieve permissions info according the object id
            if (actionType.equalsIgnoreCase("browse") || actionType.equals("fromApply")) {
                /*
               * Get the current directory permission info and set it into the ObjPermissionForm
               * so that the data is available to be displayed

               Note that the array index of each data element corresponds to the other so
               information about a principal, it's permissions and it's state all is
               represented by the same index value into the arrays
               */

                Hashtable permissionsHash = new Hashtable();

                // The handler's table uses the same key names as the form arrays, and the object
                // created just above is discarded. For non-containers the inherit arrays are not
                // read, so the posted inherit arrays stay in the local variables.
                permissionsHash = psHandler.getPermissionsInfo(path, isAContainer);

                originalMembers = (String[]) permissionsHash.get("originalMembers");
                principalId = (String[]) permissionsHash.get("principalId");
                principalName = (String[]) permissionsHash.get("principalName");
                principalHandle = (String[]) permissionsHash.get("principalHandle");
                principalType = (String[]) permissionsHash.get("principalType");
                readDefault = (String[]) permissionsHash.get("readDefault");
                writeDefault = (String[]) permissionsHash.get("writeDefault");
                deleteDefault = (String[]) permissionsHash.get("deleteDefault");
                manageDefault = (String[]) permissionsHash.get("manageDefault");

                if (isAContainer) {
                    readInherit = (String[]) permissionsHash.get("readInherit");
                    writeInherit = (String[]) permissionsHash.get("writeInherit");
                    deleteInherit = (String[]) permissionsHash.get("deleteInherit");
                    manageInherit = (String[]) permissionsHash.get("manageInherit");
                }

                // Owner comes only from the handler on these two actions; other actions keep the
                // value posted in the form.
                owner = (String) permissionsHash.get("owner");

                // Now start populating the ObjPermissionForm with the retrieved data     

                objPermissionForm.setOwner(owner);
                // originalMembers goes into the form so it is posted back later and handed to
                // savePermissions together with the edited lists.
                objPermissionForm.setOriginalMembers(originalMembers);
                objPermissionForm.setPrincipalId(principalId);
                objPermissionForm.setPrincipalName(principalName);
                objPermissionForm.setPrincipalHandle(principalHandle);
                objPermissionForm.setPrincipalType(principalType);
                objPermissionForm.setReadDefault(readDefault);
                objPermissionForm.setWriteDefault(writeDefault);
                objPermissionForm.setDeleteDefault(deleteDefault);
                objPermissionForm.setManageDefault(manageDefault);
                if (isAContainer) {
                    objPermissionForm.setReadInherit(readInherit);
                    objPermissionForm.setWriteInherit(writeInherit);
                    objPermissionForm.setDeleteInherit(deleteInherit);
                    objPermissionForm.setManageInherit(manageInherit);
                }
            }

            if (!"changesOnly".equalsIgnoreCase(scope) &&
                    !"overwriteAll".equalsIgnoreCase(scope) &&
                    !"thisItemOnly".equalsIgnoreCase(scope))
                scope = "changesOnly";
            objPermissionForm.setScope(scope);

            // "browse" shows the permissions read-only, "fromApply" reopens them for editing
            if (actionType.equalsIgnoreCase("browse") || actionType.equals("fromApply")) {

                // Both actions load fresh data, but only "browse" is read-only; "fromApply"
                // reopens the page in edit mode.
                objPermissionForm.setMode(((actionType.equals("browse") ? "browse" : "edit")));

                // The row count requires a non-null principalId array, either from the handler or
                // from the form.
                int numItems = principalId.length;
                objPermissionForm.setNumberOfItems(String.valueOf(numItems));

                // set up return redirect
                String encodedParentPath = URLEncoder.encode(objPermissionForm.getParentPath());
                objPermissionForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);

            } else {
                // Edit makes no handler call; it shows the posted arrays again in edit mode.
                if (actionType.equalsIgnoreCase("edit")) {
                    objPermissionForm.setMode("edit");
                    if (!"changesOnly".equalsIgnoreCase(scope) &&
                            !"overwriteAll".equalsIgnoreCase(scope) &&
                            !"thisItemOnly".equalsIgnoreCase(scope))
                        scope = "changesOnly";
                    objPermissionForm.setScope(scope);
                }
                // if user clicked on the Ok or Apply button      
                else {
                    // The save table holds every posted array plus the container flag, scope and
                    // path. Hashtable rejects null values, so a missing posted array makes put
                    // throw NullPointerException, which ends in the failure forward.
                    if (actionType.equalsIgnoreCase("ok") || actionType.equalsIgnoreCase("apply")) {

                        Hashtable infoToProcess = new Hashtable();

                        infoToProcess.put("originalMembers", originalMembers);
                        infoToProcess.put("principalId", principalId);
                        infoToProcess.put("principalName", principalName);
                        infoToProcess.put("principalHandle", principalHandle);
                        infoToProcess.put("principalType", principalType);
                        infoToProcess.put("readDefault", readDefault);
                        infoToProcess.put("writeDefault", writeDefault);
                        infoToProcess.put("deleteDefault", deleteDefault);
                        infoToProcess.put("manageDefault", manageDefault);

                        // Inherit keys are added only for containers, so the handler sees no
                        // inherit data for items.
                        if (isAContainer) {
                            infoToProcess.put("readInherit", readInherit);
                            infoToProcess.put("writeInherit", writeInherit);
                            infoToProcess.put("deleteInherit", deleteInherit);
                            infoToProcess.put("manageInherit", manageInherit);
                        }

                        infoToProcess.put("isAContainer", new Boolean(isAContainer));
                        infoToProcess.put("scope", scope);
                        infoToProcess.put("path", path);

                        // The scope passed to the handler is always one of the three normalized
                        // values.
                        psHandler.savePermissions(infoToProcess);

                        // "apply" forwards to the "fromApply" mapping and "ok" to "done"; neither
                        // one falls through to super.perform.
                        if (actionType.equalsIgnoreCase("apply"))
                            return (mapping.findForward("fromApply"));
                        else
                            // on "ok"...
                            return (mapping.findForward("done"));

                    }
                    // if user clicked "remove" button when some principals were selected
                    else {
                        // Removes the ticked rows from all parallel arrays while keeping each
                        // remaining row's fields at the same index in every array.
                        if (actionType.equalsIgnoreCase("removePrincipal")) {

                            objPermissionForm.setMode("edit");
                            // Check to see if the current selections may be in the list
                            if (removeItems != null && removeItems.length > 0) {
                                // try to allocate the kept entries the appropriate amount
                                // of space based on the number of entries
                                int newLen = principalId.length - removeItems.length;
                                String[] modPrincipalId;
                                String[] modPrincipalName;
                                String[] modPrincipalHandle;
                                String[] modPrincipalType;
                                String[] modReadDefault;
                                String[] modWriteDefault;
                                String[] modDeleteDefault;
                                String[] modManageDefault;
                                String[] modReadInherit;
                                String[] modWriteInherit;
                                String[] modDeleteInherit;
                                String[] modManageInherit;
                                modPrincipalId = new String[newLen];
                                modPrincipalName = new String[newLen];
                                modPrincipalHandle = new String[newLen];
                                modPrincipalType = new String[newLen];
                                modReadDefault = new String[newLen];
                                modWriteDefault = new String[newLen];
                                modDeleteDefault = new String[newLen];
                                modManageDefault = new String[newLen];
                                modReadInherit = new String[newLen];
                                modWriteInherit = new String[newLen];
                                modDeleteInherit = new String[newLen];
                                modManageInherit = new String[newLen];

                                // create a sorted set of selections for faster searching
                                Arrays.sort(removeItems);
                                String currentItem = "";
                                // k is the next free slot in the new arrays. Because the same k is
                                // used for every array, rows stay aligned. For example, ids [a, b,
                                // c] with b ticked give [a, c] and k ends at 2.
                                int k = 0;
                                // add all items to the new set that were not in the remove list
                                for (int i = 0; i < principalId.length; i++) {
                                    currentItem = principalId[i];
                                    int posFound = Arrays.binarySearch(removeItems, currentItem);
                                    if (posFound < 0) {

                                        modPrincipalId[k] = principalId[i];
                                        modPrincipalName[k] = principalName[i];
                                        modPrincipalHandle[k] = principalHandle[i];
                                        modPrincipalType[k] = principalType[i];
                                        modReadDefault[k] = readDefault[i];
                                        modWriteDefault[k] = writeDefault[i];
                                        modDeleteDefault[k] = deleteDefault[i];
                                        modManageDefault[k] = manageDefault[i];

                                        // For items, the new inherit arrays are left empty and
                                        // never stored in the form.
                                        if (isAContainer) {
                                            modReadInherit[k] = readInherit[i];
                                            modWriteInherit[k] = writeInherit[i];
                                            modDeleteInherit[k] = deleteInherit[i];
                                            modManageInherit[k] = manageInherit[i];
                                        }
                                        k++;
                                    }
                                }
                                objPermissionForm.setPrincipalId(modPrincipalId);
                                objPermissionForm.setPrincipalName(modPrincipalName);
                                objPermissionForm.setPrincipalHandle(modPrincipalHandle);
                                objPermissionForm.setPrincipalType(modPrincipalType);
                                objPermissionForm.setReadDefault(modReadDefault);
                                objPermissionForm.setWriteDefault(modWriteDefault);
                                objPermissionForm.setDeleteDefault(modDeleteDefault);
                                objPermissionForm.setManageDefault(modManageDefault);

                                if (isAContainer) {
                                    objPermissionForm.setReadInherit(modReadInherit);
                                    objPermissionForm.setWriteInherit(modWriteInherit);
                                    objPermissionForm.setDeleteInherit(modDeleteInherit);
                                    objPermissionForm.setManageInherit(modManageInherit);
                                }

                                // The removal list is cleared so the removed ids are not carried
                                // in the form into the next request.
                                objPermissionForm.setRemoveItems(new String[0]);

                                objPermissionForm.setNumberOfItems(Integer.toString(modPrincipalId.length));
                            }
                            // The action type posted back with the next request becomes
                            // "fromRemove", which matches none of the branches in this method.
                            objPermissionForm.setActionType("fromRemove");

                        } else {
                            // if user clicked on "Add Principal" button
                            if (actionType.equalsIgnoreCase("addPrincipal")) {
                                // Resetting the filter restores active-users-only, search by
                                // username, an empty pattern and page 1.
                                if (subActionType.equalsIgnoreCase("resetFilter")) {
                                    objPermissionForm.setIncludeActiveUsers("checked");
                                    objPermissionForm.setIncludeInactiveUsers("unchecked");
                                    objPermissionForm.setRetrievalType("username");
                                    objPermissionForm.setRetrievalPattern("");
                                    pageNumber = 1;
                                }

                                /*
               * Get a list of all principals on the system and set it into the String[][]
               * variable that will be placed into the ObjPermissionForm so that the data is available to be displayed
               */
                                int[] pgCount = new int[1];
                                // One-element arrays act as out-parameters: the handler writes the
                                // total page count into pgCount[0] and the total record count into
                                // rcCount[0].
                                int[] rcCount = new int[1];
                                String retrievalType = objPermissionForm.getRetrievalType();
                                String retrievalPattern = objPermissionForm.getRetrievalPattern();
                                String activeUsersVal = objPermissionForm.getIncludeActiveUsers();
                                String inactiveUsersVal = objPermissionForm.getIncludeInactiveUsers();
                                String sortBy = "username";
                                String sortDirection = "ascending";
                                // Checkbox values are compared as strings, and only "checked"
                                // counts as true. Retired users are always excluded.
                                boolean includeActiveUsers = activeUsersVal.equalsIgnoreCase("checked");
                                boolean includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase("checked");
                                boolean includeRetiredUsers = false;

                                // there may not be any search criteria stored in the form yet,
                                // so default to matching on username with active users included

                                if (retrievalType.equals("")) {
                                    // With no stored search type, the search defaults to username
                                    // and turns on active users, and that default is written back
                                    // to the form.
                                    retrievalType = "username";
                                    includeActiveUsers = true;
                                    objPermissionForm.setIncludeActiveUsers("checked");
                                }

                                // A clone of the current handle array is passed, so anything the
                                // handler does to that array leaves the table's own handle array
                                // unchanged.
                                String[][] principalsArray = psHandler.getAllPrincipals(
                                                                                        /*original handles*/principalHandle.clone(),
                                                                   /*resource bundles*/ mr,
                                                                 /*page counter array*/ pgCount,
                                                               /*record counter array*/ rcCount,
                                                                /*retrieval/sort type*/ retrievalType,
                                                             /*the search text string*/ retrievalPattern,
                                                   /*flag to include active users?*/      includeActiveUsers,
                                                 /*flag to include inactive users?*/      includeInactiveUsers,
                                                   /*flag to include retired users?*/     includeRetiredUsers,
                                                                      /*# of records*/      pageSize,
                                                                    /*page to fetch */      pageNumber,
                                                                        /*sort field*/      sortBy,
                                                                    /*sort direction*/      sortDirection
                                        );

                                // Column 0 of each returned row is the id. The ids shown on this
                                // page are saved "$$"-joined, so the next post can tell mergeItems
                                // which ids were visible.
                                String[] principalIds = new String[principalsArray.length];
                                for (int i = 0; i < principalsArray.length; i++) {
                                    principalIds[i] = principalsArray[i][0];
                                }
                                // Save the new items to the form to allow back and forth between
                                // page views
                                objPermissionForm.setPrincipalIds(Utilities.arrayToString(principalIds, "$$"));
                                // The merged selection is saved the same way so ticks survive
                                // moving between pages.
                                if (addItems != null)
                                    objPermissionForm.setSelectedItems(Utilities.arrayToString(addItems, "$$"));

                                objPermissionForm.setAllPrincipals(principalsArray);

                                objPermissionForm.setMode("edit");

                                // Record range for the page footer. For example, page 2 with 15
                                // rows and 20 records gives start 16 and end min(30, 20) = 20.
                                objPermissionForm.setStartRecordNumber(((pageNumber - 1) * pageSize) + 1);
                                objPermissionForm.setEndRecordNumber(Math.min(objPermissionForm.getStartRecordNumber() + pageSize - 1, rcCount[0]));
                                objPermissionForm.setTotalRecords(rcCount[0]);
                                objPermissionForm.setPageNumber(pageNumber);
                                // The page count is saved so the next "next" or "last" sub-action
                                // can be bounded by it.
                                objPermissionForm.setPageCount(pgCount[0]);

                                // Shows the picker view directly instead of the permissions table.
                                return (mapping.findForward("addPrincipal"));

                                // if user clicked on the "Add Group" button   
                            } else {
                                // Works like addPrincipal but searches groups: it sorts and
                                // filters by name, has no active or inactive flags, and uses the
                                // same picker forward.
                                if (actionType.equalsIgnoreCase("addGroup")) {

                                    // Resetting the group filter restores search by name, an empty
                                    // pattern and page 1.
                                    if (subActionType.equalsIgnoreCase("resetFilter")) {
                                        objPermissionForm.setRetrievalType("name");
                                        objPermissionForm.setRetrievalPattern("");
                                        pageNumber = 1;
                                    }
                                    /*
                       * Get a list of all groups on the system and set it into the String[][]
                       * variable that will be placed into the ObjPermissionForm so that the data is available to be displayed
                       */
                                    int[] pgCount = new int[1];
                                    int[] rcCount = new int[1];
                                    String retrievalType = objPermissionForm.getRetrievalType();
                                    String retrievalPattern = objPermissionForm.getRetrievalPattern();
                                    String sortBy = "name";
                                    String sortDirection = "ascending";

                                    // there may not be any search criteria stored in the form yet,
                                    // so default to matching on name
                                    if (retrievalType.equals("")) {
                                        // With no stored search type, groups are searched by name;
                                        // unlike the user case, this default is not written back
                                        // to the form.
                                        retrievalType = "name";
                                    }

                                    String[][] groupsArray = psHandler.getAllGroups(
                                                                                    /*original handles*/ principalHandle.clone(),
                                                               /*resource bundles*/ mr,
                                                                 /*page counter array*/ pgCount,
                                                               /*record counter array*/ rcCount,
                                                                /*retrieval/sort type*/ retrievalType,
                                                             /*the search text string*/ retrievalPattern,
                                                                      /*# of records*/      pageSize,
                                                                    /*page to fetch */      pageNumber,
                                                                        /*sort field*/      sortBy,
                                                                    /*sort direction*/      sortDirection
                                    );

                                    // Group ids are saved "$$"-joined, the same way as user ids,
                                    // for mergeItems on the next post.
                                    String[] groupIds = new String[groupsArray.length];
                                    for (int i = 0; i < groupsArray.length; i++) {
                                        groupIds[i] = groupsArray[i][0];
                                    }
                                    // Save the new items to the form to allow back and forth between
                                    // page views
                                    objPermissionForm.setPrincipalIds(Utilities.arrayToString(groupIds, "$$"));
                                    if (addItems != null)
                                        objPermissionForm.setSelectedItems(Utilities.arrayToString(addItems, "$$"));

                                    objPermissionForm.setAllPrincipals(groupsArray);

                                    objPermissionForm.setMode("edit");

                                    // Same record range arithmetic as the user picker, using the
                                    // group record count.
                                    objPermissionForm.setStartRecordNumber(((pageNumber - 1) * pageSize) + 1);
                                    objPermissionForm.setEndRecordNumber(Math.min(objPermissionForm.getStartRecordNumber() + pageSize - 1, rcCount[0]));
                                    objPermissionForm.setTotalRecords(rcCount[0]);
                                    objPermissionForm.setPageNumber(pageNumber);
                                    objPermissionForm.setPageCount(pgCount[0]);

                                    return (mapping.findForward("addPrincipal"));

                                    // if user clicked on "Add Selected" to add the selections to the table
                                } else {
                                    // Appends the selected candidates after the existing rows.
                                    // Nothing is appended when the merged selection is null or
                                    // empty, but the selection is cleared either way.
                                    if (actionType.equalsIgnoreCase("processAdd")) {
                                        // Check to see if there were items added in the existing list
                                        if (addItems != null && addItems.length > 0) {
                                            // try to allocate the new got entries the appropriate amount
                                            // of space based on the number of entries
                                            int newLen = addItems.length + principalId.length;
                                            String[] modPrincipalId;
                                            String[] modPrincipalName;
                                            String[] modPrincipalHandle;
                                            String[] modPrincipalType;
                                            String[] modReadDefault;
                                            String[] modWriteDefault;
                                            String[] modDeleteDefault;
                                            String[] modManageDefault;
                                            String[] modReadInherit;
                                            String[] modWriteInherit;
                                            String[] modDeleteInherit;
                                            String[] modManageInherit;
                                            modPrincipalId = new String[newLen];
                                            modPrincipalName = new String[newLen];
                                            modPrincipalHandle = new String[newLen];
                                            modPrincipalType = new String[newLen];
                                            modReadDefault = new String[newLen];
                                            modWriteDefault = new String[newLen];
                                            modDeleteDefault = new String[newLen];
                                            modManageDefault = new String[newLen];
                                            modReadInherit = new String[newLen];
                                            modWriteInherit = new String[newLen];
                                            modDeleteInherit = new String[newLen];
                                            modManageInherit = new String[newLen];

                                            // copy in the old items
                                            for (int j = 0; j < principalId.length; j++) {

                                                modPrincipalId[j] = principalId[j];
                                                modPrincipalName[j] = principalName[j];
                                                modPrincipalHandle[j] = principalHandle[j];
                                                modPrincipalType[j] = principalType[j];
                                                modReadDefault[j] = readDefault[j];
                                                modWriteDefault[j] = writeDefault[j];
                                                modDeleteDefault[j] = deleteDefault[j];
                                                modManageDefault[j] = manageDefault[j];

                                                if (isAContainer) {
                                                    modReadInherit[j] = readInherit[j];
                                                    modWriteInherit[j] = writeInherit[j];
                                                    modDeleteInherit[j] = deleteInherit[j];
                                                    modManageInherit[j] = manageInherit[j];
                                                }
                                            }

                                            String pId = "";
                                            String pName = "";
                                            String pType = "";
                                            int loc = -1;
                                            int x;

                                            // add all new items to the new set
                                            for (x = 0; x < addItems.length; x++) {
                                                loc = addItems[x].indexOf(":");
                                                if (loc > -1) {
                                                    pName = URLDecoder.decode(addItems[x].substring(0, loc));
                                                    pId = addItems[x];
                                                    pType = "group";
                                                } else {
                                                    pName = URLDecoder.decode(addItems[x]);
                                                    pId = addItems[x];
                                                    pType = "user";
                                                }

                                                // New rows start at offset principalId.length, so
                                                // with 3 existing rows the first selection lands at
                                                // index 3.
                                                modPrincipalId[x + principalId.length] = pId;
                                                modPrincipalName[x + principalId.length] = pName;
                                                modPrincipalHandle[x + principalId.length] = pId;
                                                modPrincipalType[x + principalId.length] = pType;
                                                // Newly added principals get read only. Containers
                                                // also get read-only inherited permissions.
                                                modReadDefault[x + principalId.length] = "true";
                                                modWriteDefault[x + principalId.length] = "false";
                                                modDeleteDefault[x + principalId.length] = "false";
                                                modManageDefault[x + principalId.length] = "false";

                                                if (isAContainer) {
                                                    modReadInherit[x + principalId.length] = "true";
                                                    modWriteInherit[x + principalId.length] = "false";
                                                    modDeleteInherit[x + principalId.length] = "false";
                                                    modManageInherit[x + principalId.length] = "false";
                                                }
                                            }
                                            objPermissionForm.setPrincipalId(modPrincipalId);
                                            objPermissionForm.setPrincipalName(modPrincipalName);
                                            objPermissionForm.setPrincipalHandle(modPrincipalHandle);
                                            objPermissionForm.setPrincipalType(modPrincipalType);
                                            objPermissionForm.setNumberOfItems(String.valueOf(newLen));
                                            objPermissionForm.setReadDefault(modReadDefault);
                                            objPermissionForm.setWriteDefault(modWriteDefault);
                                            objPermissionForm.setDeleteDefault(modDeleteDefault);
                                            objPermissionForm.setManageDefault(modManageDefault);
                                            if (isAContainer) {
                                                objPermissionForm.setReadInherit(modReadInherit);
                                                objPermissionForm.setWriteInherit(modWriteInherit);
                                                objPermissionForm.setDeleteInherit(modDeleteInherit);
                                                objPermissionForm.setManageInherit(modManageInherit);
                                            }
                                        }
                                        // The selection is cleared and the page returns to edit
                                        // mode, even when nothing was added.
                                        objPermissionForm.setAddItems(new String[0]);
                                        objPermissionForm.setMode("edit");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The back link uses the form's parent path, unencoded. A PermissionException shows
            // the usage error page, and every other exception shows the failure page; in both
            // cases the exception is placed in the request.
            log.error("caught execption " + e.toString());
            // attach current path to backToUrl to support return
            request.setAttribute("backToUrl", "mainContent.do?parentPath=" + objPermissionForm.getParentPath());
            request.setAttribute("exception", e);
            if (e instanceof PermissionException)
                return (mapping.findForward("usageError"));
            else
                return (mapping.findForward("failure"));
        }
        // Hands the request to RightFrameAction's perform, which produces the forward for the
        // permissions table.
        return (super.perform(mapping, form, request, response));
    }


    /**
     * Looks up the handler by the factory key "class.handler.objpermission" for this locale and
     * session and casts it to the permission handler type. A factory failure is rethrown as an
     * ActionException with message 0001, built from this class name and the cause's message.
     */
    private ObjPermissionServiceHandler getObjPermissionServiceHandler(Session p21Session, Locale locale)
            throws ActionException {
        if (log.isDebugEnabled()) log.debug(">>> getObjPermissionServiceHandler()");

        ObjPermissionServiceHandler psHandler;

        try {
            psHandler = (ObjPermissionServiceHandler) ServiceHandlerFactory.getFactory().
                    getInstance("class.handler.objpermission", locale, p21Session);
        } catch (ServiceHandlerFactoryException e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0001", new String[]{"ObjPermissionAction", e.getMessage()});
            throw new ActionException("0001", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) log.debug("<<< getObjPermissionServiceHandler()");

        return psHandler;
    }

    /**
     * Merges the items picked on the current page into the list of items
     * selected so far. Items of the current page that are not picked are
     * dropped from the selected list, picked items are added without
     * duplicates, and empty or "null" entries are removed. Returns null
     * when there is no selected list.
     */
    private String[] mergeItems(String[] newItems, Vector allItems, Vector curItems) {

        //delete items from the allItems.        
        log.debug("cull newItems from allItems");
        // newItems are the ids ticked on the current page and allItems every id that page listed.
        // Removing the ticked ids leaves allItems holding only the unticked ones. The caller's
        // vector is changed in place, and one occurrence is removed per ticked id.
        if (newItems != null)
            for (int i = 0; i < newItems.length; i++)
                if (allItems.contains(newItems[i]))
                    allItems.remove(newItems[i]);

        // clean up cur items
        if (curItems != null) {
            // Any id that was shown on the current page but left unticked is dropped from the
            // saved selection, so unticking deselects. For example, allItems [a, b, c] with a
            // ticked leaves [b, c], and a saved selection [b, x] becomes [x].
            for (int i = 0; i < allItems.size(); i++) {
                String item = (String) allItems.get(i);
                if (curItems.contains(item)) {
                    curItems.remove(item);
                }
            }
        }

		/* Update the Current Items with new Items */
        if (curItems != null) {
            // Ticked ids not already in the selection are added at the end, so the example [x]
            // with a ticked becomes [x, a] and duplicates are not added.
            if (newItems != null) {
                for (int i = 0; i < newItems.length; i++) {
                    String item = newItems[i];
                    if (!curItems.contains(item)) {
                        curItems.add(item);
                    }
                }
            }

            // Vector.remove(Object) removes one occurrence per call, so the loops repeat until
            // every empty and literal "null" entry is gone.
            while (curItems.contains("")) {
                curItems.remove("");
            }

            while (curItems.contains("null")) {
                curItems.remove("null");
            }

            // Returns the merged selection in insertion order.
            return (String[]) curItems.toArray(new String[0]);
        } else {
            // Without a saved selection the result is null whatever was ticked, and the add
            // branches then treat it as no selection.
            return null;
        }
    }
}
