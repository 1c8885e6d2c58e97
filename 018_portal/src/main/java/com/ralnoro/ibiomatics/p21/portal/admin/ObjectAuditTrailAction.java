/*
 * Serves the audit-trail screen for one entity as a Struts action. A request whose actionType is
 * edit or empty fills the form's selection lists and hands off to RightFrameAction. Navigation and
 * sort actions set the page number or sort order and then become "go". The "go" path works out the
 * date window, event types, minimum level and users, asks the audit bean for a paged XML result,
 * and puts header and row HTML into request attributes. Filter state passes between requests in
 * query strings built by getFormValues, and export mode also writes an unpaged file under a new
 * directory inside sharedTempDir.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.auditing.Audit;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLevel;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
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
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * This class implements the object audit trail functionality.
 */
public final class ObjectAuditTrailAction extends RightFrameAction {
    
    private String               dataSep                     = ",";
    private String               recordSep                   = "\n";
    private static Log log = LogFactory.getLog(ObjectAuditTrailAction.class.getName());

    /**
     * Does the whole request in one pass: it reads filter values from the form and from override
     * parameters, maps the navigation actionType to a page number, and runs either the "go"
     * branch, which renders results and forwards to successResultsPage, or the edit branch, which
     * fills the selection lists. "done" returns early with a redirect URL. The order of the
     * actionType checks matters, because each navigation branch rewrites actionType to "go" for
     * the results branch further down.
     */
    public ActionForward perform(ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request, 
                                 HttpServletResponse response) 
        throws IOException, ServletException {

        log.debug(">>> perform()");            

        AuditLocal   auditBean                   = null;
        UserManagerLocal  userBean                    = null;
        Vector             eventTypes                 = null;
        Vector             eventTypesSubset           = null;
        Vector             userVector                 = null;

        Date               startDate                  = null;
        Date               endDate                    = null;

        Document    xmlDoc              = null;
        Document    xmlDocExport              = null;

        int                pageSize                   = 15;
        int                pageNumber                 = 0;
        int                pageCount                  = 0;
        int                totalRecords               = 0;

        String             path                       = null;
        String             entityId                   = null;
        String             parentPath                 = null;
        String             sortBy                     = null;
        String             sortOrder                  = null;
        
        String             dateRange                  = null;
        String             lastDateRange              = null;

        String             eventGroup                 = null;
        String             lastEventGroup             = null;
        String[]           eventVals                  = null;

        String             userGroup                  = null;
        String             lastUserGroup              = null;
        String[]           userVals                   = null;
        
        String             startDay                   = null;
        String             startMonth                 = null;
        String             startYear                  = null;
        String             endDay                     = null;
        String             endMonth                   = null;
        String             endYear                    = null;

        String[]           events                     = null;
        String[]           users                      = null;
        String             displayMode                = null;
        String             formValues                 = null;

        String             unEncodedFormValues        = null;
        
        Hashtable          eventNamesHash             = null;
        Hashtable          eventTypeTable             = null;
        Hashtable          eventNameTable             = null;
        Hashtable          eventNameTableSubset       = null;
                           
        // The locale is used for the export file and for error message lookup.
        Locale             locale                     = getLocale(request);

        // Both beans are created anew on each call; if either home lookup or create fails, a
        // RuntimeException is thrown before any form value is read.
        auditBean = getAuditBean();
        userBean  = getUserManagerBean();

        // Both tables map an event type to its display name for OBJECT events. allTable turns type
        // codes into names in the result rows, and subsetTable holds only the INFO-level entries
        // shown in the edit page's shorter list.
        eventNamesHash        = getEventNameTable(auditBean);
        eventNameTable        = (Hashtable) eventNamesHash.get("allTable");
        eventNameTableSubset  = (Hashtable) eventNamesHash.get("subsetTable");
        
        // This is the reverse mapping, display name to event type. The page submits display names,
        // and this table turns them back into the type codes that the search expects.
        eventTypeTable        = getEventTypeTable(auditBean);
        
        ObjectAuditTrailForm objectAuditTrailForm = (ObjectAuditTrailForm)form;
        String               actionType   = objectAuditTrailForm.getActionType();
        log.debug("perform: objectAuditTrailForm = " + objectAuditTrailForm.toString());
        log.debug("perform: actionType = " + actionType);       
        
        //DATE 
        dateRange     = objectAuditTrailForm.getDateRange();
        // When a lastDateRange request parameter is present it takes precedence over the bound
        // form value. The event and user groups below follow the same rule.
        lastDateRange = request.getParameter("lastDateRange");
        if (lastDateRange != null)
            dateRange = lastDateRange;

        //EVENT 
        eventGroup       = objectAuditTrailForm.getEventGroup();
        lastEventGroup   = request.getParameter("lastEventGroup");
        if (lastEventGroup != null)
            eventGroup = lastEventGroup;
        
        // The result links send each selected list back as one string joined with $$ by
        // getFormValues. When the first entry begins with $$ it is split back into an array and
        // stored on the form, so later steps see separate names.
        eventVals        = objectAuditTrailForm.getEventVals();
        if (eventVals != null && eventVals.length > 0) {
            for (int i = 0; i < eventVals.length; i++) {
                log.debug("EVENTVALS[" + i + "]: " + eventVals[i]);
            }

            //a single $$-delimited value is split back into an array
            if (eventVals[0].startsWith("$$")) {
                eventVals = Utilities.stringToArray(eventVals[0], "$$");
                objectAuditTrailForm.setEventVals(eventVals);
            } 
            else if (eventVals[0].equals("")) {
                // An empty first entry means nothing was picked, so eventVals becomes null and the
                // event filter below is skipped.
                eventVals = null;
            } 
        }        

        //USER - set groups
        userGroup       = objectAuditTrailForm.getUserGroup();
        lastUserGroup   = request.getParameter("lastUserGroup");
        if (lastUserGroup != null)
            userGroup = lastUserGroup;

        // For users only the $$-joined form is split back. Unlike eventVals, an empty first entry
        // is kept as it is.
        userVals        = objectAuditTrailForm.getUserVals();
        if (!(userVals == null || userVals.length <= 0)) {
            if (userVals[0].startsWith("$$")) {
                userVals = Utilities.stringToArray(userVals[0], "$$");
                objectAuditTrailForm.setUserVals(userVals);
            } 
        }

        path = objectAuditTrailForm.getPath();
        entityId = objectAuditTrailForm.getEntityId();
        log.debug("get entityId: " + entityId);
        parentPath = objectAuditTrailForm.getParentPath();
        // The encoded parent path is used only in the redirect URL built for the "done" action.
        String encodedParentPath = URLEncoder.encode(parentPath);

        // These defaults apply when the form carries no earlier values: sort by recordDate in
        // descending order, using the default display mode.
        sortBy = (objectAuditTrailForm.getLastSortBy() != null ? objectAuditTrailForm.getLastSortBy() : "recordDate");
        sortOrder = (objectAuditTrailForm.getLastSortOrder() != null ? objectAuditTrailForm.getLastSortOrder() : "descending");
        displayMode = (objectAuditTrailForm.getDisplayMode() != null ? objectAuditTrailForm.getDisplayMode() : "default");
        
        // These are the page number and page count from the previous render. "next" and "last"
        // below rely on that stored count.
        pageNumber = objectAuditTrailForm.getPageNumber(); 
        pageCount = objectAuditTrailForm.getPageCount(); 
        
        //on first entry, remove the previous export directory
        if (actionType.equalsIgnoreCase("edit") || actionType.equals("")) {
            if (objectAuditTrailForm.getExportPath() != null) {
                
                File userDir = new File(objectAuditTrailForm.getExportPath());
                File userDir2 = userDir.getParentFile();
                try {
                    // Any failure while resolving or deleting, including a missing sharedTempDir
                    // attribute, is only logged, so the request carries on.
                    String exportBaseDir = (String) Application.getApplication().getAttribute("sharedTempDir");
                    File exportBase = new File(exportBaseDir + File.separator);
                    // All three checks must pass: the export path still exists, it has a parent,
                    // and that parent's canonical path sits below the shared temp base.
                    if (userDir.exists() && userDir2 != null && isUnderDirectory(userDir2, exportBase))
                        Utilities.cleanUp(userDir2);
                } catch (Exception e) {
                    log.error("Cannot cleanup directory");
                }
            }
        }
        
        // "done" skips every search and sends the user back to mainContent for the parent path
        // given with the request.
        if (actionType.equalsIgnoreCase("done")) {
            log.debug("<<< perform(): Done with Object Audit...return to: " + parentPath);
            objectAuditTrailForm.setRedirURL("mainContent.do?parentPath="+encodedParentPath);
            return mapping.findForward("successOK");
        }
        
        // The navigation branches below each set pageNumber and rewrite actionType to "go". Once
        // it is rewritten, none of the later navigation checks match, so one request moves the
        // page only once. "find" starts a new search at page 1.
        if (actionType.equalsIgnoreCase("find")) {
            log.debug(">>find");
            pageNumber = 1;
            actionType = "go";
        }

        if (actionType.equalsIgnoreCase("first")) {
            log.debug(">>First page");
            pageNumber = 1;
            actionType = "go";
        }

        if (actionType.equalsIgnoreCase("previous")) {
            log.debug(">>Previous page");
            // "previous" never goes below page 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            actionType = "go";
        }

        if (actionType.equalsIgnoreCase("next")) {
            log.debug(">>Next page");
            // "next" is capped by the page count from the previous render. For example, page 3 of
            // 3 stays on page 3.
            if (pageNumber < pageCount) {
                pageNumber++;
            }
            actionType = "go";
        }

        if (actionType.equalsIgnoreCase("last")) {
            log.debug(">>Last page");
            // "last" jumps straight to the stored pageCount.
            pageNumber = pageCount;
            actionType = "go";
        }

        // An actionType such as "page4" yields page 4 from the text after the four-letter prefix.
        // The prefix test is case-sensitive, and a suffix that is not a number makes parseInt
        // throw NumberFormatException.
        if (actionType.startsWith("page")) {
            log.debug(">>Page Number");
            pageNumber = Integer.parseInt(actionType.substring(4));
            actionType = "go";
        }        
        
        // Clicking a new column always sorts ascending, and clicking the current column again
        // flips the order. For example, with lastSortBy=recordDate and lastSortOrder=ascending, a
        // second click on recordDate gives descending. The new values are stored as the last
        // values so that the next click compares against them.
        if (actionType.equalsIgnoreCase("sort")) {
            sortBy = objectAuditTrailForm.getSortBy();
            String lastSortBy = objectAuditTrailForm.getLastSortBy();
            if( !lastSortBy.equals( sortBy ) ){
                sortOrder = "ascending";
            } else {                
                String lastSortOrder = objectAuditTrailForm.getLastSortOrder();
                if (lastSortOrder.equals("ascending"))
                    sortOrder = "descending";
                else
                    sortOrder = "ascending";
            }
            objectAuditTrailForm.setLastSortBy(sortBy);
            objectAuditTrailForm.setLastSortOrder(sortOrder);
            actionType = "go";
        }

        // This is the results path. It resolves the filters, runs the search, builds the paging
        // numbers and HTML, and forwards to the results page. Every navigation and sort action
        // ends up here.
        if (actionType.equalsIgnoreCase("go")) {
            //DATES
            log.debug(">>Dates");
            
            // A custom range reads day, month and year as strings from the form. Any field that is
            // not a number makes Integer.parseInt throw before the search runs.
            if (dateRange.equalsIgnoreCase("cust")) {
                log.debug("useDates");
                startDay   = objectAuditTrailForm.getStartDay();
                startMonth = objectAuditTrailForm.getStartMonth();
                startYear  = objectAuditTrailForm.getStartYear();
                endDay     = objectAuditTrailForm.getEndDay();
                endMonth   = objectAuditTrailForm.getEndMonth();
                endYear    = objectAuditTrailForm.getEndYear();

                // The start is set to 00:01 on the start day and the end to 23:59:59 on the end
                // day, so both days are included. Calendar is lenient, so an out-of-range day
                // rolls over; for example, month 2 with day 30 lands early in month 3.
                startDate = getDateAM(Integer.parseInt(startMonth),
                                      Integer.parseInt(startDay),
                                      Integer.parseInt(startYear));
                endDate   = getDatePM(Integer.parseInt(endMonth),
                                      Integer.parseInt(endDay),
                                      Integer.parseInt(endYear));
                log.debug("start Day  : " + startDay + "   " +
                                   "end Day    : " + endDay);
                log.debug("start Month: " + startMonth + "   " +
                                   "end Month  : " + endMonth);
                log.debug("start Year : " + startYear + "   " +
                                   "end Year   : " + endYear);
            }
            else {
                // Each preset range ends at 23:59:59 today and starts at 00:00:01 some days
                // earlier. The date range is matched without regard to case.
                if ( dateRange.equalsIgnoreCase("TODAY") ) {
                    startDate = getTodayAM();
                    endDate   = getTodayPM();
                }
                else if ( dateRange.equalsIgnoreCase("WEEK") ) {
                    // An offset of -6 covers today plus the six days before it, seven calendar
                    // days in all.
                    startDate = getDateAM(-6);  //today AM minus SIX days for a week
                    endDate   = getTodayPM();
                }
                else if ( dateRange.equalsIgnoreCase("MONTH") ) {
                    // An offset of -29 covers today plus the 29 days before it, thirty days in
                    // all.
                    startDate = getDateAM(-29);  //today AM minus 29 days for a 30 day month
                    endDate   = getTodayPM();
                }
                else if (dateRange.equalsIgnoreCase("ALL") ) {
                    // "ALL" uses fixed bounds built from literal years, not dates derived from
                    // today.
                    startDate = getDateAM(1,1,2000);
                    endDate   = getDatePM(1,1,2040);
                } 
                else {
                    // Any other range value passes null for both dates to the search.
                    startDate = null;
                    endDate   = null;
                }
            } 
            log.debug("<<Dates");
            
            //EVENT TYPES - set list for cust and subsets
            log.debug(">>Events");
            //GUI values should be displayNames, not xml constants
            if ((eventGroup.equals("SELSUMMARY") || eventGroup.equals("SELDETAIL")) && 
                (eventVals  != null && eventVals.length  > 0)) {
                // Event types are restricted only for the two "selected" groups, and only when at
                // least one value was picked. Display names are looked up in eventTypeTable, and a
                // name not in that table adds a null entry to the list.
                events = (String[]) getEventTypes(eventTypeTable, eventVals).toArray(new String[0]);
                if (events != null) {
                    for (int i = 0; i < events.length; i++)
                        log.debug("EVENTS[" + i + "]: " + events[i]);
                }
            }

            //set min level
            int level = AuditLevel.INFO;
            // The level sent to the search is DETAIL for the two detail groups and INFO for every
            // other group.
            if (eventGroup.equals("ALLDETAIL") || eventGroup.equals("SELDETAIL"))
                level = AuditLevel.DETAIL;
            log.debug("<<Events");
            
            //USERS - set users array to null if allusers selected
            log.debug(">>Users");
            // Users are filtered only when the group is "cust" and at least one user was chosen.
            // Otherwise users is null and no user list is passed to the search.
            if (userGroup.equalsIgnoreCase("cust") && (userVals != null && userVals.length > 0))
                users = userVals;
            else
                users = null;
            log.debug("<<Users");

            // Printable mode asks for one very large page, starting at page 1, so that every
            // matching record appears on a single sheet.
            if (displayMode.equalsIgnoreCase("printable")) {
                pageSize = 99999999; 
                pageNumber = 1;
            }
            // This is the paged search behind the on-screen rows and the record count. Its total
            // comes from the root element's total-records attribute.
            xmlDoc = getXMLAuditTrailDoc(auditBean,
                                         entityId,
                                         startDate,
                                         endDate,
                                         level,
                                         events,
                                         users,
                                         pageSize,
                                         pageNumber,
                                         sortBy,
                                         sortOrder);
            
            //export uses an unpaged document
            if (displayMode.equalsIgnoreCase("export")) {
                // Export runs a second search with the same filters and sort but one very large
                // page. The file therefore holds every match while the screen still shows one
                // page.
                xmlDocExport = getXMLAuditTrailDoc(auditBean,
                                                   entityId,
                                                   startDate,
                                                   endDate,
                                                   level,
                                                   events,
                                                   users,
                                                   99999999,
                                                   1,
                                                   sortBy,
                                                   sortOrder);
             }            
            
            // noRecords is set to the string "true" or "false" for the results page to test.
            if (getAuditTrailRecordCount(xmlDoc) < 1)
                request.setAttribute("noRecords", "true");
            else
                request.setAttribute("noRecords", "false");
            
            totalRecords = getAuditTrailRecordCount(xmlDoc);
            // The page count rounds up and is never below 1. For example, 31 records at 15 per
            // page gives (31+14)/15 = 3 pages, and 0 records gives 1 page.
            pageCount = Math.max(1, ((totalRecords + pageSize - 1) / pageSize));
            
            // formValues is URL-encoded and goes into links in the generated HTML. The same values
            // are then built unencoded, because createContentHtml encodes the whole userSettings
            // redirect URL in one step.
            formValues = getFormValues(path,
                                       entityId,
                                       parentPath,
                                       dateRange,
                                       startYear,
                                       startMonth,
                                       startDay,
                                       endYear,
                                       endMonth,
                                       endDay,
                                       eventGroup,
                                       eventVals,
                                       userGroup,
                                       userVals,
                                       sortBy,
                                       sortOrder,
                                       pageNumber,
                                       pageCount,
                                       displayMode);  

            //also need values unencoded to put in userSettings redirURL
            unEncodedFormValues = getFormValues(path,
                                                entityId,
                                                parentPath,
                                                dateRange,
                                                startYear,
                                                startMonth,
                                                startDay,
                                                endYear,
                                                endMonth,
                                                endDay,
                                                eventGroup,
                                                eventVals,
                                                userGroup,
                                                userVals,
                                                sortBy,
                                                sortOrder,
                                                pageNumber,
                                                pageCount,
                                                displayMode,
                                                false);           
           
            // The three attribute names and the verbatim element name are matched by position to
            // the four export column labels below.
            String[] elements = {AuditConstants.XML_ATTR_USERID,
                                 AuditConstants.XML_ATTR_EVENTTYPE,
                                 AuditConstants.XML_ATTR_RECORDDATE,
                                 AuditConstants.XML_ELEMENT_VERBATIM};
        
            // Export writes a file under a new directory inside sharedTempDir, named with a
            // RandomGUID, so each export gets its own folder.
            if (displayMode.equalsIgnoreCase("export")) {
                String sharedTempDir = "";
                Application p21Application = Application.getApplication();

                //Construct temp directory for writing to/reading from
                sharedTempDir = (String) p21Application.getAttribute("sharedTempDir");

                
                String fileSeparator = File.separator;
                File sharedDir = new File(sharedTempDir + fileSeparator + new RandomGUID());
                sharedDir.deleteOnExit();
                
                if (!sharedDir.exists()) {
                    // If mkdirs fails, the failure is logged as fatal and a localized message is
                    // looked up, and export then carries on with the same directory.
                    if ( !sharedDir.mkdirs() ) {
                        log.fatal("Cannot create temp shared dir: " + sharedTempDir);
                        I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
                                                 locale,
                                                 "2031",
                                                 new String[] {"temp shared directory"});
                    }           
                }
              
                // These column labels line up by index with the elements array: user id, event
                // type, record date and verbatim text.
                String[] columns = { "user", "action", "date", "description" };
                String tdfxml = Utilities.createExportFile(xmlDocExport, path, locale, elements, columns, sharedDir);
                // Spaces in the returned path are replaced with %20 before it is placed in the
                // exportPath attribute. No other characters are changed.
                String tdfxml2 = tdfxml.replaceAll(" ", "%20");
                request.setAttribute("exportPath", tdfxml2);
            }
            else {
                // Every other display mode sets exportPath explicitly to null.
                request.setAttribute("exportPath", null);
            }
           
            
            // The header links reuse the encoded formValues, so a sort click resubmits the current
            // filters and page.
            request.setAttribute("contentHeaderHtml",createContentHeaderHtml(formValues,sortBy,sortOrder,displayMode));
            // eventNameTable, which maps event type to display name, is passed so that the event
            // column shows readable names rather than type codes.
            request.setAttribute("contentHtml", createContentHtml(xmlDoc,
                                                                  formValues,
                                                                  unEncodedFormValues,
                                                                  eventNameTable,
                                                                  sortBy,
                                                                  displayMode));

            objectAuditTrailForm.setDateRange( dateRange );
            objectAuditTrailForm.setEventGroup( eventGroup );
            objectAuditTrailForm.setUserGroup(userGroup);
            objectAuditTrailForm.setDisplayMode(displayMode);
            // The record range shown on the page is worked out from the page number. For example,
            // page 3 with 15 per page and 31 records gives start (2*15)+1 = 31 and end min(31+14,
            // 31) = 31.
            objectAuditTrailForm.setStartRecordNumber(((pageNumber - 1) * pageSize) + 1);
            objectAuditTrailForm.setEndRecordNumber(Math.min(objectAuditTrailForm.getStartRecordNumber() + pageSize -1, totalRecords));
            objectAuditTrailForm.setTotalRecords(totalRecords);
            objectAuditTrailForm.setPageNumber(pageNumber);
            objectAuditTrailForm.setPageCount(pageCount);
            
            // The path of the results forward is also placed in the request as includedPage.
            String includedPage = mapping.findForward("successResultsPage").getPath();  
            request.setAttribute("includedPage", includedPage);
        
            try {
                // Struts' message resources are read from the servlet context to set the page
                // title. Any exception here is logged and ignored, so the page still renders
                // without a title.
                MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
                setTitle(path, mr.getMessage("admin.objectAuditTrail.results.title"), form, locale, mapping);
            } catch (Exception ex) {
                log.debug("Exception msg:  " + ex);
                FileUtils.printException(ex);
            }
            
            // The form is exposed as rightFrameForm, and the "go" path returns here without
            // reaching the edit-page code below.
            request.setAttribute("rightFrameForm", objectAuditTrailForm);
            return mapping.findForward("successResultsPage");
        } 
        
