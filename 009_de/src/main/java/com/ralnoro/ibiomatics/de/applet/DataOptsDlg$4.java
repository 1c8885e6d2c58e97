/*
 * Handles moveUp and moveDown for the column order list. The selected row of the owner's orderData
 * moves by one place, the order is marked dirty, the ordered column list is rebuilt and the
 * selector repaints.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

      class DataOptsDlg$4
    implements ActionListener
{
  private final DataOptsDlg.OrderSelector orderSelector;

  DataOptsDlg$4(DataOptsDlg.OrderSelector os)
  {
    orderSelector = os;
  }

  public void actionPerformed(ActionEvent e) {
    orderSelector.currRowNum = orderSelector.owner.orderColTable.getSelectedRow();
    // No selection (-1) means there is nothing to move.
    if (orderSelector.currRowNum < 0) {
      return;
    }

    if (e.getActionCommand().equals("moveUp")) {
      // The first row cannot move further up.
      if (orderSelector.currRowNum >= 1) {
        orderSelector.currRow = orderSelector.owner.orderData[orderSelector.currRowNum][0];

        orderSelector.moveCurrRowUp();
        orderSelector.owner.orderIsDirty = true;
        orderSelector.updateOrderedColumnList();
        orderSelector.repaint();
      }
    } else if ((e.getActionCommand().equals("moveDown")) && 
      (orderSelector.currRowNum < orderSelector.owner.orderColTable.getRowCount() - 1)) {
      // This branch runs only for rows above the last one, since the last row cannot move down.
      orderSelector.currRow = orderSelector.owner.orderData[orderSelector.currRowNum][0];

      orderSelector.moveCurrRowDown();
      orderSelector.owner.orderIsDirty = true;
      orderSelector.updateOrderedColumnList();
      orderSelector.repaint();
    }
  }
}
