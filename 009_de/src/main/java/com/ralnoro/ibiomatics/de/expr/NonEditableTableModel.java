/*
 * Table model that refuses edits on every cell, so its table shows the given data and column names
 * but cannot be typed into.
 */
package com.ralnoro.ibiomatics.de.expr;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells are not editable
 */
class NonEditableTableModel extends DefaultTableModel {
  private final ExprBuilderPanel panel;
  NonEditableTableModel (ExprBuilderPanel panel, Object[][] data, Object[] columnNames) {
    super (data, columnNames);
    this.panel = panel;
  }

  public boolean isCellEditable (int row, int col) {
    return false;
  }
}
