package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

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

/**
 * Implementation of <strong>Action</strong> that lists, sorts and deletes global groups.
 */
public final class GlobalGroupsAction extends Action
{
	private static Log log =
		LogFactory.getLog(GlobalGroupsAction.class.getName());

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded, or <code>null</code> if the response has
	 * already been completed.
	 *
	 * @param mapping The ActionMapping used to select this instance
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
		throws IOException, ServletException
	{
		// The action types chain by rewriting actionType. Delete, sort and init each end by
		// setting "view", so the view block below renders the list in the same request. The blocks
		// must stay in this order, because each one tests the value the earlier blocks left.
		GroupManagerLocal groupBean = null;
		Hashtable groupHashTable = null;
		String actionType = null;
		String sortBy = "";
		String sortOrder = "";
		String parentPath = "";

		// Get current request's Session
		//
		GlobalGroupsForm globalGroupsForm = (GlobalGroupsForm) form;
		HttpSession httpSession = request.getSession();
		Session p21Session = Session.getInstance(httpSession);
		log.info(">>>perform(): globalGroupsForm = " + globalGroupsForm.toString());

		//
		// Process request according to action type (if any).
		//

		// Get action
		actionType = globalGroupsForm.getActionType();
		// A missing or empty action type is handled as a plain view.
		if((actionType == null) || (actionType.equals(""))) {
			actionType = "view";
		}

///*************** DELETE ************
		if((actionType.equalsIgnoreCase("delete"))) {
			log.info("delete");
			// Get group facade bean
			groupBean = getGroupManagerBean();

			// Delete group
			deleteGroup(groupBean, globalGroupsForm.getChildIds());
			// Falls through to view so the list is rebuilt without the deleted groups.
			actionType = "view";
		}

///*************** SORT ************
		if((actionType.equalsIgnoreCase("sort"))) {
			log.info("sort");
			
			//sortBy passed
			sortBy = globalGroupsForm.getSortBy();
			log.info("......sortBy: " + sortBy);
			
			//Get last sort by
			String lastSortBy = p21Session.getLastSortBy();
			log.info("......lastSortBy: " + lastSortBy);
			
			// Clicking the column that is already sorted flips the order, and any other column
			// starts ascending. Example: with last "name"/"ascending", sorting by name gives
			// descending, and sorting by description gives ascending.
			if(!lastSortBy.equals(sortBy)) {
				sortOrder = "ascending";
			}
			else {
				String lastSortOrder = p21Session.getLastSortOrder();
				log.info("......lastSortOrder: " + lastSortOrder);
				
				if(lastSortOrder.equals("ascending")) {
					sortOrder = "descending";
				}
				else {
					sortOrder = "ascending";
				}
			}
log.info("<<sort");
			actionType = "view";
		}

///*************** INIT ************
		if((actionType.equalsIgnoreCase("init"))) {
log.info("init");			
			// Set initial sort order
			sortBy = "name";
			sortOrder = "ascending";
			actionType = "view";
		}
			
///*************** VIEW ************		
		if((actionType.equalsIgnoreCase("view"))) {
log.info("view");			
			// Use last known sort order
			if(sortBy == "") {
log.info("...............sortBy is not defined...getting values");
				sortBy = p21Session.getLastSortBy();
				sortOrder = p21Session.getLastSortOrder();
			}
			log.info("sortBy: " + sortBy + "\tsortOrder: " + sortOrder);
			
			// Get group facade bean
			groupBean = getGroupManagerBean();

			// Get XML document
			groupHashTable = createGroupHashTable(getXMLDoc(groupBean),sortBy);
			
			Object[] sortedKeysArray = createKeysArray(groupHashTable,sortOrder);
			
			// Create contents body HTML fragment as a request attribute.
			request.setAttribute(
				"contentHtml",
				createContentHtml(sortedKeysArray,groupHashTable));

			// Create header HTML fragment as a request attribute.
			request.setAttribute(
				"contentHeaderHtml",
				createContentHeaderHtml(sortBy, sortOrder));

			// Set the sort into the Session
			p21Session.setLastSortBy(sortBy);
			p21Session.setLastSortOrder(sortOrder);

			return mapping.findForward("success");
		}

///*************** DONE ************
		if((actionType.equalsIgnoreCase("done"))) {
			// After done with Global Groups, return to main contents
			log.info("<<< perform(): Done with Global Groups...return to main contents");
			// Returns to the object kept in the session under "currentSelectedObject". The path is
			// URL-encoded because it becomes a query parameter.
			parentPath = (String) p21Session.getAttribute("currentSelectedObject");
			parentPath = URLEncoder.encode(parentPath);
			globalGroupsForm.setRedirURL("mainContent.do?parentPath=" + parentPath);
			return mapping.findForward("successOK");
		}

///*************** REFRESH *********
		globalGroupsForm.setActionType("view");	// refresh
		log.info("<<< perform(): refresh");
		return mapping.findForward("success");
	}

