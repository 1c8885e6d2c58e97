package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *This class extends AbstractTableModel, and is used as the table model
 * for the list of internal processes.
*/
public class InternalProcessTableModel extends AbstractTableModel{
  private static final String CLASS_NAME = InternalProcessTableModel.class.getName();
  private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
 
  private static final Log logger = LogFactory.getLog(CLASS_NAME);
    
  private SASManagerController controller = null;
  
  private ApplicationFactory appFactory;
    
  // column names, localized through the resources
  private String[] columnNames = {
        RB.getStringResource("SASManagerClient.strColHeaderName"),
        RB.getStringResource("SASManagerClient.strColHeaderStartTime"),
        RB.getStringResource("SASManagerClient.strColHeaderDuration"),
        RB.getStringResource("SASManagerClient.strColHeaderUser")
    };
  
  //------------------------------------------------------
  //Constructors
  //------------------------------------------------------
  
  /**
  * Main and only constructor for the InternalProcessTableModel.
  * 
  * @param smc- The SASManagerController from the client, normally should be there.
  */
  public InternalProcessTableModel(SASManagerController smc){
    controller = smc;
  } 
  
  //------------------------------------------------------
  //Methods
  //------------------------------------------------------
  
  /**
  * Returns the number of columns in the table, taken from the size of the columnNames array.
  * @return an int for the number of columns in the table
  */
  
  public int getColumnCount() {
        return columnNames.length;
    }
  
  /**
   * Returns the number of rows in the table, taken from the size of the controller's internal process list.
   * 
   * @return an int for the number of rows in the table
   */
  
  public int getRowCount() {
        
        // Rows are counted live from the controller, so changes there need a fire call to reach
        // the view.
        return controller.getIntProcessListSize();
  }
  /**
  * Returns the column name of the requested column.
  * 
  * @param col- The column number
  * @return a String of the name of the column requested
  */
  
  public String getColumnName(int col) {
        // col must be between 0 and 3 or the array index throws.
        return columnNames[col];
  }
  
  /**
  * Returns the table object to be displayed at point row, col in the table. <p>
  * 
  * @param row- The row number requested
  * @param col- The colum number requested
  * @return an Object to be displayed in the table for row and column.
  */
  
  public Object getValueAt(int row, int col) {
    Object ret = null;
    switch(col){
    case 0:
      // Each call fetches the row again from the controller, so row must stay within
      // getRowCount().
      ret = controller.getIntProcessListRow(row).getName();
      break;
    case 1:
      ret = controller.getIntProcessListRow(row).getFormattedStartTime();
      break;
    case 2:
      ProcessItem procItem = controller.getIntProcessListRow(row);
      if(controller.isProcessRunning(procItem)){
          ret = controller.getIntProcessListRow(row).getDuration();
          // The duration is a string of milliseconds; a non-numeric value throws
          // NumberFormatException out of getValueAt.
          int milliSecs = (Integer.valueOf((String)ret)).intValue();
          int secs = (milliSecs/1000);
          ret = String.valueOf(secs) + " seconds";
          // Only this formatted value is returned; the "seconds" string from the line above is
          // overwritten.
          ret = controller.getFormattedDuration(milliSecs);
        }else{
            // Internal processes that are not running show this label in place of a duration.
            ret = "Waiting";
        }
      break;

    case 3:
      ret =  controller.getIntProcessListRow(row).getUser();
      break;
    }
        return ret;
    }
  
  /**
  * Returns the Class type of the requested column number.
  * 
  * @param c- The column number
  * @return a Class representing the type of the column requested
  */
  
  public Class getColumnClass(int c) {
        // The type is read from row 0; with no internal process listed the default type is used.
        if (getRowCount() == 0) {
          return super.getColumnClass(c);
        }
        return getValueAt(0, c).getClass();
    }
  
  
  /**
  * Sets a value at row, col.<p>
  * Does nothing, at this time.
  * 
  * @param value- The Object for row, col
  * @param row- The row number requested
  * @param col- The colum number requested
  * 
  */
  
  public void setValueAt(Object value, int row, int col) {
        
    }
  
  
  /**
  * Notifies listeners that the given row was removed and updates the view of the table. <p>
  * 
  * @param row- The row number requested to be removed
  * 
  */
  
  public void removeRow(int row){
    
    // Deletion is announced, then a full data change, then an update over rows 0 to getRowCount(),
    // one past the last row.
    fireTableRowsDeleted(row,row);
    fireTableDataChanged();
    fireTableRowsUpdated(0,this.getRowCount());
    
  }
  
  /**
  * Does nothing, at this time. <p>
  */

  private void buildDataList(){
    
  }

}
