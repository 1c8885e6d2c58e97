/*
 * Lays out a horizontal split pane with the controller's DMR tree and Add/Remove buttons on the
 * left and a DataTableViewer on the right. The buttons, a double-click on a tree node and the
 * popup on a domain leaf all fire the controller's shared dataColumnAdd and dataColumnRemove
 * actions. On a top-level node that matches a domain, the popup offers an Explore item, which
 * opens a DataExplorer for that mnemonic. Those explorers are cached in dataExplorerDialogs and
 * reused until close() shuts them all.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MeasureDataTableViewer extends JSplitPane {

	private static final String CLASS_NAME = MeasureDataTableViewer.class.getName().toString();
	/**
	 * Simple class name plus a dot, e.g. "MeasureDataTableViewer.", used as the prefix for
	 * resource keys such as "btnAdd.txt".
	 */
	private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.')+1)+".";
	static final Log logger = LogFactory.getLog(CLASS_NAME);


	private JPanel panLeft, panRight;
	private JTree tree;

	private DataTableViewer panData;

	/**
	 * Maps a domain mnemonic String to its DataExplorer; filled by the Explore popup action and
	 * emptied by close().
	 */
	Hashtable dataExplorerDialogs;

	DataExplorerController controller;

public MeasureDataTableViewer(DataExplorerController con) {
	dataExplorerDialogs = new Hashtable();
	controller = con;

	//Create left and right panels
	panLeft = new JPanel();
	panRight = new JPanel();
	panLeft.setLayout(new BorderLayout());
	panRight.setLayout(new BorderLayout());
	this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	this.setLeftComponent(panLeft);
	this.setRightComponent(panRight);

	//Left side: the DMR tree with the add/remove buttons below it

	panLeft.add(controller.getDMRTree(), BorderLayout.CENTER);

	// FlowLayout ignores the WEST/EAST constraints passed below, so Add precedes Remove only
	// because it is added first.
	JPanel tmpPan = new JPanel();
	tmpPan.setLayout(new FlowLayout());
	JButton btnAdd = new JButton(RB.getStringResource(MAIN_RESOURCE_TAG,"btnAdd.txt"));
	btnAdd.setActionCommand("AddToTable");
	tmpPan.add(btnAdd, BorderLayout.WEST);
	JButton btnRem = new JButton(RB.getStringResource(MAIN_RESOURCE_TAG,"btnRemove.txt"));
	btnRem.setActionCommand("RemoveFromTable");
	tmpPan.add(btnRem, BorderLayout.EAST);
	panLeft.add(tmpPan, BorderLayout.SOUTH);

	// Listen for mouse clicks on the tree.
	DMRTree tre = controller.getDMRTree();
	// The listener below is attached to the JTree inside DMRTree rather than to the DMRTree
	// component itself.
	tree = tre.tree; //get handle to the tree, so you can listen to changes
	tree.addMouseListener(new MouseAdapter() {

		public void mouseClicked(MouseEvent e) {
			int selRow = controller.getDMRTree().tree.getRowForLocation(e.getX(), e.getY());
			// getRowForLocation gives -1 when the click is not on a row, and then nothing happens.
			if (selRow == -1) {
			} else {
				// Reads the tree's current selection rather than the row under the pointer, and
				// returns if nothing is selected.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)controller.getDMRTree().tree.getLastSelectedPathComponent();
				if (node == null) return;
				String mnemonic = controller.getDMRTree().getMnemonicForNode(node);
				switch (e.getClickCount()) {
					case 1 :
						switch (e.getModifiers()) {
							case InputEvent.BUTTON2_MASK :
								if (!(node.getAllowsChildren()) && controller.isMnemonicSelected(mnemonic)) {
								} else {
								}
								break;
						}
						// Also check for a right-click (platform independent)
						if (e.isPopupTrigger()) {
							// On a single click the popup opens only when this event is the
							// platform's popup trigger.
							doPopup(e);}
						break;
					case 2 :
						switch (e.getModifiers()) {
							// The modifiers must equal BUTTON1_MASK exactly, so a double-click
							// with a key such as Shift held does nothing. A double-click on a
							// mnemonic already in the table removes it, and on any other node adds
							// it.
							case InputEvent.BUTTON1_MASK : //button1
								if (controller.isMnemonicSelected(mnemonic)) {
									controller.getDEActions().dataColumnRemove.actionPerformed(new ActionEvent(this, 0, "RemoveFromTable"));
								} else {
									controller.getDEActions().dataColumnAdd.actionPerformed(new ActionEvent(this, 0, "AddToTable"));
								}
								break;
						}
						break;
				}
			}
		}

		// The popup trigger is checked on press, release and click because platforms report it on
		// different mouse events.
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}

		public void mouseReleased(MouseEvent e) {
			// Also check for a right-click (platform independent)
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}

		public void doPopup(MouseEvent e) {
			int selRow = controller.getDMRTree().tree.getRowForLocation(e.getX(), e.getY());
			if (selRow == -1) {
			} else {
				// Unlike mouseClicked, the popup works on the node under the pointer, found from
				// its row.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)controller.getDMRTree().tree.getPathForRow(selRow).getLastPathComponent();
				if (node == null) return;
				// A leaf that may not have children gets the same add and remove actions the
				// buttons use, at menu positions 0 and 1.
				if (node.isLeaf() && !node.getAllowsChildren()){//for the Domain nodes
					String mnemonic = controller.getDMRTree().getMnemonicForNode(node, false);
					JPopupMenu popMenu = new JPopupMenu();
					popMenu.insert(controller.getDEActions().dataColumnAdd, 0);
					popMenu.insert(controller.getDEActions().dataColumnRemove, 1);
					popMenu.show(controller.getDMRTree().tree, e.getX(), e.getY());
				}else{//for the top level nodes
					// Selects the row first so the selection matches the node the menu is for.
					controller.getDMRTree().tree.setSelectionRow(selRow);

					String mnemonic = controller.getDMRTree().getMnemonicForNode(node, true);
					String[][] domains = controller.getDomains();
					boolean found = false; String label = "";
					// Each domains row holds the mnemonic at [0] and a label at [1]; a null array
					// loops zero times and no menu is shown. Example: mnemonic "M" matching row
					// {"M","Label M"} yields "Explore Label M".
					for (int i=0; i<(domains==null?0:domains.length); i++) {
						if (mnemonic.equals(domains[i][0])) {
							label = domains[i][1];
							found = true;
							break;
						}
					}

					if (found) {
						JPopupMenu popMenu = new JPopupMenu();
						popMenu.add(new JMenuItem(new AbstractAction("Explore "+label) {
							public void actionPerformed(ActionEvent e) {
								try {
									DataExplorer dataExplorer = (DataExplorer) dataExplorerDialogs.get(mnemonic);
									// Reuses the cached explorer while its controller exists;
									// otherwise closes any stale one and builds a new one.
									if (dataExplorer == null || dataExplorer.getDEController() == null) {

										if (dataExplorer != null) dataExplorer.close(false);
										TableView tDef = controller.getDomainView(mnemonic);

										// Works on a copy of the connection properties, so the
										// removal and puts below change only the map given to the
										// new explorer.
										Hashtable props = new Hashtable(controller.getConnectionProperties());
										props.remove("initialFileInfos");

										props.put("initialTableView", tDef);
										props.put("showFullTable", "Y");
										dataExplorer = new DataExplorer(props, controller.getApplicationFactory());
										dataExplorer.setFileOpenOperationsEnabled(false);
										// A query variable change inside the explorer refreshes
										// the "QUERIES" tree data in this viewer's controller.
										dataExplorer.getDEController().addPPVListener(new PPVAdapter() {
											public void queryVarChanged(PPVEvent e) {
												logger.debug("\nQuery var changed and caught event in PPV view's controller\n");
												controller.updateCVTreeData("QUERIES");
											}
										});
										// Caching under the mnemonic makes later Explore clicks on
										// the same domain show this instance again.
										dataExplorerDialogs.put(mnemonic, dataExplorer);
									}
									dataExplorer.showDialog(MeasureDataTableViewer.this, false);
								} catch (Exception ex) {
									// Any failure while building or showing the explorer is
									// logged, and no dialog appears.
									logger.error("Error creating Data Explorer", ex);
								}
							}
						}));
						popMenu.show(controller.getDMRTree().tree, e.getX(), e.getY());
					}
				}
			}
		}
	});

	//Init the buttons: Add and Remove
		//assign the add/remove actions to the buttons
	btnAdd.setAction(controller.getDEActions().dataColumnAdd);
	btnRem.setAction(controller.getDEActions().dataColumnRemove);
		//set labels
	controller.getDEActions().dataColumnAdd.putValue(Action.NAME, RB.getStringResource(MAIN_RESOURCE_TAG,"btnAdd.txt"));
	// The buttons, and popup items built from these actions, take this name as their label because
	// setAction ties them to the shared actions.
	controller.getDEActions().dataColumnRemove.putValue(Action.NAME, RB.getStringResource(MAIN_RESOURCE_TAG,"btnRemove.txt"));

	//Right side: the data table
	panData = new DataTableViewer(controller);
	panRight.add(panData);
}
    /**
     * Closes each cached explorer and removes its entry, leaving the cache empty.
     */
    public void close() {
		Enumeration keys = dataExplorerDialogs.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			DataExplorer de = (DataExplorer)dataExplorerDialogs.get(key);
			if (de != null) {
				logger.debug("About to close DE...");
				de.close(false);
			}
			dataExplorerDialogs.remove(key);
		}
	}
}
