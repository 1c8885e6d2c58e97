package com.ralnoro.ibiomatics.de.expr;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * defines the action that is to happen on click of mnemonic element of dmr instance
 * insert element at cursor or over any current selection in exprText field
 */
class MnemonicInsertRefreshListener extends MouseAdapter {
  private final ExprBuilderPanel panel;

  MnemonicInsertRefreshListener(ExprBuilderPanel panel) { this.panel = panel; }

  public void mouseClicked(MouseEvent e) {
    DefaultMutableTreeNode node  = (DefaultMutableTreeNode) panel.dmr.tree.getLastSelectedPathComponent ();
    int                    selRow = panel.dmr.tree.getRowForLocation(e.getX(), e.getY());

    // Acts only when a node is selected and the click lands on a tree row.
    if (node != null && selRow != -1) {
      if (e.getClickCount() > 0) {
        // 16 is the BUTTON1 mask, so only a plain left click with no modifier keys inserts text.
        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
          // Only leaf nodes insert; branches only expand or collapse.
          if (!node.getAllowsChildren()) {
            String[] list = panel.dmr.getSelectedMnemonics();
            // Only the first selected mnemonic is used. A space is added after it only when no
            // text was selected, so inserting at the cursor separates it from the next token.
            panel.exprText.replaceSelection(list[0] + (panel.exprText.getSelectedText() == null ? " " : ""));
            panel.exprText.requestFocus();
            // In tab 2 the values shown are refreshed for the inserted item.
            if (panel.tabsel == 2) { 
              // refresh the values shown for the inserted item
              panel.getDMRValues();
            }
          }
        }
      }
    }
  }
}
