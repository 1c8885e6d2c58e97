package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.MultiLevelSort;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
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
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * <p>
 * The "versions" content action.
 * </p>
 * <p align="left">
 * This action is used for creating HTML that displays an object's versions and
 * manipulating the object's versions. Information from the server is obtained by
 * using the locally-attached instance of ObjectModelLocal.
 * </p>
 */

public final class VersionsAction extends RightFrameAction {
    
	private static  Log log = LogFactory
			.getLog(VersionsAction.class.getName());
	/**
	 * Method that processes a VersionsForm which contains specifications from a
	 * remote client.
	 * 
	 * @param mapping
	 *            This is used by the Struts framework to process the
	 *            ActionMapping passed in.
	 * @param form
	 *            The context information passed from the GUI.
	 * @param request
	 *            The context information passed from the GUI.
	 * @param response
	 *            The context information passed from the GUI.
	 * @return ActionForward
	 * @throws IOException
	 *             , Exception if the application business logic throws an
	 *             exception
	 * @throws ServletException
	 *             , Exception if the application business logic throws an
	 *             exception
	 */

	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		if (log.isDebugEnabled()) {log.debug(">>> perform()");}

		VersionsForm versionsForm = (VersionsForm) form;
		boolean processSuccess = true;
        Locale locale = getLocale(request);
		try {

			String actionType = versionsForm.getActionType();

			String parentPath = versionsForm.getParentPath();
			String encodedParentPath = URLEncoder.encode(parentPath);
			// Cancel returns before the principal or the bean is touched.
			if (actionType.equalsIgnoreCase("cancel")) {
				// user pushed the Cancel button
				versionsForm.setRedirURL("mainContent.do?parentPath="
						+ encodedParentPath);
				return (mapping.findForward("successCancel"));
			}

			Principal principalObject = request.getUserPrincipal();
			// Needs an authenticated request. A null principal throws here and ends in the failure
			// forward below.
			String currentAuthenticatedUser = principalObject.getName();

			String path = versionsForm.getPath();

			// get a local instance of the object model bean
			ObjectModelLocal bean = getBean();
			if (bean == null)
				processSuccess = false;

			String isContainer = versionsForm.getIsContainer();
			// The container flag is asked of the bean only when the form did not supply it and a
			// bean was obtained.
			if (isContainer == null && processSuccess) {
				isContainer = (bean.isContainerTypeDef(versionsForm
						.getObjectType())) ? "true" : "false";
			}

			String isVersioned = null;
			String isRecursive = null;
			boolean apply = true;
			if (actionType.equalsIgnoreCase("save")
					|| actionType.equalsIgnoreCase("apply")) {

				if (isContainer.equals("true")) {
					isVersioned = versionsForm.getIsVersioned();
					isRecursive = versionsForm.getIsRecursive();

					// figure out the proper value for isVersioned
					if (!(isRecursive.equalsIgnoreCase("keepCurrentSettings"))) {
						// The submitted isVersioned holds the setting being toggled, so it is
						// inverted here. "true" becomes "false"; "false", null or any other text
						// becomes "true".
						isVersioned = new Boolean(isVersioned).booleanValue() ? "false"
								: "true";
					} else {
						// With keepCurrentSettings nothing is persisted. The flow still continues
						// to the save redirect or the view below.
						apply = false;
					}
				} else {
					// get the new settings (if present)
					isVersioned = request.getParameter("versioningOn");
					// Only the exact text "true" turns versioning on; an absent or any other value
					// means off.
					if (isVersioned == null || !isVersioned.equals("true"))
						isVersioned = "false";
				}

				if (log.isDebugEnabled()) {
					log.debug("actionType = " + actionType + ", path = " + path
							+ ", parentPath = " + parentPath + ", "
							+ "currentAuthenticatedUser = "
							+ currentAuthenticatedUser + ", isContainer = "
							+ isContainer + ", isVersioned = " + isVersioned
							+ ", isRecursive = " + isRecursive);
				}

				// For non-containers isRecursive is null and becomes false. applyChanges does not
				// pass it on for them.
				if (apply
						&& !applyChanges(bean, path, new Boolean(isContainer),
								new Boolean(isVersioned), new Boolean(isRecursive)))
					processSuccess = false;

				/*
				 * if save, return to the "view" of the last level
				 */
				if (actionType.equalsIgnoreCase("save") && processSuccess) {
					versionsForm.setRedirURL("mainContent.do?parentPath="
							+ URLEncoder.encode(versionsForm.getParentPath()));
					return (mapping.findForward("successOK"));
				}
				// The form leaves this request with actionType view, whether save or apply was
				// submitted.
				versionsForm.setActionType("view");
			} // end of save or apply

			Document versionsDoc;
			Hashtable versionsHashTable = new Hashtable();
			if (isContainer.equals("true")) {
				if (processSuccess) {
					// The container setting is reread from the server after any apply, so the form
					// shows the persisted state. Containers get no version table, only a single
					// space as content.
					isVersioned = (bean.getDefaultVersioningByPath(path)) ? "true"
							: "false";
				}
				versionsForm.setContentHtml(" ");
			} // end of container
			else {
				if (processSuccess) {
					versionsDoc = getVersionsDoc(path, bean);
					if (versionsDoc == null) {
						processSuccess = false;
					} else {
						Element rootElement = versionsDoc.getRootElement();
						// build the hashtable for non containers
						versionsHashTable = createVersionsHashTable(rootElement);
						isVersioned = rootElement.getAttributeValue("isVersioned");
					}
				}
				// Also runs when the bean or the document failed. The empty hashtable then renders
				// the header plus the no-data row.
				versionsForm.setContentHtml(getContentHtml(locale,versionsHashTable,
						versionsForm));
			} // end of non container

			if (log.isDebugEnabled()) {
				log.debug("actionType = " + actionType + ", path = " + path
						+ ", parentPath = " + parentPath + ", "
						+ "currentAuthenticatedUser = "
						+ currentAuthenticatedUser + ", isContainer = "
						+ isContainer + ", isVersioned = " + isVersioned
						+ ", isRecursive = " + isRecursive);
			}

			versionsForm.setIsVersioned(isVersioned);
			versionsForm.setIsContainer(isContainer);

			// Computed on every pass, including right after an apply.
			boolean userCanVersion = canUserVersion(path,
					currentAuthenticatedUser);
			versionsForm.setUserCanVersion((new Boolean(userCanVersion))
					.toString());

			versionsForm.setProcessSuccess((new Boolean(processSuccess))
					.toString());

			// Message resources are read from the servlet context under the default Struts key.
			MessageResources mr=(MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
			String title = mr.getMessage("objectaction.versions.title");
			this.setTitle(path, title, form, locale, mapping);
			if (log.isDebugEnabled()) {
				log.debug("<<< perform(): isVersioned = " + isVersioned);
			}

			return super.perform(mapping, form, request, response);

		} catch (Exception ex) {
			// log the exception and forward to the failure page
			log.error(ex.toString());
			request
					.setAttribute("backToUrl", "mainContent.do?parentPath="
							+ versionsForm.getParentPath());
			request.setAttribute("exception", ex);
			return mapping.findForward("failure");
		}

	}// end of perform


