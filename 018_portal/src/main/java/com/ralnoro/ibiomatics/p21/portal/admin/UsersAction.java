/*
 * Serves the admin page that lists user accounts one page at a time. perform reads the filter,
 * sort and paging state carried in the UsersForm and adjusts it for the requested action. It then
 * queries a user-manager bean through UsersServiceHandler and writes record counts, licence
 * figures and prebuilt HTML back onto the form. getBean supplies the bean; createContentHtml
 * builds the sortable header row and one row per Account, passing account text through escapeHtml.
 * The generated links echo the form's sort column, direction, page number and page count, so the
 * next request continues from the same state.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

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

/**
 * Users Administration Task.
 */
public final class UsersAction extends Action {

	/**
	 * Shared by all requests; entry and exit debug messages are built only when debug logging is
	 * enabled.
	 */
	private static Log log = LogFactory.getLog(UsersAction.class.getName());

	/**
	 * Process a users administration request.
	 * 
	 * @param mapping      The ActionMapping used to select this instance.
	 * @param form         The ActionForm bean for this request, if any.
	 * @param request      The HTTP request we are processing.
	 * @param response     The HTTP response we are processing.
	 */

	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException {
		if (log.isDebugEnabled())        log.debug(">>> perform()");

		// Rows per page; it drives the query, the page-count arithmetic and the start/end record
		// numbers set below.
		int pageSize = 15;  // TODO - defaultPageSize

		int pageNumber = 0;
		int pageCount = 0;
		long totalRecords = 0;

		// The cast assumes the mapping is configured with a UsersForm. The variable is declared
		// outside the try block because the catch block also reads the form to build the back URL.
		UsersForm usersForm = (UsersForm)form;

		try {
			// locale used for displaying dates
			Locale locale = getLocale(request);
	
			String actionType = usersForm.getActionType();
			String retrievalType = usersForm.getRetrievalType();
			String retrievalPattern = usersForm.getRetrievalPattern();
			String activeUsersVal = usersForm.getIncludeActiveUsers();
			String inactiveUsersVal = usersForm.getIncludeInactiveUsers();
			String retiredUsersVal = usersForm.getIncludeRetiredUsers();
			// When the form has no previous sort state, the defaults are username and DESCENDING;
			// the initial-request branch below replaces these with username ascending.
			String sortBy = (usersForm.getLastSortBy() != null ? usersForm.getLastSortBy() : "username");
			String sortOrder = (usersForm.getLastSortDirection() != null ? usersForm.getLastSortDirection() : "DESCENDING");
	
			// processing Cancel button
			if (actionType.equalsIgnoreCase("CANCEL")) {
				// Cancel returns before any filter parsing or bean lookup. The redirect target is
				// the session's currently selected object, URL-encoded as the parentPath
				// parameter.
				HttpSession httpSession = request.getSession();
				Session p21Session = Session.getInstance(httpSession);
				String parentPath = (String)p21Session.getAttribute("currentSelectedObject");
				parentPath = URLEncoder.encode(parentPath);
				usersForm.setRedirURL("mainContent.do?parentPath=" + parentPath);
				return mapping.findForward("successOK");
			}
	
			// A checkbox counts as on only when its value equals "checked", ignoring case;
			// "unchecked" or any other text gives false. A null value throws and is handled by the
			// catch block.
			boolean includeActiveUsers = activeUsersVal.equalsIgnoreCase("checked");
			if (log.isDebugEnabled())  log.debug("includeActiveUsers = " + includeActiveUsers);
			boolean includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase("checked");
			if (log.isDebugEnabled())  log.debug("includeInactiveUsers = " + includeInactiveUsers);
			boolean includeRetiredUsers = retiredUsersVal.equalsIgnoreCase("checked");
			if (log.isDebugEnabled())  log.debug("includeRetiredUsers = " + includeRetiredUsers);
	
			// Determine current display page and type of action to perform
			pageNumber = (actionType.equalsIgnoreCase("retrieve") ? 1 : usersForm.getPageNumber());
			// This is the page count from the previous response, carried in the form. It bounds
			// "next" and is the target of "last". A "retrieve" action has already restarted at
			// page 1; other actions keep the page the form carried.
			pageCount = usersForm.getPageCount();
	
			// Initial-request branch: forces username ascending and the active-users filter on,
			// and stores them on the form so that later sort and paging links carry them.
			if ((actionType == "")) {  // initial request
				sortBy = "username";
				sortOrder = "ASCENDING";
				includeActiveUsers = true;
				usersForm.setIncludeActiveUsers("checked");
				usersForm.setLastSortBy(sortBy);
				usersForm.setLastSortDirection(sortOrder);
			}
	
			// Each navigation branch records the action on the form as a plain "retrieve" after
			// fixing the page number.
			if (actionType.equalsIgnoreCase("first")) {  // first page
				log.info(">>First page");
				pageNumber = 1;
				usersForm.setActionType("retrieve");
			}
	
			if (actionType.equalsIgnoreCase("previous")) {  // previous page
				log.info(">>Previous page");
				// Previous and next stay within 1..pageCount; for example, "next" on page 3 of 3
				// leaves pageNumber at 3.
				if (pageNumber > 1)  pageNumber--;
				usersForm.setActionType("retrieve");
			}
	
			if( actionType.equalsIgnoreCase("next")) {  // next page
				log.info(">>Next page");
				if (pageNumber < pageCount) pageNumber++;
				usersForm.setActionType("retrieve");
			}
	
			if( actionType.equalsIgnoreCase("last")) {  // last page
				log.info(">>Last page");
				// Jumps to the page count from the previous response; if the form carried 0,
				// pageNumber becomes 0.
				pageNumber = pageCount;
				usersForm.setActionType("retrieve");
			}
	
			if (actionType.startsWith("page")) {  // go to specified page
				log.info(">>Page Number");
				// An action such as "page4" parses the text after the four-character prefix,
				// giving 4. A non-numeric suffix throws NumberFormatException, which forwards to
				// failure. Unlike the other checks, this prefix match is case-sensitive.
				pageNumber = Integer.parseInt(actionType.substring(4));
				usersForm.setActionType("retrieve");
			}
	
			// if we are re-sorting, determine which column to sort by and which direction to sort in
			if(actionType.equalsIgnoreCase("sort")) {
				// A column different from the last sorted one starts ASCENDING. Repeating the last
				// column toggles the direction: ASCENDING becomes the descending value, and
				// anything else becomes ASCENDING.
				sortBy = usersForm.getSortBy();  // requested column to sort by
				String lastSortBy = usersForm.getLastSortBy();
				if (!lastSortBy.equals(sortBy))
					sortOrder = "ASCENDING";
				else {
					String lastSortOrder = usersForm.getLastSortDirection();
					if (lastSortOrder.equals("ASCENDING"))
						sortOrder = "DESCINDING";
					else
						sortOrder = "ASCENDING";
				}
				// The chosen column and direction are stored so that the next sort request can
				// compare against them.
				usersForm.setLastSortBy(sortBy);
				usersForm.setLastSortDirection(sortOrder);
			}
	
			// reset filter criteria to default
			if( actionType.equalsIgnoreCase("resetFilter")) {
				// Restores the default filter: active users only, retrieval by username, empty
				// pattern, page 1. Both the local variables and the form fields are set, so the
				// query and the redisplayed form agree.
				log.info(">>Reset Filter");
				includeActiveUsers = true;
				includeInactiveUsers = false;
				includeRetiredUsers = false;
				usersForm.setIncludeActiveUsers("checked");
				usersForm.setIncludeInactiveUsers("unchecked");
				usersForm.setIncludeRetiredUsers("unchecked");
				retrievalType = "username";
				usersForm.setRetrievalType(retrievalType);
				retrievalPattern = "";
				usersForm.setRetrievalPattern(retrievalPattern);
	
				pageNumber = 1;
				usersForm.setActionType("retrieve");
			}
	
			// Set sort direction column heading icon
			if (sortOrder.equals("ASCENDING"))
				usersForm.setSortDirectionIcon("/p21/portal/common/images/default/graphics/up.gif");
			else
				usersForm.setSortDirectionIcon("/p21/portal/common/images/default/graphics/down.gif");
	
			// An empty retrieval type falls back to searching by username.
			if (retrievalType.equals(""))
				retrievalType = "username";
	
			// process request to retrieve/re-sort report
			boolean processSuccess = true;

			// Get handle to local EJB
			UserManagerLocal bean = getBean();
			// A false value here skips the user query further down.
			if(bean == null) processSuccess = false;

			// Check licensed users rights
			int totalLicensedUsers = bean.getMaxLicensedUsers();
			// maxUsersReached is set when current is at or above the maximum; for example, 10
			// current and 10 maximum gives true. The form shows the maximum using the bean's
			// string form.
			int currentLicensedUsers = bean.getCurrentLicensedUsers();
			usersForm.setMaxUsersReached(currentLicensedUsers >= totalLicensedUsers);
			usersForm.setTotalLicensedUsers(bean.getMaxLicensedUsersString());
			usersForm.setCurrentLicensedUsers(currentLicensedUsers);

			UsersServiceHandler handler = new UsersServiceHandler();
			PagingResults results = null;

			if (processSuccess) {
				// change the user entered wildcard char
				retrievalPattern = retrievalPattern.replace('*','%');

				// Any '*' the user typed has already been converted to '%' before the pattern is
				// passed on. The page number is the one computed above, not yet checked against
				// the new total.
				results = handler.getUsers(bean, 
						retrievalType, retrievalPattern,
						includeActiveUsers, includeInactiveUsers, includeRetiredUsers, 
						pageSize, pageNumber, sortBy, sortOrder);
				processSuccess = (results != null) ? true : false;
				if (processSuccess) {
					totalRecords = results.getTotalRecords();
					// Ceiling division with a minimum of 1. For 31 records: (31 + 14) / 15 = 3
					// pages. For 0 records: max(1, 0) = 1 page.
					pageCount = new Long(Math.max(1, (totalRecords + pageSize-1) / pageSize)).intValue();
					processSuccess = (results != null) ? true : false;
					// Page 3 of 31 records gives start (3-1)*15+1 = 31 and end min(31+14, 31) =
					// 31.
					usersForm.setStartRecordNumber( (pageNumber-1)*pageSize + 1 );
					usersForm.setEndRecordNumber( new Long(Math.min(usersForm.getStartRecordNumber() + pageSize-1, totalRecords)).intValue() );
					usersForm.setTotalRecords(totalRecords);
					usersForm.setPageNumber(pageNumber);
					usersForm.setPageCount(pageCount);

					// Row HTML is rebuilt only when the query returned results; otherwise the form
					// keeps the HTML it already held.
					createContentHtml(results, usersForm, locale);
				}
			}

			if (log.isDebugEnabled())        log.debug("<<< perform()");

			// Forwards to success whether or not the query ran.
			return (mapping.findForward("success"));
		} catch (Exception ex) {
			// Only the exception's toString is logged. The failure page receives the exception and
			// a back URL built from the form's parentPath as stored.
			log.error(ex.toString());
			request.setAttribute("backToUrl", "mainContent.do?parentPath=" + usersForm.getParentPath());
			request.setAttribute("exception", ex);
			return (mapping.findForward("failure"));
		}

	}

