/*
 * Handles explorer and search requests for the right-hand content frame as a Struts action.
 * perform chooses between running a search, listing the children of a path, or resuming the search
 * saved in the session, and afterwards always fills in the form's parent path before returning.
 * The explorer listing may check read rights along the path. It then applies the group action
 * (cut, copy, paste, delete, unlock, or handing ids to the export, esign, version and
 * assign-signers forwards) and loads the sorted children of the nearest existing folder. Search
 * requests flow from processSearch through performSearch to sddSearch or sddObjectSearch, which
 * fetch results, tag each one through checkPolicy and compute paging from PAGE_SIZE. The Session
 * object is the shared state for all of this: the clipboard keys, the last search criteria and
 * page, the sort attribute and order, and the current selected object.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Enumeration;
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

/**
 * This class is the Action class for navigating through the System Information
 * Tree, performing basic explorer actions and running searches. It extends the
 * RightFrameAction class.
 */
public class MainContentAction extends RightFrameAction {
	private static Log log = LogFactory
			.getLog(MainContentAction.class.getName());

	/**
	 * Separate logger whose only use here is the elapsed time of perform, written in milliseconds
	 * at debug level.
	 */
	private static Log perf_log = LogFactory
			.getLog("SDD.PERFORMANCE");

	// Get application startup parameters.
	private static int PAGE_SIZE = 10;

	static {
		// Replaces the default page size of 10 once, at class load, with the application's
		// searchPageSize attribute. The attribute is cast to String and parsed, so a missing or
		// non-numeric value fails class initialisation and the action cannot be loaded.
		Application p21Application = Application.getApplication();
		PAGE_SIZE = new Integer((String) p21Application
				.getAttribute("searchPageSize")).intValue();
	}

	/**
	 * Dispatches the request either to the search processing or to the
	 * processing of the explorer content, and keeps the search state in the
	 * session.
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		if (log.isDebugEnabled()) {
			log.debug(">>> perform()");
		}
		// Start time for the elapsed-time entry written to the performance logger near the end of
		// perform.
		long starttime = System.currentTimeMillis();

		// The bound form must be a MainContentForm; any other type fails this cast with
		// ClassCastException.
		MainContentForm mcf = (MainContentForm) form;
		String isSearch = mcf.getIsSearch();
		HttpSession httpSession = request.getSession();
		Session p21Session = Session.getInstance(httpSession);

		ActionForward actionForward;
		// The search branch is taken only when isSearch is "true" in any letter case. Every other
		// value falls through to the explorer branch or the resume-search branch below.
		if (isSearch != null && isSearch.equalsIgnoreCase("true")) {
			String searchScope = mcf.getSearchScope();
			String action = mcf.getGroupAction();

			// Used for the status bar - the tally of selected objects
			mcf.setAction(action);
			if (log.isDebugEnabled()) {
				log.debug("PERFORM::  action: " + action + "   searchScope: "
						+ searchScope);
			}

			// The search runs before the parameters are saved, so the session receives what the
			// form holds afterwards, including criteria performSearch rewrote for a new quick
			// search and the resolved sort attribute.
			actionForward = processSearch(mapping, form, request, response);

			// Save the searching parameters on successful search
			// except select from pick advance search form
			if (!searchScope.equals("prep_adv_form")
					&& (action == null || action != null
							&& !action.equals("preObjectSearch"))) {
				// Saved only when the scope is not prep_adv_form and the action is not
				// preObjectSearch, the two requests that open the advanced form instead of a
				// result list; searchScope must be non-null or equals throws. The securityAlert
				// flag set here makes the next explorer request check read access on its path and
				// ancestors.
				p21Session.setAttribute(
						"ibiomatics.platformui.securityAlert",
						"true");
				// The presence of this flag is what later sends requests without isSearch into the
				// resume-search branch instead of the explorer branch.
				p21Session
						.setAttribute("ibiomatics.platformui.issearch",
								mcf.getIsSearch());
				p21Session.setAttribute(
						"ibiomatics.platformui.searchContext", mcf
								.getSearchContext());

				// Kept so that a paging request arriving with an empty scope can take it back in
				// the resume branch.
				p21Session.setAttribute(
						"ibiomatics.platformui.searchScope",
						mcf.getSearchScope());
				p21Session.setAttribute(
						"ibiomatics.platformui.objectName", mcf
								.getSearchObjectName());

				// Advanced search parameters
				// search parms
				p21Session.setAttribute("search_typeDefName", mcf
						.getTypeDefName());
				// These search_ keys are read back by the resume branch below and by performSearch
				// when it reopens the advanced form with an empty group action.
				p21Session.setAttribute("search_typeDefDisplayName", mcf
						.getTypeDefDisplayName());
				p21Session.setAttribute("search_attributeName", mcf
						.getAttributeName());
				p21Session.setAttribute("search_attributeDisplayName", mcf
						.getAttributeDisplayName());
				p21Session.setAttribute("search_attributeValue", mcf
						.getAttributeValue());
				p21Session.setAttribute("search_operator", mcf.getOperator());
				p21Session.setAttribute("search_caseSensitive", mcf
						.getCaseSensitive());
				p21Session.setAttribute("search_match", mcf.getMatch());
				// pageNumber
				int pageNumber = mcf.getPageNumber();
				// A page of -1 means no page was requested, which sddSearch also treats as page 1.
				// It is stored as 1 so the resume branch always finds a number it can unbox.
				if (pageNumber == -1) {
					pageNumber = 1;
				}
				p21Session.setAttribute("ibiomatics.platformui.pageNumber",
						new Integer(pageNumber));
			}

		} else if (mcf.getNavigate() != null
				&& ((mcf.getNavigate() == null) || (mcf.getNavigate()
						.equals("true")))
				|| p21Session.getAttribute("ibiomatics.platformui.issearch") == null) {
			// Reached when navigate equals "true", or when the session holds no issearch flag; a
			// request without that navigate value while a search is saved resumes the search
			// instead. Removing the flag here keeps later plain requests in explorer mode until a
			// new search stores it again.
			actionForward = processMainContent(mapping, form, request, response);
			p21Session.removeAttribute("ibiomatics.platformui.issearch");
		} else {
			// This part is to continue processing the current search result
			// Get data from session
			mcf.setIsSearch((String) p21Session
					.getAttribute("ibiomatics.platformui.issearch"));
			// Rebuilds the search form from the values the search branch saved, so a paging or
			// sort click only needs to send its own few parameters.
			mcf.setSearchContext((String) p21Session
					.getAttribute("ibiomatics.platformui.searchContext"));

			// advanced search parms
			mcf.setTypeDefName((String[]) p21Session
					.getAttribute("search_typeDefName"));
			mcf.setTypeDefDisplayName((String[]) p21Session
					.getAttribute("search_typeDefDisplayName"));
			mcf.setAttributeName((String[]) p21Session
					.getAttribute("search_attributeName"));
			mcf.setAttributeDisplayName((String[]) p21Session
					.getAttribute("search_attributeDisplayName"));
			mcf.setAttributeValue((String[]) p21Session
					.getAttribute("search_attributeValue"));
			mcf.setOperator((String[]) p21Session.getAttribute("search_operator"));
			mcf.setCaseSensitive((String[]) p21Session
					.getAttribute("search_caseSensitive"));
			mcf.setMatch((String) p21Session.getAttribute("search_match"));

			String searchScope = mcf.getSearchScope();
			if (searchScope == null || ((searchScope != null)
					&& searchScope.equals(""))) {
				// Only a missing or empty scope is replaced by the saved one; a scope sent with
				// the request takes precedence.
				mcf.setSearchScope((String) p21Session
						.getAttribute("ibiomatics.platformui.searchScope"));
				searchScope = mcf.getSearchScope();
			}

			// The object name is always taken from the session, overwriting any value the request
			// carried.
			mcf.setSearchObjectName((String) p21Session
					.getAttribute("ibiomatics.platformui.objectName"));

			int newPageNumber = mcf.getPageNumber();
			// The search branch stores pageNumber in the same step as issearch, and this branch
			// runs only while issearch is present, so the attribute is expected here.
			int previousPageNumber = (Integer) p21Session
					.getAttribute("ibiomatics.platformui.pageNumber");
			// A new page is stored only when it is given and differs. Example: saved page 2 with
			// request page 3 stores 3; request page -1 or 2 keeps the form on page 2.
			if (newPageNumber != -1 && newPageNumber != previousPageNumber) {
				p21Session.setAttribute("ibiomatics.platformui.pageNumber",
						new Integer(newPageNumber));
			} else {
				mcf.setPageNumber(previousPageNumber);
			}

			String groupAction = mcf.getGroupAction();
			// A request with no group action is re-run as paging, which performSearch passes
			// straight to sddSearch. For the three named scopes the action stays empty so
			// performSearch handles the scope itself. searchScope must be non-null by this point.
			if ((groupAction == null || groupAction != null
					&& groupAction.equals(""))
					&& !searchScope.equals("prep_adv_form")
					&& !searchScope.equals("portal")
					&& !searchScope.equals("portal_advanced")) {
				mcf.setGroupAction("paging");
			}

			actionForward = processSearch(mapping, form, request, response);
		}

		// Added for performance test
		if (perf_log.isDebugEnabled()) {
			// Elapsed time covers whichever branch ran, but not the parent path fix-up below.
			perf_log.debug("<<< "
					+ (System.currentTimeMillis() - starttime));
		}

		// Adding code to always set the proper parentPath before
		// forwarding to the JSP
		String updatedParentPath = mcf.getParentPath();
		// An empty, missing or "Home" parent path is replaced by the session's
		// currentSelectedObject, which processMainContent stores when it finishes. After a search
		// this is the last folder explored.
		if ((updatedParentPath == null)
				|| ((updatedParentPath != null) && updatedParentPath
						.equals(""))
				|| ((updatedParentPath != null) && updatedParentPath
						.equals("Home"))) {
			updatedParentPath = (String) p21Session
					.getAttribute("currentSelectedObject");
		}
		mcf.setParentPath(updatedParentPath);

		if (log.isDebugEnabled()) {
			log.debug("<<< perform()");
		}
		return actionForward;
	}

	/**
	 * Builds the explorer listing for the form's parent path. It optionally verifies read access,
	 * applies the group action, falls back to the nearest existing folder, loads its sorted
	 * children and the user's display preferences, and records that folder as the current
	 * selection. Usage errors in the main block go to usageError, other exceptions to failure,
	 * both with a back link to the folder. On success the forward comes from
	 * RightFrameAction.perform.
	 */
	public ActionForward processMainContent(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		if (log.isDebugEnabled()) {
			log.debug(">>> processMainContent()");
		}
		MainContentForm mcf = (MainContentForm) form;
		HttpSession httpSession = request.getSession();
		Session p21Session = Session.getInstance(httpSession);

		Locale locale = getLocale(request);

		// Initialize the updatedParentPath (we may have to update this later)
		String updatedParentPath = mcf.getParentPath();

		// Missing, empty, the literal text "null" and "Home" all mean the root "/".
		if ((updatedParentPath == null)
				|| (updatedParentPath != null && updatedParentPath.equals(""))
				|| (updatedParentPath != null && updatedParentPath
						.equals("null"))
				|| (updatedParentPath != null && updatedParentPath
						.equals("Home"))) {
			updatedParentPath = "/";
		}

		String forwardTo = null;
		ExploreServiceHandler esHandler = null;

		// Read checks run only while a securityAlert is pending in the session or when the request
		// comes from a shortcut. Ordinary navigation skips them.
		if ((p21Session
				.getAttribute("ibiomatics.platformui.securityAlert") != null)
				|| ((mcf.getFromShortcut() != null) && mcf.getFromShortcut()
						.equals("true"))) {
			if (log.isDebugEnabled()) {
				log.debug("Check parents & fromShortcut is: "
						+ mcf.getFromShortcut());
			}
			try {
				try {
					// The explore handler is fetched here and again below, because this block does
					// not always run.
					esHandler = (ExploreServiceHandler) ServiceHandlerFactory
							.getFactory()
							.getInstance(
									"class.handler.explore",
									locale, null);
				} catch (ServiceHandlerFactoryException e) {
					String exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"0001",
							new String[] { "MainContentAction", e.getMessage() });
					throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
							"0001", exceptionMsg, e);
				}

				String principal = request.getRemoteUser();
				// The target itself must be readable; otherwise a UsageException aborts the
				// listing and the catch below forwards to failure.
				if (!esHandler.isReadable(updatedParentPath, principal)) {
					String usageMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"us1000",
							new String[] { updatedParentPath });
					throw new UsageException(
							"us1000", usageMsg);
				}

