/*
 * Handles mouse presses and releases on the fixed table. It selects whole rows when a gesture
 * stays in column 0, selects single columns in the data columns, and mirrors row selections into
 * the main table. mousePressed stores the press row and column and may clear the main table.
 * mouseReleased combines those stored values with the release position, click count and modifiers,
 * so it relies on the press having been recorded first. Both handlers refresh the viewer's
 * selection state and call maybeShowPopup, which shows the row popup for column 0. For a data
 * column it records the highlighted cells and builds quick filter, group and timeline entries
 * before showing the cell popup.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumnModel;

class RowMouseAdapter extends MouseAdapter {
    /**
     * Row and model column of the last press and release, all -1 before any event. mouseReleased
     * compares them to tell a drag from a click and to check whether a gesture both began and
     * ended in column 0.
     */
    int pressedRow;
    int releasedRow;
    int pressedColumn;
    int releasedColumn;
    private final DataTableViewer viewer;
    private final IBTable fixedTableView;
    private final IBTable tableView;
    private final JPopupMenu popupRow;

    RowMouseAdapter(
            final DataTableViewer viewer,
            final IBTable fixedTableView,
            final IBTable tableView,
            final JPopupMenu popupRow) {
        this.viewer = viewer;
        this.fixedTableView = fixedTableView;
        this.tableView = tableView;
        this.popupRow = popupRow;

        pressedRow = -1;
        releasedRow = -1;
        pressedColumn = -1;
        releasedColumn = -1;
    }

    /**
     * Not a MouseAdapter callback; single clicks are handled by mousePressed.
     *
     * @param e mouse event
     */
    public void mouseClickedOFF(final MouseEvent e) {
        final int row = fixedTableView.rowAtPoint(e.getPoint());
        final boolean shiftPressed = e.isShiftDown();
        final boolean ctrlPressed = e.isControlDown();
    }

    /**
     * On clicking the button...
     *
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        // When the controller's auditSwitch is set, both handlers print the press and release
        // state to the console.
        final boolean auditSwitch =
                viewer.dataexplorerController.auditSwitch;
        final int row = fixedTableView.rowAtPoint(e.getPoint());
        final boolean shiftPressed = e.isShiftDown();
        final boolean ctrlPressed = e.isControlDown();
        pressedRow = row;
        final TableColumnModel columnModel = fixedTableView.getColumnModel();
        final int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        final int column = fixedTableView.convertColumnIndexToModel(viewColumn);

        pressedColumn = column;
        if (auditSwitch) {
            System.out.println(
                    "PRESSED row="
                            + pressedRow
                            + " RELEASED row="
                            + releasedRow
                            + " shift="
                            + shiftPressed
                            + " ctrl = "
                            + ctrlPressed
                            + " isPopTrig="
                            + e.isPopupTrigger());
        }

        // The main table keeps its selection for ctrl, shift, or a lone right or middle button on
        // a row it already has selected. Any other press clears only the main table; the fixed
        // table is left for mouseReleased to change.
        if (ctrlPressed || (tableView.isRowSelected(row)
                && (e.getModifiers() == InputEvent.BUTTON3_MASK
                        || e.getModifiers() == InputEvent.BUTTON2_MASK))|| shiftPressed) {
            // do nothing
        } else {
            tableView.clearSelection();
        }
        viewer.updateSelectionVars(true);
        // On platforms that raise the popup trigger on press, the popup appears here. The call at
        // the end of mouseReleased covers platforms that raise it on release.
        maybeShowPopup(e, column);
    }

    /**
     * On press & release of button
     *
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
        final boolean auditSwitch =
                viewer.dataexplorerController.auditSwitch;
        final int row = fixedTableView.rowAtPoint(e.getPoint());
        final boolean shiftPressed = e.isShiftDown();
        final boolean ctrlPressed = e.isControlDown();
        releasedRow = row;
        final TableColumnModel columnModel = fixedTableView.getColumnModel();
        final int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        final int column = fixedTableView.convertColumnIndexToModel(viewColumn);
        releasedColumn = column;

        if (auditSwitch) {
            System.out.println(
                    "PRESSED row="
                            + pressedRow
                            + " RELEASED row="
                            + releasedRow
                            + " shift="
                            + shiftPressed
                            + " ctrl = "
                            + ctrlPressed
                            + " isPopTrig="
                            + e.isPopupTrigger());
        }
        // rowAtPoint gives -1 below the last row, and the column lookup gives -1 past the last
        // column; either one clears both tables.
        if (row >= 0 && column >= 0) {
            if (e.getClickCount() == 1 && column == 0) {
                // A gesture that started in a data column and ended in column 0 selects nothing.
                if (pressedColumn != 0) {
                    fixedTableView.clearSelection();
                    tableView.clearSelection();
                } else if (pressedRow != releasedRow) {
                    // A drag within column 0 selects the rows between the endpoints in either
                    // direction. For example, press on row 8 and release on row 3 selects rows 3
                    // through 8 across every fixed column.
                    final int startRow =
                            pressedRow > releasedRow
                                    ? releasedRow
                                    : pressedRow;
                    final int endRow =
                            pressedRow > releasedRow
                                    ? pressedRow
                                    : releasedRow;
                    fixedTableView.addColumnSelectionInterval(
                            0,
                            fixedTableView.getColumnCount() - 1);
                    for (int nCnt = startRow; nCnt <= endRow; nCnt++) {
                        fixedTableView.addRowSelectionInterval(nCnt, nCnt);
                    }
                    if (pressedColumn == 0 && releasedColumn == 0) {
                        // The main table is rebuilt to hold exactly the fixed table's selected
                        // rows across all its columns. Row indices are copied directly, so both
                        // tables must share row order.
                        tableView.clearSelection();
                        final int[] selRows =
                                fixedTableView.getSelectedRows();
                        tableView.addColumnSelectionInterval(
                                0,
                                tableView.getColumnCount() - 1);
                        for (int nCnt = 0; nCnt < selRows.length; nCnt++) {
                            tableView.addRowSelectionInterval(selRows[nCnt], selRows[nCnt]);
                        }
                    }
                } else if (ctrlPressed
                        || (fixedTableView.isRowSelected(row) && e.isPopupTrigger())) {

                    // Ctrl, or a popup trigger on an already selected row, adds this row to both
                    // tables across all columns without dropping the rows already selected.
                    if (pressedColumn == 0 && releasedColumn == 0) {
                        tableView.addColumnSelectionInterval(0, tableView.getColumnCount() - 1);
                        tableView.addRowSelectionInterval(row, row);
                        fixedTableView.addColumnSelectionInterval(0, fixedTableView.getColumnCount() - 1);
                    }
                    fixedTableView.addRowSelectionInterval(row, row);
                } else if (shiftPressed) {
                    // Shift adds only the released row to the fixed table, not a range, then
                    // copies the fixed table's whole row selection into the main table.
                    fixedTableView.addRowSelectionInterval(row, row);
                    if (pressedColumn == 0 && releasedColumn == 0) {
                        tableView.clearSelection();
                        final int[] selRows =
                                fixedTableView.getSelectedRows();
                        tableView.addColumnSelectionInterval(
                                0,
                                tableView.getColumnCount() - 1);
                        fixedTableView.addColumnSelectionInterval(
                                0,
                                fixedTableView.getColumnCount() - 1);
                        for (int nCnt = 0; nCnt < selRows.length; nCnt++) {
                            tableView.addRowSelectionInterval(
                                    selRows[nCnt],
                                    selRows[nCnt]);
                        }
                    }
                } else {
                    // A plain click replaces the row selection in both tables with this single row
                    // across all columns.
                    fixedTableView.setRowSelectionInterval(row, row);
                    if (pressedColumn == 0 && releasedColumn == 0) {
                        tableView.setColumnSelectionInterval(
                                0,
                                tableView.getColumnCount() - 1);
                        fixedTableView.setColumnSelectionInterval(
                                0,
                                fixedTableView.getColumnCount() - 1);
                        tableView.setRowSelectionInterval(row, row);
                    }
                }
            } else if (e.getClickCount() == 1 && column > 0) {
                // A click in a data column clears the main table. It also clears the fixed table
                // when the gesture began in column 0, and then selects only the released column. A
                // popup trigger on a cell outside the current selection first moves the row
                // selection to that row, so the popup acts on the clicked cell.
                tableView.clearSelection();
                if (pressedColumn == 0) {
                    fixedTableView.clearSelection();
                    tableView.clearSelection();
                }
                if (e.isPopupTrigger()
                        && (!fixedTableView.isRowSelected(releasedRow)
                                || !fixedTableView.isColumnSelected(releasedColumn))) {
                    fixedTableView.setRowSelectionInterval(releasedRow, releasedRow);
                }
                fixedTableView.setColumnSelectionInterval(releasedColumn, releasedColumn);
            } else if (e.getClickCount() == 2) { // DBLCLICK
            }

            viewer.updateSelectionVars(true);
            maybeShowPopup(e, column);
        } else {
            // disjoint selection out of range
            tableView.clearSelection();
            fixedTableView.clearSelection();
            viewer.updateSelectionVars(true);
        }
    }

    /**
     * Show popup stuff...
     *
     * @param e mouse event
     * @param column column number
     */
    private void maybeShowPopup(final MouseEvent e, final int column) {
        // isPopupTrigger decides whether anything shows. Column 0 gets the row popup; data columns
        // get the cell popup after the highlight data is rebuilt.
        if (e.isPopupTrigger()) {
            if (column == 0) {
                popupRow.show(e.getComponent(), e.getX(), e.getY());
            } else {
                // The wait cursor covers the value lookup and menu building, and is restored just
                // before the popup appears.
                viewer.dataexplorerController.setWaitCursor();
                int[] selRows = fixedTableView.getSelectedRows();
                if (selRows == null || selRows.length == 0) {
                    // When no row is selected, the popup acts on the clicked row alone.
                    selRows = new int[] {fixedTableView.rowAtPoint(e.getPoint())};
                }
                // Model column N is described by column info number N-1, because column 0 carries
                // no column info.
                final ColumnInfo ci =
                        viewer.dataexplorerController.getColumnInfoByNumber(
                                column - 1);
                // The value is read from the first selected row only and cut at the first tab
                // character; for example, "42\tx" becomes "42".
                String val =
                        (String) viewer.dataModelFixed.getValueAt(selRows[0], column);
                final int tab = val.indexOf('\t');
                if (tab != -1) {
                    val = val.substring(0, tab);
                }

                // Each entry is {mnemonic, row ID, value}, one per selected row, and every entry
                // shares the first row's value.
                final List selCells = new ArrayList();
                for (int i = 0; i < selRows.length; i++) {
                    selCells.add(
                            new String[] {
                                ci.mnemonic,
                                viewer.dataModelFixed.getRowID(selRows[i]),
                                val});
                }
                viewer.dataexplorerController.setCurrHighliteCells(
                        (String[][]) selCells.toArray(new String[0][]));
                // The quick filter, group and timeline menus are all built from the same column
                // and value before the cell popup opens.
                viewer.buildQuickFilter(ci, val);
                viewer.buildQuickGroup(ci, val);
                viewer.buildQuickTL(ci, val);
                viewer.dataexplorerController.setNormalCursor();
                viewer.popupCell.show(e.getComponent(), e.getX(),
                        e.getY());
            }
        }
    }
}
