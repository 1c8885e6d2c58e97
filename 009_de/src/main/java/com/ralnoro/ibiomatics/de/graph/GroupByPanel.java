/*
 * Group-by panel. When given a non-null title, it shows a DMRTree of columns in a split pane next
 * to an empty master panel, with the tree bordered by that title. With a null title the panel
 * stays empty. The tree allows a single selection. A plain left click on a leaf column node reads
 * the selected mnemonics and then resets the tree nodes.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.de.applet.DMRTree;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
BY-GROUP Panel showing the column tree.
*/
public class GroupByPanel extends JPanel implements ActionListener{
    private DataExplorerController pc;
    DMRTree dmr = null;

    public GroupByPanel(String GroupName, 
			DataExplorerController _pc, String title){
	// BorderLayout, with double buffering turned on by the second argument.
	super(new BorderLayout(), true);
	
	pc = _pc;

	JPanel master = new JPanel();
	master.setLayout(new BorderLayout());

	

	// The tree, its listener and the split pane are created only in this branch, so dmr stays null
	// when title is null.
	if (title != null){
	    dmr = new DMRTree(pc);
	    dmr.setPreferredSize(new Dimension(250,250)); 
	    dmr.setMinimumSize(new Dimension(200,150));

	    dmr.setMaximumSize(new Dimension(300,300));
	    // Single selection is set before the tree is populated.
	    dmr.tree.getSelectionModel().setSelectionMode(
		      TreeSelectionModel.SINGLE_TREE_SELECTION);
	    dmr.populateColumnTree();

	    dmr.tree.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                            dmr.tree.getLastSelectedPathComponent();
                        // getRowForLocation returns -1 when the click misses every row. This skips
                        // clicks in empty space even when an older node is still selected.
                        int selRow =
                            dmr.tree.getRowForLocation(e.getX(), e.getY());
			
                        if (node != null && selRow != -1) {
                            // left click on a leaf column node
                            if (e.getClickCount() > 0 && e.getModifiers() == 
				InputEvent.BUTTON1_MASK && node.getAllowsChildren() == false){
                                dmr.getSelectedMnemonics();
                                dmr.resetNodes();
                            }
                        }
                    }
		});

	    TitledBorder etched = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),title);
	    dmr.setBorder(etched);
	    // The tree sits on the left and the empty master panel on the right. The divider is 4
	    // pixels wide and is asked to sit at half the width.
	    JSplitPane dmrPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
						 dmr, master);
	    dmrPanel.setDividerSize(4);
	    dmrPanel.setDividerLocation(0.5);
	    
	    this.add(dmrPanel);
	}

    }

    public void actionPerformed(ActionEvent e){

    }

}