        //populate the selection lists for the edit page

        if (eventTypes == null) {
            // Get all event types  
            log.debug("eventTypes is zero length...initialize");
            // The edit page lists the display names of all OBJECT events. The order follows
            // Hashtable enumeration, which is not sorted.
            eventTypes = getEventDisplayNames(eventNameTable);
        }
        
        if (eventTypesSubset == null) {
            // Get subset event types  
            log.debug("eventTypesSubset is zero length...initialize");
            // The shorter list holds only INFO-level OBJECT events. It is null when there are
            // none.
            eventTypesSubset = getEventDisplayNames(eventNameTableSubset);
        }
        
        if (eventTypesSubset == null) {
            // Get subset event types  
            log.debug("eventTypesSubset is zero length...initialize");
            eventTypesSubset = getEventDisplayNames(eventNameTableSubset);
        }
        
        if (userVector == null) {
            // Get all users 
            log.debug("users is zero length...initialize");
            // The user list depends on the group: "active" (any case) lists only active usernames,
            // and anything else, including null, lists all of them.
            userVector = getUsers(userBean,userGroup);
        }
  
        //set form values for the edit page
        objectAuditTrailForm.setDateRange(dateRange);
        // These values are written back so that the edit page shows the current choices.
        // actionType is set to "edit", which makes a plain resubmission count as a first entry
        // again.
        objectAuditTrailForm.setEventGroup(eventGroup);
        objectAuditTrailForm.setUserGroup(userGroup);
        objectAuditTrailForm.setEventTypes(eventTypes);
        objectAuditTrailForm.setEventTypesSubset(eventTypesSubset);
        objectAuditTrailForm.setUsers(userVector);
        objectAuditTrailForm.setLastSortBy(sortBy);
        objectAuditTrailForm.setLastSortOrder(sortOrder);
        objectAuditTrailForm.setPath(path);
        objectAuditTrailForm.setParentPath(parentPath);
        objectAuditTrailForm.setDisplayMode(displayMode);
        objectAuditTrailForm.setActionType("edit");
             
