package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Navigates folder and container trees. Information is available to the JSP
 * through a form and arrays of domain objects (mostly as Vectors)
 * 
 */
public final class NavigateAction extends Action {

	// For Action logging
	private static Log log = LogFactory.getLog(NavigateAction.class.getName());

	// For performance logging
	private static Log perf_log = LogFactory
			.getLog("SDD.PERFORMANCE");

	// variables to hold icon locations
	private String plusNode, plusLastNode, minusNode, minusLastNode, nodeIcon,
			lastNodeIcon;

	public NavigateAction() {
		// Set up icon locations
		this.plusNode = "/p21/portal/common/images/default/graphics/plusNode.gif";
		this.plusLastNode = "/p21/portal/common/images/default/graphics/plusLastNode.gif";
		this.minusNode = "/p21/portal/common/images/default/graphics/minusNode.gif";
		this.minusLastNode = "/p21/portal/common/images/default/graphics/minusLastNode.gif";
		this.nodeIcon = "/p21/portal/common/images/default/graphics/node.gif";
		this.lastNodeIcon = "/p21/portal/common/images/default/graphics/lastNode.gif";
	}

	/**
	 * Perform the explore navigation
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// Timing...
		long starttime = System.currentTimeMillis();

		NavigateForm navForm = (NavigateForm) form;
		String parentPath = navForm.getParentPath();

		try {
			HttpSession httpSession = request.getSession();

			Session p21Session = Session.getInstance(httpSession);

			// Does tree exist in the session for this user?
			DefaultTreeModel tree = (DefaultTreeModel) p21Session
					.getAttribute(navForm.getTreeName());
			// Put the tree in the session
			if (tree != null)
				p21Session.setAttribute(navForm.getTreeName(), tree);

			// possible values are: showList, collapse, expand and selected
			String method = (navForm.getMethod() != null) ? navForm.getMethod()
					: "showList";

			// Method names are matched without regard to case. A missing method means "showList".
			// An unknown method runs no tree step, but the HTML is still built.
			if (method.equalsIgnoreCase("showList")) {
				this.showList(request, p21Session, form);

			}

			if (method.equalsIgnoreCase("expand")) {
				this.expandList(request, p21Session, parentPath, form);
			}

			if (method.equalsIgnoreCase("collapse")) {
				this.collapseList(request, p21Session, parentPath, form);
			}

			if (method.equalsIgnoreCase("selected")) {
				this.processSelected(request, p21Session, parentPath, form);
			}
			// Generate the HTML for this tree
			this.createTreeHtml(p21Session, form);

		} catch (Exception e) {
			// On any failure a back link to the explore navigation for this path is offered. If
			// that link itself can't be built, only the second error is reported.
			String replaceParms = "$path$=" + parentPath; 
			String backToUrl;
			try {
				backToUrl = UrlUtils.getActionUrl("LinkActions",
					"null", "navigation", "explore.xml",
					replaceParms,getLocale(request));
			} catch (ActionException e1) {
				// Report the error using the appropriate name and ID.
				request.setAttribute("exception", e1);
				return (mapping.findForward("failure"));
			}
			request.setAttribute("backToUrl", backToUrl);
			request.setAttribute("isBackToUrlEncoded","TRUE");
			// Report the error using the appropriate name and ID.
			request.setAttribute("exception", e);
			return (mapping.findForward("failure"));
		}

		// Finish the watch
		this.perf_log.debug("<<< "
				+ (System.currentTimeMillis() - starttime));

		return (mapping.findForward("success"));
	}

	/**
	 * Displays the top level container plus all the first level children
	 * @param request
	 * @param p21Session
	 * @param form
	 */
	private void showList(HttpServletRequest request, Session p21Session,
			ActionForm form) throws ActionHandlerException, ActionException {

		NavigateForm navForm = (NavigateForm) form;
		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(navForm.getTreeName());

		// Check if coming in from login page
			if (navForm.getFromLogin() != null
					&& (navForm.getFromLogin().equalsIgnoreCase("true") == true)) {
				tree = this.createTreeModel(request, p21Session, navForm);
				p21Session.setAttribute(navForm.getTreeName(), tree);
			}
		// If tree not null and we are not resetting it, do stuff...otherwise do root
		if (tree != null && !navForm.isResetTree()) {	
			String parentPath = ((NavigateForm) form).getParentPath();
			if (this.log.isDebugEnabled()) {
				this.log.debug("showList() - parentPath: " + parentPath);
			}
			navForm.setCurrentSelectedObject(parentPath);
			if (parentPath == null || parentPath.equals("")) {
				// If no path passed in, are value is the full root -
				// "select" root
				navForm.setCurrentSelectedObject(navForm.getRoot());
			} else {

				DefaultMutableTreeNode expandNode = this.searchTreeForId(tree,
						parentPath);
				// If the node is not there, build its ancestors first.
				// If the node is there and has children, collapse and expand it again
				if (expandNode == null) {
					// If tree is not as long as its parents...build parents,
					// All the parents...then do the actual request node
					int index = parentPath.lastIndexOf('/');
					// This needs at least one '/' in parentPath. With none, lastIndexOf gives -1
					// and substring(0, -1) throws. The exception lands in perform's catch and ends
					// in the "failure" forward.
					String parentOfParentPath = parentPath
							.substring(0, index);
					DefaultMutableTreeNode ancestorNode = this.searchTreeForId(
							tree, parentOfParentPath);
					String ancestorString = parentOfParentPath;
					// Search up untill you find the earliest ancestor that is
					// in the tree.
					// Need to keep track of them as there are nodes!
					Vector ancestors = new Vector();
					// This climbs one '/' segment per pass until an ancestor node is found in the
					// tree. It also stops at "/" or at the form's root. An empty string becomes
					// "/" so that the root folder, which is stored as "Home", can be matched. A
					// path with no '/' at all would make lastIndexOf return -1 and substring
					// throw.
					while (ancestorNode == null) {
						ancestors.addElement(ancestorString);
						ancestorString = ancestorString.substring(0, ancestorString
								.lastIndexOf('/'));
						ancestorNode = this.searchTreeForId(tree,
								ancestorString);
						// Cover the root folder
						if (ancestorString.equals(""))
							ancestorString = "/";
						if (ancestorString.equals("/")
								|| ancestorString.equals(navForm.getRoot()))
							break;
					}
					// if there are ancestors front end of Vector becomes first
					// container
					ancestors.addElement(ancestorString);
					// Need to check if we can read them all too!
					ExploreServiceHandler esHandler = this.getExploreServiceHandler(request, p21Session);
					String principal = request.getRemoteUser();
					// Ancestors were collected nearest-first, so walking the Vector from the end
					// expands the outermost one first. Each expand then finds the next ancestor's
					// node already in the tree. If an ancestor is unreadable the loop stops there,
					// and every deeper ancestor stays unbuilt.
					for (int i = ancestors.size(); i > 0; i--) {
						ancestorString = (String) ancestors
								.elementAt(i - 1);
						// Collapse the one we're expanding so as not to get
						// double kids...it's cheaper this way
						this.collapseListNoRefresh(request, p21Session, ancestorString, form);
						// Expand the ancestor we got hold of
						if (esHandler.isReadable(ancestorString, principal))
							this.expandList(request, p21Session, ancestorString, form);
						else
							// Stop all ancestors when you don't have read permission
							break;
					}

					// Now we can expand the node we were trying to expand
					expandNode = this.searchTreeForId(tree, parentPath);
					// If we got it, we have permission to read it (otherwise we
					// wouldn't have made it this far)
					// So set it as the current selected object
					if (expandNode != null) 
						navForm.setCurrentSelectedObject(parentPath);
				} else // If the node is there
				if (expandNode.getChildCount() > 0) {
					// If the node has children, then collapse it and expand it
					// again.
					this.collapseListNoRefresh(request, p21Session, parentPath,
							form);
					// Collapsing and then expanding refreshes the node's children from the
					// repository.
					this.expandList(request, p21Session, parentPath, form);
				}
			} // End If we are NOT starting at the "root" of the tree
		} else {
			// Need to rebuild the tree
			tree = this.createTreeModel(request, p21Session, navForm);

			navForm.setCurrentSelectedObject(navForm.getRoot());
		}

		// Put the tree in the session even though it may already be there
		p21Session.setAttribute(navForm.getTreeName(), tree);

	}