	/**
	 * Returns the local GroupManager EJB reference.
	 * 
	 */
	private GroupManagerLocal getGroupManagerBean()
	{
		log.info(">>> getGroupManagerBean()");

		// Получить ссылку на локальное GroupManager EJB
		//
		GroupManagerLocal bean = null;
		try {
			// Any failure in the lookup or create is raised as an unchecked RuntimeException.
			bean = GroupManagerUtil.getLocalHome().create();
		} catch(Exception e) {
			throw new RuntimeException();
		}
		return bean;
	}

	private void deleteGroup(GroupManagerLocal groupBean, String[] groupIds)
	{
		// Null means no checkbox was checked, so nothing is deleted. Each id is deleted on its
		// own, and one failing id does not stop the others.
		if(groupIds != null) {
			// For each group id stored as "childIds" from the group table
			// delete corresponding group.
			//
			for(int i = 0; i < groupIds.length; i++) {
				try {
					groupBean.delete(groupIds[i]);
				} catch(Exception e) {
					// Toss failed delete.
				}
			}
		}
	}

	private org.jdom.Document getXMLDoc(GroupManagerLocal groupBean)
	{
		Document xmlDoc = null;
		try {
			// xmlDoc stays null if findAll throws.
			xmlDoc = groupBean.findAll();
		} catch(Exception e) {
			// Toss
		}
		return xmlDoc;
	}

	private Hashtable createGroupHashTable(Document xmlDoc, String sortBy)
	{
		//--- Find the elements of the xmlDoc tree
		Hashtable groupHashTable = null;
		Element rootElement = xmlDoc.getRootElement();
		List groupList = rootElement.getChildren("group");
		ListIterator iterator = groupList.listIterator();
		
		// Returns null when there are no group elements. createKeysArray turns null into an empty
		// array, which renders the no-records row.
		if(iterator.hasNext()) {
			int i = 0;
			groupHashTable = new Hashtable();
			while(iterator.hasNext()) {
				Element groupElement = (Element) iterator.next();
				// Because '\0' sorts below every other character, "Staff" keys still order before
				// "Staffing" keys, just as the names alone would.
				groupHashTable.put( (groupElement.getChild(sortBy).getText()+'\0'+(i++)), groupElement );
			}
		}
		return groupHashTable;
	}

	private Object[] createKeysArray(Hashtable groupHashTable,String sortOrder)
	{
		Object[] keysArray = new Object[0];
		if(groupHashTable != null) {
			Set keysSet = groupHashTable.keySet();
			keysArray = keysSet.toArray();
			// Arrays.asList is backed by keysArray, so sorting and reversing the list reorder that
			// array in place.
			List keysList = Arrays.asList(keysArray);	// convert to List
			Collections.sort(keysList,String.CASE_INSENSITIVE_ORDER);
			// Descending is the ascending case-insensitive order reversed.
			if(sortOrder.equalsIgnoreCase("DESCENDING")) {
				Collections.reverse(keysList);
			}
			keysArray = keysList.toArray();
		}
		return keysArray;
	}
	
