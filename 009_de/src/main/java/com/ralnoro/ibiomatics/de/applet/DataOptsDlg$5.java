/*
 * Read-only table model for the column order list, showing a 1-based position and the column name
 * from orderData[row][0].
 */
package com.ralnoro.ibiomatics.de.applet;

import javax.swing.table.AbstractTableModel;

      class DataOptsDlg$5 extends AbstractTableModel
{
  private final DataOptsDlg.OrderSelector orderSelector;

  DataOptsDlg$5(DataOptsDlg.OrderSelector os)
  {
    orderSelector = os;
  }

  public int getColumnCount() {
    return 2;
  }

  public int getRowCount() {
    return orderSelector.owner.orderData.length;
  }

  public Object getValueAt(int row, int col) {
    Object val = null;
    // Newlines in the name become spaces so it fits one cell; "Dose\nmg" shows as "Dose mg".
    if (col == 0)
      val = new Integer(row + 1);
    else
      val = orderSelector.owner.orderData[row][(col - 1)].replace('\n', ' ');

    return val;
  }

  public String getColumnName(int column)
  {
    String val = null;

    switch (column) {
    case 0:
      val = RB.getStringResource("DataOptsDlg.", "colRowCount.txt");

      break;
    case 1:
      val = RB.getStringResource("DataOptsDlg.", "colColumnName.txt");

      break;
    default:
      val = "";
    }

    return val;
  }

  public boolean isCellEditable(int row, int col)
  {
    // No cell here is editable; the order changes only through the move actions.
    boolean val = false;

    return val;
  }
}
