/*
 * Handles the sort dialog's buttons. "clearAll" empties the owner's sort list, while "moveUp" and
 * "moveDown" shift the selected row by one place. Each path that changes the list rebuilds the
 * sorted column list, marks the sort as dirty and refreshes the table.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	      class DataOptsDlg$2
    implements ActionListener
{
  private final DataOptsDlg.SortSelector sortSelector;

  DataOptsDlg$2(DataOptsDlg.SortSelector ss)
  {
    sortSelector = ss;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Clearing works without a selection, but the move commands need a selected row.
    if (e.getActionCommand().equals("clearAll")) {
      sortSelector.owner.sortData = new String[0][];
      sortSelector.updateSortedColumnList();
      sortSelector.owner.sortIsDirty = true;
      sortSelector.owner.sortTableModel.fireTableDataChanged();
    } else {
      sortSelector.currRowNum = sortSelector.owner.sortColTable.getSelectedRow();
      // getSelectedRow returns -1 when nothing is selected, so the action is ignored.
      if (sortSelector.currRowNum < 0)
        return;
      // Nothing moves while a cell of the table is being edited.
      if (sortSelector.owner.sortColTable.isEditing()) {
        return;
      }

      if (e.getActionCommand().equals("moveUp")) {
        // Row 0 is already first, so it cannot move up.
        if (sortSelector.currRowNum >= 1) {
          // currRow records field 0 of the selected row, its column mnemonic, before the move.
          sortSelector.currRow = sortSelector.owner.sortData[sortSelector.currRowNum][0];

          sortSelector.moveCurrRowUp();
          sortSelector.updateSortedColumnList();
          sortSelector.owner.sortIsDirty = true;
          sortSelector.owner.sortColTable.repaint();
        }
      } else if ((e.getActionCommand().equals("moveDown")) && 
        (sortSelector.currRowNum < sortSelector.owner.sortColTable.getRowCount() - 1)) {
        // Only rows above the last can move down; with 3 rows, only rows 0 and 1 qualify.
        sortSelector.currRow = sortSelector.owner.sortData[sortSelector.currRowNum][0];

        sortSelector.moveCurrRowDown();
        sortSelector.updateSortedColumnList();
        sortSelector.owner.sortIsDirty = true;
        sortSelector.owner.sortColTable.repaint();
      }
    }
  }
}