	/**
	 * Method expandList
	 * 
	 * @param request
	 * @param p21Session
	 * @param parentPath
	 * @param form
	 */
	private void expandList(HttpServletRequest request, Session p21Session,
			String parentPath, ActionForm form) throws ActionHandlerException, ActionException {
		if (this.log.isDebugEnabled()) {
			this.log.trace(">>> expandList() " + parentPath);
		}

		// Grab the tree
		NavigateForm navForm = (NavigateForm) form;
		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(navForm.getTreeName());
		if (tree == null || navForm.isResetTree()) {
			// If the tree was not in the session then rebuild the tree from the
			// root
			tree = this.createTreeModel(request, p21Session, navForm);

		} else { // The tree is in the session, expand the node requested
			// The root is never checked against the repository. Any other path that no longer
			// exists is pruned and reported as deleted instead of being expanded.
			if (parentPath.equals(navForm.getRoot()) || this.entityExistsByPath(request, parentPath, p21Session)) {
				DefaultMutableTreeNode expandNode = this.searchTreeForId(tree,
						parentPath);
				if (expandNode != null) {
					// A node that already has children is merged: only new children are added and
					// existing subtrees are kept. A node with no children is filled from scratch.
					if (expandNode.getChildCount() != 0) {
						this.processExpandedTree(request, p21Session, expandNode,
								form);
					} else {
						this.buildTree(request, p21Session, expandNode, form);
					}
				}
			} else {
				// The node is pruned from the cached tree so that the deleted entity is not drawn
				// again.
				this.removeFromTree(parentPath, tree);
				
				// We need to show user that the entity has been deleted
				((NavigateForm) form).setDeletedEntity(parentPath);
			}
		}

		p21Session.setAttribute(navForm.getTreeName(), tree);

		if (this.log.isDebugEnabled()) {
			this.log.trace("<<< expandList()");
		}

	}