	/**
	 * Get a handle to the users bean.
	 * TODO - move this to a common place
	 *     (or try to do it through EJB either home or remote, and
	 *      cache it)
	 */
	private UserManagerLocal getBean() {
		if (log.isDebugEnabled())        log.debug(">>> getBean()");
		UserManagerLocal bean = null;

		try {
			// Each call creates a new local bean from the local home. Any exception is printed and
			// null is returned, so callers must treat null as "no bean".
			bean = UserManagerUtil.getLocalHome().create(); // create new bean
		} catch (Exception ex) {
			FileUtils.printException(ex);
			//unable to create bean
		}
		if (log.isDebugEnabled())        log.debug("<<< getBean(): bean = " + bean);

		return bean;
	}

	/**
	 * Encode a value for inclusion in HTML text or attribute content.
	 */
	private static String escapeHtml(String value) {
		// A null value stays null, which lets callers keep using their own null and empty-string
		// checks on the result.
		if (value == null) return null;
		// Only the five HTML-special characters are replaced. For example, "a<b" becomes "a&lt;b"
		// and O'Neil becomes "O&#39;Neil".
		StringBuffer sb = new StringBuffer(value.length());
		// Every character other than the five special ones is copied unchanged.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '&':  sb.append("&amp;");  break;
				case '"':  sb.append("&quot;"); break;
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Create the content header & HTML string.
	 * @param locale Locale used for displaying dates & times.
	 */
	private void createContentHtml(PagingResults results, UsersForm form,
	                               Locale locale) {

		StringBuffer contentHeaderHtml	= new StringBuffer(); 
		StringBuffer contentHtml        = new StringBuffer(); 

		// Re-encoded into every link built below, so navigating away keeps the same parent.
		String parentPath 				= form.getParentPath();

		// Access the application-scope MessageResources
		MessageResources mr = (MessageResources)
		  getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

		// Column keys in display order. Each key is lower-cased into a message key, for example
		// "CREATED" becomes "admin.userSettings.created". The order must match the cells written
		// for each row below.
		String[] elementsDisplayed = {"USERNAME", "FIRSTNAME", "MIDDLENAME", "LASTNAME", "STATUS", "CREATED", "MODIFIED"};

		// The URL that returns to this list with the same filter, sort and page. It is embedded in
		// HTML, hence the &amp; separators. When passed as redirURL it is URL-encoded as a whole.
		// Its actionType is left empty.
		String redisplayParms =	"users.do?"					 	 + 
				"parentPath=" 	 + URLEncoder.encode(parentPath) + 
				"&amp;actionType=" 					 + 
				"&amp;retrievalType=" 				 + form.getRetrievalType() + 
				"&amp;retrievalPattern=" 			 + form.getRetrievalPattern() + 
				"&amp;includeActiveUsers=" 			 + form.getIncludeActiveUsers()  + 
				"&amp;includeInactiveUsers=" 		 + form.getIncludeInactiveUsers() + 
				"&amp;includeRetiredUsers=" 		 + form.getIncludeRetiredUsers()  + 
				"&sortBy=" 		 + form.getLastSortBy()  + 
				"&amp;lastSortBy=" 					 + form.getLastSortBy() +
				"&amp;lastSortDirection=" 			 + form.getLastSortDirection() +
				"&amp;pageCount=" 					 + form.getPageCount() +
				"&amp;pageNumber=" 					 + form.getPageNumber(); 

		if (log.isDebugEnabled())  log.debug("redisplayParms = " + redisplayParms);
		
		// Link to the new-user settings page; the encoded redisplayParms lets that page return to
		// this exact listing.
		String linkToNew =	
			"userSettings.do?" + 
			"parentPath=" 			+ URLEncoder.encode(parentPath) + 
			"&amp;mode=new" +  
			"&amp;actionType=" 					 + 
			"&amp;redirURL=" + URLEncoder.encode(redisplayParms); 
		
		form.setLinkToNew(linkToNew);

		//==================================================================
		// Content Header HTML
		//==================================================================
		contentHeaderHtml.append(
	        "<tr><td class='contentsSelectionCell'>&nbsp;</td>");

		// Writes a blank selection cell, then one cell per column. With no results the cell holds
		// plain header text; otherwise it holds a link that re-requests this page with
		// actionType=sort and that column's key as sortBy.
		int col = 0;
		for (col = 0; col < elementsDisplayed.length; col++) {
			String currentElement = elementsDisplayed[col];
			String headerText     = mr.getMessage("admin.userSettings." + currentElement.toLowerCase());

			contentHeaderHtml.append(
		        "<td nowrap class='dataColumnHeaderLeft'>");
	
			if (results == null)
			{
				contentHeaderHtml.append(
			        headerText);
			} else {
				contentHeaderHtml.append(	
					"<a class='metadataColumnHeader' " +
						"href='users.do?" +
							"actionType=sort" +
							"&amp;parentPath=" + URLEncoder.encode(parentPath) + 
							"&amp;retrievalType=" + escapeHtml(form.getRetrievalType()) + 
							"&amp;retrievalPattern=" + escapeHtml(form.getRetrievalPattern()) + 
							"&amp;includeActiveUsers=" + escapeHtml(form.getIncludeActiveUsers())  + 
							"&amp;includeInactiveUsers=" + escapeHtml(form.getIncludeInactiveUsers()) + 
							"&amp;includeRetiredUsers=" + escapeHtml(form.getIncludeRetiredUsers())  + 
							"&sortBy=" + currentElement + 
							"&amp;lastSortBy=" + escapeHtml(form.getLastSortBy()) +
							"&amp;lastSortDirection=" + escapeHtml(form.getLastSortDirection()) +
							"&amp;pageCount=" + form.getPageCount() +
							"&amp;pageNumber=" + form.getPageNumber() + 
					"'>" + 
					headerText);
				// The direction icon goes only on the header whose key matches the form's
				// requested sortBy. The match ignores case because the keys are upper case and a
				// sort value such as "username" may not be.
				if (form.getSortBy() != null && form.getSortBy().equalsIgnoreCase(currentElement))
					contentHeaderHtml.append(
						"&nbsp;&nbsp;<img align='absmiddle' border='0' alt=' ' src='" + form.getSortDirectionIcon() + "'>");
				contentHeaderHtml.append(
					"</a>");
			}
	
			contentHeaderHtml.append("</td>");
		}
		contentHeaderHtml.append("</tr>");

		// The header is stored before the null-results return, so the page has column headings
		// even when there are no rows.
		form.setContentHeaderHtml(contentHeaderHtml.toString());

		if (results == null) {
			if (log.isDebugEnabled())  log.debug("<<< createContentHtml(): NOTE: null results.");
			return;
		}

		//==================================================================
		// Content HTML
		//==================================================================

		int keyCount = 0;
		Account account = null;
		// Each element is cast to Account; any other type would throw ClassCastException, which
		// propagates to perform's catch block.
		Iterator iterator = results.getResults().iterator();
		while (iterator.hasNext()) {
			account = (Account) iterator.next();

			// each user is a row
			contentHtml.append(	
				"<tr class='contentsArea'>" +
				"<td class='contentsSelectionCell'>&nbsp;</td>");

	        String classType = "contentsMetadataCellLeft";
			// The escaped username is both the displayed link text and the key in the edit link.
			// keyCount grows once per cell across the whole table, so cell names stay unique: the
			// first row uses 0 to 6, the second 7 to 13.
			String currentElementValue = escapeHtml(account.getUsername());

			contentHtml.append(	
					"<td name='" + 
					currentElementValue + keyCount++ + "' " + 
					"class='" + classType + "'" + 
					" nowrap" +
					">");

				contentHtml.append(	
					"<a class='objectDefaultAction' " + 
					"href='userSettings.do?" + 
					"parentPath=" + URLEncoder.encode(parentPath) + 
					"&amp;mode=edit" +  
					"&amp;actionType=" + 
					"&amp;username=" + currentElementValue + // key value 
					"&amp;redirURL=" + URLEncoder.encode(redisplayParms) + 
					"'>" +  
					currentElementValue + "</a>" + 
					"</td>");

   	        // Text columns follow one pattern: escape the value, and write &nbsp; when it is null
   	        // or empty so the cell keeps its height.
   	        currentElementValue = escapeHtml(account.getFirstname());
			contentHtml.append(	
					"<td name='FIRSTNAME" + keyCount++ + "' " + 
					"class='" + classType + "'" + 
					" nowrap" +
					">");

			if (!(currentElementValue == null || currentElementValue.equals("")))
				contentHtml.append(	
					 currentElementValue +
					"</td>");
			else 
				contentHtml.append(	
					"&nbsp;</td>");

   	        currentElementValue = escapeHtml(account.getMiddlename());
			contentHtml.append(	
					"<td name='MIDDLENAME" + keyCount++ + "' " + 
					"class='" + classType + "'" + 
					" nowrap" +
					">");

			if (!(currentElementValue == null || currentElementValue.equals("")))
				contentHtml.append(	
					 currentElementValue +
					"</td>");
			else 
				contentHtml.append(	
					"&nbsp;</td>");

   	        currentElementValue = escapeHtml(account.getLastname());
			contentHtml.append(	
					"<td name='LASTNAME" + keyCount++ + "' " + 
					"class='" + classType + "'" + 
					" nowrap" +
					">");

			if (!(currentElementValue == null || currentElementValue.equals("")))
				contentHtml.append(	
					 currentElementValue +
					"</td>");
			else 
				contentHtml.append(	
					"&nbsp;</td>");

   	        currentElementValue = escapeHtml(account.getStatus());
			contentHtml.append(	
					"<td name='STATUS" + keyCount++ + "' " + 
					"class='" + classType + "'" + 
					" nowrap" +
					">");

			if (!(currentElementValue == null || currentElementValue.equals("")))
				contentHtml.append(	
					 currentElementValue +
					"</td>");
			else 
				contentHtml.append(	
					"&nbsp;</td>");

   	        // The formatted date replaces currentElementValue only when formatting returns
   	        // non-null without throwing; otherwise the cell shows whatever currentElementValue
   	        // already holds.
   	        String formattedDate = null;
			try {
				formattedDate = DateUtils.dateToShortString(account.getCreated(), locale);
				if (formattedDate != null)
					currentElementValue = formattedDate;
			} catch (Exception ex) {
				if (log.isDebugEnabled())  log.debug("Could not format Created date - displaying the one passed in (" + currentElementValue + ").");
            }

			contentHtml.append(	
					"<td name='CREATED" + keyCount++ + "' " + 
					"class='" + classType + "'>");

			if (!(currentElementValue == null || currentElementValue.equals("")))
				contentHtml.append(	
					 currentElementValue +
					"</td>");
			else 
				contentHtml.append(	
					"&nbsp;</td>");

   	        // Same rule as the Created column, reusing formattedDate and currentElementValue.
   	        try {
				formattedDate = DateUtils.dateToShortString(account.getModified(), locale);
				if (formattedDate != null)
					currentElementValue = formattedDate;
			} catch (Exception ex) {
				if (log.isDebugEnabled())  log.debug("Could not format modified date - displaying the one passed in (" + currentElementValue + ").");
            }

			contentHtml.append(	
					"<td name='MODIFIED" + keyCount++ + "' " + 
					"class='" + classType + "'" + 
					">");

			if (!(currentElementValue == null || currentElementValue.equals("")))
				contentHtml.append(	
					 currentElementValue +
					"</td>");
			else 
				contentHtml.append(	
					"&nbsp;</td>");

			contentHtml.append("</tr>"); // each user is a row
		}
		
		// Set to "true" only if at least one row was written; an empty page stores "false".
		form.setProcessSuccess(new Boolean(contentHtml.length() > 0).toString());
		form.setContentHtml(contentHtml.toString());

		if (log.isDebugEnabled())        log.debug("<<< createContentHtml()");

		return;
	}

}