	/**
	 * 
	 * Returns a reference to the Object Model Bean.
	 * 
	 * @return ObjectModelLocal
	 */

	public ObjectModelLocal getBean() {
		if (log.isDebugEnabled()) {log.debug(">>> getBean()");}

		ObjectModelLocal omBean = null;
         try {
        	// Returns null when the home lookup or create fails; perform turns that into
        	// processSuccess false.
        	omBean = ObjectModelUtil.getLocalHome().create();
         } catch (Exception ex) {
			if (log.isDebugEnabled()) {log.error(ex.toString());}
         }
		if (log.isDebugEnabled()) {log.debug("<<< getBean()");}

		return omBean;
	}

	/**
	 * 
	 * Returns the document describing the versions of the entity at the given path.
	 * 
	 * @param path
	 *            a String
	 * @param omBean
	 *            an ObjectModelLocal instance
	 * @return Document
	 */

	public Document getVersionsDoc(String path, ObjectModelLocal omBean) {
		if (log.isDebugEnabled()) {log.debug(">>> getVersionsDoc()");}
		Document newDoc = new Document();
		try {
			newDoc = omBean.getEntityVersionsByPath(path);
			if (log.isDebugEnabled()) {printXMLDoc(newDoc, "printXMLDoc, versionsDoc");}
		} catch (Exception ex) {
			FileUtils.printException(ex);
		}

		if (log.isDebugEnabled()) {log.debug("<<< getVersionsDoc()");}

		// On an exception the empty Document created above is returned. Only a null answer from
		// the bean yields null for the caller's check.
		return newDoc;
	}