				// Check whether all ancestors of the selected object are
				// readable.
				boolean allReadable = true;
				// Example for "/a/b/c": the while loop collects "/a/b" then "/a" and stops at "/".
				// The for loop then checks them from the end of the vector, so "/a" is checked
				// first and the first unreadable ancestor nearest the root ends the check.
				if (!updatedParentPath.equals("/")) {
					String ancestorString = getParentPath(updatedParentPath);

					Vector ancestors = new Vector();
					while (!ancestorString.equals("/")) {
						ancestors.addElement(ancestorString);
						ancestorString = getParentPath(ancestorString);
					}

					for (int i = ancestors.size(); i > 0; i--) {
						ancestorString = (String) ancestors.elementAt(i - 1);
						if (!(esHandler
								.isReadable(ancestorString, principal))) {
							// An unreadable ancestor does not stop the listing; it only sets
							// refreshFrame to "false" and records the result for the alert
							// handling below.
							mcf.setRefreshFrame("false");
							allReadable = false;
							break;
						}
					}
				}

				// A fully readable chain clears the pending alert. A failure on a shortcut sets
				// it, so the next request repeats the checks. A failure without a shortcut leaves
				// the existing alert in place.
				if (allReadable) {
					p21Session
							.removeAttribute("ibiomatics.platformui.securityAlert");
				} else if ((mcf.getFromShortcut() != null)
						&& mcf.getFromShortcut().equals("true")) {
					p21Session.setAttribute(
							"ibiomatics.platformui.securityAlert", "true");
				}
			} catch (Exception e) {

				// Any exception in the read checks, including the UsageException above, forwards
				// to failure with the browser history as the way back; usageError is not used on
				// this path.
				request.setAttribute("backToUrl", "history");
				request.setAttribute("exception", e);

				return (mapping
						.findForward("failure"));
			}
		}

		try {
			try {
				esHandler = (ExploreServiceHandler) ServiceHandlerFactory
						.getFactory().getInstance(
								"class.handler.explore",
								locale, null);
			} catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"0001",
						new String[] { "MainContentAction", e.getMessage() });
				throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
						"0001", exceptionMsg, e);
			}

			// Sorting options:
			String sortAttribute = mcf.getSortAttribute();
			int order = 0;
			int newOrder = 0;
			String oldSortAttribute = "";
			String newSortAttribute;
			// Sort rules: an empty request attribute reuses the session's attribute and order.
			// Clicking the same attribute again flips the order between 0 and 1, and a new
			// attribute starts at 0. Example: session name/0 with request name gives name/1;
			// request date gives date/0.
			if (sortAttribute.equals("")) {
				newSortAttribute = p21Session.getSortAttribute();
				newOrder = p21Session.getOrder();
			} else {
				oldSortAttribute = p21Session.getSortAttribute();
				newSortAttribute = sortAttribute;
				if (oldSortAttribute.equals(sortAttribute)) {
					order = p21Session.getOrder();
					if (order == 0) {
						newOrder = 1;
					} else {
						newOrder = 0;
					}
				} else {
					newOrder = 0;
				}
			}
			mcf.setSortAttribute(newSortAttribute);
			mcf.setSortOrder(newOrder);

			// Initialize some variables before we get to the logic
			String action = mcf.getGroupAction();
			if (log.isDebugEnabled()) {
				log.debug("perform() - groupAction:  "
						+ mcf.getGroupAction());
			}

			String[] childIds = mcf.getChildIds();
			String[] childTypes = mcf.getChildTypes();

			// Cut and Copy only record the selection on the session clipboard and then continue to
			// the normal listing.
			if ((action != null) && action.equals("Cut")) {
				cutObjects(p21Session, childIds, childTypes);
			}

			if ((action != null) && action.equals("Copy")) {
				copyObjects(p21Session, childIds, childTypes);
			}

			// Check for the 'export' action
			if ((action != null)
					&& action.equals("Export")
					&& (childIds != null)) {
				// to export an object
				p21Session.setAttribute(
						"ibiomatics.doid.export", childIds);
				// Export, ESign, Version and AssignSigners each store the selected ids under their
				// own session key and return their own forward at once. This skips the listing,
				// the token save and the currentSelectedObject update at the end of the method.
				// With no ids selected they fall through to the listing.
				return (mapping
						.findForward("export"));
			}
			
			// Check for the 'esign' action
			if ((action != null)
					&& action.equals("ESign")
					&& (childIds != null)) {
				// to esign an object
				p21Session.setAttribute(
						"ibiomatics.doid.esign", childIds);
				return (mapping
						.findForward("esign"));
			}

			// Check for the 'version' action
			if ((action != null)
					&& action.equals("Version")) {
				if (log.isDebugEnabled()) {
					log.debug("version ");
				}
				if (childIds != null) {
					if (log.isDebugEnabled()) {
						log.debug("versioning : " + childIds.length);
					}
					p21Session.setAttribute(
							"ibiomatics.doid.version", childIds);
					return (mapping
							.findForward("versionSummary"));
				}
			}

			// Assign signers
            if ((action != null)
                    && action.equals("AssignSigners")
                    && (childIds != null)) {
                // to assign signers
                p21Session.setAttribute(
                        "ibiomatics.doid.assignSigners", childIds);
                return (mapping
                        .findForward("assignSigners"));
            }
			
			if ((action != null)
					&& (action.equals("Paste") || action
							.equals("SpecialPaste"))) { // is Paste Action

				// Paste needs the token saved when the previous listing finished. A refreshed or
				// resubmitted paste fails this check and only shows a usage message, leaving the
				// clipboard untouched.
				if (!isTokenValid(request)) { // trying to refresh
					// page, not allowed

					if (log.isErrorEnabled())
						log.error("Invalid token");

					String exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"us0008",
							new String[] { "Paste" });
					mcf.setUsageErrorMessage(exceptionMsg);
				}

				else { // token is valid,
					// trying to paste
					// something in

					String pasteToObjectPath = mcf.getParentPath();

					String[] cutObjectIds = null;
					String[] copyObjectIds = null;
					String[] cutObjectTypes = null;
					String[] copyObjectTypes = null;

					// A cut takes precedence; the copy clipboard is read only when no cut array is
					// stored. cutObjects and copyObjects each remove the other's key, so normally
					// only one is present.
					Object objs = p21Session
							.getAttribute("ibiomatics.doid.cut");

					if ((objs != null) && (objs instanceof String[])) {
						cutObjectIds = (String[]) objs;

						cutObjectTypes = (String[]) p21Session
								.getAttribute("ibiomatics.doid.cut.type");

					} else {
						objs = p21Session
								.getAttribute("ibiomatics.doid.copy");
						if ((objs != null) && (objs instanceof String[])) {
							copyObjectIds = (String[]) objs;

							copyObjectTypes = (String[]) p21Session
									.getAttribute("ibiomatics.doid.copy.type");
						}
					}
					// The pasted flag is reset to "FALSE" by cutObjects and copyObjects. It
					// becomes "TRUE" after a successful cut paste, so a cut can be pasted once.
					// Copy pastes never set it, so a copy can be pasted repeatedly.
					String pasted = (String) p21Session
							.getAttribute("ibiomatics.doid.pasted");
					boolean success = true;
					boolean isSpecialPaste = false;

					if (action.equals("SpecialPaste")) {
						isSpecialPaste = true;
					}
					if ((cutObjectIds != null) && !(objs instanceof String)) { // paste: from cut
						// Special paste is only accepted for copied objects; combining it with a
						// cut gives usage message us0105 and pastes nothing.
						if (isSpecialPaste) { // cannot do a cut and
							// paste
							// special
							String exceptionMsg = I18nUtils.getI18nMessage(
									"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
									"us0105",
									new String[] {});
							mcf.setUsageErrorMessage(exceptionMsg);

						} else if (pasted.equals("FALSE")) {

							// The flag is set only on success, so a cut paste rejected by a check
							// in pasteObjects can be retried.
							success = pasteObjects(cutObjectIds,
									cutObjectTypes, pasteToObjectPath,
									"CutAndPaste",
									esHandler, locale, mcf, request
											.getRemoteUser(), isSpecialPaste);

							if (success) {
								p21Session.setAttribute(
										"ibiomatics.doid.pasted",
										"TRUE");
							}
						} else {
							if (log.isDebugEnabled()) {
								log.debug("cann't paste more than once");
							}
							String exceptionMsg = I18nUtils.getI18nMessage(
									"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
									"us0004",
									new String[] {});
							mcf.setUsageErrorMessage(exceptionMsg);

						}
					} else if ((copyObjectIds != null)
							&& !(objs instanceof String)) { // paste: from copy
						// A copy paste leaves the clipboard and pasted flag unchanged, so the same
						// selection stays available.
						success = pasteObjects(copyObjectIds, copyObjectTypes,
								pasteToObjectPath,
								"CopyAndPaste", esHandler, locale,
								mcf, request.getRemoteUser(), isSpecialPaste);

					} else { // trying to paste
						// without cutting or
						// copying

						String usageMsg = I18nUtils.getI18nMessage(
								"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
								"us0003", new String[] {});
						// Neither a cut nor a copy selection is stored in the session, so there is
						// nothing to paste.
						mcf.setUsageErrorMessage(usageMsg);
					}

					// Any paste with a valid token clears the token, successful or not, so the
					// same submission cannot paste twice. A fresh token is saved when this method
					// finishes.
					resetToken(request);
				}
			}

			// Check for the 'delete' action
			if ((action != null)
					&& action.equals("Delete")) {
				if (log.isDebugEnabled()) {
					log.debug("delete ");
				}
				// childTypes must be a parallel array at least as long as childIds, since
				// deleteObjects indexes both with the same position.
				if (childIds != null) {
					if (log.isDebugEnabled()) {
						log.debug("delete - number of ids: "
								+ childIds.length);
					}
					if (log.isDebugEnabled()) {
						log.debug("delete - number of types: "
								+ childTypes.length);
					}
					deleteObjects(childIds, childTypes, esHandler, mcf,
							request.getRemoteUser(), locale);
				}
			}

			// for Admin-Settings, unlock DomainObject action
			if (action != null && action.equals("unlock")) {
				// Unlock works on the form's path, not on the selection. It is allowed only when
				// lockedBy equals the remote user; both that check and a false unlock result
				// throw, and the catch below turns either into a failure forward.
				String path = mcf.getPath();

				// check that the object is locked by the current user
				checkLockedBy(path, locale, request);

				boolean unlock = new PropertyServiceHandler(locale)
						.unlockEntityByPath(path);
				if (!unlock) {
					String exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"2026",
							new String[] { path });
					throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
							"2026", exceptionMsg);
				}
			}

			if (log.isDebugEnabled()) {
				log.debug("updatedParentPath: " + updatedParentPath);
			}
			// The escaped form is used only in the debug message.
			String unicodestring = HtmlUtils
					.toUnicodeEscapeString(updatedParentPath);
			if (log.isDebugEnabled()) {
				log
						.debug("PropertyAction - escaped updatedParentPath: "
								+ unicodestring);
			}
			// Walk up the path until an existing entity is found
			int index;
			// Drops trailing segments until a path exists, but never checks a top-level path
			// (slash at index 0). Example: "/a/b/c" with only "/a" existing goes to "/a/b", then
			// "/a"; "/x" is kept as it is even if it does not exist.
			while ((index = updatedParentPath.lastIndexOf('/')) != -1
					&& index != 0
					&& !esHandler.entityExistsByPath(updatedParentPath)) {
				updatedParentPath = updatedParentPath.substring(0, index);
				if (log.isDebugEnabled()) {
					log.debug("updatedParentPath: "
							+ updatedParentPath);
				}
			}

			// Defining the children now based on all the processing done above
			Vector domainObjects = esHandler.getChildren(updatedParentPath,
					newSortAttribute, newOrder);

			//Set the default/alternative default action to use for creating links
			for (int jj=0; jj<domainObjects.size(); jj++) {
				// Each child is tagged with Default or AlternativeDefault according to the user's
				// roles for its type, for building links in the view.
				PlatformObject currentObject = (PlatformObject)domainObjects.get(jj);
				String objectType = currentObject.getType();
				
				String defaultOrAlternative = checkPolicy(request, objectType);
				currentObject.setDefaultActionToUse(defaultOrAlternative);
			}
			
			// Save the current sort attribute  
			if (!sortAttribute.equals("")) {
				// Session sort state is written only after the children were fetched, so a failed
				// listing keeps the previous sort. With an empty request attribute nothing is
				// written.
				if (!oldSortAttribute.equals(sortAttribute)) {
					p21Session.setSortAttribute(newSortAttribute);
				}
				p21Session.setOrder(newOrder);
			}

			mcf.setParentPath(updatedParentPath);
			mcf.setDomainObjects(domainObjects);
			UserSettingsServiceHandler ush = new UserSettingsServiceHandler();
			Hashtable prefs = ush.getUserPreferences(request);
			// The description preference is expected to be a List whose first element is the
			// show-description value; columnsDisplay is passed on as a List.
			mcf.setShowDescription((String) ((List) prefs
					.get("description")).get(0));
			mcf.setColumnsDisplay((List) prefs
					.get("columnsDisplay"));

			String titleName = "";
			// setTitle, inherited from RightFrameAction, receives the folder actually listed after
			// the walk-up above.
			setTitle(updatedParentPath, titleName, form, locale, mapping);

		} catch (Exception e) {
			// The failure page links back to this folder through a LinkActions URL, with the path
			// given as the replacement parameter $path$. If that URL cannot be built, the page
			// falls back to the browser history.
			String replaceParms = "$path$=" + updatedParentPath;
			String backToUrl = null;
			try {
				backToUrl = UrlUtils.getActionUrl("LinkActions", "null",
						"context", "explore.xml", replaceParms, locale);
			} catch (ActionException e1) {
				request.setAttribute("backToUrl", "history");
				request.setAttribute("exception", e1);

				return (mapping
						.findForward("failure"));
			}

			request.setAttribute("backToUrl", backToUrl);
			request.setAttribute("isBackToUrlEncoded", "TRUE");
			request.setAttribute("exception", e);
			// UsageException goes to usageError and everything else to failure; both keep the
			// URL-encoded back link.
			if (e instanceof UsageException) {
				forwardTo = "usageError";
			} else {
				forwardTo = "failure";
			}
		}

		// The steps below also run after the errors caught above. They save a fresh transaction
		// token for the next Paste and record the folder as currentSelectedObject and as a
		// ContextObject named p21Context in the HTTP session.
		mcf.setCanBookmark("canBookmark");

		// Must have this to prevent duplicate post of forms
		this.saveToken(request);

		// Save the currently selected object
		p21Session.setAttribute("currentSelectedObject",
				updatedParentPath);

		// Create the context object and put in session.
		httpSession.setAttribute("p21Context",
				new ContextObject(updatedParentPath));

		if (log.isDebugEnabled()) {
			log.debug("<<< processMainContent()");
		}
		// A null forwardTo means no exception occurred, and the superclass builds the forward.
		if (forwardTo == null) {
			return (super.perform(mapping, form, request, response));
		} else {
			return (mapping.findForward(forwardTo));
		}
	}

	/**
	 * Performs policy checks to determine whether the user should
	 * receive a default or alternative default link upon rendering.
	 *  
	 */
	public String checkPolicy(HttpServletRequest request, String objectType) {
		if (log.isDebugEnabled()) {
			log.debug(">>> checkPolicy()");
		}

		// The application-wide menuConfiguration maps each object type to a Vector of role names.
		// A type with no entry always gets the Default link.
		MenuConfiguration menuConfiguration = (MenuConfiguration) Application
				.getApplication().getAttribute("menuConfiguration");
		Hashtable actionHash = menuConfiguration.getActionHash();

		// get just the actions defined for the given type
		Vector rolesFound = (Vector) actionHash.get(objectType);
		String defaultOrAlternative = "Default";
		if (rolesFound == null) {
			return defaultOrAlternative;
		}

		String roleFound = "";
		boolean isUserInRole = false;

		try {
			// One matching role is enough for Default. No match, or a role lookup that throws (the
			// trace is printed and the loop ends), gives AlternativeDefault. Example: roles
			// [editor, reviewer] with user roles [reviewer] give Default. Each role tried fetches
			// the user's roles again through isUserInRole.
			for (int kk = 0; kk < rolesFound.size(); kk++) {
				roleFound = (String) rolesFound.elementAt(kk);
				isUserInRole = isUserInRole(request, roleFound);
				if (isUserInRole) {
					break;
				}
			}
		} catch (com.ralnoro.ibiomatics.p21.portal.exception.ActionException e) {
			e.printStackTrace();
		}

		if (!isUserInRole) {
			defaultOrAlternative = "AlternativeDefault";
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< checkPolicy()");
		}
		return defaultOrAlternative;
	}
	
	/**
	 * Checks whether the logged in user has the given role.
	 *  
	 */
	private boolean isUserInRole(HttpServletRequest request, String role)
			throws com.ralnoro.ibiomatics.p21.portal.exception.ActionException {
		if (log.isDebugEnabled()) {
			log.debug(">>> isUserInRole()");
		}

		boolean isUserInRole = false;
		String[] userRoles = null;
		String username = null;

		try {
			username = request.getRemoteUser();
			CommonServiceHandler csh = getServiceHandler(request);

			// Role names are compared exactly and case-sensitively. Any exception, including one
			// from the role lookup itself, is rethrown as ActionException 0026 naming the user and
			// the role.
			userRoles = csh.getUserRoles(request, username);
			for (int i = 0; i < userRoles.length; i++) {
				if (role.equals(userRoles[i])) {
					isUserInRole = true;
					break;
				}
			}

		} catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", request
							.getLocale(), "0026",
					new String[] { username, role, e.getMessage() });
			throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
					"0026", exceptionMsg, e);

		}

		if (log.isDebugEnabled()) {
			log.debug("<<< isUserInRole()");
		}
		return isUserInRole;
	}

	/**
	 * Construct the CommonServiceHandler on demand
	 */
	private CommonServiceHandler getServiceHandler(HttpServletRequest request)
			throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getServiceHandler()");
		}

		CommonServiceHandler serviceHandler = null;

		// The handler is requested from the factory on every call, using the request's locale
		// rather than the Struts locale used elsewhere in this action.
		Locale locale = request.getLocale();
		if (serviceHandler == null) {
			try {
				serviceHandler = (CommonServiceHandler) ServiceHandlerFactory
						.getFactory().getInstance(
								"class.handler.common", locale,
								null);
			} catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"0001",
						new String[] { "AssignPersonaAction", e.getMessage() });
				throw new ActionHandlerException("0001",
						exceptionMsg, e);
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< getServiceHandler()");
		}

		return serviceHandler;

	}

	/**
	 * Validates a paste and then copies or moves each source path under pasteToObjectPath. It
	 * returns false after setting a usage message on the first failed check, and true after the
	 * copy or move. The checks run in this order: forbidden types, target writable, allowed child
	 * types, duplicate names within the selection, name clashes in the target and, for a cut,
	 * deletability of every source. Entities are copied or moved only after all checks pass.
	 */
	private boolean pasteObjects(String[] childIds, String[] childTypes,
			String pasteToObjectPath, String cutOrCopy,
			ExploreServiceHandler esHandler, Locale locale,
			MainContentForm mainContentForm, String principal,
			boolean isSpecialPaste) throws ActionHandlerException,
			com.ralnoro.ibiomatics.p21.portal.exception.ActionException {

		if (log.isDebugEnabled()) {
			log.debug(">>> pasteObjects()");
		}

		for (int i = 0; i < childIds.length; i++) {
			// childIds and childTypes are parallel arrays. A forbidden type gives us0012 for a
			// copy and us0013 for a cut.
			if (Application.getApplication().isActionForbidden(childTypes[i])) {
				String errorCode = "us0012";
				if (cutOrCopy.equals("CutAndPaste")) {
					errorCode = "us0013";
				}

				String usageMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						errorCode, new String[] { childIds[i], childTypes[i] });
				mainContentForm.setUsageErrorMessage(usageMsg);
				return false;
			}
		}
		
		
		// 1.check if target folder is writeable
		if (!esHandler.isWriteable(pasteToObjectPath, principal)) {
			String usageMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"us0001",
					new String[] {});
			mainContentForm.setUsageErrorMessage(usageMsg);
			return false;
		}

		// 2.check if paste target is correct, get the paste to object's
		// definitionName from the POJO's properties and search using the
		// definitionName.
		String pasteToObjType = (String) esHandler.getEntityPropsByPath(
				pasteToObjectPath).get("typeDefName");
		// Every selected type must be among the child types allowed for the target's typeDefName;
		// the first one that is not gives us0002.
		for (int i = 0; i < childIds.length; i++) {
			if (log.isDebugEnabled()) {
				log.debug("childIds " + childIds[i]);
			}
			if (log.isDebugEnabled()) {
				log.debug("childTypes " + childTypes[i]);
			}
			Vector allowableChildren = Application.getApplication()
					.getAllowableChildTypesByName(pasteToObjType);
			if (!allowableChildren.contains(childTypes[i])) {
				String usageMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"us0002", new String[] { childIds[i] });
				mainContentForm.setUsageErrorMessage(usageMsg);
				return false;
			}
		}

		// 3.calculate the full path of the objects to be pasted
		// fullPath means the targetFullPath of copy/move

		// to-do name is used as key, and is not the best
		// practice, use objectId instead?
		Hashtable pasteMatcher = new Hashtable();
		Hashtable pasteTypeMatcher = new Hashtable();

		// 3.1 check if multiple object with the same name is to be pasted
		for (int i = 0; i < childIds.length; i++) {
			// Two selected objects with the same last path segment would get one target path, so
			// the paste is refused. Example: "/a/x.txt" and "/b/x.txt" both give "x.txt".
			String sourceName = getName(childIds[i]);
			for (int j = i + 1; j < childIds.length; j++) {
				if (sourceName.equals(getName(childIds[j]))) {
					String usageMsg = I18nUtils
							.getI18nMessage(
									"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
									locale,
									"us0005",
									new String[] { sourceName });
					mainContentForm.setUsageErrorMessage(usageMsg);
					return false;
				}
			}
		}

		// 3.2 calculate the target full path
		Vector allChildren = esHandler.getChildren(pasteToObjectPath);
		// Only sources that still exist get a target; missing ones are left out of pasteMatcher
		// and are neither copied nor moved, without a message.
		for (int i = 0; i < childIds.length; i++) {
			if (esHandler.entityExistsByPath(childIds[i])) {

				String sourceName = getName(childIds[i]);
				String sourceParentPath = getParentPath(childIds[i]);
				String targetName = sourceName;
				String sourceNameExtension = getExtension(sourceName);
				String sourceNameBase = getNameBase(sourceName);

				// largestIndex holds the highest "(n)" suffix already used for this name in the
				// target, and an exact name match counts as 1. An exact match in a folder other
				// than the source's own is refused with us0006, so numbered names arise only when
				// pasting into the source's own folder.
				int largestIndex = 0;
				for (int j = 0; j < allChildren.size(); j++) {
					String childName = ((PlatformObject) allChildren
							.elementAt(j)).getName();
					if (childName.equals(sourceName)) {
						// Same name: only allowed when pasting into the
						// source's own folder, where the name gets an index
						if (!sourceParentPath.equals(pasteToObjectPath)) {
							String usageMsg = I18nUtils
									.getI18nMessage(
											"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
											locale,
											"us0006",
											new String[] { sourceName });
							mainContentForm.setUsageErrorMessage(usageMsg);
							return false;
						} else if (largestIndex < 1) {
							largestIndex = 1;
						}
					} else {
						String childNameExtension = getExtension(childName);
						if (childNameExtension.equals(sourceNameExtension)) {
							String childNameBase = getNameBase(childName);
							if (childNameBase.startsWith(sourceNameBase)) {
								// Example: pasting "report.pdf" into its own folder that also
								// holds "report (2).pdf" gives base "report" and child base
								// "report (2)". Skipping one character after the base leaves
								// "(2)", so largestIndex becomes 2 and the target becomes "report
								// (3).pdf".
								String suffix = childNameBase.substring(
										sourceNameBase.length() + 1,
										childNameBase.length());
								int index;
								if ((suffix.length() >= 3)
										&& suffix.startsWith("(")
										&& suffix.endsWith(")")
										&& ((index = isInt(suffix.substring(1,
												suffix.length() - 1))) >= 0)
										&& index > largestIndex) {
									largestIndex = index;
								}
							}
						}
					}
				}

				// With no clash the source name is kept. Otherwise the next index goes before the
				// extension, or at the end when there is none, so "notes" becomes "notes (2)".
				if (largestIndex >= 1) {
					if (sourceNameExtension.equals("")) {
						targetName = sourceName + " (" + ++largestIndex + ")";
					} else {
						targetName = sourceNameBase + " (" + ++largestIndex
								+ ")" + sourceNameExtension;
					}
				}

				String targetFullPath = pasteToObjectPath + "/" + targetName;

				// Both tables are keyed by source path; these keys drive the copy or move in step
				// 4.
				pasteMatcher.put(childIds[i], targetFullPath);
				pasteTypeMatcher.put(childIds[i], childTypes[i]);

			}

		}

		// 3.3 check deleteable if cut
		if (cutOrCopy.equals("CutAndPaste")) {
			boolean isDeletable = true;
			for (int i = 0; i < childIds.length; i++) {
				isDeletable = esHandler.isDeleteable(childIds[i], principal);
				if (!isDeletable) {
					String usageMsg = I18nUtils
							.getI18nMessage(
									"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
									locale,
									"us0007",
									new String[] { childIds[i] });
					mainContentForm.setUsageErrorMessage(usageMsg);
					return false;
				}
			}
		}

		// 4.now, process paste, copy or move and save context
		Enumeration keys = pasteMatcher.keys();
		String entityType = "";
		while (keys.hasMoreElements()) {
			String sourceFullPath = (String) keys.nextElement();
			 
			// copy action
			if (cutOrCopy.equals("CopyAndPaste")) {
				esHandler.copyEntityByPath(sourceFullPath, (String) pasteMatcher
					.get(sourceFullPath), (String) pasteTypeMatcher
					.get(sourceFullPath), isSpecialPaste);
			} else {
				// cut action
				String targetFullPath = (String) pasteMatcher.get(sourceFullPath);
				entityType = (String) pasteTypeMatcher.get(sourceFullPath);
				// move to the same place:
				if (getParentPath(sourceFullPath).equals(
						getParentPath(targetFullPath))) { 
					// nothing to move
				} else { // move to other place
					esHandler.moveEntityByPath(sourceFullPath,
							targetFullPath, entityType);
				}
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< pasteObjects()");
		}

		return true;
	}

	/* return the parsed integer, or -1 if the parameter is not a valid integer */
	private static int isInt(String input) {
		int result;
		try {
			// Example: "12" gives 12 and "1a" gives -1. "-3" parses to -3, which the paste
			// numbering rejects through its >= 0 test.
			result = Integer.parseInt(input);
		} catch (NumberFormatException e) {
			result = -1;
		}
		return result;

	}

	/*
	 * return the extension of input string including the last dot, such as
	 * "report.pdf" gives ".pdf"; without a dot the result is "".
	 */
	private static String getExtension(String input) {
		String extension = "";
		// The last dot counts, so "a.tar.gz" gives ".gz", and ".profile" is all extension.
		int index = input.lastIndexOf(".");
		if (index != -1) {
			extension = input.substring(index, input.length());
		}
		return extension;

	}

	/*
	 * return the input string without its extension, such as "report.pdf"
	 * gives "report"; without a dot the input is returned unchanged.
	 */
	private static String getNameBase(String input) {
		String nameBase = input;
		// Splits at the same dot as getExtension, so base plus extension always rebuilds the
		// input; ".profile" gives an empty base.
		int index = input.lastIndexOf(".");
		if (index != -1) {
			nameBase = input.substring(0, index);
		}
		return nameBase;
	}

	/**
	 * Deletes the given objects after checking that every existing one may be
	 * deleted and is not checked out.
	 *  
	 */
	private void deleteObjects(String[] childIds, String[] childTypes,
			ExploreServiceHandler esHandler, MainContentForm mainContentForm,
			String principal, Locale locale) throws ActionHandlerException {

		if (log.isDebugEnabled()) {
			log.debug(">>> deleteObjects()");
		}

		// Two passes: the first validates every selected object and stops at the first problem
		// with a usage message before anything is deleted; the second deletes only the objects
		// that existed. Objects already gone are skipped without a message.
		boolean isDeletable = true;
		Vector liveChildIds = new Vector();
		Vector liveChildTypes = new Vector();

		Application appl = Application.getApplication();

		for (int i = 0; i < childIds.length; i++) {
			String childType = childTypes[i];
			String fullPath = childIds[i];

			// The forbidden-type check applies even to objects that no longer exist.
			if (appl.isActionForbidden(childType)) {
				String usageMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"us0011",
						new String[] { fullPath, childType });
				mainContentForm.setUsageErrorMessage(usageMsg);
				return;
			}

			if (esHandler.entityExistsByPath(fullPath)) {
				isDeletable = esHandler.isDeleteable(fullPath, principal);
				if (!isDeletable) {
					String usageMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"us0000",
							new String[] { fullPath });
					mainContentForm.setUsageErrorMessage(usageMsg);

					return;
				} else if (esHandler.isCheckedOut(fullPath)) {
					String usageMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"us0010",
							new String[] { fullPath });
					mainContentForm.setUsageErrorMessage(usageMsg);

					return;
				}

				liveChildIds.addElement(fullPath);
				liveChildTypes.addElement(childType);
				if (log.isDebugEnabled()) {
					log.debug("childTypes:  " + childType);
				}
			}
		}

		// Deletion follows the selection order, using the types collected in parallel with the
		// ids.
		for (int i = 0; i < liveChildIds.size(); i++) {
			String fullPath = (String) liveChildIds.elementAt(i);
			esHandler.deleteEntityByPath(fullPath,
					(String) liveChildTypes.elementAt(i));
		}
	}

	/**
	 * Returns the text after the last slash, or the whole input when it has none: "/a/b" gives
	 * "b".
	 */
	private String getName(String path) {
		return path.substring(path.lastIndexOf("/") + 1, path.length());
	}

	/**
	 * Cuts at the last slash and turns an empty result into the root: "/a/b" gives "/a", "/a"
	 * gives "/". The path must contain a slash, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getParentPath(String path) {
		path = path.substring(0, path.lastIndexOf("/"));
		if (path.equals("")) {
			path = "/";
		}
		return path;
	}

	/**
	 * Remembers the given objects in the session as cut, ready for pasting.
	 *  
	 */
	protected void cutObjects(Session p21Session, String[] childIds,
			String[] childTypes) {
		// A null selection leaves the clipboard as it was.
		if (childIds != null) {
			p21Session.setAttribute(
					"ibiomatics.doid.cut", childIds);
			p21Session.setAttribute(
					"ibiomatics.doid.cut.type", childTypes);
			// Clearing the copy key makes the cut the only clipboard entry, and "FALSE" allows it
			// to be pasted once.
			p21Session.removeAttribute("ibiomatics.doid.copy");
			p21Session.setAttribute(
					"ibiomatics.doid.pasted", "FALSE");
		}
	}

	/**
	 * Remembers the given objects in the session as copied, ready for pasting.
	 *  
	 */
	protected void copyObjects(Session p21Session, String[] childIds,
			String[] childTypes) {
		if (childIds != null) {
			p21Session.setAttribute(
					"ibiomatics.doid.copy", childIds);
			p21Session.setAttribute(
					"ibiomatics.doid.copy.type", childTypes);
			// Clearing the cut key makes the copy the only clipboard entry, so a later paste
			// copies instead of moving.
			p21Session.removeAttribute("ibiomatics.doid.cut");
			p21Session.setAttribute(
					"ibiomatics.doid.pasted", "FALSE");

		}
	}

	/** Process search request */
	public ActionForward processSearch(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		if (log.isDebugEnabled()) {
			log.debug(">>> processSearch()");
		}

		ActionForward af = null;
		HttpSession httpSession = request.getSession();
		MainContentForm mcf = (MainContentForm) form;

		String sortAttribute = mcf.getSortAttribute();
		Session p21Session = Session.getInstance(httpSession);

		// Sorting options:
		int order = 0;
		int newOrder = 0;
		String oldSortAttribute = "";
		String newSortAttribute;
		// Same sort rules as processMainContent: empty reuses the session, the same attribute
		// flips 0 and 1, a new attribute starts at 0.
		if (sortAttribute.equals("")) {
			newSortAttribute = p21Session.getSortAttribute();
			newOrder = p21Session.getOrder();
		} else {
			oldSortAttribute = p21Session.getSortAttribute();
			newSortAttribute = sortAttribute;
			if (oldSortAttribute.equals(sortAttribute)) {
				order = p21Session.getOrder();
				if (order == 0) {
					newOrder = 1;
				} else {
					newOrder = 0;
				}
			} else {
				newOrder = 0;
			}
		}
		mcf.setSortAttribute(newSortAttribute);
		mcf.setSortOrder(newOrder);

		try {
			af = performSearch(mapping, form, request, response,
					newSortAttribute, newOrder);

			// Save the current sort attribute  
			if (!sortAttribute.equals("")) {
				// Sort state is saved only after performSearch returned without throwing.
				if (!oldSortAttribute.equals(sortAttribute)) {
					p21Session.setSortAttribute(newSortAttribute);
				}
				p21Session.setOrder(newOrder);
			}

			UserSettingsServiceHandler ush = new UserSettingsServiceHandler();
			Hashtable prefs = ush.getUserPreferences(request);
			mcf.setShowDescription((String) ((List) prefs
					.get("description")).get(0));
			mcf.setColumnsDisplay((List) prefs
					.get("columnsDisplay"));
		} catch (Exception e) {
			if ("portal_advanced".equals(mcf
					.getSearchScope())) {
				// A failed advanced search links back to the advanced search form; other failures
				// return through the browser history. A UsageException goes to usageError,
				// anything else to failure.
				request
						.setAttribute("backToUrl",
								"mainContent.do?isSearch=true&amp;searchScope=prep_adv_form&amp;groupAction=");
				request.setAttribute("isBackToUrlEncoded", "TRUE");
			} else {
				request.setAttribute("backToUrl", "history");
			}

			String forwardTo = "";

			if (e instanceof UsageException) {
				forwardTo = "usageError";
			} else {
				forwardTo = "failure";
			}
			request.setAttribute("exception", e);

			return (mapping.findForward(forwardTo));
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< processSearch()");
		}
		return af;
	}

	/**
	 * Routes a search request by group action first, then by scope. Paging, sort, cut, copy,
	 * delete and a successful unlock re-run the search through sddSearch. Export, esign, assign
	 * signers and version (when ids are given) return their own forwards, and objectSearch and
	 * preObjectSearch go to sddObjectSearch. With none of these actions, prep_adv_form loads the
	 * advanced form, portal and portal_advanced run sddSearch, and any other scope forwards to
	 * failure.
	 */
	private ActionForward performSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String sortAttribute, int order)
			throws IOException, ServletException,
			com.ralnoro.ibiomatics.p21.portal.exception.ActionException,
			ActionHandlerException, UsageException {

		if (log.isDebugEnabled()) {
			log.debug(">>> performSearch()");
		}

		MainContentForm mainContentForm = (MainContentForm) form;

		String action = mainContentForm.getGroupAction();
		mainContentForm.setAction(action);

		Locale locale = getLocale(request);

		if (log.isDebugEnabled()) {
			log.debug("perform() - groupAction:  "
					+ mainContentForm.getGroupAction());
		}

		// searchScope: Possible values:
		//   1.) prep_adv_form
		//   2.) portal
		//   3.) portal_advanced
		String searchScope = mainContentForm.getSearchScope();
		mainContentForm.getTextToFind();

		HttpSession httpSession = request.getSession();
		Session p21Session = Session.getInstance(httpSession);

		// Initialize some variables for getting ids of selected row items
		String[] childIds = mainContentForm.getChildIds();
		String[] childTypes = mainContentForm.getChildTypes();

		// Create the search service handler
		SearchServiceHandler ssh = new SearchServiceHandler();

		// Every search response tells the page not to refresh the other frame.
		mainContentForm.setRefreshFrame("false");

		// Check if this is a paging action
		if ((action != null) && action.equals("paging")) {
			return sddSearch(mapping, form, request, response, sortAttribute,
					order);
		}

		// Check if this is a sort by column action
		if ((action != null) && action.equals("sort")) {
			return sddSearch(mapping, form, request, response, sortAttribute,
					order);
		}

		// Check for the 'cut' action
		if ((action != null) && action.equals("Cut")) {
			cutObjects(p21Session, childIds, childTypes);
			return sddSearch(mapping, form, request, response, sortAttribute,
					order);
		}

		// Check for the 'copy' action
		if ((action != null) && action.equals("Copy")) {
			copyObjects(p21Session, childIds, childTypes);
			return sddSearch(mapping, form, request, response, sortAttribute,
					order);
		}

		// Check for the 'delete' action
		if ((action != null)
				&& action.equals("Delete")) {
			ExploreServiceHandler esHandler = null;
			try {
				esHandler = (ExploreServiceHandler) ServiceHandlerFactory
						.getFactory().getInstance(
								"class.handler.explore",
								locale, null);
			} catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"0001",
						new String[] { "MainContentAction", e.getMessage() });
				throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
						"0001", exceptionMsg, e);
			}

			// After deleting, the search is run again so the list reflects the removal; a usage
			// message set by deleteObjects stays on the form.
			if (childIds != null) {
				try {
					deleteObjects(childIds, childTypes, esHandler,
							mainContentForm, request.getRemoteUser(), locale);
				} catch (ActionHandlerException e) {
					throw e;
				}
			}
			return sddSearch(mapping, form, request, response, sortAttribute,
					order);
		}

		// for Admin-Settings, unlock DomainObject action
		if (action != null && action.equals("unlock")) {
			// Same lock rule as in processMainContent: only the user who holds the lock may
			// unlock.
			String path = mainContentForm.getPath();

			// check that the object is locked by the current user
			checkLockedBy(path, locale, request);

			boolean unlock = new PropertyServiceHandler(locale)
					.unlockEntityByPath(path);
			if (unlock) {
				return sddSearch(mapping, form, request, response,
						sortAttribute, order);
			} else {
				String exceptionMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"2026",
						new String[] { path });
				throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
						"2026", exceptionMsg);
			}
		}

		// Check for the 'export' action
		if ((action != null)
				&& action.equals("Export")
				&& (childIds != null)) {
			p21Session.setAttribute(
					"ibiomatics.doid.export", childIds);
			return (mapping
					.findForward("export"));
		}
		
		// Check for the 'esign' action
		if ((action != null)
				&& action.equals("ESign")
				&& (childIds != null)) {
			p21Session.setAttribute(
					"ibiomatics.doid.esign", childIds);
			return (mapping
					.findForward("esign"));
		}
		
		//Assign signers
		if ((action != null)
                && action.equals("AssignSigners")
                && (childIds != null)) {
            p21Session.setAttribute(
                    "ibiomatics.doid.assignSigners", childIds);
            return (mapping
                    .findForward("assignSigners"));
        }
        

		// Check for the 'version' action
		if ((action != null)
				&& action.equals("Version")) {
			if (log.isDebugEnabled()) {
				log.debug("version ");
			}
			if (childIds != null) {
				if (log.isDebugEnabled()) {
					log.debug("versioning : " + childIds.length);
				}
				p21Session.setAttribute(
						"ibiomatics.doid.version", childIds);
				return (mapping
						.findForward("versionSummary"));
			}
		}

		//Check for View as a link
		if ((action != null)
				&& (action.equals("objectSearch") || action
						.equals("preObjectSearch"))) {
			return sddObjectSearch(mapping, form, request, response,
					sortAttribute, order);
		}

		//Check for prep_adv_form
		if (searchScope.equals("prep_adv_form")) {
			//If select a new advance search after advance search is just aborted.
			if ("".equals(mainContentForm.getAction())) {
				// With an empty group action the last saved search_ criteria are copied back, so
				// the advanced form reopens with the previous search.
				mainContentForm
						.setTypeDefName((String[]) p21Session
								.getAttribute("search_typeDefName"));
				mainContentForm
						.setTypeDefDisplayName((String[]) p21Session
								.getAttribute("search_typeDefDisplayName"));
				mainContentForm
						.setAttributeName((String[]) p21Session
								.getAttribute("search_attributeName"));
				mainContentForm
						.setAttributeDisplayName((String[]) p21Session
								.getAttribute("search_attributeDisplayName"));
				mainContentForm
						.setAttributeValue((String[]) p21Session
								.getAttribute("search_attributeValue"));
				mainContentForm
						.setOperator((String[]) p21Session
								.getAttribute("search_operator"));
				mainContentForm
						.setCaseSensitive((String[]) p21Session
								.getAttribute("search_caseSensitive"));
				mainContentForm.setMatch((String) p21Session
						.getAttribute("search_match"));
			}

			// The scope becomes portal_advanced so the form is submitted as an advanced search.
			mainContentForm
					.setSearchScope("portal_advanced");

			String currentSelectedObject = (String) p21Session
					.getAttribute("currentSelectedObject");

			String searchContext = mainContentForm.getSearchContext();
			if (searchContext == null || (searchContext != null)
					&& searchContext.equals("")) {
				// An empty current selection gives "/" as search context. currentSelectedObject
				// must be present in the session, because equals is called on it.
				if (currentSelectedObject.equals("")) {
					mainContentForm
							.setSearchContext(currentSelectedObject + "/");
				} else {
					mainContentForm.setSearchContext(currentSelectedObject);
				}
			}

			String fileName = mainContentForm.getSearchObjectName();
			if (fileName == null || (fileName != null)
					&& fileName.equals("")) {
				// At the root the path is "/". Elsewhere it is the current folder plus a generated
				// name such as "s42" from getFileName.
				if ((currentSelectedObject.equals(""))
						|| (currentSelectedObject
								.equals("/"))) {
					fileName = "/";
				} else {
					fileName = getFileName();
					fileName = currentSelectedObject + "/" + fileName;
				}
			}

			mainContentForm.setPath(fileName);

			mainContentForm.setTypeNames(ssh.getTypeNames());
			mainContentForm.setTypeDisplayNames(ssh.getTypeDisplayNames());
			// The type names, display names and type-attribute info fill the advanced form's
			// selection lists.
			mainContentForm.setTypeAndAttrInfo(ssh.getTypesAndAttributes());

			return (mapping
					.findForward("loadAdvSearchForm"));
		}

		// Applies to both quick search and advanced search
		else if (searchScope.equals("portal")
				|| searchScope.equals("portal_advanced")) {

			// Check for new search
			if (searchScope.equals("portal")) {
				String searchMode = mainContentForm.getSearchMode();
				// Only a quick search with searchMode "new" rebuilds the criteria; other portal
				// and portal_advanced requests search with what the form already holds.
				if (searchMode != null && searchMode.equals("new")) {
					// set start location
					String startLocation = getStartLocation(ssh);
					// The start location comes from getStartLocation, not from the current folder.
					mainContentForm.setSearchContext(startLocation);

					mainContentForm
							.setMatch("any");

					// set typeDefName, attributeName, attributeValue, operator,
					// case sensitive
					String[] parsedAttrVals = ssh.parseText(mainContentForm
							.getTextToFind(), " ");
					// Each value parseText returns becomes one criterion: any type, attribute
					// displayname, operator contains, not case sensitive. The four arrays are
					// built with the same length so they stay parallel with attributeValue.
					mainContentForm.setAttributeValue(parsedAttrVals);

					String[] anyArray = new String[parsedAttrVals.length];
					String[] displaynameArray = new String[parsedAttrVals.length];
					String[] containsArray = new String[parsedAttrVals.length];
					String[] caseSensitiveArray = new String[parsedAttrVals.length];
					for (int i = 0; i < parsedAttrVals.length; i++) {
						anyArray[i] = "any";
						displaynameArray[i] = "displayname"; 
						containsArray[i] = "contains";
						caseSensitiveArray[i] = "false";
					}
					mainContentForm.setTypeDefName(anyArray);
					mainContentForm
							.setAttributeName(displaynameArray);
					mainContentForm.setOperator(containsArray);
					mainContentForm.setCaseSensitive(caseSensitiveArray);

					// This value replaces the "any" set above, so a new quick search is sent with
					// match "all".
					mainContentForm.setMatch("all");

				}
			}

		} else {
			// Invalid searchScope
			log
					.error("BAD searchScope submitted: " + searchScope
							+ ".");
			if (log.isDebugEnabled()) {
				log.debug("<<< performSearch()");
			}
			return (mapping.findForward("failure"));
		}

		return sddSearch(mapping, form, request, response, sortAttribute, order);
	}

	/**
	 * Runs the search described by the form through SearchServiceHandler.doSearch and fills the
	 * form with the result page and the paging figures. doSearch returns a two-element array:
	 * index 0 holds the total record count as a String, and index 1 holds the Vector of objects to
	 * show.
	 */
	private ActionForward sddSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String sortAttribute, int order)
			throws IOException, ServletException, ActionHandlerException,
			UsageException {

		if (log.isDebugEnabled()) {
			log.debug(">>> sddSearch()");
		}

		String searchScope = "";
		MainContentForm mainContentForm = (MainContentForm) form;

		// Create the searchHashTable to hold all the relevant search parameters
		Hashtable searchParms = new Hashtable();

		// Check the searchScope parameter
		mainContentForm = (MainContentForm) form;
		searchScope = mainContentForm.getSearchScope();
		searchParms.put("searchScope", searchScope);

		searchParms.put("searchContext", mainContentForm.getSearchContext());

		// Retrieve saveSearch parameter settings
		searchParms.put("saveSearch", mainContentForm.getSaveSearch());

		searchParms.put("searchObjectName", mainContentForm.getSearchObjectName());
		 
		// -1 means a fresh search from the search button, so the results start on page 1.
		int pageNumber = mainContentForm.getPageNumber();
		if (pageNumber == -1) {
			pageNumber = 1; //user hit on the search button, so start the page number at '1'
		}

		searchParms.put("pageNumber", new Integer(pageNumber).toString());

		// For basic search need to create a caseSensitive attribute property
		searchParms.put("caseSensitive", mainContentForm.getCaseSensitive());

		// Search properties
		searchParms.put("typeDefName", mainContentForm.getTypeDefName());

		searchParms.put("attributeName", mainContentForm.getAttributeName());

		searchParms.put("attributeValue", mainContentForm
				.getAttributeValue());

		searchParms.put("operator", mainContentForm.getOperator());

		searchParms.put("match", mainContentForm.getMatch());

		SearchServiceHandler serviceHandler = new SearchServiceHandler();
		Object[] domainObjects = serviceHandler.doSearch(searchParms,
				sortAttribute, order, request.getRemoteUser());
				
		Vector objects = (Vector) domainObjects[1];
				
		//Set the default/alternative default action to use for creating links
		for (int jj=0; jj<objects.size(); jj++) {
			Object test = objects.get(jj);
			PlatformObject currentObject = (PlatformObject)test;
			String objectType = currentObject.getType();
			String defaultOrAlternative = checkPolicy(request, objectType);
			currentObject.setDefaultActionToUse(defaultOrAlternative);
		}
				
		mainContentForm.setDomainObjects((Vector) domainObjects[1]);

		// Do some calculation for paging index
		int totalRecords = new Integer((String) domainObjects[0]).intValue();
		// Example with PAGE_SIZE 10 and 23 records: 3 pages, and page 3 shows records 21 to 23
		// because the end is capped at the total. With 0 records there are 0 pages and page 1
		// shows start 1, end 0.
		int numberOfPages = totalRecords / PAGE_SIZE;
		if (totalRecords % PAGE_SIZE != 0)
			numberOfPages++;
		mainContentForm.setNumberOfPages(numberOfPages);
		mainContentForm.setStartRecordNumber((pageNumber - 1) * PAGE_SIZE + 1);
		int endRecordNumber = pageNumber * PAGE_SIZE;
		if (endRecordNumber > totalRecords)
			endRecordNumber = totalRecords;
		mainContentForm.setEndRecordNumber(endRecordNumber);
		mainContentForm.setTotalRecords(totalRecords);
		// One entry per result, keyed by full name and built by the inherited createContextVector.
		Hashtable contextTable = createContextTable((Vector) domainObjects[1]);
		mainContentForm.setContextTable(contextTable);

		if (log.isDebugEnabled()) {
			log.debug("<<< sddSearch()");
		}
		return mapping
				.findForward("successSearch");
	}

	// Gets the type and attribute names to populate the advanced search form
	private ActionForward sddObjectSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String sortAttribute, int order)
			throws IOException, ServletException, ActionHandlerException,
			UsageException {

		if (log.isDebugEnabled()) {
			log.debug(">>> sddObjectSearch()");
		}
		MainContentForm mainContentForm = (MainContentForm) form;
		// The criteria are loaded for the object at the form's path and copied field by field into
		// the form.
		String objectPath = mainContentForm.getPath();

		String action = mainContentForm.getGroupAction();
		mainContentForm.setAction(action);
		getLocale(request);

		// Load all the display_names for the corresponding type and attribute
		// names
		SearchServiceHandler serviceHandler = new SearchServiceHandler();
		Hashtable searchParms = serviceHandler.getSearchParms(objectPath);

		mainContentForm.setSearchContext((String) searchParms
				.get("searchContext"));
		mainContentForm.setMatch((String) searchParms.get("match"));
		mainContentForm.setTypeDefName((String[]) searchParms
				.get("typeDefName"));
		mainContentForm
				.setTypeDefDisplayName((String[]) searchParms
						.get("typeDefDisplayName"));
		mainContentForm.setAttributeName((String[]) searchParms
				.get("attributeName"));
		mainContentForm
				.setAttributeDisplayName((String[]) searchParms
						.get("attributeDisplayName"));
		mainContentForm.setAttributeValue((String[]) searchParms
				.get("attributeValue"));
		mainContentForm.setCaseSensitive((String[]) searchParms
				.get("caseSensitive"));
		mainContentForm
				.setOperator((String[]) searchParms.get("operator"));

		mainContentForm.setTypeNames(serviceHandler.getTypeNames());
		mainContentForm.setTypeDisplayNames(serviceHandler
				.getTypeDisplayNames());
		mainContentForm.setTypeAndAttrInfo(serviceHandler
				.getTypesAndAttributes());

		// if just when on 'View As' link
		if (action.equals("objectSearch")) {
			// action is one of the two values performSearch routed here, so it is non-null.
			// objectSearch runs the loaded criteria at once with the same paging arithmetic as
			// sddSearch, but without checkPolicy tagging. preObjectSearch opens the advanced form
			// pre-filled instead.
			Object[] domainObjects = serviceHandler.doSearch(searchParms,
					sortAttribute, order, request.getRemoteUser());

			mainContentForm.setDomainObjects((Vector) domainObjects[1]);

			// Do some calculation for paging index
			int totalRecords = new Integer((String) domainObjects[0])
					.intValue();
			int numberOfPages = totalRecords / PAGE_SIZE;
			if (totalRecords % PAGE_SIZE != 0)
				numberOfPages++;
			mainContentForm.setNumberOfPages(numberOfPages);
			int pageNumber = mainContentForm.getPageNumber();
			if (pageNumber == -1) {
				pageNumber = 1; //user hit on the search link, so start the
				// page number at '1'
			}
			mainContentForm
					.setStartRecordNumber((pageNumber - 1) * PAGE_SIZE + 1);
			int endRecordNumber = pageNumber * PAGE_SIZE;
			if (endRecordNumber > totalRecords)
				endRecordNumber = totalRecords;
			mainContentForm.setEndRecordNumber(endRecordNumber);
			mainContentForm.setTotalRecords(totalRecords);
			Hashtable contextTable = createContextTable((Vector) domainObjects[1]);
			mainContentForm.setContextTable(contextTable);

			return mapping
					.findForward("successSearch");
		} else {
			mainContentForm
					.setSearchScope("portal_advanced");
			mainContentForm.setPath(objectPath);

			if (log.isDebugEnabled()) {
				log.debug("<<< sddObjectSearch()");
			}
			return (mapping
					.findForward("loadAdvSearchForm"));
		}
	}

	/**
	 * Returns "s" followed by a random whole number from 0 to 1000; performSearch uses it to build
	 * the default path for a new advanced search. Different calls can return the same name.
	 */
	private String getFileName() {
		double d = Math.random();
		long l = Math.round(d * 1000);
		return "s" + (new Long(l)).toString();
	}

	/**
	 * Maps each result's full name to its context Vector; when two results share a full name, the
	 * later one wins.
	 */
	private Hashtable createContextTable(Vector domainObjects) {
		Hashtable contextTable = new Hashtable();
		for (int i = 0; i < domainObjects.size(); i++) {
			PlatformObject pObj = (PlatformObject) domainObjects.elementAt(i);
			String fullName = pObj.getFullName();
			contextTable.put(fullName, createContextVector(fullName));
		}
		return contextTable;
	}

	/**
	 * Throws ActionException 2035 when the common handler cannot be created, and 2034 unless the
	 * entity's lockedBy property equals the remote user. The lockedBy property must be present,
	 * since equals is called on it.
	 */
	private void checkLockedBy(String path, Locale locale,
			HttpServletRequest request) throws ActionException,
			ActionHandlerException {
		CommonServiceHandler csh = null;
		try {
			csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory()
					.getInstance("class.handler.common",
							locale, null);
		} catch (ServiceHandlerFactoryException e) {
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"2035", new String[] {});
			throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
					"2035", exceptionMsg, e);
		}

		Hashtable objAttributes = csh.getEntityPropsByPath(path);
		String lockedBy = (String) objAttributes
				.get("lockedBy");
		if (!lockedBy.equals(request.getRemoteUser())) {
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"2034", new String[] { path });
			throw new com.ralnoro.ibiomatics.p21.portal.exception.ActionException(
					"2034", exceptionMsg);
		}

	}

	/**
	 * This method takes the names of type definitions and returns their
	 * display names.
	 * 
	 * @param typeDefNames
	 * @return
	 */
	private String[] getDisplayNames(String[] typeDefNames) {
		String[] displayNames = null;
		// A null input gives null. "all" maps to itself and other names to the application's
		// display names. An exception ends the loop and leaves the remaining entries null.
		if (typeDefNames != null) {
			displayNames = new String[typeDefNames.length];
			try {
				for (int i = 0; i < typeDefNames.length; i++) {
					if (typeDefNames[i].equals("all"))
						displayNames[i] = "all";
					else
						displayNames[i] = Application
								.getApplication().getTypeDefDisplayname(
										typeDefNames[i]);
				}
			} catch (Exception e) {
			}
		}
		return displayNames;
	}

	/**
	 * This method figures out the start location for basic search.
	 * 
	 * @param ssh
	 * @return
	 */
	private String getStartLocation(SearchServiceHandler ssh)
			throws ActionHandlerException {
		String startLocation = "/";

		// if "/" has a single child, start there; if it has two children
		// and one of them is "/users", start at the other one.
		Vector children = ssh.getChildren("/", "name", 0,
				false);
		// Example: root children "/data" and "/users" give "/data". No children, three or more, or
		// two without "/users" leave the start at "/".
		if (children.size() == 1) {
			startLocation = ((PlatformObject) children.elementAt(0))
					.getFullName();
		} else if (children.size() == 2) {
			String temp1 = ((PlatformObject) children.elementAt(0))
					.getFullName();
			String temp2 = ((PlatformObject) children.elementAt(1))
					.getFullName();
			if (temp1.equals("/users") || temp2.equals("/users")) {
				startLocation = temp1;
				if (startLocation.equals("/users"))
					startLocation = temp2;
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("start locations for basic search " + startLocation);
		}
		return startLocation;
	}
}
