/*
 * Table model built from a data array and column names; no cell can ever be edited, because
 * isCellEditable returns false for every row and column.
 */
package com.ralnoro.ibiomatics.de.applet;

import javax.swing.table.DefaultTableModel;

class DataExplorerController$5
  extends DefaultTableModel
{
  private final DataExplorerController controller;
  
  DataExplorerController$5(DataExplorerController controller, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
    this.controller = controller;
  }
  
  public boolean isCellEditable(int aRow, int aColumn) {
    return false;
  }
}