	/**
	 * Returns a true if the user has permission to VERSION the object (which is
	 * a logical AND of WRITE and MANAGE permissions for that user.)
	 * 
	 * @param path
	 * @param username
	 * @return true or false
	 */
	public boolean canUserVersion(String path, String username) {
		if (log.isDebugEnabled()) {log.debug(">>> canUserVersion(): username = "
				+ username + ", " + "path = " + path);}

		boolean hasWrite = false;
		boolean hasManage = false;
		try {
			// create a webDAVBean and check for WRITE and MANAGE permissions
			WebDAVLocal webDavBean = WebDAVUtil.getLocalHome().create();
			hasWrite = webDavBean.isWriteable(path, username);
			hasManage = webDavBean.isManageable(path, username);

		} catch (Exception e) {
			hasWrite = false;
			hasManage = false;
			log.error("Error checking permissions", e);
		}
		if (log.isDebugEnabled()) {log.debug("<<< canUserVersion(): hasWrite = "
				+ hasWrite);}
		// Versioning needs both WRITE and MANAGE. Any failure while checking counts as having
		// neither.
		return (hasWrite && hasManage);
	}

	/**
	 * 
	 * Persists versioning changes, for a container with setDefaultVersioningByPath
	 * and otherwise with setEntityVersioningByPath.
	 * 
	 * @param omBean
	 * @param path
	 * @param containerFlag
	 * @param versioningFlag
	 * @param recursiveFlag
	 * @return boolean (true if the update was successful)
	 */
	public boolean applyChanges(ObjectModelLocal omBean, String path,
			boolean containerFlag, boolean versioningFlag, boolean recursiveFlag) {

		if (log.isDebugEnabled()) {log.debug(">>> applyChanges(): path=" + path
				+ ", versioningFlag=" + versioningFlag + ", containerFlag="
				+ containerFlag + ", recursiveFlag=" + recursiveFlag);}

		boolean changesSaved = true;

		try {
			// Only containers take the recursive flag; a single entity is updated alone.
			if (containerFlag) {
				omBean.setDefaultVersioningByPath(path, versioningFlag,
						recursiveFlag);
			} else { // operate on 1 item only -- no recursion
				omBean.setEntityVersioningByPath(path, versioningFlag);
			}
		} catch (Exception ex) {
			changesSaved = false;
			FileUtils.printException(ex);
		}

		if (log.isDebugEnabled()) {log.debug("<<< applyChanges(): changesSaved = "
				+ changesSaved);}

		return changesSaved;
	}

	// end applyChanges