	/**
	 * Create the treemodel for the request
	 * 
	 * @param request
	 * @param p21Session
	 * @param navForm
	 * @return
	 */
	private DefaultTreeModel createTreeModel(HttpServletRequest request,
			Session p21Session, NavigateForm navForm) throws ActionHandlerException, ActionException {
		PlatformObject po = null;

		// "Home" has no repository lookup and becomes a bare object that carries only the name.
		// Any other root is fetched by name.
		if ("Home".equals(navForm.getRoot())) {
			po = new PlatformObject();
			po.setFullName(navForm.getRoot());
		} else {  		
			po = this.getExploreServiceHandler(request, p21Session).getPlatformObject(navForm.getRoot());
		}

		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(po, true);
		DefaultTreeModel tree = new DefaultTreeModel(rootNode);
		this.buildTree(request, p21Session, rootNode, navForm);
		return tree;
	}

	/**
	 * Collpases the tree
	 * 
	 * @param request
	 * @param p21Session
	 * @param parentPath
	 * @param form
	 */
	private void collapseList(HttpServletRequest request, Session p21Session,
			String parentPath, ActionForm form) throws ActionHandlerException, ActionException {
		if (this.log.isDebugEnabled()) {
			this.log.trace(">>> collapseList() " + parentPath);
		}

		NavigateForm nf = (NavigateForm) form;

		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(nf.getTreeName());
		if (tree == null || nf.isResetTree()) {
			// If tree is null build it starting with the root
			tree = this.createTreeModel(request, p21Session, nf);
		} else {
			if (this.entityExistsByPath(request, parentPath, p21Session)) {
				// Else collapse the particular node
				DefaultMutableTreeNode localRoot = this.searchTreeForId(tree,
						parentPath);
				this.collapseTree(localRoot);
				// We want to find what there was before to reset the current
				// selected object
				String currentSelectedObject = nf.getCurrentSelectedObject();
				// If the selection was inside the collapsed node, it moves up to that node. The
				// main frame is then flagged for refresh so that it stops showing a node that is
				// now hidden.
				if (currentSelectedObject.startsWith(parentPath)) {
					nf.setCurrentSelectedObject(parentPath);
					// indicate that we need to refresh the main frame
					nf.setCollapsedRefresh(true);
				}
			} else {

				// Need to keep both sides similar after collapse
				// Alter the tree so that we dont reopen
				this.removeFromTree(parentPath, tree);
				// We need to show user that the entity has been deleted
				nf.setDeletedEntity(parentPath);
			}
		}

		// Place the tree in the session
		p21Session.setAttribute(nf.getTreeName(), tree);
	}

	/**
	 * Collpases the tree with NO refreshing of the RHS
	 * 
	 * @param request
	 * @param p21Session
	 * @param parentPath
	 * @param form
	 * @throws ActionException
	 */
	private void collapseListNoRefresh(HttpServletRequest request,
			Session p21Session, String parentPath, ActionForm form) throws ActionHandlerException, ActionException {
		if (this.log.isDebugEnabled()) {
			this.log.trace(">>> collapseList() " + parentPath);
		}

		NavigateForm nf = (NavigateForm) form;

		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(nf.getTreeName());
		if (tree == null || nf.isResetTree()) {
			// If tree is null build it starting with the root
			tree = this.createTreeModel(request, p21Session, nf);
		} else {
			if (this.entityExistsByPath(request, parentPath, p21Session)) {
				DefaultMutableTreeNode localRoot = this.searchTreeForId(tree,
						parentPath);
				this.collapseTree(localRoot);
				// We want to find what there was before to reset the current
				// selected object
				String currentSelectedObject = nf.getCurrentSelectedObject();
				// This is the same selection rule as collapseList, but without the
				// collapsed-refresh flag. Ancestor rebuilding in showList must not trigger a frame
				// reload.
				if (currentSelectedObject.startsWith(parentPath)) {
					nf.setCurrentSelectedObject(parentPath);
				}
			} else {
				// Alter the tree where we dont reopen the folder
				this.removeFromTree(parentPath, tree);
				// We need to show user that the entity has been deleted
				nf.setDeletedEntity(parentPath);
			}
		}

		p21Session.setAttribute(nf.getTreeName(), tree);
	}

