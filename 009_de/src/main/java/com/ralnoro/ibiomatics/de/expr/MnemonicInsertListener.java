package com.ralnoro.ibiomatics.de.expr;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * defines the action that is to happen on click of mnemonic element of dmr instance
 * insert element at cursor or over any current selection in exprText field
 */
class MnemonicInsertListener extends MouseAdapter {
  private final ExprBuilderPanel panel;
  MnemonicInsertListener(ExprBuilderPanel panel) { this.panel = panel; }

  public void mouseClicked(MouseEvent e) {
    DefaultMutableTreeNode node  = (DefaultMutableTreeNode)
                                   panel.dmr.tree.getLastSelectedPathComponent ();
    int                    selRow = panel.dmr.tree.getRowForLocation(e.getX(), e.getY());

    // Same rules as the refreshing variant: a plain left click on a selected leaf row.
    if (node != null && selRow != -1) {
      if (e.getClickCount() > 0) {
        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
          if (!node.getAllowsChildren()) {
            String[] list = panel.dmr.getSelectedMnemonics(); // handles paths
            panel.exprText.replaceSelection(
                                            list[0] + (panel.exprText.getSelectedText() == null ? " " : ""));
            panel.exprText.requestFocus();
          }
        }
      }
    }
  }
}
