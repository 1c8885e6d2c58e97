package com.ralnoro.ibiomatics.de.expr;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Marks the panel dirty whenever a key is typed
 */
class DirtyKeyListener extends KeyAdapter {
  private final ExprBuilderPanel panel;

  DirtyKeyListener(ExprBuilderPanel panel) { this.panel = panel; }

  public void keyTyped(KeyEvent e) {
    // Any typed key counts as a change, even one that does not alter the text.
    panel.isDirty = true;
  }

}
