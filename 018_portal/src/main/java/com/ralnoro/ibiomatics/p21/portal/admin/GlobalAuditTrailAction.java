/*
 * Struts action behind a global audit-trail search screen. perform reads the form and request
 * parameters, turns the actionType into a page number, a sort order or a search, asks the audit
 * bean for one page of XML records and renders header and row HTML into request attributes for the
 * results page. When no search is requested it fills the input page's pick lists of events, object
 * types and users instead. Search state travels as formValues, a query-string fragment appended to
 * every sort, paging and detail link, so the next request can rebuild the same search. Export mode
 * also runs an unpaged search and writes it to a file in a fresh directory under the shared temp
 * directory, which a later edit request removes.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.auditing.Audit;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLevel;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.DateUtils;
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
import java.util.SimpleTimeZone;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Struts action that searches and displays audit events.
 */

public final class GlobalAuditTrailAction extends Action {

	private String dataSep = ",";
	private String recordSep = "\n";
	private static Log log = LogFactory.getLog(GlobalAuditTrailAction.class.getName());



	/**
	 * This is called to perform the search function. It is called is a number
	 * of ways, such as paging through search results, selecting detail mode for
	 * a particular record, opening up the page, etc.
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
								 HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		log.debug(">>> perform()");

		ObjectModelLocal objectBean = null;
		UserManagerLocal userBean = null;
		AuditLocal auditBean = null;

		Vector eventTypes = null;
		Vector eventTypesSubset = null;
		Vector objectTypes = null;
		Vector userVector = null;
		Date startDate = null;
		Date endDate = null;
		Document xmlDoc = null;
		Document xmlDocExport = null;


		// Rows per results page; printable mode raises this so that one page holds every match.
		int pageSize = 15;
		int pageNumber = 0;
		int pageCount = 0;
		int totalRecords = 0;

		// get all the parameters passed in and set up
		// appropriate local variables

		String path = null;
		String parentPath = null;
		String sortBy = null;
		String sortOrder = null;
		String dateRange = null;
		String lastDateRange = null;

		String eventGroup = null;
		String lastEventGroup = null;
		String[] eventVals = null;

		String objectGroup = null;
		String lastObjectGroup = null;
		String[] objectVals = null;

		String userGroup = null;
		String lastUserGroup = null;
		String[] userVals = null;

		String startDay = null;
		String startMonth = null;
		String startYear = null;
		String endDay = null;
		String endMonth = null;
		String endYear = null;
		String[] events = null;
		String[] objects = null;
		String[] users = null;

		String displayMode = null;

		String formValues = null;
		int recordId = -1;

		Hashtable eventNamesHash = null;
		Hashtable eventTypeTable = null;
		Hashtable eventNameTable = null;
		Hashtable eventNameTableSubset = null;

		// Fresh bean instances are created on each request; if any creation fails, the helper
		// throws a RuntimeException and the request ends there.
		auditBean = getAuditBean();
		objectBean = getObjectBean();
		userBean = getUserManagerBean();
		Locale locale = getLocale(request);	
		
		// Both tables are keyed by event type with display names as values: allTable holds every
		// type and subsetTable only INFO-level ones. eventTypeTable is the reverse map from
		// display name to type, used to turn the user's picks into event types.
		eventNamesHash = getEventNameTable(auditBean);
		eventNameTable = (Hashtable) eventNamesHash.get("allTable");
		eventNameTableSubset = (Hashtable) eventNamesHash.get("subsetTable");
		eventTypeTable = getEventTypeTable(auditBean);

		GlobalAuditTrailForm globalAuditTrailForm = (GlobalAuditTrailForm) form;

		String actionType = globalAuditTrailForm.getActionType();

		log.debug("perform: globalAuditTrailForm = "
				+ globalAuditTrailForm.toString());

		log.debug("perform: actionType = " + actionType);

		// A lastDateRange request parameter, carried on paging and sort links, overrides the form
		// value. The event, object and user groups below follow the same pattern.
		dateRange = globalAuditTrailForm.getDateRange();
		lastDateRange = request.getParameter("lastDateRange");
		if (lastDateRange != null) {
			dateRange = lastDateRange;
		}

		eventGroup = globalAuditTrailForm.getEventGroup();
		lastEventGroup = request.getParameter("lastEventGroup");
		if (lastEventGroup != null) {
			eventGroup = lastEventGroup;
		}

		// Selections arrive either as separate values or, from a link built by getFormValues, as
		// one string joined with "$$". A first value starting with "$$" is split back into an
		// array and stored on the form so the page sees the array again.
		eventVals = globalAuditTrailForm.getEventVals();
		if (eventVals != null && eventVals.length > 0) {
			for (int i=0; i < eventVals.length;i++) {
				 log.debug("EVENTVALS["+i+"]: "+eventVals[i]);
			}
			if (eventVals[0].startsWith("$$")) {
				eventVals = Utilities.stringToArray(eventVals[0], "$$");
				globalAuditTrailForm.setEventVals(eventVals);
			} else if (eventVals[0].equals("")) {
				eventVals = null;
			}
		}

		objectGroup = globalAuditTrailForm.getObjectGroup();
		lastObjectGroup = request.getParameter("lastObjectGroup");
		if (lastObjectGroup != null) {
			objectGroup = lastObjectGroup;
		}

		objectVals = globalAuditTrailForm.getObjectVals();
		if (objectVals != null && objectVals.length > 0
				&& objectVals[0].startsWith("$$")) {
			objectVals = Utilities.stringToArray(objectVals[0], "$$");
			globalAuditTrailForm.setObjectVals(objectVals);
		}

		userGroup = globalAuditTrailForm.getUserGroup();
		lastUserGroup = request.getParameter("lastUserGroup");
		if (lastUserGroup != null) {
			userGroup = lastUserGroup;
		}

		userVals = globalAuditTrailForm.getUserVals();
		if (userVals != null && userVals.length > 0
				&& userVals[0].startsWith("$$")) {
			userVals = Utilities.stringToArray(userVals[0], "$$");
			globalAuditTrailForm.setUserVals(userVals);
		}

		path = globalAuditTrailForm.getPath();
		parentPath = globalAuditTrailForm.getParentPath();
		URLEncoder.encode(parentPath);
		// With no earlier sort the search defaults to recordDate descending, so the newest records
		// come first.
		sortBy = globalAuditTrailForm.getLastSortBy() != null ? globalAuditTrailForm
				.getLastSortBy()
				: "recordDate";

		sortOrder = globalAuditTrailForm.getLastSortOrder() != null ? globalAuditTrailForm
				.getLastSortOrder()
				: "descending";

		displayMode = globalAuditTrailForm.getDisplayMode() != null ? globalAuditTrailForm
				.getDisplayMode()
				: "default";

		// recordId selects detail mode: -1 lists the whole page, while any other value shows only
		// the record at that zero-based position in the current page. A non-numeric value makes
		// parseInt throw NumberFormatException.
		recordId = request.getParameter("recordId") != null ? Integer.parseInt(request
				.getParameter("recordId"))
				: -1;

		// These come from the previous results and bound the Previous, Next and Last moves below.
		pageNumber = globalAuditTrailForm.getPageNumber();

		pageCount = globalAuditTrailForm.getPageCount();

		log.debug("eventGroup : " + eventGroup);
		log.debug("objectGroup: " + objectGroup);
		log.debug("userGroup  : " + userGroup);

		// On a return to the input page, the directory of an earlier export is removed. The export
		// path names a file, so its parent, the per-export directory, is deleted, but only when it
		// canonically lies below sharedTempDir. Any failure is only logged.
		if (actionType.equalsIgnoreCase("edit") || actionType.equals("")) {
			log.debug("JCD begin cleanup>>");

		    // remove the directory of a previous export
		    if (globalAuditTrailForm.getExportPath() != null)
		    {
		        File userDir = new File(globalAuditTrailForm.getExportPath());
		        File userDir2 = userDir.getParentFile();
		    
		        try{
			        String sharedTempDir = (String) Application.getApplication()
			                .getAttribute("sharedTempDir");
			        if (userDir.exists()==true && isInsideDir(userDir2, sharedTempDir))
			        {
				        Utilities.cleanUp(userDir2);
				    }
			    }catch(Exception e){
			        log.error("Cannot cleanup directory");
			    }
	        }
		}

		// Done leaves the audit screen and redirects to the main content of the object stored in
		// the session as currentSelectedObject, URL-encoded for the query string.
		if (actionType.equalsIgnoreCase("done")) {
			log.debug("<<< perform(): Done with Global Audit...return to main contents");
			HttpSession httpSession = request.getSession();
			Session p21Session = Session.getInstance(httpSession);
			parentPath = (String) p21Session
					.getAttribute("currentSelectedObject");
			parentPath = URLEncoder.encode(parentPath);

			globalAuditTrailForm.setRedirURL("mainContent.do?parentPath="
					+ parentPath);
			return mapping.findForward("successOK");
		}

		// if the user clicked Find, set our page number to 1
		// and execute the search. formValues is used to hold
		// all the form values and is attached to all hrefs
		// that result in user action, like paging, selecting
		// detail mode for a particular record, etc.

		if (actionType.equalsIgnoreCase("find")) {
			log.debug(">>find");
			pageNumber = 1;
			// Each navigation branch rewrites actionType to "go", so the checks that follow do not
			// match and the search block below runs with the adjusted page number.
			actionType = "go";
		}

		// ================ CONTROL-FLOW LOGIC - RESULTS PAGE ================

		// If the user clicks First, set our page number to 1 and
		// execute the search.
		if (actionType.equalsIgnoreCase("first")) {
			log.debug(">>First page");
			pageNumber = 1;
			actionType = "go";
		}

		// If the user clicks Previous, set our page number to the previous
		// page and execute the search.
		if (actionType.equalsIgnoreCase("previous")) {
			log.debug(">>Previous page");
			// On page 1 Previous stays on page 1 rather than going to 0.
			if (pageNumber > 1) {
				pageNumber = pageNumber - 1;
			}
			actionType = "go";
		}

		// If the user clicks Next, set our page number to the next page
		// and execute the search.
		if (actionType.equalsIgnoreCase("next")) {
			log.debug(">>Next page");
			// Next never passes the page count from the previous results.
			if (pageNumber < pageCount) {
				pageNumber = pageNumber + 1;
			}
			actionType = "go";
		}

		// If the user clicks Last, set our page number to the last page
		// and execute the search.
		if (actionType.equalsIgnoreCase("last")) {
			log.debug(">>Last page");
			pageNumber = pageCount;
			actionType = "go";
		}

		// A "pageN" action jumps to page N, so "page3" gives 3. This check is case-sensitive,
		// unlike the others, and a non-numeric suffix throws NumberFormatException.
		if (actionType.startsWith("page")) {
			log.debug(">>Page Number");
			pageNumber = Integer.parseInt(actionType.substring(4));
			actionType = "go";
		}

		// Clicking a new column sorts it ascending, and clicking the current column flips its
		// order. For example, with lastSortBy recordDate and lastSortOrder descending, a click on
		// recordDate gives ascending. Both values are stored back so the next click compares
		// against them.
		if (actionType.equalsIgnoreCase("sort")) {
			sortBy = globalAuditTrailForm.getSortBy();
			String lastSortBy = globalAuditTrailForm.getLastSortBy();
			if (!lastSortBy.equals(sortBy)) {
				sortOrder = "ascending";
			} else {
				String lastSortOrder = globalAuditTrailForm.getLastSortOrder();
				if (lastSortOrder.equals("ascending")) {
					sortOrder = "descending";
				} else {
					sortOrder = "ascending";
				}
			}
			globalAuditTrailForm.setLastSortBy(sortBy);
			globalAuditTrailForm.setLastSortOrder(sortOrder);
			actionType = "go";
		}

		// If the user clicked one of the other buttons,
		// execute the search.
		if (actionType.equalsIgnoreCase("go")) {
			// let's get the correct values from the environment

			// ================ DATES ================

			log.debug(">>Dates");
			// A custom range runs from 00:00:01 of the start day to 23:59:59 of the end day, built
			// from the six form fields. Each field must parse as an integer or a
			// NumberFormatException ends the request.
			if (dateRange.equalsIgnoreCase("cust")) {

				startDay = globalAuditTrailForm.getStartDay();
				startMonth = globalAuditTrailForm.getStartMonth();
				startYear = globalAuditTrailForm.getStartYear();
				endDay = globalAuditTrailForm.getEndDay();
				endMonth = globalAuditTrailForm.getEndMonth();
				endYear = globalAuditTrailForm.getEndYear();
				startDate = getDateAM(Integer.parseInt(startMonth), Integer
						.parseInt(startDay), Integer.parseInt(startYear));
				endDate = getDatePM(Integer.parseInt(endMonth), Integer
						.parseInt(endDay), Integer.parseInt(endYear));

				log.debug("start Day  : " + startDay + "   " + "end Day    : "
						+ endDay);

				log.debug("start Month: " + startMonth + "   "
						+ "end Month  : " + endMonth);

				log.debug("start Year : " + startYear + "   " + "end Year   : "
						+ endYear);

			} else if (dateRange.equalsIgnoreCase("TODAY")) {
				startDate = getTodayAM();
				endDate = getTodayPM();
			} else if (dateRange.equalsIgnoreCase("WEEK")) {
				// WEEK starts six days back, so together with today it covers seven days. MONTH's
				// -29 likewise covers thirty days.
				startDate = getDateAM(-6);
				endDate = getTodayPM();
			} else if (dateRange.equalsIgnoreCase("MONTH")) {
				startDate = getDateAM(-29);
				endDate = getTodayPM();
			} else if (dateRange.equalsIgnoreCase("ALL")) {
				// ALL uses a fixed, wide span of years rather than an open range.
				startDate = getDateAM(1, 1, 2000);
				endDate = getDatePM(1, 1, 2040);
			} else {
				// Any other range value sends null dates to the search.
				startDate = null;
				endDate = null;
			}
			log.debug("<<Dates");

			// ================ EVENTS ================
			log.debug(">>Events");
			// The event filter applies only to the SEL groups with at least one pick. The picks
			// are display names and are mapped to event types through eventTypeTable; a name
			// missing from the table becomes a null entry.
			if ((eventGroup.equals("SELSUMMARY") || eventGroup
					.equals("SELDETAIL"))
					&& eventVals != null && eventVals.length > 0) {
				events = (String[]) getEventTypes(eventTypeTable, eventVals)
						.toArray(new String[0]);
				if (events != null) {
					for (int i=0; i < events.length;i++) {
						 log.debug("EVENTS["+i+"]: "+events[i]);
					}
				}	else {
					log.debug("events list is null");
				}
			} else {
				events = null;
			}

			// Summary groups search at INFO level, and the two DETAIL groups switch the level
			// passed to the search to DETAIL.
			int level = AuditLevel.INFO;
			//Show summary or detail depending on user selection
			if (eventGroup.equals("ALLDETAIL") || eventGroup.equals("SELDETAIL"))
			{
			  level = AuditLevel.DETAIL;
			}
			log.debug("<<Events");

			// ================ OBJECTS ================
			log.debug(">>Objects");
			// Object picks are display names and are converted to type definition names before the
			// search.
			if (objectGroup.equalsIgnoreCase("cust") && objectVals != null
					&& objectVals.length > 0) {
				objects = getTypeDefNames(objectVals);
			} else {
				objects = null;
			}
			log.debug("<<Objects");

			// ================ USERS ================
			log.debug(">>Users");
			// User picks are user names and are passed to the search unchanged.
			if (userGroup.equalsIgnoreCase("cust") && userVals != null
					&& userVals.length > 0) {
				users = userVals;
			} else {
				users = null;
			}
			log.debug("<<Users");

			// do it
			if (displayMode.equalsIgnoreCase("printable")) {
				// Printable mode puts every match on one page starting at page 1.
				pageSize = 99999999;
				pageNumber = 1;
			}
			// xmlDoc is the page shown on screen. For export a second search fetches every match
			// on one page, so the file is complete while the screen stays paged.
			xmlDoc = getXMLAuditTrailDoc(auditBean, startDate, endDate, level,
					events, objects, users, pageSize, pageNumber, sortBy,
					sortOrder);
			if (displayMode.equalsIgnoreCase("export")) {
				xmlDocExport = getXMLAuditTrailDoc(auditBean, startDate, endDate, level,
					events, objects, users, 99999999, 1, sortBy,
					sortOrder); 
			}
			// The count comes from the root's total-records attribute, so it covers all matches
			// and not only this page.
			if (getAuditTrailRecordCount(xmlDoc) < 1) {
				request.setAttribute("noRecords", "true");
			} else {
				request.setAttribute("noRecords", "false");
			}
			totalRecords = getAuditTrailRecordCount(xmlDoc);
			// Ceiling division: 31 records with pageSize 15 gives (31 + 14) / 15 = 3 pages. Zero
			// records still give 1 page, so Last and Next stay on a valid page number.
			pageCount = Math.max(1, (totalRecords + pageSize - 1) / pageSize);

			// Built after the page number and count are final, so every link on the page carries
			// the current page.
			formValues = getFormValues(path, parentPath, dateRange, startYear,
					startMonth, startDay, endYear, endMonth, endDay,
					eventGroup, eventVals, objectGroup, objectVals, userGroup,
					userVals, sortBy, sortOrder, pageNumber, pageCount,
					displayMode);

			// Four record attributes plus the verbatim child element, in the same order as the
			// export column headings below.
			String[] elements = { AuditConstants.XML_ATTR_USERID,
					AuditConstants.XML_ATTR_EVENTTYPE,
					AuditConstants.XML_ATTR_ENTITYTYPE,
					AuditConstants.XML_ATTR_RECORDDATE,
					AuditConstants.XML_ELEMENT_VERBATIM};

			if (displayMode.equalsIgnoreCase("export"))
			{

				String tdfxml="";
				String sharedTempDir="";
				String fileSeparator = File.separator;
				// Get the Shared Temp directory
				Application p21Application = Application.getApplication();

				sharedTempDir = (String) p21Application
										.getAttribute("sharedTempDir");

				// A random GUID gives each export its own directory. deleteOnExit can only remove
				// it at JVM shutdown if it is empty by then.
				File sharedDir = new File(sharedTempDir + fileSeparator + new RandomGUID());
				sharedDir.deleteOnExit();

				//Does our tmp dir exist?

				if (sharedDir.exists() == false) {
					// When the directory cannot be created, a fatal message is logged and the
					// message text looked up, and processing then continues to createExportFile.
					if (sharedDir.mkdirs() == false) {
						log.fatal("Cannot create temp shared dir: "
								  + sharedTempDir);

						I18nUtils.getI18nMessage(
								"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
								locale,
								"2031",  new String[] {"temp shared directory"});

					}
				}
				String[] columns = { "user",
						"action",
						"objecttype",
						"date",
						"description"};

				// The path returned here is exposed as the request attribute exportPath. The edit
				// branch above deletes the parent directory of a form exportPath.
				tdfxml = Utilities.createExportFile(xmlDocExport, path, locale, elements,columns,sharedDir);

				request.setAttribute("exportPath", tdfxml);
			}
			else
			{
				request.setAttribute("exportPath", null);
			}
			// The header links and the detail links inside the rows both reuse formValues, so
			// either kind of click repeats this same search.
			request.setAttribute("contentHeaderHtml",
					createContentHeaderHtml(formValues, sortBy, sortOrder,
							recordId, displayMode));
			request.setAttribute("contentHtml", createContentHtml(xmlDoc,
					formValues, eventNameTable, sortBy, recordId, displayMode));

			// ================ POST ================
			globalAuditTrailForm
					.setActionType(recordId != -1 ? "go" : "");
			globalAuditTrailForm.setDateRange(dateRange);
			globalAuditTrailForm.setEventGroup(eventGroup);
			globalAuditTrailForm.setObjectGroup(objectGroup);
			globalAuditTrailForm.setUserGroup(userGroup);
			globalAuditTrailForm.setDisplayMode(displayMode);
			// Page 2 with size 15 starts at record 16 and ends at min(30, total), so 22 matches
			// give 16 to 22. With no matches the start is 1 and the end is 0.
			globalAuditTrailForm
					.setStartRecordNumber((pageNumber - 1) * pageSize + 1);
			globalAuditTrailForm.setEndRecordNumber(Math.min(
					globalAuditTrailForm.getStartRecordNumber() + pageSize - 1,
					totalRecords));
			globalAuditTrailForm.setTotalRecords(totalRecords);
			globalAuditTrailForm.setPageNumber(pageNumber);
			globalAuditTrailForm.setPageCount(pageCount);

			// ================ FORWARD ================
			String includedPage = mapping.findForward("successResultsPage")
					.getPath();
			// The results forward's path is stored so the page being forwarded to can include it.
			request.setAttribute("includedPage", includedPage);
			return mapping.findForward("successResultsPage");

		} // Retrieve the data

		// ================ CONTROL-FLOW LOGIC - INPUT PAGE ================
		// Create the lists of events, objects, and users for the input page.

		if (eventTypes == null) {
			// These locals start as null and are not set earlier, so the input page's lists are
			// rebuilt on every request that reaches this point.
			log.debug("eventTypes is zero length...initialize");
			eventTypes = getEventDisplayNames(eventNameTable);
		}

		if (eventTypesSubset == null) {
			log.debug("eventTypesSubset is zero length...initialize");
			// The subset list holds only INFO-level event display names.
			eventTypesSubset = getEventDisplayNames(eventNameTableSubset);
		}

		if (objectTypes == null) {
			log.debug("objectTypes is zero length...initialize");
			objectTypes = getTypeDefDisplayNames(getObjectTypes(objectBean));
		}

		if (userVector == null) {
			log.debug("users is zero length...initialize");
			// Only active users are listed when the user group is "active", and all users
			// otherwise, including when it is null.
			userVector = getUsers(userBean, userGroup);
		}

		// ================ POST ================
		globalAuditTrailForm.setDateRange(dateRange);
		globalAuditTrailForm.setEventGroup(eventGroup);
		globalAuditTrailForm.setObjectGroup(objectGroup);
		globalAuditTrailForm.setUserGroup(userGroup);
		globalAuditTrailForm.setEventTypes(eventTypes); // Vector
		globalAuditTrailForm.setEventTypesSubset(eventTypesSubset); // Vector
		globalAuditTrailForm.setObjectTypes(objectTypes); // Vector
		globalAuditTrailForm.setUsers(userVector); // Vector
		globalAuditTrailForm.setLastSortBy(sortBy);
		globalAuditTrailForm.setLastSortOrder(sortOrder);
		globalAuditTrailForm.setDisplayMode(displayMode);
		// An "edit" action sent back unchanged runs the export-directory cleanup and returns to
		// this input page.
		globalAuditTrailForm.setActionType("edit");

		log.debug("<<< perform()");

		// ================ FORWARD ================
		return mapping.findForward("success");

	}

	/**
	 * Returns true if the given directory lies below the given base directory.
	 */
	private static boolean isInsideDir(File dir, String baseDir) throws IOException {
		// Canonical paths resolve ".." and symbolic links, so a path that climbs out of the base
		// does not match. The separator appended to the base means a sibling such as base
		// "/tmp/shared" does not accept "/tmp/shared2", and the base directory itself does not
		// count as inside it.
		if (dir == null || baseDir == null) {
			return false;
		}
		String base = new File(baseDir).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return dir.getCanonicalPath().startsWith(base);
	}

