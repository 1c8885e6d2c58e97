/*
 * Turns mouse presses and releases on the fixed table's columns into whole-column selections, and
 * stores column widths after a header resize. mousePressed records the model column under the
 * press and any column the header is resizing. It clears old selections unless the press should
 * keep them, then may show the popup. mouseReleased reads those recorded fields, so it expects
 * mousePressed to have run for the same gesture. It then saves a width, selects a dragged range,
 * or handles popup, ctrl, shift and plain clicks. Each selection path also selects every row, and
 * both handlers end by refreshing the viewer's selection state.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class ColumnMouseAdapter extends MouseAdapter {
    /**
     * Model column under the last press, and -1 before any press. mouseReleased compares it with
     * releasedCol to tell a drag across columns from a click, and a value of 0 sends the release
     * to the clearing branch.
     */
    int pressedCol;
    int releasedCol;
    /**
     * Model index of the column the header was resizing when the button went down, or -1 if the
     * press was not on a resize edge. Any value other than -1 makes the release store a width
     * instead of changing the selection.
     */
    int resizeColumnIndex;
    private final DataTableViewer viewer;
    private final IBTable fixedTableView;
    private final IBTable tableView;

    ColumnMouseAdapter(
            final DataTableViewer viewer,
            final IBTable fixedTableView,
            final IBTable tableView) {
        this.viewer = viewer;
        this.fixedTableView = fixedTableView;
        this.tableView = tableView;

        pressedCol = -1;
        releasedCol = -1;
        resizeColumnIndex = -1;
    }

    /**
     * On pressing a button...
     *
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        final TableColumnModel columnModel = fixedTableView.getColumnModel();
        // The x position is converted to a view index and then to a model index, so a click still
        // maps to the right data column after columns are reordered.
        final int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        final int column = fixedTableView.convertColumnIndexToModel(viewColumn);
        final boolean shiftPressed = e.isShiftDown();
        final boolean ctrlPressed = e.isControlDown();
        // getResizingColumn is non-null only while the header is dragging a column edge, so
        // reading it on press is how the release handler learns that this gesture was a resize.
        final TableColumn resizeColumn =
                this.fixedTableView.getTableHeader().getResizingColumn();
        if (resizeColumn != null) {
            resizeColumnIndex = resizeColumn.getModelIndex();
        } else {
            resizeColumnIndex = -1;
        }
        pressedCol = column;
        DataTableViewer.logger.trace(
                "PRESSED col=" +
                pressedCol +
                " shift=" +
                shiftPressed +
                " ctrl=" +
                ctrlPressed +
                " isPopTrig=" +
                e.isPopupTrigger());

        // The selection in both tables survives when ctrl or shift is held, or when a lone right
        // or middle button presses a column that is already selected, so a context menu acts on
        // the current selection. The modifier test uses equality, so the button mask must be the
        // only modifier set; any other press starts fresh.
        if ((!fixedTableView.isColumnSelected(column)
                || (e.getModifiers() != InputEvent.BUTTON3_MASK
                && e.getModifiers() != InputEvent.BUTTON2_MASK))
                && (!ctrlPressed && !shiftPressed)) {
                    fixedTableView.clearSelection();
                    tableView.clearSelection();
                }
        // Selection variables are refreshed first so that getCurrHighliteCols reflects the
        // clearing just done.
        viewer.updateSelectionVars(true);
        final int[] hcols =
                viewer.dataexplorerController.getCurrHighliteCols();
        // Because && binds tighter than ||, the popup shows when the first highlighted column is 0
        // or more and key columns are held, or above 0 and they are not. For example, hcols = {0}
        // shows it only while getHoldKeyColumns() is true.
        if (hcols != null
                && hcols.length > 0
                && (hcols[0] >= 0
                    && viewer.dataexplorerController.getHoldKeyColumns()
                    || hcols[0] > 0
                    && !viewer.dataexplorerController.getHoldKeyColumns())) {
            viewer.maybeShowPopup(e);
        }
    }

    /**
     * On releasing button...
     *
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
        final TableColumnModel columnModel = fixedTableView.getColumnModel();
        final int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        final int column = fixedTableView.convertColumnIndexToModel(viewColumn);
        final boolean shiftPressed = e.isShiftDown();
        final boolean ctrlPressed = e.isControlDown();
        DataTableViewer.logger.trace(
                "RELEASED col=" +
                column +
                " shift=" +
                shiftPressed +
                " ctrl=" +
                ctrlPressed +
                " isPopTrig=" +
                e.isPopupTrigger());
        releasedCol = column;

        // A release on model column 0, outside every column (-1), or ending a gesture that began
        // on column 0 falls to the else branch, which clears both tables.
        if (column > 0 && pressedCol != 0) {
            //If this is a column being resized, remember the column width in a map
            if (resizeColumnIndex != -1) {
                DataTableViewer.logger.trace(
                        "Column Resized: " + resizeColumnIndex);
                // Model column N is described by column info number N-1. Index 0 has no column
                // info, so its width is stored under the fixed key "**ROW_NUM**".
                if (resizeColumnIndex > 0) {
                    final ColumnInfo ci =
                            viewer.dataexplorerController.getColumnInfoByNumber(
                                resizeColumnIndex - 1);
                    viewer.colWidths.put(
                            ci.mnemonic,
                            new Integer(
                                viewer.fixedTable
                                .getColumnModel()
                                .getColumn(resizeColumnIndex)
                                .getWidth()));
                    DataTableViewer.logger.trace(
                            "Getting column width for "
                                    + ci.mnemonic
                                    + "["
                                    + resizeColumnIndex
                                    + "]"
                                    + " = "
                    + viewer.fixedTable
                    .getColumnModel()
                    .getColumn(resizeColumnIndex)
                    .getWidth());
                } else {
                    viewer.colWidths.put(
                            "**ROW_NUM**",
                            new Integer(
                                viewer.fixedTable
                                .getColumnModel()
                                .getColumn(resizeColumnIndex)
                                .getWidth()));
                    DataTableViewer.logger.trace(
                            "Setting column width for "
                                    + "**ROW_NUM**"
                                    + "["
                                    + resizeColumnIndex
                                    + "]"
                                    + " = "
                    + viewer.fixedTable
                    .getColumnModel()
                    .getColumn(resizeColumnIndex)
                    .getWidth());
                }
                // Returning here skips the selection update and the popup, so a resize leaves the
                // selection as mousePressed left it.
                return;
            } else if (pressedCol != releasedCol) // selecting a range
            {
                // The endpoints are ordered so that a leftward drag works too: press on 5 and
                // release on 2 selects columns 2 through 5.
                final int startCol =
                        pressedCol > releasedCol ? releasedCol : pressedCol;
                final int endCol =
                        pressedCol > releasedCol ? pressedCol : releasedCol;
                for (int nCnt = startCol; nCnt <= endCol; nCnt++) {
                    fixedTableView.addColumnSelectionInterval(nCnt, nCnt);
                }
                // Every row is selected so the chosen columns are highlighted top to bottom. The
                // count check skips an empty table, where the interval would end at -1.
                final int rcnt = fixedTableView.getRowCount();
                if (rcnt > 0) {
                    fixedTableView.addRowSelectionInterval(0, rcnt - 1);
                }
            } else if (e.isPopupTrigger()) {
                // A right-click with ctrl held, or on a column that is already selected, adds this
                // column. A right-click anywhere else replaces the column selection with just this
                // column.
                if (ctrlPressed || fixedTableView.isColumnSelected(column)) {
                    fixedTableView.addColumnSelectionInterval(column, column);
                    final int rcnt = fixedTableView.getRowCount();
                    if (rcnt > 0) {
                        fixedTableView.addRowSelectionInterval(0, rcnt - 1);
                    }
                } else {
                    fixedTableView.setColumnSelectionInterval(
                            column,
                            column);
                    final int rcnt = fixedTableView.getRowCount();
                    if (rcnt > 0) {
                        fixedTableView.addRowSelectionInterval(0, rcnt - 1);
                    }
                }
            } else if (ctrlPressed) {
                // Ctrl-click only adds the column; it never deselects one that is already
                // selected.
                fixedTableView.addColumnSelectionInterval(column, column);
                final int rcnt = fixedTableView.getRowCount();
                if (rcnt > 0) {
                    fixedTableView.addRowSelectionInterval(0, rcnt - 1);
                }
            } else if (shiftPressed) {
                // The anchor is the last entry of getSelectedColumns. Those indices come back in
                // ascending order, so the anchor is the highest selected index. For example, with
                // {2,4} selected, shift-clicking 7 adds 4..7 and shift-clicking 1 adds 1..4.
                final int[] selCols =
                        fixedTableView.getSelectedColumns();
                final int lastCol =
                        selCols.length > 0
                        ? selCols[selCols.length
                        - 1]
                : -1;
                // With nothing selected, or when the click lands on the anchor itself, only the
                // clicked column is added.
                if (lastCol != column && lastCol >= 0) {
                    final int startCol =
                            column > lastCol ? lastCol : column;
                    final int endCol =
                            column > lastCol ? column : lastCol;
                    for (int nCnt = startCol; nCnt <= endCol; nCnt++) {
                        fixedTableView.addColumnSelectionInterval(nCnt, nCnt);
                    }
                } else {
                    fixedTableView.addColumnSelectionInterval(column, column);
                }
                final int rcnt = fixedTableView.getRowCount();
                if (rcnt > 0) {
                    fixedTableView.addRowSelectionInterval(0, rcnt - 1);
                }
            } else {
                // A plain click replaces the whole column selection with this one column.
                fixedTableView.setColumnSelectionInterval(column, column);
                final int rcnt = fixedTableView.getRowCount();
                if (rcnt > 0) {
                    fixedTableView.addRowSelectionInterval(0, rcnt - 1);
                }
            }

            // The refresh lets the highlight check see the new selection. Unlike the press
            // handler, any non-empty highlight shows the popup here.
            viewer.updateSelectionVars(true);
            final int[] hcols =
                    viewer.dataexplorerController.getCurrHighliteCols();
            if (hcols != null && hcols.length > 0) {
                viewer.maybeShowPopup(e);
            }
        } else {
            tableView.clearSelection();
            viewer.fixedTable.clearSelection();
            viewer.updateSelectionVars(true);
        }
    }
}