	public Hashtable createVersionsHashTable(Element rElement) {
		// Builds version number -> (attribute name -> value) from the root's children. A child
		// with number='2' and isSigned='true' becomes key "2" mapped to {number=2, isSigned=true}.
		if (log.isDebugEnabled()) {log.debug(">>> createVersionsHashTable()");}
		/*
		 * create a hashtable of key/elements where key is version number and
		 * the value is a hashtable of key/attribute where key is the name of
		 * the attribute name
		 */
		Hashtable versionsHashTable = new Hashtable();
		List vList = rElement.getChildren();
		ListIterator indx = vList.listIterator();

		// read all elements in the rElement and store them in the hashtable
		while (indx.hasNext()) {
			Hashtable attrHT = new Hashtable();
			Element vElementChild = (Element) indx.next();

			// get the key
			String key = vElementChild.getAttributeValue("number");

			// put the element's attributes into their own hashtable
			List attrList = vElementChild.getAttributes();
			Iterator attrIndx = attrList.iterator();
			while (attrIndx.hasNext()) {
				Attribute currentAttr = (Attribute) attrIndx.next();
				String attrName = currentAttr.getName();
				String attrValue = vElementChild.getAttributeValue(attrName);
				attrHT.put(attrName, attrValue);
			} // end of attributes

			// store the attribute's hashtable in the versionsHashTable
			versionsHashTable.put(key, attrHT);
		} // end of getChildren

		if (log.isDebugEnabled()) {log.debug("<<< createVersionsHashTable(): versionsHashTable = "
				+ versionsHashTable.toString());}

		return versionsHashTable;
	}

	// end of createVersionsHashTable


	/**
	 * 
	 * Returns the sort order selected by the user, along with the direction to
	 * sort.
	 * 
	 * @param vForm
	 *            a versionForm
	 * @return String[]
	 */

	public String[] getSortOrder(VersionsForm vForm) {
		String thisMethod = "getSortOrder";
		if (log.isDebugEnabled()) {log.debug(">>> " + thisMethod);}

		String currentSortedBy = vForm.getCurrentSortedBy();
		String lastSortedBy = vForm.getLastSortedBy();
		String currentSortDirection = vForm.getCurrentSortDirection();
		String lastSortDirection = vForm.getLastSortDirection();

		if (log.isDebugEnabled()) {log.debug("currentSortedBy = "
				+ currentSortedBy + ", currentSortDirection = "
				+ currentSortDirection + ", lastSortedBy = " + lastSortedBy
				+ ", lastSortDirection = " + lastSortDirection);}

		// With no column chosen, sorting falls back to number. The "last" values are primed so
		// that the rule below resolves to DESCENDING with the down icon on a first view.
		if ((currentSortedBy == null) || (currentSortedBy.equals(""))) {
			currentSortedBy = "number";
			lastSortedBy = "number";
			lastSortDirection = "ASCENDING";
		}
		/*
		 * create a sort order array using the user's sort selection as the
		 * first element and "number" as the 2nd element
		 */
		String sortOrder[];
		// number is appended as the tiebreak only when another column leads, so it never appears
		// twice.
		if (currentSortedBy.equalsIgnoreCase("number")) {
			sortOrder = new String[] { currentSortedBy };
		} else {
			sortOrder = new String[] { currentSortedBy, "number" };
		}

		if (log.isDebugEnabled()) {
			StringBuffer printSortOrder = new StringBuffer("sortOrder: ");
			for (int indx = 0; indx < sortOrder.length; indx++) {
				printSortOrder.append(sortOrder[indx] + "  ");
			}
			log.debug(printSortOrder.toString());
		}

		String sortDirectionIcon = null;

		/*
		 * determine the direction to sort:
		 * 
		 * if currentSortedBy = lastSortedBy and lastSortDirection is ASCENDING then
		 * direction = DESCENDING else direction = ASCENDING
		 */
		if ((currentSortedBy.equalsIgnoreCase(lastSortedBy))
				&& (lastSortDirection.equalsIgnoreCase("ASCENDING"))) {
			currentSortDirection = "DESCENDING";
			sortDirectionIcon = "/p21/portal/common/images/default/graphics/down.gif";
		} else {
			currentSortDirection = "ASCENDING";
			sortDirectionIcon = "/p21/portal/common/images/default/graphics/up.gif";
		}

		// The last-sort fields take the outcome so the next header click can toggle against it.
		vForm.setLastSortedBy(currentSortedBy);
		vForm.setCurrentSortDirection(currentSortDirection);
		vForm.setLastSortDirection(currentSortDirection);
		vForm.setSortDirectionIcon(sortDirectionIcon);

		if (log.isDebugEnabled()) {log.debug("currentSortDirection = "
				+ currentSortDirection + ", sortDirectionIcon = "
				+ sortDirectionIcon);}

		if (log.isDebugEnabled()) {log.debug("<<< " + thisMethod);}
		return sortOrder;
	}