	private static String encodeParam(String s) {
		// Null stays null, which string concatenation in getFormValues renders as the text "null".
		return s == null ? null : URLEncoder.encode(s);
	}

	private static String escapeHtml(String s) {
		// Null stays null; other text is HTML-encoded for safe inclusion in table cells and
		// attribute values.
		return s == null ? null : HtmlUtils.htmlEncodeWithoutSpace(s);
	}

	private AuditLocal getAuditBean() {

		log.debug(">>> getAuditBean()");

		AuditLocal bean = null;
		try {
			// Any creation failure is replaced by a RuntimeException with no message or cause
			// attached. The two bean helpers below behave the same way.
			bean = AuditUtil.getLocalHome().create();
		} catch (Exception e) {
			throw new RuntimeException();
		}

		log.debug("bean = " + bean.toString());

		log.debug("<<< getAuditBean()");

		return bean;

	} // end of method

	private ObjectModelLocal getObjectBean() {

		log.debug(">>> getObjectBean()");

		ObjectModelLocal bean = null;
		try {
			bean = ObjectModelUtil.getLocalHome().create();
		} catch (Exception e) {
			throw new RuntimeException();
		}

		log.debug("objectBean = " + bean.toString());

		log.debug("<<< getObjectBean()");

		return bean;

	} // end of method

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

	} // end of method

	/**
	 * get the AM for a given month, day and year
	 */
	private Date getDateAM(int month, int day, int year) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so a month of 1 becomes index 0, January. Milliseconds
		// are not reset and keep the value Calendar.getInstance read from the clock.
		calendar.set(year, month - 1, day, 0, 0, 1);
		return calendar.getTime();
	} // end of method

	/**
	 * get the PM for a given month, day and year
	 */
	private Date getDatePM(int month, int day, int year) {
		Calendar calendar = Calendar.getInstance();
		// 23:59:59 marks the last second of the day as the inclusive end of a range.
		calendar.set(year, month - 1, day, 23, 59, 59);
		return calendar.getTime();
	} // end of method

	/**
	 * get the AM for a given numDays away from today
	 */
	private Date getDateAM(int numDays) {
		Calendar calendar = Calendar.getInstance();
		// Moving the date first and then setting the time means -6 gives 00:00:01 six days before
		// today.
		calendar.add(Calendar.DATE, numDays);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 1);
		return calendar.getTime();
	} // end of method

	/**
	 * get the AM for Today
	 */
	private Date getTodayAM() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 1);
		return calendar.getTime();
	} // end of method

	/**
	 * get the PM for Today
	 */
	private Date getTodayPM() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return calendar.getTime();
	} // end of method

	private Vector getEventTypes(Hashtable table, String[] eventVals) {
		Vector eventTypes = null;
		// Returns null for a missing or empty table. A null eventVals means every event type,
		// taken from the table's values.
		if (table != null && !table.isEmpty()) {
			eventTypes = new Vector();
			// if no eventVals is specified, it means all events
			if (eventVals == null) {
				Enumeration e = table.elements();
				while (e.hasMoreElements()) {
					eventTypes.add((String) e.nextElement());
				}
			} else {
				for (int i = 0; i < eventVals.length; i++) {
					// Each display name is looked up in the table; Hashtable.get returns null for
					// an unknown name, and that null is added.
					eventTypes.add((String) table.get(eventVals[i]));
				}
			}// end if
		}// end if
		return eventTypes;
	}

	/**
	 * get a list of event name display strings
	 */
	private Vector getEventDisplayNames(Hashtable nameTable) {
		Vector eventNames = null;
		if (nameTable != null && !nameTable.isEmpty()) {
			eventNames = new Vector();
			// Hashtable enumeration order is unspecified, so the list is not sorted.
			Enumeration e = nameTable.elements();
			while (e.hasMoreElements()) {
				eventNames.add((String) e.nextElement());
			}
		}
		return eventNames;
	}

	/**
	 * Get a table of event types keyed by display name.
	 */
	private Hashtable getEventTypeTable(AuditLocal auditBean) {
		Hashtable table = null;
		Element rootElement = null;
		Element child = null;
		String eventType = null;
		String eventDisplayName = null;
		try {
			// The event-type document is read again from the bean on each call. The map built here
			// is keyed by display name, so of two types with the same display name only the later
			// one is kept.
			Document doc = auditBean.getEventTypes();
			rootElement = doc.getRootElement();
		} catch (Exception e) {
			throw new RuntimeException();
		}
		List children = rootElement
				.getChildren(AuditConstants.XML_ELEMENT_EVENTTYPE);
		ListIterator iterator = children.listIterator();
		if (iterator.hasNext()) {
			table = new Hashtable();
			while (iterator.hasNext()) {
				child = (Element) iterator.next();
				eventType = child.getAttributeValue(AuditConstants.XML_ATTR_TYPE);
				eventDisplayName = child
						.getAttributeValue(AuditConstants.XML_ATTR_DISPLAYNAME);
				table.put(eventDisplayName, eventType);
			}
		}
		return table;
	}

	/**
	 * Get tables of event display names keyed by event type, one for all
	 * events and one for INFO level events only.
	 */
	private Hashtable getEventNameTable(AuditLocal auditBean) {
		Hashtable outerTable = null;
		Hashtable allTable = null;
		Hashtable subsetTable = null;
		Element rootElement = null;
		Element child = null;
		String eventType = null;
		String eventDisplayName = null;
		String eventLevel = null;
		try {
			Document doc = auditBean.getEventTypes();
			rootElement = doc.getRootElement();
		} catch (Exception e) {
			throw new RuntimeException();
		}
		List children = rootElement
				.getChildren(AuditConstants.XML_ELEMENT_EVENTTYPE);
		ListIterator iterator = children.listIterator();
		if (iterator.hasNext()) {
			outerTable = new Hashtable();
			allTable = new Hashtable();
			subsetTable = new Hashtable();
			while (iterator.hasNext()) {
				child = (Element) iterator.next();
				eventType = child.getAttributeValue(AuditConstants.XML_ATTR_TYPE);
				eventDisplayName = child
						.getAttributeValue(AuditConstants.XML_ATTR_DISPLAYNAME);
				eventLevel = child
						.getAttributeValue(AuditConstants.XML_ATTR_LEVEL);
				allTable.put(eventType, eventDisplayName);
				// Only events whose level attribute is exactly "INFO" go into the subset; every
				// event goes into the full table.
				if ("INFO".equals(eventLevel)) {
					subsetTable.put(eventType, eventDisplayName);
				}
			}
		}
		outerTable.put("allTable", allTable);
		outerTable.put("subsetTable", subsetTable);
		return outerTable;
	} // end of method

	/**
	 * Get a list of all entity type names.
	 */
	private Vector getObjectTypes(ObjectModelLocal objectBean) {
		Vector objectTypes = null;
		Document doc = null;
		Element rootElement = null;
		Element child = null;
		try {
			doc = objectBean.getAllTypeDefs();
			rootElement = doc.getRootElement();
			// Each TypeDef element's typeName child text becomes one entry. The method returns
			// null when there are no TypeDef elements, and any failure becomes a RuntimeException.
			List children = rootElement.getChildren("TypeDef");
			ListIterator iterator = children.listIterator();
			if (iterator.hasNext()) {
				objectTypes = new Vector();
				while (iterator.hasNext()) {
					child = (Element) iterator.next();
					objectTypes.add(
							new String(child.getChild("typeName").getText()));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException();
		}
		return objectTypes;
	}

	/**
	 * get a list of typeDef display names for a given list of typedef names
	 */
	private Vector getTypeDefDisplayNames(Vector typeDefNames) {
		Vector displayNames = null;
		if (typeDefNames != null) {
			displayNames = new Vector();
			try {
				// An exception from a lookup ends the loop, and the display names gathered up to
				// that point are returned.
				for (int i = 0; i < typeDefNames.size(); i++) {
					displayNames.add(Application.getApplication()
							.getTypeDefDisplayname((String) typeDefNames.get(i)));
				}
			} catch (Exception e) {
			}
		}
		return displayNames;
	}

	/**
	 * get a list of typeDef names for a given list of typeDef DisplayNames
	 */
	private String[] getTypeDefNames(String[] displayNames) {
		String[] typeDefNames = null;
		if (displayNames != null) {
			typeDefNames = new String[displayNames.length];
			try {
				// An exception from a lookup ends the loop, leaving the remaining entries of the
				// array null.
				for (int i = 0; i < displayNames.length; i++) {
					typeDefNames[i] = Application.getApplication()
							.getTypeDefNameByDisplayname(displayNames[i]);
				}
			} catch (Exception e) {
			}
		}
		return typeDefNames;
	}

	/**
	 * Get a list of user names, only the active ones if the user group is
	 * "active".
	 */
	private Vector getUsers(UserManagerLocal userBean, String userGroup) {
		String[] usernames = null;
		try {
			if (userGroup != null) {
				// The comparison ignores case, so "Active" also limits the list to active users.
				if (userGroup.equalsIgnoreCase("active")) {
					usernames = userBean.findUsernamesByStatus("active");
				} else {
					usernames = userBean.findAllUsernames();
				}
			} else {
				usernames = userBean.findAllUsernames();
			}
		} catch (Exception e) {
			throw new RuntimeException();
		}

		return new Vector(Arrays.asList(usernames));
	}

	/**
	 * Get the total number of records returned by the current audit trail
	 * search.
	 */
	private int getAuditTrailRecordCount(Document xmlDoc) {
		if (xmlDoc != null) {
			Element e = xmlDoc.getRootElement();
			String recordCount = e
					.getAttributeValue(AuditConstants.XML_ATTR_TOTALRECORDS);
			// The total-records attribute must hold an integer; a null document counts as zero
			// records.
			return Integer.parseInt(recordCount);
		} else {
			return 0;
		}
	}

	/**
	 * This is used to search the audit database.
	 */

	private Document getXMLAuditTrailDoc(AuditLocal auditBean, Date startDate,
										 Date endDate, int level, String[] events, String[] objects,
										 String[] users, int pageSize, int pageNumber, String sortBy,
										 String sortOrder) {
		Document doc = null;
		try {
			// No username or object id filter is applied here. A sort order of "ascending" is sent
			// as 0, and any other value as 1.
			doc = auditBean.search(null, // username
					null, // objectId
					startDate,
					endDate,
					level,
					events,
					objects,
					users,
					pageSize,
					pageNumber,
					sortBy,
					sortOrder.equals("ascending") ? 0 // ascending
							: 1); // descending

		} catch (Exception e) {
			log.error("Audit search failed", e);
			throw new RuntimeException();
		}
		return doc;
	}

	private String getFormValues(String path, String parentPath,
								 String dateRange, String startYear, String startMonth,
								 String startDay, String endYear, String endMonth, String endDay,
								 String eventGroup, String[] eventVals, String objectGroup,
								 String[] objectVals, String userGroup, String[] userVals,
								 String sortBy, String sortOrder, int pageNumber, int pageCount,
								 String displayMode) {

		// Selections are joined with "$$" so that perform can split them back into arrays. Null
		// arrays become empty strings, which perform turns back into no event filter.
		String eVals = eventVals != null ? Utilities.arrayToString(eventVals,
				"$$") : "";

		String oVals = objectVals != null ? Utilities.arrayToString(objectVals,
				"$$") : "";

		String uVals = userVals != null ? Utilities.arrayToString(userVals,
				"$$") : "";

		// Separators are written as "&amp;" because the fragment is placed inside HTML href
		// attributes, where browsers decode it back to "&". The leading separator lets the
		// fragment follow "actionType=..." directly.
		return "&amp;path="
				+ URLEncoder.encode(path)
				+ "&amp;parentPath="
				+ URLEncoder.encode(parentPath)
				+ "&amp;dateRange="
				+ encodeParam(dateRange)
				+ "&amp;stYear="
				+ encodeParam(startYear)
				+ "&amp;stMonth="
				+ encodeParam(startMonth)
				+ "&amp;stDay="
				+ encodeParam(startDay)
				+ "&amp;endYear="
				+ encodeParam(endYear)
				+ "&amp;endMonth="
				+ encodeParam(endMonth)
				+ "&amp;endDay="
				+ encodeParam(endDay)
				+ "&amp;eventGroup="
				+ encodeParam(eventGroup)
				+ "&amp;eventVals="
				+ encodeParam(eVals)
				+ "&amp;objectGroup="
				+ encodeParam(objectGroup)
				+ "&amp;objectVals="
				+ encodeParam(oVals)
				+ "&amp;userGroup="
				+ encodeParam(userGroup)
				+ "&amp;userVals="
				+ encodeParam(uVals)
				+ "&amp;lastSortBy="
				+ encodeParam(sortBy)
				+ "&amp;lastSortOrder="
				+ encodeParam(sortOrder)
				+ "&amp;pageNumber="
				+ pageNumber
				+ "&amp;pageCount="
				+ pageCount
				+ "&amp;displayMode="
				+ encodeParam(displayMode);

	} // end of method

	/**
	 * Creates the column header row of the results table.
	 */
	public String createContentHeaderHtml(String formValues, String sortBy,
										  String sortOrder,
										  int recordId,
										  String displayMode) {

		// Message resources are read from the servlet context under the attribute name Struts uses
		// for the default bundle.
		MessageResources mr = (MessageResources) getServlet().getServletContext()
				.getAttribute("org.apache.struts.action.MESSAGE");

		// Parallel to elements: display[i] supplies the header label key for the column that sorts
		// by elements[i].
		String[] display = {
				"userID",
				"action",
				"object",
				"date",
				"message"
		};

		String[] elements = { AuditConstants.XML_ATTR_USERID, AuditConstants.XML_ATTR_EVENTTYPE,
				AuditConstants.XML_ATTR_ENTITYTYPE, AuditConstants.XML_ATTR_RECORDDATE,
				AuditConstants.XML_ELEMENT_VERBATIM};


		String[] elementsDisplayed = display;
		String[] xmlElements = elements;
		StringBuffer contentHeaderHtml = new StringBuffer();

		// Show selection column only if in default or export  mode.
		if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("export") ) {
			contentHeaderHtml
					.append("<tr><td class='contentsSelectionCell'>&nbsp;</td>");
		} else {
			contentHeaderHtml
					.append("<tr><td class='dataColumnHeaderLeft'>Record</td>");
		}

		String currentElementName;
		for (int i = 0; i < elementsDisplayed.length; i++) {
			currentElementName = elementsDisplayed[i];

			// if record id is not -1, do not provide clickable link to sort
			if (recordId == -1) {
				contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'>"
						+ "<a class='metadataColumnHeader' href='globalAuditTrail.do?actionType=sort"
						+ formValues + "&amp;sortBy=" + xmlElements[i]
						+ "'> ");
				contentHeaderHtml.append(mr
						.getMessage("admin.globalAuditTrail.header."
								+ currentElementName));
				contentHeaderHtml.append("</a>");
				// Only the current sort column gets a direction arrow, up for ascending and down
				// otherwise. Other columns get a spacer so the headers line up.
				if (sortBy.equalsIgnoreCase(xmlElements[i])) {
					contentHeaderHtml
							.append("&nbsp;&nbsp;<img align=absmiddle alt='sortDirectionArrow' "
									+ (sortOrder.equalsIgnoreCase("ascending") ? "src='/p21/portal/common/images/default/graphics/up.gif'>"
									: "src='/p21/portal/common/images/default/graphics/down.gif'>"));
				} else {
					contentHeaderHtml
							.append("&nbsp;&nbsp;<img align=absmiddle alt='spacer' src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
				}
			} else {
				contentHeaderHtml
						.append("<TD class='dataColumnHeaderLeft'>");

				contentHeaderHtml.append(mr
						.getMessage("admin.globalAuditTrail.header."
								+ currentElementName));
				// still provide up arrow spacer gif to keep screen consistent
				contentHeaderHtml
						.append("&nbsp;&nbsp;<img align=absmiddle alt='spacer' src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
			}
			contentHeaderHtml.append("</td>");

		} // end for loop

		contentHeaderHtml.append("</tr>");

		return contentHeaderHtml.toString();

	} // end of method

	/**
	 * Creates the HTML rows for the audit records of the search result.
	 */
	public String createContentHtml(Document xmlDoc, String formValues,
									Hashtable nameTable, String sortBy, int recordId,
									String displayMode) {

		MessageResources mr = (MessageResources) getServlet().getServletContext()
				.getAttribute("org.apache.struts.action.MESSAGE");


		boolean defaultDisplayMode = (displayMode.equalsIgnoreCase("default"));
		boolean exportDisplayMode =   (displayMode.equalsIgnoreCase("export"));

		Element rootElement;

		Element vElement;

		String[] elements = {
				AuditConstants.XML_ATTR_USERID, AuditConstants.XML_ATTR_EVENTTYPE,
				AuditConstants.XML_ATTR_ENTITYTYPE, AuditConstants.XML_ATTR_RECORDDATE,
				AuditConstants.XML_ELEMENT_VERBATIM};

		String[] xmlElements = elements;
		String elementVal;

		// The no-match row spans the five data columns after its leading cell.
		String noMatchMessage = "<tr class='contentsArea'>"
				+ (defaultDisplayMode ? "<td class='contentsSelectionCell'>&nbsp;</td>"
				: "<td class='contentsMetadataCellLeft'>0</td>")
				+ "<td colspan=" + xmlElements.length
				+ " class=\'contentsMetadataCellLeft\'>"
				+ mr.getMessage("admin.globalAuditTrail.header.noRecords")
				+ "</td>" + "</tr>";

		StringBuffer contentHtml = new StringBuffer();

		if (xmlDoc != null) {
			rootElement = xmlDoc.getRootElement();
			List children = rootElement
					.getChildren(AuditConstants.XML_ELEMENT_AUDITRECORD);
			ListIterator iterator = children.listIterator();

			if (iterator.hasNext()) {
				// dx is the zero-based position of the current record within this page's document.
				int dx = 0;
				while (iterator.hasNext()) {
					// in detail mode, skip ahead to the selected record
					if (recordId != -1) {
						// In detail mode the iterator first skips recordId records, so recordId 2
						// skips positions 0 and 1 and shows the third record.
						while (dx != recordId) {
							dx++;
							iterator.next();
						}
					}

					vElement = (Element) iterator.next();

					if (defaultDisplayMode || exportDisplayMode) {
						contentHtml
								.append("<tr class='contentsArea'><td class='contentsSelectionCell'>&nbsp;</td>");
					} else {

						// Outside default and export modes the first cell shows the one-based
						// position on this page.
						contentHtml
								.append("<tr class='contentsArea'><td class='contentsMetadataCellLeft'>"
										+ (dx + 1) + "&nbsp;</td>");
					}

					// Only the first four entries are attributes. The last, the verbatim text, is
					// a child element and is rendered after the loop.
					for (int i = 0; i < xmlElements.length - 1; i++) {
						elementVal = vElement
								.getAttributeValue(xmlElements[i]);

						// User ids link to the user settings page with an encoded return URL back
						// to this search. Event types are shown through nameTable's display names,
						// dates in short form, and any other value HTML-escaped.
						contentHtml
								.append("<td name=\'foobar\' class='contentsMetadataCellLeftNoWrap'>"
										+ ((xmlElements[i] == AuditConstants.XML_ATTR_USERID) ? ("<a href='userSettings.do?parentPath=&amp;redirURL=" + URLEncoder.encode("globalAuditTrail.do?actionType=go" + formValues + "&amp;sortBy=" + sortBy + "&amp;recordId=" + recordId) + "&amp;mode=view" + "&amp;username=" + escapeHtml(elementVal) + "'> " + escapeHtml(elementVal))
										: (xmlElements[i] == AuditConstants.XML_ATTR_PATH) ? ("<a href='globalAuditTrail.do?actionType=go" + formValues + "&amp;sortBy=" + sortBy + "&amp;recordId=" + dx + "'> " + escapeHtml(elementVal))
										: (xmlElements[i] == AuditConstants.XML_ATTR_RECORDDATE) ? DateUtils
										.convertToShortString(elementVal)
										: (xmlElements[i] == AuditConstants.XML_ATTR_EVENTTYPE) ? (String) nameTable
										.get(elementVal)
										: escapeHtml(elementVal)) + "</td>");

					}

					contentHtml
							.append("<td name=\'foobar\' class='contentsMetadataCellLeft'>"
									+ HtmlUtils.convertWhitespace(escapeHtml(vElement.getChildText( xmlElements[4] )) )
									+ "</td>");

					contentHtml.append("</tr>");
					// Detail mode stops after the selected record; list mode moves on to the next
					// position.
					if (recordId != -1) {
						break;
					} else {
						dx++;
					}

				}
			} else {
				contentHtml.append(noMatchMessage);
			}
		} else {
			contentHtml.append(noMatchMessage);
		} // end if

		return contentHtml.toString();

	} // end of method

	private void printXMLDoc(Document xmlDoc, String direction) {
		// Writes the document as XML to the debug log between header and footer lines; direction
		// only selects the header text.
		String header = null;
		if (direction.equals("in")) {
			header = "--- xmlDoc (passed in): start ----- ";
		} else if (direction.equals("out")) {
			header = "--- xmlDoc (passed back): start ----- ";
		} else {
			header = "--- xmlDoc: start ----- ";
		}
		String xmlString = null;
		if (xmlDoc == null) {
			xmlString = "***** xmlDocument was null *****";
		} else {
			XMLOutputter xmlOut = new XMLOutputter();
			xmlString = xmlOut.outputString(xmlDoc);
		}
		log.debug(header);
		log.debug(xmlString);
		log.debug("--- xmlDoc: end   ----- ");
	}

	public void printXMLElement(Element xmlElement, String comment) {
		String header = null;
		// Same debug dump as printXMLDoc, but for one element, labelled with the given comment.
		header = "--- xml element start: " + comment + " --- ";
		String xmlString = null;
		if (xmlElement == null) {
			xmlString = "***** xmlElement was null *****";
		} else {
			XMLOutputter xmlOut = new XMLOutputter();
			xmlString = xmlOut.outputString(xmlElement);
		}
		log.debug(header);
		log.debug(xmlString);
		log.debug("--- xml element end --- ");
	}

	public void testSearch(Audit auditBean) {
		log.debug(">>> testSearch");

		try {
			// Runs an unfiltered search for the first 20 records in ascending order and logs the
			// result; any exception is ignored.
			Document xmlDoc = auditBean.search(null, // username
					null, // objectId
					null, // startDate
					null, // endDate
					null, // eventTypes
					null, // objectNames
					null, // users
					20, // pageMaxRecords
					1, // pageNumber
					null, // sortByElement
					0); // ascending
			printXMLDoc(xmlDoc, "in");
		} catch (Exception e) {
		}
		log.debug("<<< testSearch");
	}
}
