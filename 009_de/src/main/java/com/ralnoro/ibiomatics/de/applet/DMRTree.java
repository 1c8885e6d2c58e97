/*
 * Shows a variable dictionary as a Swing tree in a scroll pane, built from string arrays that
 * DataExplorerController supplies and kept current by its events. Rows read before a "<TREE>"
 * marker fill a hidden store of reusable sub-hierarchies. Rows after it fill the visible model,
 * whose nodes can name store group ids in subnodes. Store children are copied into a visible node
 * only as it expands and are taken out again when it collapses, and a placeholder child keeps it
 * expandable. Underscore-joined mnemonics name paths; lookup, selection and label methods turn
 * short mnemonics into such paths, passing through "*" category levels. The tree stays empty until
 * populateColumnTree runs, and controller events later refresh or repaint it.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Scroll pane that owns the JTree and both tree models, so every lookup below goes through
 * whichever models populateColumnTree installed last.
 */
public class DMRTree extends JScrollPane {
	private static final String CLASS_NAME = DMRTree.class.getName();

	private static final org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory.getLog(DMRTree.CLASS_NAME);
	
	/**
	 * Bit flags for viewMode, combined with OR: DOMAINS lets populateColumnTree call buildTree,
	 * and the other three let updateCVTreeData fetch query, computed-variable or group rows.
	 */
	public static final int VIEW_SHOW_DOMAINS  = 1;
	public static final int VIEW_SHOW_FILTERS  = 2;
  public static final int VIEW_SHOW_COMPUTED = 4;
  public static final int VIEW_SHOW_GROUPS   = 8;
  /**
   * The OR of the four flags (1 | 2 | 4 | 8), so every source of rows is shown.
   */
  public static final int VIEW_SHOW_ALL      = 15;
	
	/**
	 * Public so callers can reach the JTree directly; its model is null until populateColumnTree
	 * runs.
	 */
	public JTree tree;
  private DataExplorerController dataExplorerController = null;
					
	/**
	 * Store of hierarchies built from rows before "<TREE>"; its root has no user object, which
	 * getTreeNodeByID skips. Visible nodes refer to its nodes by group id through node.subnodes.
	 */
	private DefaultMutableTreeNode subTreeRoot = new DefaultMutableTreeNode();
	/**
	 * Built with asksAllowsChildren true, so the model reports a node as a leaf only when it
	 * disallows children, not merely when it has none yet; folders stay expandable while empty.
	 */
	private DefaultTreeModel subTreeNodes = new DefaultTreeModel(subTreeRoot, true);

	/**
	 * Visible root, hidden by setRootVisible(false); "<ROOT>" is also the parent id that
	 * updateCVTreeData rows use for top-level entries.
	 */
	private DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode(new node("<ROOT>", false));
	private DefaultTreeModel treeNodes = new DefaultTreeModel(treeRoot, true);

	private MyPPVListener selStudyChangeListener = new MyPPVListener();
	/**
	 * Bit set from the VIEW_SHOW_* flags, fixed at construction, checked whenever data is loaded.
	 */
	private int viewMode = VIEW_SHOW_ALL;
		
	/**
	 * Shows every source of rows.
	 */
	public DMRTree(DataExplorerController deController) {
		this(deController, VIEW_SHOW_ALL);
	}
	