	public String createContentHeaderHtml(String sortBy, String sortOrder)
	{
		// References to resource bundle for localized UI elements
		MessageResources messageResources =
			(MessageResources) getServlet().getServletContext().getAttribute(
				"org.apache.struts.action.MESSAGE");

		// The two arrays are index-aligned and must stay the same length. elementsDisplayed
		// supplies message-key suffixes, and xmlElements supplies the sortBy values and XML child
		// names.
		String[] elementsDisplayed = { "name", "description" };
		String[] xmlElements = { "name", "description" };

		// Create buffered strings for storing values from the nodeList.
		StringBuffer contentHeaderHtml = new StringBuffer();

		// Create the header row
		contentHeaderHtml.append(
			"<tr>"
				+ "<td class='contentsSelectionCell'>&nbsp;</td>"
				+ ""); // for the checkbox
		for(int i = 0; i < elementsDisplayed.length; i++) {

			String currentElementName = elementsDisplayed[i];
			contentHeaderHtml.append(
				"<TD class='dataColumnHeaderLeft'>"
					+ "<a class='metadataColumnHeader' "
					+ "href='globalGroups.do?actionType=sort&amp;sortBy="
					+ xmlElements[i]
					+ "'> ");
			contentHeaderHtml.append(messageResources.getMessage("admin.globalGroups.header."+currentElementName));
			contentHeaderHtml.append("</a>");

			// Only the sorted column gets an arrow. Other columns get a spacer image of the same
			// slot so the headers keep their width.
			if(sortBy.equalsIgnoreCase(xmlElements[i])) {
				contentHeaderHtml.append(
					"&nbsp;&nbsp;<img align=absmiddle alt='sortDirectionArrow' "
						+ (sortOrder.equalsIgnoreCase("ascending")
							? "src='/p21/portal/common/images/default/graphics/up.gif'>"
							: "src='/p21/portal/common/images/default/graphics/down.gif'>"));
			} else {
				contentHeaderHtml.append(
					"&nbsp;&nbsp;<img align=absmiddle alt='spacer' "
						+ "src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
			}

			contentHeaderHtml.append("</td>");
		}

		contentHeaderHtml.append("</tr>");

		return contentHeaderHtml.toString();
	}

	public String createContentHtml(Object[] sortedKeysArray,Hashtable groupHashTable)
	{
		// References to resource bundle for localized UI elements
		MessageResources messageResources =
			(MessageResources) getServlet().getServletContext().getAttribute(
				"org.apache.struts.action.MESSAGE");

		String[] elementsDisplayed = { "name", "description" };
		String[] xmlElements = { "name", "description" };

		// Create buffered strings for storing values from the nodeList.
		StringBuffer contentHtml = new StringBuffer();

		// Create a row for each element in the (sorted) row.
		if(sortedKeysArray.length != 0) {
			for(int keyIndex = 0; keyIndex < sortedKeysArray.length; keyIndex++) {
				String key = (String) sortedKeysArray[keyIndex];
				Element groupElement = (Element) groupHashTable.get(key);
				String groupId = groupElement.getAttributeValue("id");

				// The checkbox value is the raw id, escaped only for the attribute. The browser
				// submits it back as childIds, and deleteGroup passes it on unchanged.
				contentHtml.append(
					"<tr class='contentsArea'>"
						+ "<td class='contentsSelectionCell'>"
						+ "<input type='checkbox' name='childIds' value='"
						+ escapeHtml(groupId)
						+ "'>"
						+ "</td>");
				
				contentHtml.append("<input type='hidden' name='decodedChildIds' value='"+escapeHtml(URLDecoder.decode(groupId))+"'>");

				for(int i = 0; i < xmlElements.length; i++) {
					// For each xmlElement in nodeList, create
					// a table cell.
					// 
					String elementVal = groupElement.getChild(xmlElements[i]).getText();

						contentHtml.append(
							"<td name='foobar' class='contentsMetadataCellLeft'> ");

					if(xmlElements[i].equalsIgnoreCase("name")) {
						// The id is URL-encoded here because it is placed in the groupId query
						// parameter of the edit link.
						contentHtml.append("<a class='objectDefaultAction' "
							+ "href='globalGroup.do?actionType=edit&amp;groupId="
							+ URLEncoder.encode(groupId) + "'>"
							+ escapeHtml(elementVal) + " </a>");
					} else {
						contentHtml.append(escapeHtml(elementVal));
					}

					contentHtml.append("</td>");
				}

				contentHtml.append("</tr>");
			}
		} else {
			contentHtml.append(
				"<tr class='contentsArea'>"
					+ "<td class='contentsSelectionCell'>&nbsp;</td>"
					+ "<td colspan="
					+ elementsDisplayed.length
					+ " class='contentsMetadataCellLeft'>"
					+ messageResources.getMessage(
						"admin.globalGroups.header.noRecords")
					+ "</td>"
					+ "</tr>");

		}

		return contentHtml.toString();
	}

	/**
	 * Returns null for null. Both quote characters are escaped so values can sit inside the
	 * single-quoted attributes built above. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
	 */
	private static String escapeHtml(String value)
	{
		if(value == null) {
			return null;
		}
		// The capacity is only a starting size. The buffer grows when entities lengthen the text.
		StringBuffer escaped = new StringBuffer(value.length());
		for(int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch(c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

}
