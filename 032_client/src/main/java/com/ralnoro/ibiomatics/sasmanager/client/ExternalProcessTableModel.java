package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *This class extends AbstractTableModel, and is used as the table model
 * for the list of external processes.
*/
public class ExternalProcessTableModel extends AbstractTableModel{
  private static final String CLASS_NAME = ExternalProcessTableModel.class.getName();
  private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
 
  private static final Log logger = LogFactory.getLog(CLASS_NAME);
    
  private SASManagerController controller = null;
    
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
  * Main and only constructor for the ExternalProcessTableModel.
  * 
  * @param smc- The SASManagerController from the client, normally should be there.
  */
  public ExternalProcessTableModel(SASManagerController smc){
    controller = smc;
  } 
  
  //------------------------------------------------------
  //Methods
  //------------------------------------------------------
  
  /**
  * Returns the number of columns in the table, taken from the size of the columnNames array.
  * @return an int for the number of colums in the table
  */
  
  public int getColumnCount() {
        return columnNames.length;
    }
  
  /**
  * Returns the number of rows in the table, taken from the size of the controller's external process list.
  * @return an int for the number of rows in the table
  */
  
  public int getRowCount() {
        
        // The row count comes live from the controller, so any change to its list must be followed
        // by a fire call here or the view goes stale.
        return controller.getExtProcessListSize();
  }
  /**
  * Returns the column name of the requested column.
  * 
  * @param col- The column number
  * @return a String of the name of the column requested
  */
  
  public String getColumnName(int col) {
        // col must be between 0 and 3; anything else throws ArrayIndexOutOfBoundsException.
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
      // Rows are read straight from the controller's list on every call, so row must be below
      // getRowCount() at the moment the table asks.
      ret = ((ProcessItem)controller.getExtProcessList().get(row)).getName();
      break;
    case 1:
      ret = ((ProcessItem)controller.getExtProcessList().get(row)).getFormattedStartTime();
      break;
    case 2:
      ProcessItem procItem = (ProcessItem)controller.getExtProcessList().get(row);
      // A process that is no longer running shows a fixed label instead of a duration, so this
      // column mixes both kinds of text.
      if(controller.isProcessRunning(procItem)){
          ret = ((ProcessItem)controller.getExtProcessList().get(row)).getDuration();
          // The duration arrives as a string of milliseconds; a non-numeric value throws
          // NumberFormatException out of getValueAt.
          int milliSecs = (Integer.valueOf((String)ret)).intValue();
          int secs = (milliSecs/1000);
          ret = String.valueOf(secs) + " seconds";
          // Only this formatted value is returned; the "seconds" string built just above is
          // overwritten.
          ret = controller.getFormattedDuration(milliSecs);
        }else{
            ret = "Completed";
        }
      break;

    case 3:
      ret =  ((ProcessItem)controller.getExtProcessList().get(row)).getUser();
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
        logger.debug(">> getColumnClass, c is: " + c + " >>");
        // The column class is taken from row 0 when the list has one, else the default is used;
        // it also logs on every call.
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
    
    // Listeners are told of the deletion first, then of a full data change, then of an update over
    // rows 0 to getRowCount().
    fireTableRowsDeleted(row,row);
    fireTableDataChanged();
    // The last index equals the row count, one past the final row.
    fireTableRowsUpdated(0,this.getRowCount());
    
  }
  
  /**
  * Main method, does nothing.<p>
  * 
  * @param args- The String command line arguments
  */

  public static void main(String args[]){
    
  }
  /**
   * Call after the controller's list changes so the table rereads every row.
   */
  public void updateTable(){
    this.fireTableDataChanged();
  }
}
