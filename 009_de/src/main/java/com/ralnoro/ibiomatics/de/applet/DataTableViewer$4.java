/*
 * Tracks mouse presses and releases on the table header to resize, reorder and select columns.
 * mousePressed records the model column under the pointer and any column the header is resizing,
 * and clears the old selection for a plain press. mouseReleased handles a resize first, then a
 * drag reorder (flagged in viewer.isDragged by the DataTableViewer$5 motion listener), and
 * otherwise turns the press/release pair and the modifier keys into a whole-column selection.
 * pressedCol and resizeColumnIndex carry state from press to release, so a release relies on the
 * press before it.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class DataTableViewer$4 extends MouseAdapter {
  private final DataTableViewer viewer;

  DataTableViewer$4(DataTableViewer viewer, IBTable tableView, IBTable fixedTableView) {
    this.viewer = viewer;
    this.tableView = tableView;
    this.fixedTableView = fixedTableView;
    // A value of -1 means no press, release or resize has been recorded yet.
    pressedCol = -1;
    releasedCol = -1;
    resizeColumnIndex = -1;
  }
  public void mousePressed(MouseEvent e) {
        int viewColumn;
        int column;
        boolean shiftPressed;
        boolean ctrlPressed;
        TableColumnModel columnModel = tableView.getColumnModel();
        // getColumnIndexAtX gives -1 past the last column, and convertColumnIndexToModel passes a
        // negative index through, so column can be -1.
        viewColumn = columnModel.getColumnIndexAtX(e.getX());
        column = tableView.convertColumnIndexToModel( viewColumn );
        shiftPressed = e.isShiftDown();
        ctrlPressed = e.isControlDown();
        // The resizing column is noted at press time so that the release knows to save a width
        // instead of changing the selection.
        TableColumn resizeColumn = tableView.getTableHeader().getResizingColumn();
        if (resizeColumn != null) {
          resizeColumnIndex = resizeColumn.getModelIndex();
        } else {
          resizeColumnIndex = -1;
        }
        pressedCol = column;
        DataTableViewer.logger.trace("PRESSED col=" + pressedCol + " shift=" + shiftPressed + " ctrl=" + ctrlPressed + " isPopTrig=" + e.isPopupTrigger());
        // keep the selection when a middle/right button press hits an already selected column
        if (!tableView.isColumnSelected(column) || (e.getModifiers() != InputEvent.BUTTON2_MASK && e.getModifiers() != InputEvent.BUTTON3_MASK)) {
          if (!ctrlPressed && !shiftPressed) {
            fixedTableView.clearSelection();
            tableView.clearSelection();
          }
        }
        // The popup is offered only when the first highlighted column is a data column: with key
        // columns held any index from 0 counts, otherwise index 0 is the row-number column and is
        // excluded.
        this.viewer.updateSelectionVars();
        int[] hcols = this.viewer.dataexplorerController.getCurrHighliteCols();
        if ((hcols != null) && (hcols.length > 0))
          if (((hcols[0] >= 0) && (this.viewer.dataexplorerController.getHoldKeyColumns())) || ((hcols[0] > 0) && (!this.viewer.dataexplorerController.getHoldKeyColumns())))
            this.viewer.maybeShowPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
        int viewColumn;
        int column;
        boolean shiftPressed;
        boolean ctrlPressed;
        
        TableColumnModel columnModel = tableView.getColumnModel();
        viewColumn = columnModel.getColumnIndexAtX(e.getX());
        column = tableView.convertColumnIndexToModel( viewColumn );
        shiftPressed = e.isShiftDown();
        ctrlPressed = e.isControlDown();
        DataTableViewer.logger.trace("RELEASED col=" + column + " shift=" + shiftPressed + " ctrl=" + ctrlPressed + " isPopTrig=" + e.isPopupTrigger());
        releasedCol = column;
        // A resize ends the release here, so a resize never changes the selection or triggers a
        // reorder.
        if (resizeColumnIndex != -1) {
          viewer.isDragged = false;
          DataTableViewer.logger.trace("Column Resized: " + resizeColumnIndex);
          if (((resizeColumnIndex >= 0) && (viewer.dataexplorerController.getHoldKeyColumns()))||((resizeColumnIndex > 0) && (!viewer.dataexplorerController.getHoldKeyColumns()))) {
            // Maps the model index to the controller's column number; for example, with 2 held
            // columns shown, index 3 gives 3 - 1 + 2 = 4, and without them index 3 gives 2.
            ColumnInfo ci = viewer.dataexplorerController.getColumnInfoByNumber(resizeColumnIndex - 1 + (viewer.dataexplorerController.getHoldKeyColumns() ? viewer.dataexplorerController.getHeldColumns().length : 0));
            viewer.colWidths.put(ci.mnemonic, new Integer( viewer.mainTable.getColumnModel().getColumn(resizeColumnIndex).getWidth()));
            DataTableViewer.logger.trace("Getting column width for " + ci.mnemonic + "[" + resizeColumnIndex + "] = " + viewer.mainTable.getColumnModel().getColumn(resizeColumnIndex).getWidth());
          } else {
            // The row-number column's width is stored under a fixed key because it has no
            // mnemonic.
            viewer.colWidths.put("**ROW_NUM**", new Integer( viewer.mainTable.getColumnModel().getColumn(resizeColumnIndex).getWidth()));
            DataTableViewer.logger.trace("Setting column width for **ROW_NUM**[" + resizeColumnIndex + "] = " + viewer.mainTable.getColumnModel().getColumn(resizeColumnIndex).getWidth());
          }
          return;
        }
        // After a drag, the header's current view order becomes the new column order, sent to the
        // controller as a list of mnemonics.
        if ( viewer.isDragged ) {
          viewer.isDragged = false;
          String[] mnems = null;
          List tmpMnems = new ArrayList();
          int i = 0;
          for ( i = 0; i < tableView.getColumnCount(); i++) {
            int viewCol = tableView.convertColumnIndexToModel(i);
            // When key columns are not held, model indices below the held-column count are
            // skipped; with one held column, that drops index 0, the row-number column.
            if (viewCol > viewer.dataexplorerController.getHeldColumns().length-1 || viewer.dataexplorerController.getHoldKeyColumns()){
              ColumnInfo ci = viewer.dataexplorerController.getColumnInfoByNumber(viewCol - 1 + (viewer.dataexplorerController.getHoldKeyColumns() ? viewer.dataexplorerController.getHeldColumns().length : 0));
              if ( ci != null) {
                tmpMnems.add(ci.mnemonic);
              }
            }
          }
          viewer.dataexplorerController.setWaitCursor();
          mnems = (String[]) tmpMnems.toArray( new String[0]);
          // Nothing to reorder: the cursor is restored before returning, since the wait cursor was
          // set just above.
          if ((mnems == null) || (mnems.length == 0)) {
            viewer.dataexplorerController.setNormalCursor();
            return;
          }
          String[][] metaBuff = (String[][]) null;
          try {
            // A failed lookup is printed and leaves metaBuff null, which ends the reorder below
            // without changing the columns.
            metaBuff = viewer.dataexplorerController.getColumnMetadata(mnems, true);
          } catch (Exception ex) { System.out.println("DataOptsDialog:getColumnMetaData: " + ex); }

          if (metaBuff == null) {
            viewer.dataexplorerController.setNormalCursor();
            return;
          }
          viewer.dataexplorerController.setColumns(metaBuff);
          viewer.dataexplorerController.setNormalCursor();
          viewer.updateSelectionVars();
          return;
        }
        // A release past the last column, or on the row-number column when keys are not held,
        // clears both tables.
        if (((column < 0) && (viewer.dataexplorerController.getHoldKeyColumns())) ||( (column <= 0) && (!viewer.dataexplorerController.getHoldKeyColumns()))) {
          tableView.clearSelection();
          viewer.fixedTable.clearSelection();
          viewer.updateSelectionVars();
          return;
        }
        // Pressing on one column and releasing on another selects the whole span, e.g. press on 5
        // and release on 2 adds 2 through 5; every row is then selected so the columns show fully
        // highlighted.
        if (pressedCol != releasedCol) {
          int nCnt;
          int endCol;
          int startCol = pressedCol > releasedCol ? releasedCol : pressedCol;
          endCol = pressedCol > releasedCol ? pressedCol : releasedCol;
          for (nCnt = startCol; nCnt <= endCol; nCnt++) {
            tableView.addColumnSelectionInterval(nCnt, nCnt);
          }
          int rcnt = tableView.getRowCount();
          if (rcnt > 0) {
            tableView.addRowSelectionInterval(0, (rcnt - 1));
          }
          
        }else if ( e.isPopupTrigger() ) {
          // right-click on an unselected column selects only that column
          if ( !ctrlPressed && !tableView.isColumnSelected(column) ) {
            tableView.setColumnSelectionInterval(column,column);
            int rcnt = tableView.getRowCount();
            if (rcnt > 0) {
              tableView.addRowSelectionInterval(0, (rcnt - 1));
            }
          } else {
            // ensure this is selected (for right click)
            tableView.addColumnSelectionInterval(column,column);
            int rcnt = tableView.getRowCount();
            if (rcnt > 0) {
              tableView.addRowSelectionInterval(0, (rcnt - 1));
            }
          }
        }else if ( ctrlPressed ) {
          tableView.addColumnSelectionInterval(column,column);
          int rcnt = tableView.getRowCount();
          if (rcnt > 0) {
            tableView.addRowSelectionInterval(0, (rcnt - 1));
          }
        } else if ( shiftPressed ) {
          // getSelectedColumns lists indices in ascending order, so the anchor is the highest
          // selected column; with 2 and 4 selected, a shift-click on 7 adds 4 through 7.
          int lastCol=-1;
          int[] selCols = tableView.getSelectedColumns();
          lastCol = selCols.length > 0 ? selCols[selCols.length-1] : -1;
          if (( lastCol != column) && (lastCol >= 0)) {
            int endCol;
            int nCnt;
            int startCol = column > lastCol ? lastCol : column;
            endCol = column > lastCol ? column : lastCol;
            for (nCnt = startCol; nCnt <= endCol; nCnt++)
                tableView.addColumnSelectionInterval(nCnt, nCnt);
            int rcnt = tableView.getRowCount();
            if (rcnt > 0) {
              tableView.addRowSelectionInterval(0, (rcnt - 1));
            }
          } else {
            // just add to selection if last col was -1 or 
            // the initial col is same as current col
            tableView.addColumnSelectionInterval(column,column);
            int rcnt = tableView.getRowCount();
            if (rcnt > 0) {
              tableView.addRowSelectionInterval(0, (rcnt - 1));
            }
          }
        } else {
          // plain left click selects this column and deselects others
          tableView.setColumnSelectionInterval(column,column);
          int rcnt = tableView.getRowCount();
          if (rcnt > 0) {
            tableView.addRowSelectionInterval(0, (rcnt - 1));
          }
        }
        // Same popup rule as in mousePressed, checked again after the selection has changed.
        viewer.updateSelectionVars();
        int[] hcols = viewer.dataexplorerController.getCurrHighliteCols();
        if ((hcols !=null) && (hcols.length > 0)) 
          if (((hcols[0] >= 0)&&(viewer.dataexplorerController.getHoldKeyColumns()))||((hcols[0] > 0)&&(!viewer.dataexplorerController.getHoldKeyColumns()))) {
            viewer.maybeShowPopup(e);        
          }
      }
      
      private final IBTable fixedTableView;
      private final IBTable tableView;
      /**
       * Model column where the last press happened, compared with releasedCol to detect a span.
       */
      int pressedCol;
      int releasedCol;
      /**
       * Model index of the column being resized at press time, or -1 when the press was not a
       * resize.
       */
      int resizeColumnIndex;
}