	/**
	 * Sets up the JTree and registers with the controller; nothing is shown until
	 * populateColumnTree builds the models.
	 */
	public DMRTree(DataExplorerController deController, int viewMode) {
		dataExplorerController = deController;
		this.viewMode = viewMode;
				
		// Anonymous JTree whose isLeaf(TreePath) reports a path as a leaf when its last node has
		// no children at present.
		tree = new JTree() {
						
			// Override these methods to customize rendering of the tree
			// or redefine node types.  This could be useful for visually
			// differentiating mnemocats from variables.
			public boolean isLeaf(TreePath tPath) {
                          return(((DefaultMutableTreeNode)tPath.getLastPathComponent()).isLeaf());                     }	
		};
		
		// The root is hidden and root handles are shown, so the top-level entries appear as the
		// outermost level and can still be opened.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.putClientProperty("JTree.lineStyle", "Angled"); 

		// The magic of dynamically adding sub node information 
		tree.addTreeWillExpandListener(new TreeExpander());
		
		// No model yet, so the tree starts empty until populateColumnTree installs treeNodes.
		tree.setModel(null);		

		// Expand nodes with children instead of keeping them selected.
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			// getPaths holds both added and removed paths, so isPathSelected keeps only newly
			// selected ones. A selected node that allows children is expanded and then deselected,
			// so folders act as openers and only variable leaves stay selected.
			public void valueChanged(TreeSelectionEvent e) {
				
				TreePath[] selPaths = e.getPaths();
				if (selPaths == null) return;
				
				for (int nCnt = 0; nCnt < selPaths.length; nCnt++) {							
					DefaultMutableTreeNode nd = (DefaultMutableTreeNode) selPaths[nCnt].getLastPathComponent();
					if (nd != null) {
						if (nd.getAllowsChildren() && tree.isPathSelected(selPaths[nCnt]) ) {
							tree.expandPath( selPaths[nCnt] );
							tree.removeSelectionPath( selPaths[nCnt] );
						}
					}
				}
			}
		});
					
		// The renderer needs the owner to reach the controller's selected-mnemonic list and
		// getMnemonicForNode.
		tree.setCellRenderer(new LeafRenderer(this) );
					
		this.setViewportView(tree);
		
    // Add a listener for DataExplorer events
    dataExplorerController.addPPVListener(selStudyChangeListener);
		
		
    } // end Constructor
        				
	/**
	 * Runs just before tn expands: if its node lists store ids in subnodes, the children of each
	 * matching store node are appended to tn. The lone "***EMPTY***" placeholder left by a
	 * previous collapse is removed either way.
	 */
	private void addSubNodesToNode(DefaultTreeModel tMod, DefaultMutableTreeNode tn) {		
        node tmpNode = (node) tn.getUserObject();
        
		if (tmpNode.subnodes != null) {
										        
		  // Removing the placeholder first keeps it from staying above the real children; it is
		  // only taken out when it is the sole child.
		  if (tn.getChildCount() == 1) {
		      DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode) tn.getFirstChild();
		      if ( ((node) tmpTreeNode.getUserObject()).groupid.equals("***EMPTY***") == true) {
		          tMod.removeNodeFromParent(tmpTreeNode);
		      }
		  }
		  
	      Iterator i = tmpNode.subnodes.iterator();		
		  while (i.hasNext()) {
              // Each copy wraps the same node object as the store, so the copies keep isSub = true
              // (used by the collapse handler) and later label edits show in both places.
              DefaultMutableTreeNode sn = getTreeNodeByID(subTreeRoot, (String)i.next());           		                   
              Enumeration e = sn.children();
              while (e.hasMoreElements()) {                  
                  DefaultMutableTreeNode tmpSubTreeNode = (DefaultMutableTreeNode) e.nextElement();
                  node tmpNode2 = (node) tmpSubTreeNode.getUserObject();
                  // The copy keeps the store node's allowsChildren, so store folders remain
                  // expandable and "L" leaves stay leaves.
                  DefaultMutableTreeNode tmpTreeNode = new DefaultMutableTreeNode(tmpNode2, tmpSubTreeNode.getAllowsChildren() );
                  tMod.insertNodeInto(tmpTreeNode, tn, tMod.getChildCount(tn) );	
              }
          }
		} else {
		        
		  // Nodes without subnodes only lose the placeholder; their real children are already in
		  // the tree.
		  if (tn.getChildCount() == 1) {
		      DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode) tn.getFirstChild();
		      if ( ((node) tmpTreeNode.getUserObject()).groupid.equals("***EMPTY***") == true) {
		          tMod.removeNodeFromParent(tmpTreeNode);
		      }		
		  } 
		}
	} // End addSubNodesToNode

	/**
	 * With ignoreSubStatus false (collapse) only copies from the store are removed, since their
	 * nodes have isSub true. With true, every child goes, as updateCVTreeData needs before
	 * rebuilding a branch.
	 */
	private void removeSubNodesFromNode(DefaultTreeModel tMod, DefaultMutableTreeNode tn, boolean ignoreSubStatus) {				
		// Walks from the last child down, so each removal never shifts the index of a child not
		// yet visited.
		int e = tn.getChildCount()-1;
		// Removing existing subnode data from the tree.
		//  Since we are deleting below us only we shouldn't get a invalid updates error
		while (e >= 0) {
			DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode) tn.getChildAt(e);
			Object tmpNode = tmpTreeNode.getUserObject();
			// The cast check skips any child whose user object is not a node.
			if (tmpNode instanceof node) {
				if (((node)tmpNode).isSub || ignoreSubStatus) {
				    tMod.removeNodeFromParent(tmpTreeNode);
				}
			}
			e--;
		}
		 	
	    // If we removed all children, then our parent won't be able to open
		if (tn.getChildCount() == 0) {
		  tn.setAllowsChildren(true);
		  tMod.reload(tn);
		}
		
		// On collapse an emptied node gets a "***EMPTY***" placeholder so it can be opened again;
		// addSubNodesToNode drops it on the next expand.
		if (ignoreSubStatus == false) {
	      if (tn.getChildCount() == 0) {
		    tn.setAllowsChildren(true);
		    tMod.insertNodeInto(new DefaultMutableTreeNode(new node("***EMPTY***", false)), tn, tMod.getChildCount(tn) );
	      }	
	    }	    	    	    	    
	} // End removeSubNodesFromNode
	
	/**
	 * Breadth-first search below rt for the first node whose groupid equals id, ignoring case;
	 * returns null when none matches. Ties go to the shallowest and then leftmost node.
	 */
	private DefaultMutableTreeNode getTreeNodeByID(DefaultMutableTreeNode rt, String id) {		
		DefaultMutableTreeNode ret = null;		 		
				
		Enumeration en = rt.breadthFirstEnumeration();
		while (en.hasMoreElements()) {
			DefaultMutableTreeNode tmp = (DefaultMutableTreeNode) en.nextElement();
			node tmpNode = (node) tmp.getUserObject();
			if (tmpNode != null) {
				if (tmpNode.groupid.equalsIgnoreCase(id))  {
				  ret = tmp;
				  break;
				}
			}
	    }	
		
	    return(ret);		
	} // End getTreeNodebyID

    /**
     * Rebuilds both models from scratch: store and domain hierarchy from buildTree (only with
     * VIEW_SHOW_DOMAINS), then every user column via updateCVTreeData(null), and installs the
     * result on the JTree.
     */
    public void populateColumnTree() {
		if (dataExplorerController == null) {
				tree.setModel(null);
				return;
		}
					
		dataExplorerController.setWaitCursor();
					
		// New models replace the old ones rather than clearing them, so the JTree keeps showing
		// the old model until setModel below.
		subTreeRoot = new DefaultMutableTreeNode();
		subTreeNodes = new DefaultTreeModel(subTreeRoot, true);
					
		treeRoot = new DefaultMutableTreeNode(new node("<ROOT>", false));
		treeNodes = new DefaultTreeModel(treeRoot, true);
		if ( (viewMode & VIEW_SHOW_DOMAINS) != 0) buildTree();
		// Passing null asks for all user columns at once; the method then adds to the fresh
		// treeRoot without removing anything.
		updateCVTreeData(null);
						
		tree.setModel(treeNodes);
		dataExplorerController.setNormalCursor();
					
    } // end populateColumnTree
        				
	/**
	 * Adds user-defined columns to the visible tree. A null cvType loads all of them during a full
	 * rebuild; "QUERIES", "CRVARS" or "GROUPS" refresh one kind, each only when viewMode has its
	 * flag, otherwise nothing is loaded.
	 */
	public void updateCVTreeData(String cvType) {
		// Updates local tree model array for computed var data.
		String[][] treeArray = null;							
		node currNode = null;
		DefaultMutableTreeNode currTreeNode = null;
		DefaultMutableTreeNode currParTreeNode = null;
		DefaultMutableTreeNode currTreeRoot = treeRoot;
		DefaultTreeModel currTreeNodes = treeNodes;

		// A list of full mnemonics to be reselected
		//  Sometimes our parent path may change and cause this selected mnemonic
		//  to be removed to get readded from the store below us.
		List expandList = new ArrayList();
					
		try {
			// The null case needs at least one of the three user-column flags; with none set
			// treeArray stays null and the method returns.
			if (cvType == null && (viewMode & (VIEW_SHOW_FILTERS | VIEW_SHOW_COMPUTED | VIEW_SHOW_GROUPS) ) != 0) {
				// Get added column Data
				treeArray = dataExplorerController.getAllUserColArray();
			} else if ("QUERIES".equals(cvType) && (viewMode & VIEW_SHOW_FILTERS) != 0)  {
				// Before the query rows are reloaded, every non-leaf under "*QUERIES" that is
				// collapsed is recorded by its full mnemonic, including "*" parts, for the pass
				// after the loop.
				treeArray = dataExplorerController.getQueryUserColArray();
								// Remember the collapsed query folders so they can be reselected
								DefaultMutableTreeNode tn = getTreeNodeForFullMnemonic("*QUERIES");							
								if (tn != null) {								
									Enumeration en = tn.breadthFirstEnumeration();
									while (en.hasMoreElements()) {
										DefaultMutableTreeNode tmp = (DefaultMutableTreeNode) en.nextElement();
										// breadthFirstEnumeration starts with tn itself, so the
										// "*QUERIES" folder is also checked.
										if (tmp.isLeaf() == false) {
											TreePath tmpTp = new TreePath(tmp.getPath());
											if (tree.isExpanded(tmpTp) == false) {												
												expandList.add( getMnemonicForNode(tmp,true) );
											}
										}
									}
								}	
			} else if ("CRVARS".equals(cvType) && (viewMode & VIEW_SHOW_COMPUTED) != 0) {
				// Get computed var data
				treeArray = dataExplorerController.getCrvarUserColArray();
			} else if ("GROUPS".equals(cvType) && (viewMode & VIEW_SHOW_GROUPS) != 0) {
				treeArray = dataExplorerController.getGroupsUserColArray();	
			}			            
		
			// A null array returns at once, before the re-expansion pass and the cursor reset at
			// the end.
			if (treeArray == null) return;

			// Each row is {parent id, "id<TAB>label"} for a folder or {parent id,
			// "mnemonic<TAB>label", children data} for an entry. Rows that are null, have one
			// element or an empty second element are skipped.
			for (int i = 0; i < treeArray.length; i++) {					
				if (treeArray[i] == null || treeArray[i].length == 1 || treeArray[i][1].length() == 0) {
					continue;
				} else if (treeArray[i].length == 2 || treeArray[i][2].length() == 0) {
				    // Create leaf node.									
				    
	                String tmpStr = treeArray[i][0];
				    // The second element must hold two tab-separated tokens; the first becomes
				    // both groupid and mnemonic, so the folder can be found by id and by mnemonic.
				    StringTokenizer tmp = new StringTokenizer(treeArray[i][1], "\t", false);										
				    currNode = new node(tmp.nextToken(), false);
				    currNode.mnemonic = currNode.groupid;
				    currNode.label = tmp.nextToken();	

				    currTreeNode = new DefaultMutableTreeNode(currNode, true);
				    // A top-level entry already present is removed and appended again, so a
				    // refresh places it last and later rows cannot attach to the old copy.
				    if (tmpStr.equals("<ROOT>")) {	// No children of root items
	                    currParTreeNode = currTreeRoot;	
	                    
	                    // Remove any existing entry so the new one is added at the end
	                    //  and later additions are not placed under the old node.
	                    DefaultMutableTreeNode tmpTreeNode = getTreeNodeByID(currTreeRoot, currNode.groupid) ;
	                    if (tmpTreeNode != null) {
	                        currTreeNodes.removeNodeFromParent(tmpTreeNode);    
	                    }			    												
				    } else {	// Potential children, evaluate path
				        // With cvType set this is a refresh: the first row's parent loses all its
				        // children, which keeps re-sent entries from appearing twice or out of
				        // order.
				        currParTreeNode = getTreeNodeByID(currTreeRoot, tmpStr);			        
				        if (cvType != null) {
				            // This is an update, so remove existing children.
				            if (i == 0) {			                
				                // Always remove the children when the root of a branch changes
				                //  to protect against duplication and resorting after edit
				                if (currParTreeNode != null) {
				                    removeSubNodesFromNode(currTreeNodes, currParTreeNode, true);
				                }			                			                
				            }
				        }			        
				    }        
				    
									        	
				    //  Placeholder for this new node, empty nodes don't have leaves.				
				    currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					
					// The new lowest level of the tree
				    currParTreeNode = getTreeNodeByID(currTreeRoot, currNode.groupid);
				} else if (treeArray[i].length == 3) {									
					// Create non leaf node
					currParTreeNode = getTreeNodeByID(currTreeRoot, treeArray[i][0]);

					// "mnemonic<TAB>label"; the node's groupid stays empty, since entries are
					// found by mnemonic.
					StringTokenizer tmp = new StringTokenizer(treeArray[i][1], "\t", false);										
					currNode = new node("", false);
					currNode.mnemonic = tmp.nextToken();
					currNode.label = tmp.nextToken();						
					
					// Test to remove subnodes belonging to the currParTreeNode.
					if (cvType != null && i == 0) {
						// Same rule as for folders: on a refresh only the first row clears its
						// parent.
						if (currParTreeNode != null) {
							removeSubNodesFromNode(currTreeNodes, currParTreeNode, true);
						}
					}
							
					// Data that will now belong to the children, tab delimited
					tmp = new StringTokenizer(treeArray[i][2], "\t", false);										
					// The third element decides the kind of node: one token is a single store id,
					// "L" plus a type makes a leaf, other pairs and longer lists are store ids.
					int numItems = tmp.countTokens();
					// Example: "D7" gives subnodes ["D7"], and the node stays expandable so
					// addSubNodesToNode can fill it from store group "D7".
					if (numItems == 1) { // Add NULL subnode
						 
						 currNode.subnodes = new ArrayList();
		 				 currNode.subnodes.add(tmp.nextToken());
										
						 currTreeNode = new DefaultMutableTreeNode(currNode, true);
						 currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					} else if (numItems == 2) { // Either *L or *ValueName, ID pair										
						String buf = tmp.nextToken();
							// "L<TAB>N" stores N as analtype and makes the node disallow children,
							// so the model shows it as a leaf.
							if (buf.equals("L")) {

								currNode.analtype = tmp.nextToken();

								// Create a leaf node.	
								currTreeNode = new DefaultMutableTreeNode(currNode, false);
								currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));						
							} else {												
								currNode.subnodes = new ArrayList();
								currNode.subnodes.add(buf);
								currNode.subnodes.add(tmp.nextToken());						
								
								currTreeNode = new DefaultMutableTreeNode(currNode, true);
								currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					        }
					} else { // value name ID pair(s)
								
						// Three or more tokens: each one is a store id whose children are copied
						// in on expand.
						currNode.subnodes = new ArrayList();
						while(tmp.hasMoreTokens()) currNode.subnodes.add(tmp.nextToken() );
						
						currTreeNode = new DefaultMutableTreeNode(currNode, true);
						currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					}			
				}
			}			
		} catch (Exception ex) {
			// Any failure while parsing rows, such as a missing tab token, is printed and ends the
			// loop; nodes already inserted stay.
			System.out.println("Error updating tree with Created Var data.\n" +  ex);
			ex.printStackTrace();
		}	
			
		// Reexpand items
		if (expandList.size() > 0) {
			// Each recorded query folder is walked again with selectPath true; the selection
			// listener expands any folder that gets selected and deselects it at once.
			for (int i = 0; i < expandList.size(); i++) {
				String mnem = (String) expandList.get(i);
				selectTreeNodeByFullMnemonic(mnem, true, false);
				 
			}				
		}
							
		// Pairs with the setWaitCursor call in populateColumnTree.
		dataExplorerController.setNormalCursor();					
	} // end updateCVTreeData

	/**
	 * Reads the controller's tree string model into the two models. Until the "<TREE>" row, nodes
	 * go into the store with isSub true; afterwards into the visible tree with isSub false, so
	 * collapsing never removes them.
	 */
	private void buildTree() {
		// Builds local tree model array for dynamic loading.
		String[][] treeArray = null;							
		node currNode = null;
		DefaultMutableTreeNode currTreeNode = null;
		DefaultMutableTreeNode currParTreeNode = null;
		StringTokenizer tmp;						
		// False while building the store; the "<TREE>" row sets it and it never turns back.
		boolean treeMode = false;  // Flag to differentiate build mode from tree operation mode
		DefaultMutableTreeNode currTreeRoot = subTreeRoot;
		DefaultTreeModel currTreeNodes = subTreeNodes;
				
		treeArray = dataExplorerController.getCurrTreeStringModel();
		if (treeArray == null) return;
					
		for (int i = 0; i < treeArray.length; i++) {					
			if (treeArray[i] == null) {
				continue;
			} else if (treeArray[i].length == 1 || treeArray[i][1].length() == 0) {
				// Pattern for top of a new hierarchy
				
                String tmpStr = treeArray[i][0];
                // From here currTreeRoot and currTreeNodes point at the visible tree, and every
                // later node is created with isSub false.
                if (tmpStr.equals("<TREE>")) {
                    treeMode = true;	// Switch from build mode to tree operation mode					
                    currTreeRoot = treeRoot;
                    currTreeNodes = treeNodes;
                } else {
                    // Any other one-element row starts a new hierarchy: a node with groupid set to
                    // that text under the current root, which becomes the parent for the entry
                    // rows after it.
                    currNode = new node(tmpStr, treeMode ? false : true);
                    currParTreeNode = new DefaultMutableTreeNode(currNode, true);
                    currTreeNodes.insertNodeInto(currParTreeNode, currTreeRoot, currTreeNodes.getChildCount(currTreeRoot));
		        }							            
			} else if (treeArray[i].length == 2 || treeArray[i][2].length() == 0) {				
				// In the visible tree a two-element row is a folder {parent id, "id<TAB>label"},
				// parsed as in updateCVTreeData.
				if (treeMode == true) {
					// Create leaf node.									
					String tmpStr = treeArray[i][0];
					tmp = new StringTokenizer(treeArray[i][1], "\t", false);										
					currNode = new node(tmp.nextToken(), treeMode ? false : true);
					currNode.mnemonic = currNode.groupid;
					currNode.label = tmp.nextToken();	

					//  Placeholder for this new node, empty nodes don't have leaves.
					currTreeNode = new DefaultMutableTreeNode(currNode, true);

					// The parent is found by group id anywhere in the visible tree, so ids must be
					// unique there.
					currParTreeNode = getTreeNodeByID(currTreeRoot, tmpStr);
					currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode) );
					
					// The new lowest level of the tree
					currParTreeNode = getTreeNodeByID(currTreeRoot, currNode.groupid);
				} else {
					// Found a leaf level of the tree.
					
					tmp = new StringTokenizer(treeArray[i][0], "\t", false);										
					currNode = new node("", treeMode ? false : true);
					
					// With one token, for example "Vitals", the mnemonic becomes "*" and the label
					// "Vitals", so name and mnemonic builders treat the node as a category.
					if (tmp.countTokens() > 1) {
						currNode.mnemonic = tmp.nextToken();						
					} else {
						currNode.mnemonic = "*";
					}
					currNode.label = tmp.nextToken();						
					
					// Data that will now belong to the children
					tmp = new StringTokenizer(treeArray[i][1], "\t", false);										
					// Children data uses the same encoding as the third element of three-element
					// rows.
					int numItems = tmp.countTokens();
					if (numItems == 1) { // Add NULL subnode
						 currNode.subnodes = new ArrayList();
						 currNode.subnodes.add(tmp.nextToken());
						
						 currTreeNode = new DefaultMutableTreeNode(currNode, true);
						 currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					} else if (numItems == 2) { // Either *L or *ValueName, ID pair										
						String buf = tmp.nextToken();
						if (buf.equals("L")) {
							
							currNode.analtype = tmp.nextToken();

							// Create a leaf node.	
							currTreeNode = new DefaultMutableTreeNode(currNode, false);
							currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));						
						} else {												
							currNode.subnodes = new ArrayList();
							currNode.subnodes.add(buf);
							currNode.subnodes.add(tmp.nextToken());						
							
							currTreeNode = new DefaultMutableTreeNode(currNode, true);
							currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
						}
					} else { // value name ID pair(s)
								
						currNode.subnodes = new ArrayList();
						while(tmp.hasMoreTokens() ) currNode.subnodes.add(tmp.nextToken() );
						
						currTreeNode = new DefaultMutableTreeNode(currNode, true);
						currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					}								    				    
				}
			} else if (treeArray[i].length == 3) {									
				// Create non leaf node
				currParTreeNode = getTreeNodeByID(currTreeRoot, treeArray[i][0]);
																									
				// Three-element rows mean the same in both modes; only isSub differs, taken from
				// treeMode.
				tmp = new StringTokenizer(treeArray[i][1], "\t", false);										
				currNode = new node("", treeMode ? false : true);
				currNode.mnemonic = tmp.nextToken();
				currNode.label = tmp.nextToken();						
				
				// Data that will now belong to the children
				tmp = new StringTokenizer(treeArray[i][2], "\t", false);										
				// One token is a single store id, "L" plus a type makes a leaf, other pairs and
				// longer lists are store ids.
				int numItems = tmp.countTokens();
				if (numItems == 1) { // Add NULL subnode
							
					 currNode.subnodes = new ArrayList();
					 currNode.subnodes.add(tmp.nextToken());									
					 currTreeNode = new DefaultMutableTreeNode(currNode, true);
					 currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
				} else if (numItems == 2) { // Either *L or *ValueName, ID pair										
					String buf = tmp.nextToken();
					if (buf.equals("L")) {
						currNode.analtype = tmp.nextToken();

						// Create a leaf node.	
						currTreeNode = new DefaultMutableTreeNode(currNode, false);
						currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));						
					} else {												
						currNode.subnodes = new ArrayList();
						currNode.subnodes.add(buf);
						currNode.subnodes.add(tmp.nextToken());						
							
						currTreeNode = new DefaultMutableTreeNode(currNode, true);
						currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
					}
				} else { // value name ID pair(s)
								
					currNode.subnodes = new ArrayList();
					while(tmp.hasMoreTokens()) currNode.subnodes.add(tmp.nextToken() );
					
					currTreeNode = new DefaultMutableTreeNode(currNode, true);
					currTreeNodes.insertNodeInto(currTreeNode, currParTreeNode, currTreeNodes.getChildCount(currParTreeNode));
				}
			}	
		}
	} // end buildTree

	/**
	 * Joins the labels along the path from the root to nd with sep. Nodes whose mnemonic starts
	 * with "*" are left out unless showAll, and a label adds no separator while the result is
	 * still empty.
	 */
	public String getFullNameForNode(DefaultMutableTreeNode nd, String sep, boolean showAll) {
		String ret = "";			
		Object[] obs = nd.getUserObjectPath();
		node tmpNode;
		for (int i = 0; i < obs.length; i++) {
			tmpNode = (obs[i] == null) ? null : (node) obs[i];
			if (tmpNode != null && tmpNode.label != null) {
			  if (showAll || !tmpNode.mnemonic.startsWith("*")) {
				// Example: labels "Visit" and "Blood pressure" with sep " / " give "Visit / Blood
				// pressure".
				ret += new String((ret.length() == 0 ? "" : sep)) + tmpNode.label;
			  }
			}
		}
				
		return(ret);
	} // End getFullNameForNode			

	public String getFullNameForNode(DefaultMutableTreeNode nd, String sep) {
	   return getFullNameForNode(nd, sep, false);	
	}

	/**
	 * Builds nd's path key by joining path mnemonics with "_", leaving out "*" categories unless
	 * showAll. Example: a path through "*QUERIES", "Q1" and "X" gives "Q1_X", or "*QUERIES_Q1_X"
	 * with showAll.
	 */
	public String getMnemonicForNode(DefaultMutableTreeNode nd, boolean showAll) {
		String ret = "";
		Object[] obs = nd.getUserObjectPath();
		node tmpNode;
		for (int i = 0; i < obs.length; i++) {
			tmpNode = (obs[i] == null) ? null : (node) obs[i];
			if (tmpNode != null && tmpNode.mnemonic != null) {
			  if (showAll || !tmpNode.mnemonic.startsWith("*")) {
				ret += new String((ret.length() == 0 ? "" : "_")) + tmpNode.mnemonic;	
			  }
			}
		}			
				
		return(ret);	
    } // end getMnemonicForNode

    public String getMnemonicForNode(DefaultMutableTreeNode nd) {
        return getMnemonicForNode(nd, false);
    }

    /**
     * Collects mnemonic keys of every visible node with no children at present, breadth-first;
     * this includes folders not yet expanded, and blank keys are dropped.
     */
    public String[] getLeafMnemonicList(int depth) {
		List nodes = new ArrayList();
		String mnem = "";
		for (Enumeration i = treeRoot.breadthFirstEnumeration(); i.hasMoreElements(); )
		{
			DefaultMutableTreeNode nd = (DefaultMutableTreeNode)i.nextElement();
			if (nd.isLeaf()) {
				mnem = getMnemonicForNode(nd, false);
				mnem = mnem.trim();
				if (mnem != null && mnem.length() > 0) {
				  nodes.add(mnem);
				}
			}
		}
		return (String[]) nodes.toArray(new String[]{});
	} // end getLeafMnemonicList

	/**
	 * Walks mnem down the visible tree, expanding each level on the way. Each reached node is made
	 * visible and, when selectPath is set, selected. The final node is then selected, or
	 * deselected when unSelect is true.
	 */
	private void selectTreeNodeByFullMnemonic(String mnem, boolean selectPath, boolean unSelect) {
		DefaultMutableTreeNode tmpTreeNode = null;
		// Returning delimiters lets the loop count underscores: two in a row, or a leading one
		// followed by another, mean the next id itself starts with "_", so "A__B" looks for "A",
		// then "_B".
		StringTokenizer tmp = new StringTokenizer(mnem, "_", true);

		String tmpMnem;
		int cnt = 0;
		int nUBar = 0;

		/**
		 * If the mnemonic starts with an underscore, note this so it does not
		 * get skipped by the zero-length token check (there is always at least
		 * one).
		 */
		if (mnem.startsWith("_")) ++nUBar;

		/**
		 * If we find what we're looking for before we run out of tokens, note that
		 * we found it by setting this flag.
		 */
		boolean foundFinalPath = false;

		// foundFinalPath stops the loop once the rest of mnem has been taken as one mnemonic.
		while (tmp.hasMoreTokens() && !foundFinalPath) {
			tmpMnem = tmp.nextToken();
			if (tmpMnem.equals("_"))
			{
				++nUBar;
				continue;
			}
									
		  if (cnt == 0 ) {
             // The first part is found by group id anywhere in the visible tree, not only among
             // the root's children.
             tmpTreeNode = getTreeNodeByID(treeRoot, (nUBar >= 2 ? "_" : "") + tmpMnem);
             cnt++;
          } else {  
		  	 DefaultMutableTreeNode curTreeNode = tmpTreeNode;	
			 String nextId = "";

			 // With underscore parsing on, each part is one level. With it off, a mnem that splits
			 // into three or more pieces on "*" gets "_" put back on its last part; otherwise
			 // everything after the first "_" is used as one mnemonic.
			 if (dataExplorerController.mnemonicUnderscoreParsingEnabled() == true) {
			 	 nextId = (nUBar >= 2) ? "_" : "";				 	
			 	 nextId += tmpMnem;
			 } else {				 			
				 if (mnem.split("\\*").length >= 3) {
					 if (!tmp.hasMoreTokens()) {
						 tmpMnem = "_" + tmpMnem;
					 }
				 } else {
					 // Example: "*DEMO_AGE_X" has one "*", so after "*DEMO" the rest "AGE_X" is
					 // matched as a single child mnemonic.
					 if (mnem.indexOf("_") > 0) {
						 tmpMnem = mnem.substring(mnem.indexOf("_") + 1);
						 foundFinalPath = true;
					 }
				 }
			 	 nextId = tmpMnem;				 
			 }
			 			 			 			 
			 // Before checking children, be sure to expand our parent
             TreePath tmpTp = new TreePath(tmpTreeNode.getPath());
             // Expanding fires TreeExpander, which copies store children into the node, so its
             // children can be searched right after.
             tree.expandPath(tmpTp);
             
			 Enumeration e = curTreeNode.children();
			 
			 while (e.hasMoreElements()) {
			     DefaultMutableTreeNode tmpTreeNode2 = (DefaultMutableTreeNode) e.nextElement();				 
			     
			     // Test to compare current nodes with tmpMnem
				 node tmpNode = (node) tmpTreeNode2.getUserObject();
			     // Matched by mnemonic ignoring case; when no child matches, the walk stays on the
			     // current node.
			     if (tmpNode.mnemonic.equalsIgnoreCase(nextId)) {
			         tmpTreeNode = tmpTreeNode2;
			         break;
			     }
			 }
				 
		 }
		 nUBar = 0;
		 // Runs after every part, the first one too, so each level becomes visible; with
		 // selectPath, selected folders are expanded and deselected by the selection listener.
		 TreePath tmpTp = new TreePath(tmpTreeNode.getPath());
		 tree.makeVisible(tmpTp);
		 if (selectPath) tree.addSelectionPath(tmpTp);
		}

		TreePath tmpTp = new TreePath(tmpTreeNode.getPath());

		// unSelect only removes the final node from the selection and leaves the expanded path as
		// is.
		if (unSelect) {
			tree.removeSelectionPath(tmpTp);
		} else {
			tree.makeVisible(tmpTp);
			tree.addSelectionPath(tmpTp);
		}

	}

	/**
	 * Selects every full path that getFullMnemonicsForMnemonic finds for mnem, so a mnemonic
	 * present under several categories is selected in each.
	 */
	public void selectTreeNodeByMnemonic(String mnem, boolean selectPath) {
	  String[] mnems = getFullMnemonicsForMnemonic(mnem);
	  for (int i = 0; i < mnems.length; i++) {
	      selectTreeNodeByFullMnemonic(mnems[i], selectPath, false);
	  }
	} // End selectTreeNodeByMnemonic

	/**
	 * Deselects every full path for mnem; the folders opened on the way stay expanded.
	 */
	public void unSelectTreeNodeByMnemonic(String mnem) {    
        String[] mnems = getFullMnemonicsForMnemonic(mnem);
        for (int i = 0; i < mnems.length; i++) {
            selectTreeNodeByFullMnemonic(mnems[i], false, true);
        }
	} // End unSelectTreeNodeByMnemonic

	/**
	 * Collapses only the root's direct children; the collapse handler strips their store copies,
	 * and deeper expansion state is not changed here.
	 */
	public void resetNodes() {
		Enumeration e = treeRoot.children();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode) e.nextElement();
			TreePath tmpTp = new TreePath(tmpTreeNode.getPath());
			tree.collapsePath(tmpTp);
		}
	} // end resetNodes

	public void clearSelection() {
		tree.getSelectionModel().clearSelection();
	} // End clearSelection

	/** The mnemonic of the one selected node, or null. */
	public String getSelectedVariable() {
		String[] list = getSelectedMnemonics();
		return list == null || list.length == 0 ? null : list[0];
	}

	/**
	 * Returns null, not an empty array, when nothing is selected; each entry is the path key from
	 * getMnemonicForNode.
	 */
	public String[] getSelectedMnemonics() {
        List ret = new ArrayList();
	    TreePath[] tps = tree.getSelectionPaths();
		if (tps == null) return null;
		        
		for (int nCnt = 0; nCnt < tps.length; nCnt++) {
			ret.add( getMnemonicForNode((DefaultMutableTreeNode) tps[nCnt].getLastPathComponent()) );
        }	
        return (String[]) ret.toArray(new String[]{});
    } // End getSelectedMnemonics

	/**
	 * Resolves a full mnemonic without touching the view. Where a node names store ids, the search
	 * continues among the store children, so the result can be a store node rather than a visible
	 * copy.
	 */
	private DefaultMutableTreeNode getTreeNodeForFullMnemonic(String mnem) {			
		DefaultMutableTreeNode tmpTreeNode = null;
		DefaultTreeModel tmpTreeMod = treeNodes;
		DefaultMutableTreeNode tmpTreeRoot = treeRoot;
		DefaultTreeModel tmpSubMod = subTreeNodes;
		DefaultMutableTreeNode tmpSubRoot = subTreeRoot;

		// A null or empty mnemonic means the visible root.
		if (mnem == null || mnem.equals("") )	return tmpTreeRoot;		
				
		StringTokenizer tmp = new StringTokenizer(mnem, "_", true);
		String tmpMnem;
		int cnt = 0;
		int nUBar = 0;
		if (mnem.startsWith("_")) ++nUBar;
		boolean foundFinalPath = false;
		while (tmp.hasMoreTokens() && !foundFinalPath) {
			tmpMnem = tmp.nextToken();
			if (tmpMnem.equals("_"))
			{								
				++nUBar;
				continue;
			}
									
			if (cnt == 0 ) {				
                // The first part is matched by group id anywhere in the visible tree; later parts
                // follow the same underscore rules as selectTreeNodeByFullMnemonic.
                tmpTreeNode = getTreeNodeByID(tmpTreeRoot, (nUBar >= 2 ? "_" : "") + tmpMnem);
                cnt++;
		    } else {  
			    node tmpNode = (node) tmpTreeNode.getUserObject();
		        if (dataExplorerController.mnemonicUnderscoreParsingEnabled() == true) {
		           tmpMnem = (nUBar >= 2) ? "_" + tmpMnem : tmpMnem;
		        } else {		        
		        	if (mnem.split("\\*").length >= 3) {
					  if (!tmp.hasMoreTokens()) {
						tmpMnem = "_" + tmpMnem;
					  }
					} else {
					  if (mnem.indexOf("_") > 0) {
						tmpMnem = mnem.substring(mnem.indexOf("_") + 1);
						foundFinalPath = true;
					  }
					}
		        }
		        
		        // Store ids are tried in list order, and the first store child with a matching
		        // mnemonic wins.
		        if (tmpNode.subnodes != null) {
					 Iterator i = tmpNode.subnodes.iterator();	
					 boolean gotIt = false;									 				  				
				  	 while (i.hasNext() ) {
				         DefaultMutableTreeNode sn = getTreeNodeByID(tmpSubRoot, (String)i.next());           		                   
				         
				         Enumeration e = sn.children();
				         while (e.hasMoreElements()) {                  
					         DefaultMutableTreeNode tmpSubTreeNode = (DefaultMutableTreeNode) e.nextElement();
					         node tmpNode2 = (node) tmpSubTreeNode.getUserObject();

							 if (tmpNode2.mnemonic.equalsIgnoreCase(tmpMnem) ) {
								gotIt = true;
							    tmpTreeNode = tmpSubTreeNode;
							    break;						   
							 }
					    }
							
					    if (gotIt) break;
					 } 					 						  
				} else {
                     // Without subnodes the node's current children are searched; when nothing
                     // matches, the walk stays put.
                     Enumeration e = tmpTreeNode.children();
                     while (e.hasMoreElements()) {
                         DefaultMutableTreeNode tmpTreeNode2 = (DefaultMutableTreeNode) e.nextElement();				 
			     
			             // Test to compare current nodes with tmpMnem
				         node tmpNode2 = (node) tmpTreeNode2.getUserObject();
			     		 if (tmpNode2.mnemonic.equalsIgnoreCase(tmpMnem)) {
			     		     tmpTreeNode = tmpTreeNode2;
			     		     break;
			     		 }
			         }
				 
                     
                }
		    }
		    nUBar = 0;		 
	    }	 

	    return(tmpTreeNode);
	} // end getTreeNodeForFullMnemonic
	
	/**
	 * Lists the child mnemonics of the node mnem resolves to: through its store ids when it has
	 * any, otherwise its current children. A null mnem lists the top-level entries.
	 */
	private String[] getChildMnemonics(String mnem) {
		DefaultMutableTreeNode tmpTreeNode = getTreeNodeForFullMnemonic(mnem);
        List ret = new ArrayList();
        DefaultMutableTreeNode tmpSubRoot = subTreeRoot;                
                
				node tmpNode = (node) tmpTreeNode.getUserObject();
				boolean gotIt = false;
				if (tmpNode.subnodes != null) {				  	
					 Iterator i = tmpNode.subnodes.iterator();																			 				  				
				  	 while (i.hasNext() ) {
				         DefaultMutableTreeNode sn2 = getTreeNodeByID(tmpSubRoot, (String)i.next());           		                   
				         
				         Enumeration e2 = sn2.children();
				         while (e2.hasMoreElements()) {                  
					         DefaultMutableTreeNode tmpSubTreeNode = (DefaultMutableTreeNode) e2.nextElement();
					         node tmpNode2 = (node) tmpSubTreeNode.getUserObject();
                     					        		
                             ret.add(tmpNode2.mnemonic);  											    
					    }
							
					} 					 						  
				} else {
                    Enumeration e = tmpTreeNode.children();                     
                    while (e.hasMoreElements()) {
                      DefaultMutableTreeNode tmpTreeNode2 = (DefaultMutableTreeNode) e.nextElement();
                      node tmpNode2 = (node) tmpTreeNode2.getUserObject();
                      
                      ret.add(tmpNode2.mnemonic);
                    }
                }


		return (String[]) ret.toArray(new String[]{});
    } // end getChildMnemonics

	/**
	 * Like getChildMnemonics but returns {mnemonic, label} pairs, with an empty label for "*"
	 * categories so they add nothing to a full name.
	 */
	private String[][] getChildMnemonicsAndNames(String mnem) {		
		DefaultMutableTreeNode tmpTreeNode = getTreeNodeForFullMnemonic(mnem);
        List ret = new ArrayList();
        DefaultMutableTreeNode tmpSubRoot = subTreeRoot;                
                
				node tmpNode = (node) tmpTreeNode.getUserObject();
				boolean gotIt = false;

				if (tmpNode.subnodes != null) {
					Iterator i = tmpNode.subnodes.iterator();
					while (i.hasNext() ) {
						DefaultMutableTreeNode sn2 = getTreeNodeByID(tmpSubRoot, (String)i.next());           		                   

						Enumeration e2 = sn2.children();
						while (e2.hasMoreElements()) {                  
							DefaultMutableTreeNode tmpSubTreeNode = (DefaultMutableTreeNode) e2.nextElement();
							node tmpNode2 = (node) tmpSubTreeNode.getUserObject();

                            ret.add(new String[] {tmpNode2.mnemonic, (tmpNode2.mnemonic.startsWith("*") 
									? "" : tmpNode2.label) });
						}

					}
				} 
                else
                {                                                                         				  				
                    Enumeration e = tmpTreeNode.children();                     
                    while (e.hasMoreElements()) {
						DefaultMutableTreeNode tmpTreeNode2 = (DefaultMutableTreeNode) e.nextElement();
						node tmpNode2 = (node) tmpTreeNode2.getUserObject();					                      						
						
						ret.add(new String[] {tmpNode2.mnemonic, (tmpNode2.mnemonic.startsWith("*") 
								? "" : tmpNode2.label) });
					}
                }

		return (String[][]) ret.toArray(new String[][] {}); 
					
    } // end getChildMnemonicsAndNames

	/**
	 * For each start path, finds the descendants whose mnemonic equals mnemComp, ignoring case,
	 * and returns their full paths. A child starting with "*" that does not match is searched
	 * below, so categories are passed through. The start entries themselves are not compared.
	 */
	private String[] getFullMnemonicsForMnemonicComp(String[] startPaths, String mnemComp) {		
		List ret = new ArrayList();
		String[] childMnems;
		String pathComp;
										
		for (int i = 0; i < startPaths.length; i++) {
			childMnems = getChildMnemonics(startPaths[i]);
			for (int j = 0; j < childMnems.length; j++) {
				// At the root we don't start with an "_"
				pathComp = startPaths[i] + "_" + childMnems[j];
  			    // Example: from "*DEMO" with child "AGE" and mnemComp "age", the result holds
  			    // "*DEMO_AGE".
  			    if (childMnems[j].equalsIgnoreCase(mnemComp) ) {
		            ret.add(pathComp);
		        } else {
		            if (childMnems[j].startsWith("*")) {
		                String[] subKids = getFullMnemonicsForMnemonicComp(new String[] {pathComp}, mnemComp);
						for (int k = 0; k < subKids.length; k++) ret.add(subKids[k]);
		            }
		       	}
            }
        }	
                
        return (String[]) ret.toArray(new String[]{});
    } // end getFullMnemonicsForMnemonicComp

	/**
	 * Same search as getFullMnemonicsForMnemonicComp, carrying {path, name} pairs. A category
	 * passed through keeps its parent's name, and only the matched child's label is joined on with
	 * sep.
	 */
	private String[][] getFullMnemonicsAndNamesForMnemonicComp(String[][] startPaths, String mnemComp, String sep) {
		List ret = new ArrayList();
			String[][] childMnems;
			String pathComp;
			String nameComp;
			String[][] subKids;

			for (int i = 0; i < startPaths.length; i++) {
				childMnems = getChildMnemonicsAndNames(startPaths[i][0]);
				for (int j = 0; j < childMnems.length; j++) {
					// At the root we don't start with an "_"
					pathComp = startPaths[i][0] + "_" + childMnems[j][0];
					nameComp = startPaths[i][1];
					if (childMnems[j][0].equalsIgnoreCase(mnemComp) ) {
						// Example: name "Visit", label "Blood pressure", sep " / " give "Visit /
						// Blood pressure"; an empty name gives just the label.
						ret.add(new String[] {pathComp, nameComp + new String((nameComp.length() == 0 ? "" : sep)) + childMnems[j][1]});
					} else {
						if (childMnems[j][0].startsWith("*")) {
							subKids = getFullMnemonicsAndNamesForMnemonicComp(new String[][] {{pathComp, nameComp}}, mnemComp, sep);
							for (int k = 0; k < subKids.length; k++) ret.add(subKids[k]);
						}
					}
				}
			}	

			return (String[][]) ret.toArray(new String[][] {});
	} // end getFullMnemonicsAndNamesForMnemonicComp

	/**
	 * Turns a short mnemonic into every full path that ends in it, starting from the top-level
	 * entries.
	 */
	private String[] getFullMnemonicsForMnemonic(String mnem) {		
		String[] childMnems;
							
		childMnems = getChildMnemonics(null);
		
		if (dataExplorerController.mnemonicUnderscoreParsingEnabled() == true) {
				
            // Split up the mnemonic on the "_" component
			StringTokenizer tmpTok = new StringTokenizer(mnem, "_", true);
					
			// Only reachable for an empty mnem or one made only of underscores.
			if (!tmpTok.hasMoreTokens() ) return(new String[] {});
			int nUBar = 0;
			if (mnem.startsWith("_")) ++nUBar;
			while(tmpTok.hasMoreTokens() ) {
                String tmpMnem = tmpTok.nextToken();
                if (tmpMnem.equals("_"))
                {
                    ++nUBar;
                    continue;
                }
				// Each part narrows the previous matches by one named level, with "*" levels
				// between them passed through; for example "VISIT_BP" finds VISIT, then BP below
				// it.
				childMnems = getFullMnemonicsForMnemonicComp(childMnems, (nUBar >= 2 ? "_" : "") + tmpMnem);					        
                nUBar = 0;                
		    }
		} else {
			// With underscore parsing off, the whole mnem, underscores included, must equal one
			// child's mnemonic.
			childMnems = getFullMnemonicsForMnemonicComp(childMnems, mnem);					        							
		}										
				
		return childMnems;
    } // end getFullMnemonicsForMnemonic

	/**
	 * True when at least one full path ends in mnem.
	 */
	public boolean mnemonicExists(String mnem) {
		String[] tmp = getFullMnemonicsForMnemonic(mnem);
        return (tmp != null && tmp.length != 0);
    } // end mnemonicExists

	/**
	 * Finds the display name for a short mnemonic by resolving it as getFullMnemonicsForMnemonic
	 * does while carrying names. Returns the first match's joined labels, or mnem itself when
	 * nothing matches.
	 */
	public String getFullNameForMnemonic(String mnem, String sep) {
		logger.trace(">> getFullNameForMnemonic mnem=" + mnem + ", sep=" + sep);
		String[][] childMnems = getChildMnemonicsAndNames(null);							
		
		if(dataExplorerController.mnemonicUnderscoreParsingEnabled() == true) {
				
		  // Split up the mnemonic on the "_" component
		  StringTokenizer tmpTok = new StringTokenizer(mnem, "_", true);					
					
		  if (!tmpTok.hasMoreTokens() ) return mnem;
		  int nUBar = 0;
		  if (mnem.startsWith("_")) ++nUBar;
		  while(tmpTok.hasMoreTokens() ) {
            String tmpMnem = tmpTok.nextToken();
            if (tmpMnem.equals("_"))
            {
		    	++nUBar;
		    	continue;
            }
            childMnems = getFullMnemonicsAndNamesForMnemonicComp(childMnems, (nUBar >= 2 ? "_" : "") + tmpMnem, sep);
            nUBar = 0;				                                
		  }
		  
		} else {
		  childMnems = getFullMnemonicsAndNamesForMnemonicComp(childMnems, mnem, sep);					        
		}
		  

		// Only the first match is used when a mnemonic appears in several places.
		if (childMnems.length > 0) {
		  logger.trace("<< getFullNameForMnemonic childMnems[0][1]=" + childMnems[0][1]);
		  return (childMnems[0][1]);
		} else {
		  logger.trace("<< getFullNameForMnemonic mnem=" + mnem);
		  return (mnem);
		}		
	} // end getFullNameForMnemonic

	/**
	 * Changes the label of the first node mnem resolves to. The node object is shared between
	 * store and visible copies, so both show the new label; the view is repainted by the caller.
	 */
	public void updateColumnLabel(String mnem, String newLabel) {
		String[] mnems = getFullMnemonicsForMnemonic(mnem);											
		if (mnems != null && mnems.length > 0) {
			DefaultMutableTreeNode tmpTreeNode = getTreeNodeForFullMnemonic(mnems[0]);				
			node tmpNode = (node) tmpTreeNode.getUserObject();
			tmpNode.label = newLabel;						
			tmpTreeNode.setUserObject(tmpNode);
		}
	}

  /**
   * One tree entry, kept as the user object of every DefaultMutableTreeNode in both models; copies
   * made on expand share the same instance.
   */
  private class node {
	/**
	 * Id used by getTreeNodeByID and by subnodes lists; entries created from mnemonic rows keep it
	 * empty.
	 */
	public String groupid = "";
	public String mnemonic = "";
	public String label = "";
	public String analtype = "";
	/**
	 * Store group ids whose children fill this node on expand; null means the node's own children
	 * are used.
	 */
	public List subnodes = null;
	/**
	 * True for nodes built before "<TREE>"; the collapse handler removes only children that carry
	 * it.
	 */
	public boolean isSub = false; 

	public node(String id, boolean isSubNode) {
		groupid = id;
		isSub = isSubNode;
	}

	public String toString() {
		// Only the mnemonic unless full names are shown or this is a category node
		if (dataExplorerController.getShowFullname() == false && !mnemonic.startsWith("*")) {
			return mnemonic;
		}
		
		// Each U+001E character in the label is shown as a space, and variables get their mnemonic
		// in parentheses after it.
		return label.replace('\u001e',' ') 
					+ ( mnemonic.startsWith("*") ? "" : " (" + mnemonic + ")");
	}
  }

	// -------- Expansion handling for tree nodes ------------	
	private class TreeExpander implements TreeWillExpandListener {
		public void treeWillExpand(TreeExpansionEvent tee) {
			// Fills the node from the store before it opens, so the new children are there when
			// the JTree lays out the expanded rows.
			DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tee.getPath().getLastPathComponent(); 				                    			
			addSubNodesToNode(treeNodes, tn);
			
		}

		public void treeWillCollapse(TreeExpansionEvent tee) {			
					DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tee.getPath().getLastPathComponent(); 				                    			
			
			// false removes only the store copies and adds the placeholder if the node ends up
			// empty, so it can be opened again.
			removeSubNodesFromNode(treeNodes, tn, false); 
		}
	}
	
	// Render rule for the background of nodes in the current selection list
	private static class LeafRenderer extends DefaultTreeCellRenderer {
		/**
		 * The color last passed to setBackground, used as the non-selection background for
		 * highlighted rows.
		 */
		private Color unselectedBackground;
		private final DMRTree owner;

		public void setForeground(Color c) {
			super.setForeground(c);								
		}
		
		public void setBackground(Color c) {
			super.setBackground(c);
			unselectedBackground = c;
		}
						
		public LeafRenderer(DMRTree owner) {
			super();
			this.owner = owner;
		}
		
		/**
		 * Highlights rows whose mnemonic key is in the controller's current selected list,
		 * whatever the JTree's own selection is.
		 */
		public Component getTreeCellRendererComponent(
				JTree theTree,
				Object value,
				boolean sel,
				boolean expanded,
				boolean leaf,
				int row,
				boolean hasFocus) {
		
		   super.getTreeCellRendererComponent(theTree, value, sel, expanded, leaf, row, hasFocus);

		   boolean isSelected = false;

		   // The node is taken from the row's path rather than from value, and a row with no path
		   // keeps the colors set by the superclass.
		   TreePath tmpTreePath = theTree.getPathForRow(row);
		   if (tmpTreePath != null) {
			   DefaultMutableTreeNode tmpTreeNode = (DefaultMutableTreeNode) tmpTreePath.getLastPathComponent();			
  			   if (tmpTreeNode != null) {
					Object tmpNodeObj = tmpTreeNode.getUserObject();
					if (tmpNodeObj instanceof node) {	
						node tmpNode = (node) tmpNodeObj;
						
						String[] mnems = owner.dataExplorerController.getCurrSelectedMnemList();

						for (int i = 0; i < mnems.length; i++) {
							// Keys are compared ignoring case and leave out "*" categories, since
							// getMnemonicForNode is called without showAll.
							if (owner.getMnemonicForNode(tmpTreeNode).equalsIgnoreCase(mnems[i])) {
								isSelected = true;
								break;
							}
						}

						// Matching rows get the stored color as non-selection background; others
						// get null.
						if (isSelected) {
						   setBackgroundNonSelectionColor(unselectedBackground);
						}else {
						   setBackgroundNonSelectionColor(null);
						}
					}
				}
			}
			
			return this;
		}
	}

	// *** LISTENER FOR DATA EXPLORER EVENTS ***
    private class MyPPVListener extends PPVAdapter {
			
		/**
		 * Rebuilds the tree for the new study, then walks to each currently selected mnemonic to
		 * expand its path. Clearing the selection afterwards leaves those paths open and
		 * highlighted by the renderer, without selected rows.
		 */
		public void postSelectedStudyChanged(PPVEvent e) {
			populateColumnTree();
			
						String[] mnemList = dataExplorerController.getCurrSelectedMnemList();
						for (int i = 0; i < mnemList.length; i++ ) {
				  		selectTreeNodeByMnemonic(mnemList[i], false);
						}
						tree.getSelectionModel().clearSelection();
		}
		
		/**
		 * Refreshes only the computed-variable rows.
		 */
		public void DMRcomputedVarChanged(PPVEvent e) {
		   logger.trace("\nCreated var changed and caught event in DMRTree\n");
		  // Refresh the tree
		  updateCVTreeData("CRVARS");		  		  
		}		
		
		/**
		 * Refreshes only the query rows, re-expanding query folders as updateCVTreeData does.
		 */
		public void DMRqueryVarChanged(PPVEvent e) {
		   logger.trace("\nQuery var changed and caught event in DMRTree\n");
		  // Refresh the tree
		  updateCVTreeData("QUERIES");		 
		}
		
		/**
		 * Refreshes only the group rows.
		 */
		public void DMRgroupVarChanged(PPVEvent e) {
		   logger.trace("\nGroup var changed and caught event in DMRTree\n");
		  // Refresh the tree
		  updateCVTreeData("GROUPS");		 
		}
		
		/**
		 * node.toString depends on the controller's full-name setting, so the UI is rebuilt to
		 * repaint and resize rows. The selection is restored by row index, which matches the old
		 * rows only while row positions stay the same.
		 */
		public void varDisplayNameChanged(PPVEvent e) {
		  logger.trace("varDisplayNameChanged event caught in DMRTRee\n");
		  int[] selRows = tree.getSelectionRows();
		  tree.updateUI();
		  if(selRows != null && selRows.length > 0) {
		  	tree.setSelectionRows(selRows);
		  }
		}
		
		/* Receives an event to update the column label in the tree.
		*/
		public void DMRcolumnLabelChanged(PPVEvent e) {
		  logger.trace("DMRcolumnLabelChanged event caught in DMRTree\n");
		  // Event data must be a String[2] of {mnemonic, new label}; anything else is ignored.
		  String[] args = (String[]) e.getData();
		  if (args != null && args.length == 2) {
                  updateColumnLabel(args[0], args[1]);
            
                  // Refresh the tree display and restore the previous selection.
                  int selRows[] = tree.getSelectionRows();
					
                  // Rebuilding the UI makes the JTree lay out the changed label again; the
                  // selection is restored by row index.
                  tree.updateUI();
                  if (selRows != null && selRows.length > 0) {  					
                      tree.setSelectionRows(selRows);					    
                  }
		  }		  				
		}

	}

} // class DMRTree