	/**
	 * Method processSelected
	 * 
	 * @param request
	 * @param p21Session
	 * @param parentPath
	 * @param form
	 */
	private void processSelected(HttpServletRequest request,
			Session p21Session, String parentPath, ActionForm form) throws ActionHandlerException, ActionException {

		if (this.log.isDebugEnabled()) {
			this.log.trace(">>> processSelected()");
		}
		// Grab the tree
		NavigateForm navForm = (NavigateForm) form;
		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(navForm.getTreeName());

		String updatedParentPath = parentPath;
		int index;
		// Walk up the path, dropping entities that no longer exist
		while (true) {
			boolean exists = this.entityExistsByPath(request, updatedParentPath, p21Session);
			// The loop stops when the original path is the root, when the current path still
			// exists, or when no '/' is left to trim. Each missing entity is pruned from the
			// cached tree on the way up. For example, with "/a/b/c" gone but "/a/b" present, it
			// removes "c" and selects "/a/b".
			if (parentPath.equals(navForm.getRoot()) || exists
					|| (index = updatedParentPath.lastIndexOf('/')) == -1) {
				break;
			}
			this.removeFromTree(updatedParentPath, tree);
			updatedParentPath = updatedParentPath.substring(0, index);
		}

		navForm.setParentPath(updatedParentPath);
		navForm.setCurrentSelectedObject(updatedParentPath);
		this.expandList(request, p21Session, updatedParentPath, form);

		tree = (DefaultTreeModel) p21Session
				.getAttribute(navForm.getTreeName());
		p21Session.setAttribute(navForm.getTreeName(), tree);

		if (this.log.isDebugEnabled()) {
			this.log.trace("<<< processSelected()");
		}
	}

	/**
	 * Build the tree given the root node passed in
	 * 
	 * @param request
	 * @param p21Session
	 * @param localRoot
	 * @param form
	 */
	private void buildTree(HttpServletRequest request, Session p21Session,
			DefaultMutableTreeNode localRoot, ActionForm form) throws ActionHandlerException, ActionException {
		PlatformObject rootObj = (PlatformObject) localRoot.getUserObject();
		// Go get the children for this object
		ExploreServiceHandler esHandler = this.getExploreServiceHandler(request, p21Session);
		Vector kids = null;
		try {
			if (this.log.isDebugEnabled()) {
				this.log.debug("call getChildren buildtree: "
						+ rootObj.getFullName());
			}
			kids = esHandler.getContainerChildren(rootObj.getFullName());
		} catch (ActionHandlerException e) {
			throw e;
		}

		// Put this list of displayable kids in the form
		((NavigateForm) form).setDomainObjects(kids);

		// Takes the list of kids and makes nodes of them
		// Only browsable types are added, if any are given
		String[] browsables = ((NavigateForm) form).getBrowsableTypes();
		List browsableList = null;
		if (browsables != null) {
			browsableList = Arrays.asList(((NavigateForm) form)
					.getBrowsableTypes());
		}
		for (int i = 0; i < kids.size(); i++) {
			PlatformObject po = (PlatformObject) kids.elementAt(i);
			// A null browsable list means every child type is added to the tree.
			if (browsableList == null || browsableList.contains(po.getType())) {
				// The node is created with allowsChildren false and then switched to true. The
				// result is the same as creating it with true.
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(po,
						false);
				localRoot.add(node);
				node.setAllowsChildren(true);
			}
		}
	}

	/**
	 * When we expand a tree, we actually rebuild it with all the session
	 * objects that are opened. It will have any already existing with their
	 * children, otherwise they will just appear expanded
	 * 
	 * @param request
	 * @param p21Session
	 * @param localRoot
	 * @param form
	 */
	private void processExpandedTree(HttpServletRequest request,
			Session p21Session, DefaultMutableTreeNode localRoot,
			ActionForm form) throws ActionHandlerException, ActionException {
		// Pull out the user obj and its full name
		PlatformObject rootObj = (PlatformObject) localRoot.getUserObject();
		// Go get the children for this object
		ExploreServiceHandler esHandler = this.getExploreServiceHandler(
				request, p21Session);
		Vector kids = null;
		try {
			if (this.log.isDebugEnabled()) {
				this.log.debug("call getChildren processExpandedtree: "
						+ rootObj.getFullName());
			}
			kids = esHandler.getContainerChildren(rootObj.getFullName());
		} catch (ActionHandlerException e) {
			throw e;
		}
		NavigateForm navForm = (NavigateForm) form;

		List browsableTypes = null;

		// Put this list of displayable kids in the form
		navForm.setDomainObjects(kids);

		// Add items that may previously not be in the tree
		// Watch for types that should not be displayed

		// guardamos la lista de tipos
		if (null != navForm.getBrowsableTypes()) {
			browsableTypes = Arrays.asList(navForm.getBrowsableTypes());
		}
		for (int i = 0; i < kids.size(); i++) {
			String id = ((PlatformObject) kids.elementAt(i)).getFullName();
			// Take care of the case where this entity already showing, by
			// testing its id
			if ((this.searchSubtreeForId(localRoot, id) == null)) {
				PlatformObject kid = (PlatformObject) kids.elementAt(i);

				// We can display all types except the one we know that don't
				// make sense
				if ((browsableTypes == null)
						|| (browsableTypes.contains(kid.getType()))) {
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(
							kids.elementAt(i), false);
					localRoot.add(node);
					node.setAllowsChildren(true);
				}
			}
		} // End for each child
	}

