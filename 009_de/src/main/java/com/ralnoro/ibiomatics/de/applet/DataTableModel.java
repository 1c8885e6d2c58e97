/*
 * Swing table model that shows a large controller dataset through a window of up to 300 cached
 * rows. Column 0 is a 1-based row number, and column n maps to controller column n-1. When a cell
 * outside the cached window is read, the window is fetched again, centred on that row. With
 * isFixed set, indexes are shifted past the held columns so that a companion model can show those
 * separately. Column names are also scanned for line breaks to track the tallest header.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class DataTableModel extends AbstractTableModel
{
	  /**
	   * Number of rows fetched per request.
	   */
	  protected static final int recCacheCnt = 300;
	  public int allColCnt = 0;
	  public int allRowCnt = 0;
	  public String[][] dataBuff;
	  /**
	   * lowBound and highBound are the inclusive 0-based table rows held in dataBuff, and offset
	   * is the table row stored at dataBuff[0]. The starting range of 0 to 299 matches the first
	   * fetch from offset 0.
	   */
	  public int lowBound = 0, highBound = lowBound + recCacheCnt - 1, offset = 0;
	  private int maxHeaderSegments = 0;

	  private DataExplorerController pc;

	  private boolean isFixed = false;

	  public DataTableModel(DataExplorerController _pc, boolean _isFixed)
	  {
	    this.pc = _pc;
	    this.isFixed = _isFixed;

	    // Without a controller, the model stays empty with zero rows and columns.
	    if (this.pc == null) return;

	    offset = 0;
	    this.maxHeaderSegments = 0;

	    refreshData();
	  }

	  public DataTableModel(DataExplorerController _pc)
	  {
	    this(_pc, false);
	  }

	  private int getRecordCount()
	  {
	    int recs = 0;
	    try
	    {
	      // If the count fails, the failure is printed and the count is taken as 0, which leaves
	      // the table empty.
	      recs = (int)this.pc.getRowCount();
	    } catch (Exception ex) {
	      System.out.println("Dataset:getRecordCount: " + ex);
	    }
	    return recs;
	  }

	  private String[][] getRows(int start, int end) {
	    if (this.pc.auditSwitch) System.out.println("Start = " + start + " End = " + end);
	    try {
	      // If the fetch fails, dataBuff is cleared and the window is marked empty, so the next
	      // access fetches again.
	      this.dataBuff = this.pc.getData(start, end);
	    } catch (Exception ex) {
	      System.out.println("Dataset:getRows: " + ex);
	      this.dataBuff = null;
	      this.highBound = -1;
	    }
	    return this.dataBuff;
	  }

	  public void refreshData()
	  {
	    this.allColCnt = this.allRowCnt = 0;
	    if (this.pc == null) return;

	    this.pc.setWaitCursor();

	    List cols = this.pc.getColumns();

	    // One extra column is reserved for the row number, so 5 data columns give 6, and no
	    // columns give 0.
	    this.allColCnt = (cols != null && cols.size() != 0 ? cols.size() + 1 : 0);

	    if (this.allColCnt > 0) {
	      this.allRowCnt = getRecordCount();

	      if (this.pc.auditSwitch) System.out.println("Getting ROWS..." + this.allRowCnt);
	      // Requests run from offset+1 to offset+300, so offset 0 asks for rows 1 to 300.
	      if (this.allRowCnt > 0) this.dataBuff = getRows(this.offset + 1, this.offset + this.recCacheCnt);
	      fireTableDataChanged();
	    }

	    this.pc.setNormalCursor();
	  }

	  public int getColumnCount()
	  {
	    // In fixed mode, the held columns are subtracted from the count.
	    return this.allColCnt > 0 ? this.isFixed ? this.allColCnt - this.pc.getHeldColumns().length : this.allColCnt : 0;
	  }

	  public int getRowCount() {
	    return this.allRowCnt;
	  }

	  public String getRowID(int row) {
	    // Reload the cache window centred on the requested row when it falls outside
	    if ((row > this.highBound) || (row < this.lowBound)) {
	      // For example, row 1000 gives offset 850, so table rows 850 to 1149 are cached and row
	      // 1000 is at dataBuff[150]. Any row below 150 clamps offset to 0.
	      this.offset = (row - (this.recCacheCnt >> 1));
	      if (this.offset < 0) {
	        this.offset = 0;
	      }
	      this.dataBuff = getRows(this.offset + 1, this.offset + this.recCacheCnt);
	      this.lowBound = this.offset;
	      this.highBound = (this.dataBuff == null ? -1 : this.lowBound + this.recCacheCnt - 1);
	    }

	    // Field 0 of a cached row serves as its ID, while the data columns start at index 1.
	    return this.dataBuff == null ? "" : this.dataBuff[(row - this.offset)][0];
	  }

	  public Object getValueAt(int row, int col) {
	    if (this.isFixed) {
	      // Shift by the held-column count; with 2 held, column 0 is read as column 2.
	      col += this.pc.getHeldColumns().length;
	    }
	    Object val;
	    // An index of -1 yields an empty string instead of a lookup.
	    if ((row == -1) || (col == -1)) {
	      val = "";
	    } else {
	      if (col == 0) {
	        val = new Integer(row + 1);
	      } else {
	        // Reloads the window the same way as getRowID.
	        if ((row > this.highBound) || (row < this.lowBound)) {
	          this.offset = (row - (this.recCacheCnt >> 1));
	          if (this.offset < 0) {
	            this.offset = 0;
	          }
	          this.dataBuff = getRows(this.offset + 1, this.offset + this.recCacheCnt);
	          this.lowBound = this.offset;
	          this.highBound = (this.dataBuff == null ? -1 : this.lowBound + this.recCacheCnt - 1);
	        }

	        val = this.dataBuff == null ? "" : this.dataBuff[(row - this.offset)][col];
	      }
	    }

	    return val;
	  }

	  public String getColumnName(int column)
	  {
	    if (this.isFixed) {
	      column += this.pc.getHeldColumns().length;
	    }

	    String val = "";
	    if (column == 0) {
	      val = "#";
	    } else {
	      // Data column n uses controller column n-1, which skips the row-number column.
	      ColumnInfo ci = this.pc.getColumnInfoByNumber(column - 1);
	      val = this.pc.getDisplayNameByMnemonic(ci.mnemonic);
	    }

	    char[] c = val.toCharArray();
	    // A name with k newlines spans k+1 header lines, so "Dose\nmg" counts 2.
	    int count = 1;
	    for (int i = 0; i < c.length; ++i) {
	      if (c[i] == '\n') {
	        ++count;
	      }
	    }

	    // The maximum only grows, so it covers every name requested so far.
	    this.maxHeaderSegments = Math.max(count, this.maxHeaderSegments);

	    return val;
	  }

	  public Class getColumnClass(int c)
	  {
	    // Every column reports String.
	    return String.class;
	  }

	  public boolean isCellEditable(int row, int col) {
	    return false;
	  }

	  public int getMaxHeaderSegments() {
	    return this.maxHeaderSegments;
	  }
	}
