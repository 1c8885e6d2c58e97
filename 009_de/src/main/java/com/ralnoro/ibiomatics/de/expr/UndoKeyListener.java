/*
 * Undoes one edit when Ctrl+Z is typed, enables redo, and disables undo once nothing is left to
 * undo.
 */
package com.ralnoro.ibiomatics.de.expr;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Implements CTRL-Z undo key
 */
class UndoKeyListener extends KeyAdapter {
  private final ExprBuilderPanel panel;

  UndoKeyListener(ExprBuilderPanel panel) { this.panel = panel; }

  public void keyTyped(KeyEvent e) {
    // Typing Ctrl+Z gives key character 26.
    if (e.isControlDown() && e.getKeyChar() == 26 && panel.undo.canUndo()) {
      panel.undo.undo();
      panel.redob.setEnabled(true);
      if (!panel.undo.canUndo())
        panel.undob.setEnabled(false);
    }
  }
}