	/**
	 * Collapses a tree given the root of the subtree
	 * 
	 * @param localRoot
	 */
	private void collapseTree(DefaultMutableTreeNode localRoot) {
		if (localRoot != null) {
			localRoot.removeAllChildren();
		}
	}

	/**
	 * Removes the node with the given path from the tree, if present
	 * 
	 * @param path
	 * @param tree
	 */
	private void removeFromTree(String path, DefaultTreeModel tree) {
		DefaultMutableTreeNode node = this.searchTreeForId(tree, path);
		if (node != null) {
			node.removeFromParent();
		}
	}

	/**
	 * Searches the tree for a node whose id is the one passed in. If the node
	 * exists you get it, else you get a null.
	 * 
	 * @param tree
	 * @param targetId
	 * @return the matching node or null
	 */
	private DefaultMutableTreeNode searchTreeForId(DefaultTreeModel tree,
			String targetId) {
		// The root folder is stored as "Home"
		if (targetId.equals("/"))
			targetId = "Home";

		DefaultMutableTreeNode node = null;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getRoot();
		String id = null;
		Object obj;
		boolean found = false;

		// The search is depth-first over the whole tree, and the first node whose full name
		// matches wins.
		Enumeration all = root.depthFirstEnumeration();
		while (all.hasMoreElements()) {
			node = (DefaultMutableTreeNode) all.nextElement();
			obj = node.getUserObject();
			// Reinitialize id to nothing
			id = null;

			// Skip nodes without a user object
			if (obj == null) {
				continue;
			}
			id = ((PlatformObject) obj).getFullName();
			if (targetId.equals(id)) {
				found = true;
				break;
			}
		}

		if (!found)
			node = null;

		return node;
	}

	/**
	 * Method searchSubtreeForId
	 * 
	 * @param subtree:
	 *            a node to root the subtree to search
	 * @param targetId:
	 *            id to find
	 * 
	 * @return the matching node or null
	 */
	private DefaultMutableTreeNode searchSubtreeForId(
			DefaultMutableTreeNode subtree, String targetId) {
		DefaultMutableTreeNode node = null;

		String id = null;
		boolean found = false;
		Enumeration all = subtree.depthFirstEnumeration();
		while (all.hasMoreElements()) {
			node = (DefaultMutableTreeNode) all.nextElement();

			// Unlike searchTreeForId, this assumes every node carries a PlatformObject. A null
			// user object would throw here.
			id = ((PlatformObject) node.getUserObject()).getFullName();
			if (id.equals(targetId)) {
				found = true;
				break;
			}
		}

		if (found == false)
			node = null;

		return node;
	}

	/**
	 * Method getCurrentNodeChildCount
	 * 
	 * @param p21Session
	 * @param form
	 * 
	 * @return Number of descendants of the current node
	 */
	private int getCurrentNodeChildCount(Session p21Session, ActionForm form) {
		// Grab the tree

		NavigateForm navForm = (NavigateForm) form;
		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(navForm.getTreeName());
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getRoot();
		String targetId = ((NavigateForm) form).getParentPath();
		DefaultMutableTreeNode node = this.searchSubtreeForId(root, targetId);

		if (node != null) {
			int count = 0;
			Enumeration all = node.depthFirstEnumeration();
			while (all.hasMoreElements()) {
				count++;
				all.nextElement();
			}
			// depthFirstEnumeration also yields the starting node itself, so 1 is subtracted. For
			// example, a node with 3 descendants gives 4 elements and a count of 3.
			return count - 1;
	
		}

		return 0;
	}

	/**
	 * Checks if the entity still exists in the repo
	 * 
	 * @param targetId
	 * @param p21Session
	 * @return true if exists
	 */
	private boolean entityExistsByPath(HttpServletRequest request,
			String targetId, Session p21Session) throws ActionException,
			ActionHandlerException {
		boolean exists = true;

		ExploreServiceHandler esHandler = this.getExploreServiceHandler(request,
				p21Session);
		exists = esHandler.entityExistsByPath(targetId);

		return exists;
	}