	// end of getSortOrder


	/**
	 * 
	 * Creates an array of sorted keys.
	 * 
	 * @param vTable
	 * @param vForm
	 * @return String[][]
	 */
	public String[][] getSortedKeysArray(Hashtable vTable, VersionsForm vForm) {
		String thisMethod = "getSortedKeysArray";
		if (log.isDebugEnabled()) {log.debug(">>> " + thisMethod);}

		/*
		 * create a sort order array using the user's sort selection as the
		 * first element and "number" as the 2nd element, and direction from the
		 * vForm
		 */

		String[] sortOrder = this.getSortOrder(vForm);
		// Must be read after getSortOrder, because that call rewrites the form's current
		// direction. Reading it earlier would sort with the previous request's direction.
		String currentSortDirection = vForm.getCurrentSortDirection();

		// initialize the array to the number of elements to be sorted
		// and the depth to the number of levels
		int arrayDepth = vTable.size();
		// One extra column holds the lookup key ahead of the sort fields. arrayDepth is one row
		// per version, so an empty table gives zero rows.
		int numberOfElements = sortOrder.length + 1;
		String sortedKeysArray[][] = new String[arrayDepth][numberOfElements];

		Hashtable tempHash = new Hashtable();
		int arrayCnt = 0;
		Enumeration enumeration = vTable.keys();
		while (enumeration.hasMoreElements()) {
			String keyName = (String) enumeration.nextElement();
			tempHash = (Hashtable) vTable.get(keyName);
			if (log.isDebugEnabled()) {log.debug("tempHash = " + tempHash);}

			/*
			 * the first element is always "number"
			 */
			sortedKeysArray[arrayCnt][0] = (String) tempHash.get("number");

			// now process the remaining elements of the array
			for (int sIndx = 1; sIndx <= sortOrder.length; sIndx++) {
				String sortElement = sortOrder[sIndx - 1];
				if (log.isDebugEnabled()) {log.debug("sortElement = " + sortElement);}
				sortedKeysArray[arrayCnt][sIndx] = (String) tempHash
						.get(sortElement);
			} // end of processing element

			arrayCnt++;
		} // end of enumeration

		/*
		 * sort with a multi level sort accepting level and direction. Direction
		 * must be one of "A" for ascending or "D" for descending. Case is
		 * ignored. tell the sort routine how to sort: levelNumber, ASC/DESC
		 */
		List howToSortList = new ArrayList();
		// Only the first letter of the direction is passed, "A" or "D". The third level exists
		// only when a non-number column leads, and it is always descending. Example: DESCENDING by
		// created gives "0, D", "1, D", "2, D"; ASCENDING by number gives "0, A", "1, A".
		howToSortList.add("0, "
				+ (currentSortDirection.substring(0, 1)).toString());
		howToSortList.add("1, "
				+ (currentSortDirection.substring(0, 1)).toString());

		if (numberOfElements > 2) {
			howToSortList.add("2, D");
		}
		String[] instructionsArray = new String[] {};
		instructionsArray = (String[]) howToSortList
				.toArray(instructionsArray);

		if (log.isDebugEnabled()) {
			log.debug("numberOfElements = " + numberOfElements);
			ListIterator sIndx = howToSortList.listIterator();
			while (sIndx.hasNext()) {
				log.debug(sIndx.next());
			}
		}
		MultiLevelSort sortClass = new MultiLevelSort();

		sortClass.sortArray(sortedKeysArray, instructionsArray, true,
				arrayDepth, numberOfElements);

		if (log.isDebugEnabled()) {
			StringBuffer printSortInstr = new StringBuffer(
					"instructionsArray: ");
			for (int pIndx = 0; pIndx < instructionsArray.length; pIndx++) {
				printSortInstr.append(instructionsArray[pIndx] + "  ");
			}
			log.debug(printSortInstr.toString());
			log.debug("<<< " + thisMethod);
		}

		return sortedKeysArray;
	}

	// end of getSortedKeysArray


