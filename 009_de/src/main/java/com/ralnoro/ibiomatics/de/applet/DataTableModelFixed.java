/*
 * Table model for the held columns. It keeps no data of its own: row count, row IDs, values and
 * header text all come from the wrapped DataTableModel. Column indexes are shifted down by the
 * held-column count before each call is passed on.
 */
package com.ralnoro.ibiomatics.de.applet;

import javax.swing.table.AbstractTableModel;

public class DataTableModelFixed extends AbstractTableModel
{
	  private DataExplorerController pc;
	  private DataTableModel srcData;

	  public DataTableModelFixed(DataExplorerController _pc, DataTableModel _srcData)
	  {
	    this.pc = _pc;
	    this.srcData = _srcData;

	    refreshData();
	  }

	  public void refreshData() {
	    fireTableDataChanged();
	  }

	  public int getColumnCount() {
	    // The held columns are shown only once the source has at least one column.
	    int cCnt = this.srcData.getColumnCount() >= 1 ? this.pc.getHeldColumns().length : 0;

	    return cCnt;
	  }

	  public int getRowCount() {
	    int rCnt = this.srcData.getRowCount();

	    return rCnt;
	  }

	  public String getRowID(int row) {
	    return this.srcData.getRowID(row);
	  }

	  public Object getValueAt(int row, int col) {
	    // If the source is in fixed mode, it adds the held count back, so with 2 held, column 1
	    // here becomes -1 and then source column 1.
	    return this.srcData.getValueAt(row, col - this.pc.getHeldColumns().length);
	  }

	  public String getColumnName(int column) {
	    return this.srcData.getColumnName(column - this.pc.getHeldColumns().length);
	  }

	  public Class getColumnClass(int c) {
	    return String.class;
	  }

	  public boolean isCellEditable(int row, int col) {
	    return false;
	  }

	  public int getMaxHeaderSegments() {
	    return this.srcData.getMaxHeaderSegments();
	  }
	}