	/**
	 * Method getExploreServiceHandler
	 * 
	 * @param request
	 * @param p21Session
	 */
	private ExploreServiceHandler getExploreServiceHandler(
			HttpServletRequest request, Session p21Session)
			throws ActionException {
		// The handler is looked up for each call with this request's locale and session,
		// because Struts shares one Action instance between users.
		ExploreServiceHandler esHandler = null;
		try {
			esHandler = (ExploreServiceHandler) ServiceHandlerFactory
					.getFactory().getInstance("class.handler.explore",
							getLocale(request), p21Session);
		} catch (ServiceHandlerFactoryException e) {
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					getLocale(request), "0001", new String[] {
							"NavigateAction", e.getMessage() });
			throw new ActionException("0001", exceptionMsg, e);
		}
		return esHandler;

	}

	/**
	 * Makes the tree into the html
	 * 
	 * @param p21Session
	 * @param form
	 */
	private void createTreeHtml(Session p21Session, ActionForm form) {
		// Get the tree
		NavigateForm navigateForm = (NavigateForm) form;
		DefaultTreeModel tree = (DefaultTreeModel) p21Session
				.getAttribute(navigateForm.getTreeName());

		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getRoot();

		// taking the action handler
		PageActionManager am = (PageActionManager) Application.getApplication()
				.getAttribute("pageActionManager");
		PageActionHandler actionHandler = am.getAction("explore.xml");

		StringBuffer html = new StringBuffer();

		// Loading the MessageResources (aka ApplicationResources.properties)
		MessageResources mr = (MessageResources) this.getServlet()
				.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

		PlatformObject rootObj = (PlatformObject) root.getUserObject();

		String navigationMethod = navigateForm.getMethod();
		String currentSelectedObject = navigateForm.getCurrentSelectedObject();
		// The tree stores the root folder as "Home", so a "/" selection is mapped to match it.
		if (currentSelectedObject.equals("/")) {
			currentSelectedObject = "Home";
		}

		// don't encode root folder name for i18n support
		String encodedName = rootObj.getFullName();

		String closedIcon = actionHandler.getObjectIcon("Home");
		String openIcon = actionHandler.getObjectOpenIcon("Home");
		String deletedEntity = navigateForm.getDeletedEntity();
		String tName = "";

		// Check if this is selected node
		String thisIcon = null;
		String navObjectStyle;
		if (this.log.isDebugEnabled()) {
			this.log.debug("createTreeHtml() - currentSelectedObject: "
					+ currentSelectedObject);
		}

		if (currentSelectedObject.equals(navigateForm.getRoot())) {
			thisIcon = openIcon;
			navObjectStyle = "navObjectNameSelected";
		} else {
			thisIcon = closedIcon;
			navObjectStyle = "navObjectNameUnselected";
		}

		try {
			tName = Application.getApplication()
					.getTypeDefDisplayname("folder");
		} catch (Exception e) {

		}

		// Refresh the main frame on load only after a collapse that changed
		// the selection, and not when an entity was deleted
		if (deletedEntity != null) {
			html.append("<body>\n");
		} else {
			boolean collapsedRefresh = navigateForm.getCollapsedRefresh();
			if (collapsedRefresh) {
				// The name is URL-encoded first, then escaped for a JS string, then escaped for
				// the HTML attribute. Each layer is decoded in reverse order, so this order
				// matters.
				html
						.append("<body onload=\"refreshFrame('mainContent.do?parentPath="
								+ escapeHtml(escapeJs(urlParam(currentSelectedObject)))
								+ "&amp;refreshFrame=false&amp;navigate=true', 'RightFrame');\">\n");
			} else { // Neither of the two
				html.append("<body>\n");
			}
		}

		html.append("<table border='0' cellpadding='0' cellspacing='0'>");
		html.append("<tbody>\n");
		// Display report
		if (deletedEntity != null) {
			html.append("<tr><td class=xtiny>&nbsp;</td></tr>\n");
			html.append("<tr>");
			html.append("  <td class=errorMessageNoBorder>" + escapeHtml(deletedEntity)
					+ " was deleted.");
			html.append("  </td>");
			html.append("</tr>\n");
			html.append("<tr><td class=xtiny>&nbsp;</td></tr>\n");
		}

		html
				.append("<tr>");
		html.append("  <td valign=top align=left nowrap>");
		html
				.append("<a class='navObject' id=\""
						+ escapeHtml(navigateForm.getRoot())
						+ "\" href=\"navigation.do?method=selected&parentPath="
						+ escapeHtml(urlParam(navigateForm.getRoot())) + "&currentSelectedObject="
						+ escapeHtml(urlParam(currentSelectedObject)) + "&"
						+ this.getURLParms(navigateForm)
						+ " \" onClick=\"top.setNavScrollVal(document.body.scrollTop); refreshFrame('mainContent.do?parentPath=&amp;refreshFrame=false&amp;navigate=true', 'RightFrame');\"><img src=\"");

		html.append(thisIcon + "\" border=\"0\" alt=\"" + escapeHtml(tName)
				+ "\">&nbsp;<span class=\"" + navObjectStyle + "\">");
		// A "Home" root shows a localized label from the message resources. Any other root shows
		// its own escaped name.
		if ("Home".equals(navigateForm.getRoot()))
			html
					.append(mr.getMessage("explore.tree." + encodedName)
							+ "</span></a>");
		else
			html.append(escapeHtml(navigateForm.getRoot()) + "</span></a>");
		if (this.log.isDebugEnabled()) {
			this.log.debug("NLV test: "
					+ mr.getMessage("explore.tree." + encodedName));
		}
		html.append("  </td>");
		html.append("</tr>\n");
		html.append("</tbody>");
		html.append("</table>\n");

		// Pass in an empty vector
		this.displayChildren(root, new Vector(), actionHandler,
				navigationMethod, currentSelectedObject, navigateForm, html);
		html.append("</body>\n");
		// Put the html into the form
		navigateForm.setTreeHtml(html.toString());
		navigateForm.setChildCount(Integer.toString(this
				.getCurrentNodeChildCount(p21Session, form)));

	}

	/**
	 * Generates the additional parms for URL for ajax call
	 * @param form
	 * @return String
	 */
	private String getURLParms (NavigateForm form) {
		String ret = "root=" + urlParam(form.getRoot()) +
			"&treeName=" + urlParam(form.getTreeName());
		// Every selectable and browsable type is repeated as its own parameter, so the next
		// request gets the same filters.
		if (null != form.getSelectableTypes()) {
			String[] types = form.getSelectableTypes();
			for (int i = 0; i < types.length; i++) {
				ret += "&selectableTypes=" + urlParam(types[i]);
			}
		}
		if (null != form.getBrowsableTypes()) {
			String[] types = form.getBrowsableTypes();
			for (int i = 0; i < types.length; i++) {
				ret += "&browsableTypes=" + urlParam(types[i]);
			}
		}		
		return ret;
	}

	private static String urlParam(String s) {
		return (s == null) ? null : URLEncoder.encode(s);
	}

	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Display the children of a specific level
	 * 
	 * @param startNode
	 * @param thisNodePreDisplay
	 * @param actionHandler
	 * @param navigationMethod
	 * @param currentSelectedObject
	 * @param form
	 * @param html
	 */
	private void displayChildren(DefaultMutableTreeNode startNode,
			Vector thisNodePreDisplay, PageActionHandler actionHandler,
			String navigationMethod, String currentSelectedObject,
			ActionForm form, StringBuffer html) {

		NavigateForm navForm = (NavigateForm) form;
		List selectableTypes = null;
		List browsableTypes = null;

		if (null != navForm.getSelectableTypes()) {
			selectableTypes = Arrays.asList(navForm.getSelectableTypes());
		}
		if (null != navForm.getBrowsableTypes()) {
			browsableTypes = Arrays.asList(navForm.getBrowsableTypes());
		}

		String thisPlusNode, thisMinusNode, thisNode;

		Enumeration enfants = startNode.children();
		MessageResources mr = (MessageResources) this.getServlet()
				.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

		// avoid encoding multiple times in the while loop below
		String encodedCurrentSelectedObject = URLEncoder.encode(currentSelectedObject);
		// hashtable to store type display names
		Hashtable typeNames = new Hashtable();

		while (enfants.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) enfants
					.nextElement();
			thisPlusNode = this.plusNode;
			thisMinusNode = this.minusNode;
			thisNode = this.nodeIcon;
			// The last-sibling icons are chosen by peeking whether more children follow. This peek
			// counts siblings that the browsable-type filter below will skip. If those siblings
			// come last, the last visible row gets the non-last connector.
			if (!enfants.hasMoreElements()) {
				thisPlusNode = this.plusLastNode;
				thisMinusNode = this.minusLastNode;
				thisNode = this.lastNodeIcon;
			}

			PlatformObject nodeObj = (PlatformObject) node.getUserObject();
			String ibioType = nodeObj.getType();

			// Check if this node's types are application specific, to be
			// displayed
			if (browsableTypes != null && !browsableTypes.contains(ibioType)) {
				continue;
			}
			String expandSign = "&nbsp;";

			String fullPathName = nodeObj.getFullName();
			String encodedFullPathName = URLEncoder.encode(fullPathName);

			String closedIcon = actionHandler.getObjectIcon(ibioType);
			String openIcon = actionHandler.getObjectOpenIcon(ibioType);

			String displayname = fullPathName;
			int index;
			if ((index = fullPathName.lastIndexOf('/')) != -1) {
				displayname = fullPathName.substring(index + 1, fullPathName
						.length());
			}

			// Check if this is selected node
			String thisIcon = null;
			String navObjectStyle;

			// Only an exact full-name match is drawn open and styled as selected.
			if (currentSelectedObject.equals(fullPathName)) {
				thisIcon = openIcon;
				navObjectStyle = "navObjectNameSelected";
			} else {
				thisIcon = closedIcon;
				navObjectStyle = "navObjectNameUnselected";
			}

			// if thisNode has children, then show it as collapsable
			// node and show a message next to it which says it is
			// collapsable if someone hovers on top of it
			if (node.getChildCount() > 0) {
				String phrase = escapeHtml(mr.getMessage("explore.tree.collapse") + " "
						+ displayname);
				// if there are some children in the back end - show -
				if (currentSelectedObject.startsWith(fullPathName)) {
					expandSign = "<a href=\"navigation.do?method=collapse&parentPath="
							+ encodedFullPathName
							+ "&currentSelectedObject="
							+ encodedFullPathName
							+ "&"
							+ this.getURLParms(navForm)
							+ "\" onClick='top.setNavScrollVal(document.body.scrollTop);'> <img src='"
							+ thisMinusNode
							+ "' border='0' alt='"
							+ phrase
							+ "'></a>";
				} else {
					expandSign = "<a href=\"navigation.do?method=collapse&parentPath="
							+ encodedFullPathName
							+ "&currentSelectedObject="
							+ encodedCurrentSelectedObject
							+ "&"
							+ this.getURLParms(navForm)
							+ "\" onClick='top.setNavScrollVal(document.body.scrollTop);'> <img src='"
							+ thisMinusNode
							+ "' border='0' alt='"
							+ phrase
							+ "'></a>";
				}
			} else if (nodeObj.getHasContainerKids()) {
				String phrase = escapeHtml(mr.getMessage("explore.tree.expand") + " "
						+ displayname);
				// not yet expanded, but the entity has container children
				expandSign = "<a href=\"navigation.do?method=expand&parentPath="
						+ encodedFullPathName
						+ "&currentSelectedObject="
						+ encodedCurrentSelectedObject
						+ "&"
						+ this.getURLParms(navForm)
						+ "\" onClick='top.setNavScrollVal(document.body.scrollTop);'> <img src='"
						+ thisPlusNode
						+ "' border='0' alt='"
						+ phrase
						+ "'></a>";
			} else {
				// no children in the back end - show nosign -> bullet
				expandSign = "<img src='" + thisNode
						+ "' border='0' alt='nosign'></a>";
			}

			// Write this object
			html.append("<table border='0' cellpadding='0' cellspacing='0'>");
			html.append("<tbody>\n");
			html.append("<tr>\n");

			// Do any lines to proper level
			for (int i = 0; i < thisNodePreDisplay.size(); i++) {
				html.append("  <td><img src=/p21/portal/common/images/default/graphics/"
						+ thisNodePreDisplay.elementAt(i)
						+ " width=16 border=0></td>\n");
			}

			String js = null;
			// Selectable mode calls onSelect for matching types, or for any type when "allTypes"
			// is listed. Non-selectable mode refreshes the right frame instead.
			if (selectableTypes != null) {
				if (selectableTypes.contains(nodeObj.getType())
						|| selectableTypes.contains("allTypes")) {
					js = "onSelect('" + escapeHtml(escapeJs(fullPathName))
							+ "'); top.setNavScrollVal(document.body.scrollTop);";
				} else {
					js = "top.setNavScrollVal(document.body.scrollTop);";
				}
			} else {
				js = "top.setNavScrollVal(document.body.scrollTop); refreshFrame('mainContent.do?parentPath="
						+ encodedFullPathName
						+ "&amp;refreshFrame=false&amp;navigate=true', 'RightFrame');";

			}

			// Display names are cached per type for this level only. A failed lookup leaves tName
			// null, and it is tried again for the next node of that type.
			String tName = (String) typeNames.get(ibioType);
			try {
				if (tName == null) {
					typeNames.put(ibioType, Application.getApplication()
							.getTypeDefDisplayname(ibioType));
					tName = (String) typeNames.get(ibioType);
				}
			} catch (Exception e) {
			}

			html.append("  <td width='16' valign='center'>" + expandSign
					+ "</td>\n");
			html.append("  <td valign=top align=left nowrap>");
			html
					.append("<a class='navObject' id=\""
							+ escapeHtml(fullPathName)
							+ "\" href=\"navigation.do?method=selected&parentPath="
							+ encodedFullPathName + "&currentSelectedObject="
							+ encodedCurrentSelectedObject + "&"
							+ this.getURLParms(navForm) + "\" onClick=\""
							+ js + "\"><img src=\"");

			html.append(thisIcon + "\" border=\"0\" alt=\"" + escapeHtml(tName)
					+ "\">&nbsp;<span class=\"" + navObjectStyle + "\">"
					+ escapeHtml(displayname) + "</span></a>");

			html.append("  </td>\n");
			html.append("</tr>\n");
			html.append("</tbody>");
			html.append("</table>\n");

			if (node.getChildCount() > 0) {
				// If this node has kids, then we have to do a nested for loop
				// Check if its the last
				// Create instance of current predisplay so that we can add to
				// it
				Vector newThisNodePreDisplay = (Vector) thisNodePreDisplay
						.clone();
				// Under a last sibling a blank spacer is drawn at this depth. Otherwise a vertical
				// line continues down to later siblings. The copy keeps the sibling rows from
				// sharing one growing prefix.
				if (!enfants.hasMoreElements()) {
					newThisNodePreDisplay.addElement("spacer.gif");
				} else {
					newThisNodePreDisplay.addElement("vertLine.gif");
				}

				// recurse this part
				this.displayChildren(node, newThisNodePreDisplay, actionHandler,
						navigationMethod, currentSelectedObject, navForm, html);
			}
		}
	}

}
