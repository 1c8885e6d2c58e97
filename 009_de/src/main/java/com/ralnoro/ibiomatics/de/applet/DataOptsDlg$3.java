/*
 * Table model for the sort dialog's three columns: a 1-based position, the column's display name
 * and its sort direction. Values are read from the owner's sortData rows of {mnemonic, direction}.
 * Only the direction column is editable, and an edit stores a code back, rebuilds the sorted
 * column list and marks the sort dirty.
 */
package com.ralnoro.ibiomatics.de.applet;

import javax.swing.table.AbstractTableModel;

	      class DataOptsDlg$3 extends AbstractTableModel
{
  private final DataOptsDlg.SortSelector sortSelector;

  DataOptsDlg$3(DataOptsDlg.SortSelector ss)
  {
    sortSelector = ss;
  }

  public int getColumnCount() {
    return 3;
  }

  public int getRowCount() {
    return sortSelector.owner.sortData.length;
  }

  public Object getValueAt(int row, int col) {
    Object val = null;
    if (col == 0) {
      // Positions are shown 1-based, so row 0 displays 1.
      val = new Integer(row + 1);
    } else {
      if (col == 1) {
        String tmp = sortSelector.owner.sortData[row][(col - 1)];
        tmp = sortSelector.owner.pc.getDisplayNameByMnemonic(tmp, " ");
        // If no display name is found, the raw mnemonic is shown instead.
        if ((tmp == null) || (tmp.length() == 0))
          val = sortSelector.owner.sortData[row][(col - 1)];
        else
          val = tmp;
      }
      else {
        // Any stored value other than "A", including "", is shown as descending.
        val = sortSelector.owner.sortData[row][(col - 1)].equals("A") ? RB.getStringResource("DataOptsDlg.", "lblAscending.txt") : RB.getStringResource("DataOptsDlg.", "lblDescending.txt");
      }
    }

    return val;
  }

  public void setValueAt(Object val, int row, int col)
  {
    // Maps the localized label back to its code: None becomes "", Ascending becomes "A", and any
    // other label becomes "D".
    if (val.equals(RB.getStringResource("DataOptsDlg.", "lblNone.txt")))
      val = "";
    else if (val.equals(RB.getStringResource("DataOptsDlg.", "lblAscending.txt"))) {
      val = "A";
    } else {
      val = "D";
    }

    // Only column 2 is editable, so col - 1 writes the direction slot sortData[row][1].
    sortSelector.owner.sortData[row][(col - 1)] = ((String)val);
    sortSelector.currRow = sortSelector.owner.sortData[row][0];

    sortSelector.updateSortedColumnList();
    sortSelector.owner.sortIsDirty = true;
    fireTableDataChanged();
  }

  public String getColumnName(int column) {
    String val = null;

    switch (column) {
    case 0:
      val = RB.getStringResource("DataOptsDlg.", "colRowCount.txt");
      break;
    case 1:
      val = RB.getStringResource("DataOptsDlg.", "colColumnName.txt");
      break;
    case 2:
      val = RB.getStringResource("DataOptsDlg.", "colSortOrder.txt");
      break;
    // Columns outside 0 to 2 get an empty header.
    default:
      val = "";
    }

    return val;
  }

  public boolean isCellEditable(int row, int col) {
    boolean val = false;

    if (col == 2) val = true;

    return val;
  }
}
