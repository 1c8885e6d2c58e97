/*
 * Handles mouse presses and releases on the data table's cells, turning them into row or cell
 * selections and context popups. Model column 0 is the row-number column when key columns are not
 * held: clicks there select whole rows, and a drag selects a span of rows. Clicks elsewhere select
 * the released cell's column, and a popup trigger opens either the row menu or the cell menu.
 * Before showing the cell menu, maybeShowPopup records the highlighted cells and builds the quick
 * filter, group and TL entries. pressedRow/pressedCol and releasedRow/releasedCol carry the cell
 * coordinates between press, release and maybeShowPopup.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumnModel;

class DataTableViewer$6 extends MouseAdapter {
  private final DataTableViewer viewer;

  DataTableViewer$6(DataTableViewer viewer, IBTable tableView, IBTable fixedTableView,
      JPopupMenu popupRow) {
    this.viewer = viewer;
    this.tableView = tableView;
    this.fixedTableView = fixedTableView;
    this.popupRow = popupRow;
    pressedRow = -1;
    pressedCol = -1;
    releasedRow = -1;
    releasedCol = -1;
  }
  /**
   * A single click on column 0 selects that row across all columns (Ctrl adds to the selection),
   * and a double click there replaces the selection; single clicks on other columns are left
   * alone.
   */
  public void mouseClickedOFF(MouseEvent e) {
        int viewColumn;
        int column;
        int row;
        boolean shiftPressed;
        boolean ctrlPressed;
        TableColumnModel columnModel = tableView.getColumnModel();
        viewColumn = columnModel.getColumnIndexAtX(e.getX());
        column = tableView.convertColumnIndexToModel( viewColumn );
        row = tableView.rowAtPoint(e.getPoint());
        shiftPressed = e.isShiftDown();
        ctrlPressed = e.isControlDown();
 		// Output goes to standard out only when the controller's audit switch is on.
 		if (viewer.dataexplorerController.auditSwitch) {
        	System.out.println("CLICKED row=" + row + " col=" + column + " shift=" + shiftPressed + " ctrl = " + ctrlPressed + " isPopTrig=" + e.isPopupTrigger());
        }
        if ((e.getClickCount() == 1) && (column == 0)) {
          if ( ctrlPressed) {
            tableView.addColumnSelectionInterval(0,tableView.getColumnCount()-1);
            tableView.addRowSelectionInterval(row, row);
          } else {
            tableView.setColumnSelectionInterval(0,tableView.getColumnCount()-1);
            tableView.setRowSelectionInterval(row, row);
          }
        } else if ((e.getClickCount() == 1) && (column > 0)) { 
          return; // allow default JTable behavior
        } else if ((e.getClickCount() == 2) && (column == 0)) {
          tableView.setColumnSelectionInterval(0,tableView.getColumnCount()-1);
          tableView.setRowSelectionInterval(row, row);
        }
      }

      public void mousePressed(MouseEvent e) {
        TableColumnModel columnModel = tableView.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel( viewColumn);
        int row = tableView.rowAtPoint(e.getPoint());
        boolean shiftPressed = e.isShiftDown();
        boolean ctrlPressed = e.isControlDown();
        DataTableViewer.logger.trace("PRESSED row=" + row + " col=" + column + " shift=" + shiftPressed + " ctrl=" + ctrlPressed + " isPopTrig=" + e.isPopupTrigger());
        pressedRow = row;
        pressedCol = column;
        if (((e.getClickCount() == 1) && (column == 0)) || ((e.getClickCount() == 1) && (column > 0)) || (e.getClickCount() != 2) || (column > 0)) {
        }

        viewer.updateSelectionVars();
        // Where a press is the popup trigger, the pressed cell is stored as the released one,
        // because maybeShowPopup reads releasedRow and releasedCol.
        if (e.isPopupTrigger() && (row >= 0) && (column >= 0)) {
          releasedRow = row;
          releasedCol = column;
        }
        maybeShowPopup(e, column);
      }

      public void mouseReleased(MouseEvent e) {
        TableColumnModel columnModel = tableView.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel( viewColumn);
        int row = tableView.rowAtPoint(e.getPoint());
        boolean shiftPressed = e.isShiftDown();
        boolean ctrlPressed = e.isControlDown();
        DataTableViewer.logger.trace("RELEASED row=" + row + " col=" + column + " shift=" + shiftPressed + " ctrl=" + ctrlPressed + " isPopTrig=" + e.isPopupTrigger());
        releasedRow = row;
        releasedCol = column;
        // rowAtPoint returns -1 below the last row, so a release outside the cells clears both
        // tables.
        if ((row < 0) || (column < 0)) {
          tableView.clearSelection();
          viewer.fixedTable.clearSelection();
          viewer.updateSelectionVars();
          return;
        } 

        if ((e.getClickCount() == 1) && (column == 0) && (!viewer.dataexplorerController.getHoldKeyColumns())) {
          // single click on row num
          if (pressedCol != 0) { // pressed on a diff table
            tableView.clearSelection();
          } else { // pressed on same table
            // A drag down the row-number column selects every row in between, e.g. press on row 7
            // and release on row 3 adds rows 3 through 7 across all columns.
            if (pressedRow != releasedRow) { // pressed and released on different rows
              int nCnt;
              int endRow;
              int startRow = pressedRow > releasedRow ? releasedRow : pressedRow;
              endRow = pressedRow > releasedRow ? pressedRow : releasedRow;
              tableView.addColumnSelectionInterval(0,tableView.getColumnCount()-1);
              for (nCnt = startRow; nCnt <= endRow; nCnt++) {
                tableView.addRowSelectionInterval(nCnt, nCnt);
              }
            } else { // pressed and released on same rows
              if ( e.isPopupTrigger() ) {
                // right-click deselects others and selects this one
                if ( !ctrlPressed && !tableView.isRowSelected(row) ) {
                  tableView.setColumnSelectionInterval(0,tableView.getColumnCount()-1);
                  tableView.setRowSelectionInterval(row,row);
                } else {
                  // ensure this is selected (for right click)
                  tableView.addColumnSelectionInterval(0,tableView.getColumnCount()-1);
                  tableView.addRowSelectionInterval(row,row);
                }
              } else {
                // plain left click on the row num adds the row to the selection
                tableView.addColumnSelectionInterval(0,tableView.getColumnCount()-1);
                tableView.addRowSelectionInterval(row,row);
              }
            }
          }
          
        } else if (  (e.getClickCount() == 1) && ((column > 0)||(viewer.dataexplorerController.getHoldKeyColumns()))) {
          // single click on cell
          fixedTableView.clearSelection();
          // A press that began on the row-number column leaves a row selection behind, so it is
          // cleared before the cell is selected.
          if ((pressedCol == 0) && (!viewer.dataexplorerController.getHoldKeyColumns())) {
            tableView.clearSelection();
          }
          
          // A right-click on a cell outside the selection makes its row the only selected row;
          // otherwise the row selection is not changed here.
          if (e.isPopupTrigger() && ( !tableView.isRowSelected(releasedRow) || !tableView.isColumnSelected(releasedCol) )) {
            tableView.setRowSelectionInterval(releasedRow,releasedRow);
          }
          // The column selection is always replaced by the released cell's column.
          tableView.setColumnSelectionInterval(releasedCol,releasedCol);          
        } else if ((e.getClickCount() == 2) && (column > 0)) {
        }
        viewer.updateSelectionVars();
        maybeShowPopup(e, column);
      }

  private void maybeShowPopup(MouseEvent e, int column) {
    if (e.isPopupTrigger()) {
      // The row-number column gets the row menu; every other column gets the cell menu built
      // below.
      if (((column == 0) && (!viewer.dataexplorerController.getHoldKeyColumns()))) {
        popupRow.show(e.getComponent(), e.getX(), e.getY());
      } else {
        viewer.dataexplorerController.setWaitCursor();
        int[] selRows = tableView.getSelectedRows();
        // With no selected rows, the released row alone is used.
        if ((selRows == null) || (selRows.length == 0)) {
          selRows = new int[] { releasedRow };
        }
        // map the table column to the controller's column number,
        // offset by the held key columns when they are shown
        ColumnInfo ci = viewer.dataexplorerController.getColumnInfoByNumber(releasedCol
            - 1
            + (viewer.dataexplorerController.getHoldKeyColumns() ? viewer.dataexplorerController
                .getHeldColumns().length : 0));
        // The value comes from the first selected row and is cut at its first tab, so "12.5\tmg"
        // becomes "12.5".
        String val = (String) viewer.dataModel.getValueAt(selRows[0], releasedCol);
        int tab = val.indexOf('\t');
        if (tab != -1)
          val = val.substring(0, tab);
        // One triple is built for each selected row: the column mnemonic, that row's ID, and the
        // single value taken from the first row.
        List selCells = new ArrayList();
        int i;
        for (i = 0; i < selRows.length; i++) {
          selCells.add(new String[] { ci.mnemonic, viewer.dataModel.getRowID(selRows[i]),
              val });
        }
        viewer.dataexplorerController.setCurrHighliteCells((String[][]) selCells
            .toArray(new String[0][0]));
        // The quick filter, group and TL menu items are rebuilt for this column and value before
        // the cell popup is shown.
        viewer.buildQuickFilter(ci, val);
        viewer.buildQuickGroup(ci, val);
        viewer.buildQuickTL(ci, val);
        viewer.dataexplorerController.setNormalCursor();
        viewer.popupCell.show(e.getComponent(), e.getX(), e.getY());
      }
    }
  }
      
      private final IBTable fixedTableView;
      private final IBTable tableView;
      /**
       * Popup shown for clicks on the row-number column.
       */
      private final JPopupMenu popupRow;
      /**
       * Cell under the last press, compared with the release to detect a row span.
       */
      int pressedRow;
      int pressedCol;
      /**
       * Cell used by maybeShowPopup; set on release, and also on a press that triggers a popup.
       */
      int releasedRow;
      int releasedCol;
    }