	/**
	 * 
	 * Returns a String containing HTML for all the versions for the object:
	 * a table with the data sorted by a selected field.
	 * 
	 * The version number is passed as a replace parm when building the link
	 * to open a version.
	 */
	public String getContentHtml(Locale locale, Hashtable versionsHashTable,
			VersionsForm vForm) {
		if (log.isDebugEnabled()) {log.debug(">>> getContentHtml()");}
		
		MessageResources mr=(MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

		StringBuffer contentHtml = new StringBuffer();

		// Also sets the column order and the suffix of each header message key, e.g.
		// objectaction.versions.created.
		String displayFields[] = { "number", "contentLength", "isSigned",
				"created", "createdBy" };
		String sortedKeys[][] = getSortedKeysArray(versionsHashTable,
				vForm);

		String path = vForm.getPath();
		String parentPath = vForm.getParentPath();
		String currentSortedBy = vForm.getCurrentSortedBy();
		String currentSortDirection = vForm.getCurrentSortDirection();
		String sortDirectionIcon = vForm.getSortDirectionIcon();
		String objectIcon = vForm.getObjectIcon();
		String objectType = vForm.getObjectType();

		if (log.isDebugEnabled()) {log.debug("path = " + path + ", "
				+ "parentPath = " + parentPath + ", "
				+ "currentSortedBy = " + currentSortedBy + ", "
				+ "currentSortDirection = " + currentSortDirection + ", "
				+ "sortDirectionIcon = " + sortDirectionIcon + ", "
				+ "objectIcon = " + objectIcon + ", " + "objectType = "
				+ objectType);}

		// build the header with "Sort By" labels
		contentHtml
				.append("<TABLE name='versionContents' cellspacing='0' width='100%'>"
						+ "<TBODY>"
						+ "<TR><TD class='contentsSelectionCell'>&nbsp;&nbsp</td>");

		String dElement = "";
		// Each header link names its field as the new sort column. It passes the present column
		// and direction as the last ones, which getSortOrder compares to decide the toggle.
		for (int dIndx = 0; dIndx < displayFields.length; dIndx++) {
			dElement = displayFields[dIndx];

			// the sort column info is built into the header column labels
			contentHtml
					.append("<TD class='dataColumnHeaderLeft'>"
							+ "<a class='metadataColumnHeader' href='versions.do?actionType=view&amp;"
							+ "path="
							+ URLEncoder.encode(path)
							+ "&amp;parentPath="
							+ URLEncoder.encode(parentPath)
							+ "&amp;currentSortedBy="
							+ dElement
							+ "&amp;lastSortedBy="
							+ escapeAttr(currentSortedBy)
							+ "&amp;lastSortDirection="
							+ escapeAttr(currentSortDirection)
							+ "&amp;objectIcon="
							+ escapeAttr(objectIcon)
							+ "&amp;objectType="
							+ escapeAttr(objectType)
							+ "'> "
							+ mr.getMessage("objectaction.versions." + dElement)
							+ "</a>");
			// if this is the column we're currently sorted by then add the sort
			// icon
			if (currentSortedBy.equalsIgnoreCase(dElement)) {
				contentHtml.append("&nbsp;&nbsp;<img align='absmiddle' alt=' '"
						+ " src='" + sortDirectionIcon + "'>");
			}
			contentHtml.append("</td>");
		}
		contentHtml.append("</TR>");

		// deal with the (unlikely) case that there are no versions
		if (versionsHashTable.isEmpty()) {
			contentHtml.append("<tr><td><p class='propertyDetail'>"
					+ mr.getMessage("objectaction.versions.noData")
					+ "</p></td></tr></table>");
			if (log.isDebugEnabled()) {log.debug("<<< getReturnHtml: contentHtml = "
					+ contentHtml.toString());}
			return contentHtml.toString();
		} // end versionsHashTable.isEmpty()

		// now go thru the returned elements and put them out
		String reverseOrder = "ASCENDING";
		if (currentSortDirection.equalsIgnoreCase("ASCENDING")) {
			reverseOrder = "DESCENDING";
		}
		// Built so that getSortOrder keeps the present order on return. With current DESCENDING
		// the link sends lastSortDirection=ASCENDING, and an equal column plus ASCENDING yields
		// DESCENDING again. With ASCENDING it sends DESCENDING, which yields ASCENDING.
		String redirBackHere = "versions.do?actionType=view&amp;path="
				+ path + "&amp;parentPath=" + parentPath + "&amp;objectIcon="
				+ objectIcon + "&amp;objectType=" + objectType
				+ "&amp;currentSortedBy=" + currentSortedBy
				+ "&amp;lastSortedBy=" + currentSortedBy
				+ "&amp;lastSortDirection=" + reverseOrder;
		if (log.isDebugEnabled()) {log.debug("redirBackHere = " + redirBackHere);}

		String attrName = null;
		String attrValue = null;
		String elementName = "";
		Hashtable tempTable = new Hashtable();
		// iterate thru the sorted keys and process each record
		for (int kIndx = 0; kIndx < sortedKeys.length; kIndx++) {
			// get the main key
			String keyName = sortedKeys[kIndx][0];
			// get the list of attributes for this key
			tempTable = (Hashtable) versionsHashTable.get(keyName);

			// each key becomes a row - add a "select" checkbox
			String currentVersion = (String) tempTable.get("number");
			// The checkbox value is the path and the version joined by "?", e.g. /a/b.txt?3.
			String childId = path + "?" + currentVersion;
			contentHtml
					.append("<tr class='contentsArea'><td class='contentsSelectionCell'>"
							+ "<input type='checkbox' name='childIds' value='"
							+ escapeAttr(childId) + "'>" + "</td>");

			// put the elements listed in displayFields into the display
			// table - displayFields determine the order
			for (int indx = 0; indx < displayFields.length; indx++) {
				elementName = displayFields[indx];
				attrName = elementName;
				attrValue = (String) tempTable.get(attrName);

				// check if we have a link, and if so set the flag -
				// if we can't build the link then don't make it a link
				boolean isALink = false;

				contentHtml
						.append("<TD class='contentsMetadataCellLeft'>");

				// test if we can't get a value for a field, if so don't do
				// anything with it
				if (attrValue == null)
					contentHtml.append("&nbsp;</td>");

				else {

					// test if we're on number in order to build a link for the
					// version
					if (attrName.equalsIgnoreCase("number")) {
						// attempt to build the href to get a version
						try {
							String linkActionName;
							String replaceParms;
							String href;
							String versionSource = (String) tempTable
									.get("href");
							// The link action is looked up as objectType plus VersionOpen under
							// LinkActions in explore.xml. The $...$ names are replacement
							// parameters passed with it.
							linkActionName = objectType + "VersionOpen";
							replaceParms = "$webdav_href$=" + versionSource
									+ "&$path$=" + versionSource
									+ "&$stempath$=" + path
									+ "&$versionNum$=" + currentVersion
									+ "&$sddViewWindow$=sddVersionViewer";
							

							href = UrlUtils.getActionUrl("LinkActions",
									objectType, linkActionName, "explore.xml",
									replaceParms, locale);

							if (log.isDebugEnabled()) {log.debug("linkActionName="
									+ linkActionName
									+ ", new href = "
									+ href);}

							// The anchor is opened before the value and closed after it only when
							// isALink is set. If building the href throws, the number appears as
							// plain text.
							contentHtml
									.append("<a class='objectDefaultAction' "
											+ "href=" + href + " />");
							isALink = true;
						} catch (Exception ex) {
							if (log.isDebugEnabled()) {
								log.debug(ex.toString());
								log.debug("problem encountered building href for version - not setting as link");
							}
						}

					} else if (attrName.equalsIgnoreCase("createdBy")) {
						isALink = true;
						contentHtml
								.append("<a class='objectDefaultAction' "
										+ "href='userSettings.do?mode=view&amp;"
										+ "+parentPath="
										+ URLEncoder.encode(parentPath)
										+ "&amp;redirURL="
										+ URLEncoder
												.encode(redirBackHere)
										+ "&amp;username=" + attrValue + "'"
										+ " />");

					}

					// test if we're on isSigned to change it to something
					// meaningful to the user and link it to the signature view
					else if (attrName.equalsIgnoreCase("isSigned")) {
						// Only a true isSigned gets the localized signed text and a link to the
						// signature view. Anything else shows a blank cell.
						if (new Boolean(attrValue).booleanValue()) {
							attrValue = mr.getMessage("objectaction.versions.signedText");
							isALink = true;
							contentHtml
									.append("<a class='objectDefaultAction' "
											+ "href='esignView.do?path="
											+ URLEncoder.encode(path)
											+ "&amp;parentPath="
											+ URLEncoder
													.encode(parentPath)
											+ "&amp;actionType=viewFromVersions"
											+ "&amp;versionNumber="
											+ currentVersion
											+ "&amp;objectIcon="
											+ escapeAttr(objectIcon)
											+ "&amp;redirURL="
											+ URLEncoder
													.encode(redirBackHere)
											+ "' />");
						} else
							attrValue = "&nbsp";
					} else if (attrName.equalsIgnoreCase("created")) {
						// A null result or a conversion failure leaves the raw created value on
						// display.
						try {
							String formattedDate = DateUtils
									.convertToLongString(attrValue, locale);
							if (formattedDate != null) {
								attrValue = formattedDate;
							}							
						} catch (Exception ex) {
							log.error("Error converting version's creation date - displaying the one passed in ("
									+ attrValue + ").");
						}
					}

					// put the table cell for this attribute
					contentHtml.append(attrValue);
					if (isALink)
						contentHtml.append("</a>");

					contentHtml.append("</td>");
				} // end of putting out the table cell

			} // end of building row for this set of attributes
			contentHtml.append("</TR>");
		} // end of processing one key
		// put out a table footer

		contentHtml.append("</TBODY></TABLE>");

		if (log.isDebugEnabled()) {log.debug("<<< getContentHtml");}
		return contentHtml.toString();
	} // end of getContentHtml

	/**
	 * String.valueOf turns a null into the text "null", so an absent form value is rendered as
	 * that word rather than throwing.
	 */
	private static String escapeAttr(String value) {
		return HtmlUtils.htmlEncodeWithoutSpace(String.valueOf(value));
	}

	/**
	 * Convenience method for viewing inside XML documents. This method prints
	 * the contents of a document, along with a descriptive comment headed
	 * by dashes.
	 * 
	 * @param xmlDoc
	 *            Document to display
	 * @param comment
	 *            Useful text for letting user know what the document is.
	 */
	public void printXMLDoc(Document xmlDoc, String comment) {
		if (log.isDebugEnabled()) {log.debug(">>> printXMLDoc()");}

		// Does nothing unless debug logging is on. A null document prints a marker line instead of
		// throwing.
		if (log.isDebugEnabled()) {
			String header = null;
			header = "--- xml doc start: " + comment + " --- ";
			String xmlString = null;

			// take care of situation where the xmlDoc passed in was null
			if (xmlDoc == null) {
				xmlString = "***** xmlDocument was null *****";
			} else {
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlDoc);
			}

			// send it all out
			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml doc end --- ");
		}

		if (log.isDebugEnabled()) {log.debug("<<< printXMLDoc()");}

	}

	/**
	 * Convenience method for viewing inside XML documents. This method prints
	 * the contents of a single element, along with a descriptive comment headed
	 * by dashes.
	 * 
	 * @param xmlElement
	 *            Element to display.
	 * @param comment
	 *            Useful text for letting user know what the document is.
	 */
	public void printXMLElement(Element xmlElement, String comment) {

		if (log.isDebugEnabled()) {
			String header = null;
			header = "--- xml element start: " + comment + " --- ";
			String xmlString = null;

			// take care of situation where the element passed in was null
			if (xmlElement == null) {
				xmlString = "***** xmlElement was null *****";
			} else {
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlElement);
			}

			// send it all out
			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml element end --- ");
		}

	}// end printXMLElement
}// end of VersionsAction class