        log.debug("<<< perform()");  
        
        try {
            MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            setTitle(path, mr.getMessage("admin.objectAuditTrail.auditTrailFor"), form, locale, mapping);
        } catch (Exception ex) {
            log.debug("Exception msg:  " + ex);
            FileUtils.printException(ex);
        }
        
        // The edit page is finished by RightFrameAction.perform, which receives the same mapping,
        // form and request.
        return super.perform(mapping, form, request, response);
    }       
      
    /**
     * Canonical paths resolve "." and ".." before the comparison. Adding a trailing separator to
     * the base stops a sibling name that merely starts with the base text from matching, and the
     * length check rejects the base itself.
     */
    private static boolean isUnderDirectory(File dir, File base) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        String dirPath = dir.getCanonicalPath();
        // For example, with base /x/tmp treated as /x/tmp/, the path /x/tmp/abc is accepted while
        // /x/tmpabc and /x/tmp are rejected. The canonical-path calls may throw IOException.
        return dirPath.startsWith(basePath) && dirPath.length() > basePath.length();
    }

    /**
     * Creates a local audit bean through AuditUtil's home. Any lookup or create exception is
     * replaced by a bare RuntimeException that carries no cause.
     */
    private AuditLocal getAuditBean() {
        log.debug(">>> getAuditBean()");
        AuditLocal bean = null;
        try {
            bean = AuditUtil.getLocalHome().create();
        } catch (Exception e) {
            throw new RuntimeException();
        }        
        log.debug("bean = " + bean.toString());
        log.debug("<<< getAuditBean()");
        return bean;
    }

    /**
     * Creates the local user manager bean through its home, and any failure becomes a bare
     * RuntimeException in the same way as getAuditBean.
     */
    private UserManagerLocal getUserManagerBean() {
        log.debug(">>> getUserManagerBean()");
        UserManagerLocal bean = null;
        try {
            bean = UserManagerUtil.getLocalHome().create();
        } catch (Exception e) {
            throw new RuntimeException();
        }
        log.debug("bean = " + bean.toString());
        log.debug("<<< getUserManagerBean()");
        return bean;
    }

    /**
     * The month is one-based here, so it is reduced by one for Calendar's zero-based months; month
     * 3 becomes index 2. The time is set to 00:01, while seconds and milliseconds keep the current
     * clock values.
     */
    private Date getDateAM(int month, int day, int year) {
        Calendar sc = Calendar.getInstance();
        sc.set(year, month-1, day, 0, 1);
        return sc.getTime();
    }

    /**
     * Sets 23:59:59 on the given day, again converting the one-based month. Milliseconds keep the
     * current clock value.
     */
    private Date getDatePM(int month, int day, int year) {
        Calendar sc = Calendar.getInstance();
        sc.set(year, month-1, day, 23, 59, 59);
        return sc.getTime();
    }

    /**
     * Shifts today by dayOffset days and then sets the time to 00:00:01. A negative offset moves
     * back, so -6 gives the start of the day six days ago.
     */
    private Date getDateAM(int dayOffset) {
        Calendar sc = Calendar.getInstance();
        sc.add(Calendar.DATE, dayOffset);
        sc.set(Calendar.HOUR_OF_DAY, 0);
        sc.set(Calendar.MINUTE, 0);
        sc.set(Calendar.SECOND, 1);
        return sc.getTime();
    }        
    
    /**
     * Returns today at 00:00:01, matching the start time that getDateAM(int) uses.
     */
    private Date getTodayAM() {
        Calendar sc = Calendar.getInstance();
        sc.set(Calendar.HOUR_OF_DAY, 0);
        sc.set(Calendar.MINUTE, 0);
        sc.set(Calendar.SECOND, 1);
        return sc.getTime();
    }
        
    /**
     * Returns today at 23:59:59, the end bound for every preset range.
     */
    private Date getTodayPM() {
        Calendar sc = Calendar.getInstance();
        sc.set(Calendar.HOUR_OF_DAY, 23);
        sc.set(Calendar.MINUTE, 59);
        sc.set(Calendar.SECOND, 59);
        return sc.getTime();
    }
    /**
     * Maps each selected display name to its event type by looking it up in tTable, which maps
     * display name to type. A null eventVals returns every type in the table. The result is null
     * when the table is null or empty.
     */
    private Vector getEventTypes(Hashtable tTable, String[] eventVals) {
        Vector   eventTypes            = null;

        if (tTable != null && !tTable.isEmpty()) {
            
            eventTypes = new Vector();
            if (eventVals == null) {
                //select all
                Enumeration e = tTable.elements();
                while (e.hasMoreElements())
                    eventTypes.add((String)e.nextElement());   
                
            }
            else {
                for (int i = 0; i < eventVals.length; i++)
                    eventTypes.add((String)tTable.get(eventVals[i]));
            }
        }
        
        return eventTypes;
    }
    
    
    /**
     * Copies a table's values, the display names, into a Vector in Hashtable enumeration order. It
     * returns null rather than an empty Vector when the table is null or empty.
     */
    private Vector getEventDisplayNames(Hashtable nTable) {
        
        Vector eventNames = null;

        if (nTable != null && !nTable.isEmpty()) {
            eventNames = new Vector();
            Enumeration e = nTable.elements();
            while (e.hasMoreElements())
                eventNames.add((String)e.nextElement());
        }
            
        return eventNames;
    }
    
    /**
     * Builds a map from display name to event type, keeping only events whose object type is
     * OBJECT (any case). It returns null when the event-type document has no event-type children,
     * and any failure to fetch the document becomes a RuntimeException.
     */
    private Hashtable getEventTypeTable(AuditLocal auditBean) {
        
        Hashtable  tTable                      = null;

        Element    rootElement                 = null;
        Element    vElementChild               = null;

        String     eventType                   = null;
        String     eventDisplayName            = null;
        String     eventObjectType             = null;
        
        try {
            Document doc = auditBean.getEventTypes();
            rootElement = doc.getRootElement();
        } catch (Exception e) {
            throw new RuntimeException();
        }
        List vList = rootElement.getChildren(AuditConstants.XML_ELEMENT_EVENTTYPE);
        ListIterator indx = vList.listIterator();
        if (indx.hasNext()) {
            
            tTable = new Hashtable();
            
            while (indx.hasNext()) {
                vElementChild        = (Element) indx.next();
                eventType            = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_TYPE);
                eventDisplayName     = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_DISPLAYNAME);
                eventObjectType      = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_OBJECTTYPE);
                
                // if event "applies to" OBJECT...put into hashtable, otherwise ignore
                if ( "OBJECT".equalsIgnoreCase(eventObjectType) ) {
                    // When two OBJECT events share a display name, the later one replaces the
                    // earlier one. Hashtable rejects null keys and values, so a missing attribute
                    // here throws NullPointerException.
                    tTable.put(eventDisplayName, eventType);
                }
            }
        }

        return tTable;
    }
    
    /**
     * Reads the same event-type document again and builds two maps from type to display name, one
     * for all OBJECT events and one for INFO-level OBJECT events. It wraps both in an outer table
     * under the keys "allTable" and "subsetTable", which perform reads back.
     */
    private Hashtable getEventNameTable(AuditLocal auditBean) {
        
        Hashtable  outerTable                  = null;
        Hashtable  allTable                    = null;
        Hashtable  subsetTable                 = null;
        
        Element    rootElement                 = null;
        Element    vElementChild               = null;

        String     eventType                   = null;
        String     eventDisplayName            = null;
        String     eventLevel                  = null;
        String     eventObjectType             = null;
        
        try {
            Document doc = auditBean.getEventTypes();
            rootElement = doc.getRootElement();
        } catch (Exception e) {
            throw new RuntimeException();
        }
        
        List vList = rootElement.getChildren(AuditConstants.XML_ELEMENT_EVENTTYPE);
        ListIterator indx = vList.listIterator();

        if (indx.hasNext()) {
            
            outerTable = new Hashtable();
            allTable = new Hashtable();
            subsetTable = new Hashtable();
            
            while (indx.hasNext()) {
                vElementChild        = (Element) indx.next();
                eventType            = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_TYPE);
                eventDisplayName     = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_DISPLAYNAME);
                eventLevel           = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_LEVEL);
                eventObjectType      = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_OBJECTTYPE);
                
                // if event "applies to" OBJECT...put into hashtable, otherwise ignore
                if ( "OBJECT".equalsIgnoreCase(eventObjectType) ) {
                    // Every OBJECT event goes into allTable whatever its level. Both level and
                    // object type are compared without regard to case.
                    allTable.put(eventType, eventDisplayName);
                }
                
                // INFO-level OBJECT events form the subset
                if ("INFO".equalsIgnoreCase(eventLevel) &&
                    "OBJECT".equalsIgnoreCase(eventObjectType))
                { 
                    // subsetTable is a subset of allTable: it holds only the entries whose level
                    // is also INFO.
                    subsetTable.put(eventType, eventDisplayName);
                }
            }
        }

        // outerTable is created only when at least one event-type child was found.
        outerTable.put("allTable", allTable);
        outerTable.put("subsetTable", subsetTable);

        return outerTable;
    }    
    
    /**
     * Chooses the finder from the group. "active" (any case) asks for usernames with status
     * "active", and any other value or null asks for all usernames. Finder exceptions become a
     * RuntimeException.
     */
    private Vector getUsers(UserManagerLocal userBean, String userGroup) {
        
        String[]  usernames  = null;

        try {
            if (userGroup != null) {
                if (userGroup.equalsIgnoreCase("active")) {
                    usernames = userBean.findUsernamesByStatus("active");
                }
                else {
                    //default to all
                    usernames = userBean.findAllUsernames();
                }
            }
            else {
                //default to all
                usernames = userBean.findAllUsernames();
            }
            
        } catch (Exception e) {
            throw new RuntimeException();
        }
        
        // The returned array is wrapped in a new Vector, so the form receives a list of its own.
        return new Vector(Arrays.asList(usernames));
    }
    
    /**
     * Reads the total-records attribute from the root element. A missing or non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    private int getAuditTrailRecordCount(Document xmlDoc) {
        Element e = xmlDoc.getRootElement();
        String recordCount = e.getAttributeValue(AuditConstants.XML_ATTR_TOTALRECORDS);
        return Integer.parseInt(recordCount);
    }
    
    /**
     * Runs the audit search for one entity and logs the result XML at debug level. Any exception
     * from the bean is rethrown as a RuntimeException that keeps the cause.
     */
    private Document getXMLAuditTrailDoc(AuditLocal auditBean,
                                         String entityId,
                                         Date startDate,
                                         Date endDate,
                                         int level,
                                         String[] events,
                                         String[] users,
                                         int pageSize,
                                         int pageNumber,
                                         String sortBy,
                                         String sortOrder) {

        Document xmlDoc = null;
        try {
            log.debug("entityId in search: " +  entityId);
            // The sort order is passed as 0 only when it equals "ascending" exactly, and as 1 for
            // every other value. The first search argument and the seventh are sent as null.
            xmlDoc = auditBean.search(null,
                                      entityId,
                                      startDate,
                                      endDate,
                                      level,
                                      events,
                                      null,
                                      users,
                                      pageSize,
                                      pageNumber,
                                      sortBy,
                                      (sortOrder.equals("ascending") ? 0 : 1));
            printXMLDoc(xmlDoc, "in");

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        return xmlDoc;
        
    }
    
    /**
     * This is the encoded form: it delegates with encoding set to true, giving values that are
     * safe to place in the href attributes built below.
     */
    private String getFormValues (String path, 
                                  String entityId,
                                  String parentPath,
                                  String dateRange,
                                  String startYear, 
                                  String startMonth,
                                  String startDay,
                                  String endYear,
                                  String endMonth,
                                  String endDay,
                                  String eventGroup,
                                  String [] eventVals,
                                  String userGroup,
                                  String [] userVals,
                                  String sortBy,
                                  String sortOrder,
                                  int pageNumber,
                                  int pageCount,
                                  String displayMode) {
                                  
        return getFormValues (path,
                              entityId,
                              parentPath,
                              dateRange,
                              startYear, 
                              startMonth,
                              startDay,
                              endYear,
                              endMonth,
                              endDay,
                              eventGroup,
                              eventVals,
                              userGroup,
                              userVals,
                              sortBy,
                              sortOrder,
                              pageNumber,
                              pageCount,
                              displayMode,
                              true); 
    }

    /**
     * Joins the selection arrays with $$ so that perform can split them again later. With encoding
     * on, each value, the joined lists included, is URL-encoded before being appended. A null
     * array becomes an empty string.
     */
    private String getFormValues (String path, 
                                  String entityId,
                                  String parentPath,
                                  String dateRange,
                                  String startYear, 
                                  String startMonth,
                                  String startDay,
                                  String endYear,
                                  String endMonth,
                                  String endDay,
                                  String eventGroup,
                                  String [] eventVals,
                                  String userGroup,
                                  String [] userVals,
                                  String sortBy,
                                  String sortOrder,
                                  int pageNumber,
                                  int pageCount,
                                  String displayMode,
                                  boolean encoding) {

        //convert arrays to strings
        String eVals = (eventVals != null ? Utilities.arrayToString(eventVals,"$$") : "");
        String uVals = (userVals != null ? Utilities.arrayToString(userVals,"$$") : "");
        
        String encodedPath = path;
        String encodedParentPath = parentPath;
        // Only entityId is checked for null before encoding. The other values go to
        // URLEncoder.encode as they are.
        if (encoding) {        
            path = URLEncoder.encode(path);
            parentPath = URLEncoder.encode(parentPath);
            entityId = (entityId != null ? URLEncoder.encode(entityId) : entityId);
            sortBy = URLEncoder.encode(sortBy);
            eventGroup = URLEncoder.encode(eventGroup);
            userGroup = URLEncoder.encode(userGroup);
            displayMode = URLEncoder.encode(displayMode);
            dateRange = URLEncoder.encode(dateRange);
            startYear = URLEncoder.encode(startYear);
            startMonth = URLEncoder.encode(startMonth);
            startDay = URLEncoder.encode(startDay);
            endYear = URLEncoder.encode(endYear);
            endMonth = URLEncoder.encode(endMonth);
            endDay = URLEncoder.encode(endDay);
            eVals = URLEncoder.encode(eVals);
            uVals = URLEncoder.encode(uVals);
            sortOrder = URLEncoder.encode(sortOrder);
        }
        
        // The parameters are separated by &amp; rather than a bare & because the string is
        // embedded in HTML attribute values. Each piece starts with &amp;, so callers append it
        // directly after their own first parameter.
        return "&amp;path="        + path +
               "&amp;entityId="    + entityId +
               "&amp;parentPath="  + parentPath +
               "&amp;dateRange="   + dateRange +
               "&amp;stYear="      + startYear + 
               "&amp;stMonth="     + startMonth + 
               "&amp;stDay="       + startDay + 
               "&amp;endYear="     + endYear + 
               "&amp;endMonth="    + endMonth + 
               "&amp;endDay="      + endDay + 
               "&amp;eventGroup="  + eventGroup + 
               "&amp;eventVals="   + eVals + 
               "&amp;userGroup="   + userGroup +
               "&amp;userVals="    + uVals +
               "&amp;lastSortBy="  + sortBy +
               "&amp;lastSortOrder=" + sortOrder +
               "&amp;pageNumber=" + pageNumber +
               "&amp;pageCount=" + pageCount +
               "&amp;displayMode="  + displayMode;
    }        


    /**
     * Builds the table header row. Each column is a link that resubmits with actionType=sort, the
     * current form values and that column's XML name as sortBy, and only the column whose XML name
     * matches sortBy gets a direction arrow.
     */
    public String createContentHeaderHtml(String formValues , String sortBy, String sortOrder, String displayMode) {
    
        MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
        String currentElementName;
        String[] elementsDisplayed;
        String[] xmlElements;
        
        boolean summary = false;
        
        //need one list for displaying in the html, one list for the corresponding xml elements

        if (summary) {
            String[] display        = {"userID","action","date"};
            String[] elements       = {AuditConstants.XML_ATTR_USERID, AuditConstants.XML_ATTR_EVENTTYPE, AuditConstants.XML_ATTR_RECORDDATE};
                                         
            elementsDisplayed = display;
            xmlElements = elements;
        }
        else {
            String[] display        = {"userID","action","date","message"};
            String[] elements       = {AuditConstants.XML_ATTR_USERID, AuditConstants.XML_ATTR_EVENTTYPE, AuditConstants.XML_ATTR_RECORDDATE, AuditConstants.XML_ELEMENT_VERBATIM};

            elementsDisplayed = display;
            xmlElements = elements;
        }
        
        StringBuffer contentHeaderHtml = new StringBuffer();
      
        // Default and export modes start the row with an empty selection cell, and other modes
        // such as printable start with a "Record" column for the row numbers.
        if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("export"))
            contentHeaderHtml.append( "<tr>" ).append("<td class='contentsSelectionCell'>&nbsp;</td>");
        else
            contentHeaderHtml.append( "<tr>" ).append("<td class='dataColumnHeaderLeft'>Record</td>");

        for (int i=0; i<elementsDisplayed.length; i++) {
            
            currentElementName = elementsDisplayed[i];
            
                // sortBy is the XML name at the same index, so in perform's sort branch the
                // clicked column is compared with lastSortBy to decide whether the order flips.
                contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'><a class='metadataColumnHeader' href='objectAuditTrail.do?actionType=sort")
                                 .append(formValues)
                                 .append("&amp;sortBy=")
                                 .append(xmlElements[i])
                                 .append("'> ");     
                // Labels come from message keys formed from the display name; for example,
                // "userID" gives admin.globalAuditTrail.header.userID.
                contentHeaderHtml.append(mr.getMessage("admin.globalAuditTrail.header." + currentElementName)); 
                contentHeaderHtml.append("</a>");
            
                // The comparison ignores case. The sorted column shows an up arrow for ascending
                // and a down arrow otherwise, and every other column gets a spacer image.
                if ( sortBy.equalsIgnoreCase(xmlElements[i]) ) { //if current column is that sorted
                
                    contentHeaderHtml.append(
                        "&nbsp;&nbsp;<img align=absmiddle alt='sortDirectionArrow' " +
                        (sortOrder.equalsIgnoreCase("ascending") ?
                            "src='/p21/portal/common/images/default/graphics/up.gif'>" :
                            "src='/p21/portal/common/images/default/graphics/down.gif'>")
                    );           
                }
                else {
                    contentHeaderHtml.append("&nbsp;&nbsp;<img align=absmiddle alt='spacer' src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
                }
                
                contentHeaderHtml.append("</td>");
            }

        contentHeaderHtml.append("</tr>");
        return contentHeaderHtml.toString();
    }

    /**
     * Renders one table row per AuditRecord child of the result's root. The first three columns
     * come from attributes and the last from the verbatim child's text. A result with no records
     * gives one message row instead.
     */
    public String createContentHtml(Document xmlDoc, String formValues, String unEncodedFormValues, Hashtable nTable, String sortBy, String displayMode) {

        MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
        boolean defaultDisplayMode = displayMode.equalsIgnoreCase("default");
        String[] xmlElements;
               
        String[] elements       = {AuditConstants.XML_ATTR_USERID, AuditConstants.XML_ATTR_EVENTTYPE, AuditConstants.XML_ATTR_RECORDDATE, AuditConstants.XML_ELEMENT_VERBATIM};

        xmlElements = elements;
        // This is a running row number starting at 1, used only in modes other than default and
        // export.
        int dx = 1;

        StringBuffer contentHtml = new StringBuffer();
        
        Element rootElement = xmlDoc.getRootElement();
        List vList = rootElement.getChildren("AuditRecord");
        ListIterator indx = vList.listIterator();
        
        if (indx.hasNext()) { //i.e. if there are rows
            while (indx.hasNext()) {
            
                Element  vElement = (Element)indx.next();
                String   elementVal;
                
                // The leading cell follows the header: blank in default and export modes,
                // otherwise the row number followed by dx++.
                if (defaultDisplayMode || displayMode.equalsIgnoreCase("export"))
                    contentHtml.append( "<tr class='contentsArea'><td class='contentsSelectionCell'>&nbsp;</td>" );
                else
                    contentHtml.append( "<tr class='contentsArea'><td class='contentsMetadataCellLeft'>")
                               .append(dx++)
                               .append("&nbsp;</td>");
                
                // The loop stops one element short because the last entry, the verbatim message,
                // is a child element rather than an attribute and is written after the loop.
                for (int i=0 ; i< xmlElements.length - 1; i++) { 
                    
                    //the last xml element is a child (verbatim), not an attribute
                    elementVal = vElement.getAttributeValue(xmlElements[i]);

                    contentHtml.append("<td name='foobar' class='contentsMetadataCellLeftNoWrap'>");
                
                    // The user id becomes a link to userSettings whose redirURL returns to this
                    // view. It is built from the unencoded form values and then URL-encoded once
                    // as a whole, and the username is HTML-encoded. Dates are shortened by
                    // DateUtils, event types are turned into display names through nTable, and
                    // other values are written as they are.
                    contentHtml.append(
                    xmlElements[i] == AuditConstants.XML_ATTR_USERID ? 
                    
                        //link to the user's settings
                        ("<a href='userSettings.do?parentPath=&amp;redirURL=" + 
                        URLEncoder.encode("objectAuditTrail.do?actionType=go" + 
                        unEncodedFormValues +
                        "&amp;sortBy=" +
                        sortBy) +
                        "&amp;mode=view" +
                        "&amp;username=" +
                        HtmlUtils.htmlEncodeWithoutSpace(elementVal) +
                        "'> " + 
                        HtmlUtils.htmlEncodeWithoutSpace(elementVal)) :
                    
                    xmlElements[i] == AuditConstants.XML_ATTR_PATH ? 
                        
                        //link back into the audit trail for the path
                        ("<a href='objectAuditTrail.do?actionType=go" + 
                        formValues +
                        "&amp;sortBy=" +
                        sortBy +
                        "'> " + 
                        elementVal) :
                    
                    xmlElements[i] == AuditConstants.XML_ATTR_RECORDDATE ? 
                        DateUtils.convertToShortString(elementVal) :
                   
                    xmlElements[i] == AuditConstants.XML_ATTR_EVENTTYPE ? 
                        (String) nTable.get(elementVal): 
                    
                    elementVal); //default
                        
                    contentHtml.append("</td>");
                }
            
                //verbatim message column
                contentHtml.append("<td name='foobar' class='contentsMetadataCellLeft'>")
                           .append(HtmlUtils.convertWhitespace(HtmlUtils.htmlEncodeWithoutSpace(vElement.getChildText(xmlElements[3]))))
                           .append("</td>");
                contentHtml.append("</tr>");
            }
        }
        else {
            // With no records, one row spans all four data columns with the localized no-records
            // text. The leading cell is blank only in default mode and shows 0 in every other
            // mode.
            contentHtml.append(
                "<tr class='contentsArea'>" + 
                (defaultDisplayMode ? 
                    ("<td class='contentsSelectionCell'>&nbsp;</td>") : 
                    ("<td class='contentsMetadataCellLeft'>0</td>") ) + //for non-default (i.e. "Printable"), add record count = 0
                "<td colspan=" +
                xmlElements.length +
                " class='contentsMetadataCellLeft'>" +
                mr.getMessage("admin.globalAuditTrail.header.noRecords") +
                "</td>" +
                "</tr>"
            );
        }
        return contentHtml.toString();
    }

    /**
     * Logs a whole document at debug level between start and end markers. The header reflects
     * direction ("in", "out" or other), and a null document is logged as a placeholder line.
     */
    private void printXMLDoc(Document xmlDoc, String direction) {

        String header = null;
        if (direction.equals("in"))
            header = "--- xmlDoc (passed in): start ----- ";
        else if (direction.equals("out"))
            header = "--- xmlDoc (passed back): start ----- ";
        else
            header = "--- xmlDoc: start ----- ";
        
        String xmlString = null;
        if (xmlDoc == null)
            xmlString = "***** xmlDocument was null *****";
        else {
            XMLOutputter xmlOut = new XMLOutputter();
            xmlString = xmlOut.outputString(xmlDoc);
        }
    
        log.debug(header);
        log.debug(xmlString);
        log.debug("--- xmlDoc: end   ----- ");
        
    }

    /**
     * Logs one element at debug level under a header that includes the given comment. A null
     * element is logged as a placeholder line.
     */
    public void printXMLElement(Element xmlElement, String comment) {

        String header = null;
        
        header = "--- xml element start: " + comment + " --- ";
        String xmlString = null;
        if (xmlElement == null)
            xmlString = "***** xmlElement was null *****";
        else {
            XMLOutputter xmlOut = new XMLOutputter();
            xmlString = xmlOut.outputString(xmlElement);
        }
        log.debug(header);
        log.debug(xmlString);
        log.debug("--- xml element end --- ");
    }

    /**
     * Runs a search with every filter null, a page size of 20, page 1 and sort direction 0, and
     * logs the result. If the search fails, nothing is logged apart from the entry and exit lines.
     */
    public void testSearch(Audit auditBean) {
        log.debug(">>> testSearch");
        
        try {
            Document xmlDoc = auditBean.search(null,
                                               null,
                                               null,
                                               null,
                                               null,
                                               null,
                                               null,
                                               20, //pageSize
                                               1, //pageNum
                                               null, //default sorting
                                               0); //sortDirection
            printXMLDoc(xmlDoc, "in");
        } catch (Exception e) {
        }

        log.debug("<<< testSearch");
    }

}
