/*
 * Swing action whose trigger calls the panel's doApply, so any button or menu item built from it
 * applies the current expression.
 */
package com.ralnoro.ibiomatics.de.expr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * apply button action listener
 */
class ApplyAction extends AbstractAction {
  private final ExprBuilderPanel panel;

  ApplyAction(ExprBuilderPanel panel, String name) {
    super(name);
    this.panel = panel;
  }
  public void actionPerformed(ActionEvent e) {
    panel.doApply();
  }
}
