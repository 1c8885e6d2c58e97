package com.klg.jclass.chart3d.data;

import com.klg.jclass.chart3d.JCData3dGridIndex;
import com.klg.jclass.chart3d.event.Chart3dGridDataEvent;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * JDBC 3D DataSource implementation.
 * This class is to facilitate JDBC_produced ResultSets into the Chart3d
 * package.  Simply pass the class a result set with appropriate x labels,
 * y labels, and values and wait for the refresh. 
 * <p>If constructing a JDBC3dDataSource without a ResultSet at startup, simply 
 * call setData() later and the ResultSet will be processed and filled as needed.
 *
 */
public class JDBC3dDataSource extends JCDefault3dGridDataSource
{

  /**
   * Default constructor.
   * This context will not pre-fill the data designated in the ResultSet.
   * The <code>setData</code> method must be called in order to set and fill the designated
   * information into the DataSource
   * 
   */
   public JDBC3dDataSource()
   {
      super();
      
      // fire an event bacause we have no info
      int event_type = 2;
      JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
      // Fired with no data yet, so listeners still learn that the source has been reset.
      this.fireChart3dDataEvent(new Chart3dGridDataEvent(this, event_type, index));
   }

  /**
   * Constructor taking a ResultSet as a parameter.
   * The columns are chosen automatically; use the overloaded constructor
   * for specific column names to pull.
   */
   public JDBC3dDataSource(ResultSet rs)
   {
      super();
      
      // Null names make setJDBCData choose the columns itself: a text first column for x and every
      // numeric column for z.
      this.setJDBCData(rs, null, null, null);
      
      int event_type = 2;
      JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
      this.fireChart3dDataEvent(new Chart3dGridDataEvent(this, event_type, index));
   }
   
  /**
   * Constructor taking a ResultSet, specifying the necessary X column,
   * the Y column, and a String[] of data specifying which columns hold all the Z data.
   */
   public JDBC3dDataSource(ResultSet rs, String xColumnName, String yRowName, String[] zColumnNames)
   {
      super();
      
      this.setJDBCData(rs, xColumnName, yRowName, zColumnNames);

      // fire an event to update the underlying datamodel
      int event_type = 2;
      JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
      this.fireChart3dDataEvent(new Chart3dGridDataEvent(this, event_type, index));
   }
   
  /**
   * Set the new result set to the datamodel.
   * @param rs the JDBC formatted result set to use in the datasource
   * @param xColumnName the name of the column containing the X labels
   * @param yRowName the name of the column containing the Y labels
   * @param zColumnNames the array of column names which contain the Z values
   */
   public void setData(ResultSet rs, String xColumnName, String yRowName, String[] zColumnNames)
   {
      this.setJDBCData(rs, xColumnName, yRowName, zColumnNames);
      
      // fire an event to update the underlying datamodel
      int event_type = 2;
      JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
      this.fireChart3dDataEvent(new Chart3dGridDataEvent(this, event_type, index));
   }
   
   
   //-----------------------------------------------------------------------------------------------------
   //---				BEGIN PROTECTED UTILITY FUNCTIONS
   //-----------------------------------------------------------------------------------------------------

   /**
    * Protected utility function to init the class.
    * @param rs the JDBC formatted result set to use in the datasource
    * @param xColumnName the name of the column containing the X labels
    * @param yRowName the name of the column containing the Y labels
    * @param zColumnNames the array of column names which contain the Z values
    */
   protected void setJDBCData(ResultSet rs, String xColumnName, String yRowName, String[] zColumnNames)
   {
      try {
         ResultSetMetaData info = rs.getMetaData();

         // Missing metadata or no columns leaves an empty data source rather than an error.
         if (info == null) {
	        this.clearData();
	  	    return;
	      }
   
         // Get information about the resulting database query
         int resultRows, resultCols;
         int xColCount = -1;
         int yRowCount = -1;
         boolean xCols = false;
         boolean yRows = false;
   
         // obtain the number of columns
         resultCols = info.getColumnCount();
         if (resultCols <= 0) {
	        this.clearData();
	        return;
         }
      
         Vector tmp = new Vector();	

         // loop through all the columns and find the index of each of these elements
         // so that we only read those elements in the ResultSet that
         // we're concerned with
         for (int i = 1; i <= resultCols; ++i) {
	        String name = info.getColumnName(i);
	  	    // On duplicate names the last matching column wins.
	  	    if ((xColumnName != null) && name.equals(xColumnName)) {
	      		xColCount = i;
		        xCols =  true;
	  	    }
         
	  	    if ((yRowName != null) && name.equals(yRowName)) {
		      	yRowCount = i;
		        yRows = true;
	  	    }
            
	  	    if (zColumnNames != null) {
              for (int j = 0; j < zColumnNames.length; j++) {
                if ((zColumnNames[j] != null) && name.equals(zColumnNames[j])) {
		          	// A column named twice in zColumnNames is added twice and so appears twice in
		          	// the z data.
		          	tmp.addElement(new Integer(i));
                }
              }
	  	    }
         }

         // if X wasn't set yet, use the first column when it holds text, as it will contain the x labels
         if (xColumnName == null) {
            int type = info.getColumnType(1);
            
            // The first column becomes x only when it holds text, so a numeric first column
            // becomes a z column instead.
            if ((type == Types.CHAR) || (type == Types.VARCHAR) || (type == Types.LONGVARCHAR)) {
	           // we know this is going to be the X
	           xColCount = 1;
	           xCols = true;
            }
         }
        
         // if Z wasn't set yet, we will use any numeric column as a z element
         if (zColumnNames == null) {
            for(int i = 1; i <= resultCols; ++i) {
	           // Columns used for x or y are left out of the automatic z selection.
	           if ((i != xColCount) && (i != yRowCount)) {
                  int type = info.getColumnType(i);
                  
                  switch(type) {
                     case Types.BIGINT:
        			 case Types.DECIMAL:
        			 case Types.DOUBLE:
        			 case Types.FLOAT:
        			 case Types.INTEGER:
        			 case Types.NUMERIC:
        			 case Types.REAL:
        			 case Types.SMALLINT:
        			 case Types.TINYINT:
		        	 	tmp.addElement(new Integer(i));
            		    break;
                  }
	           }
         	}
         }
   
         // copy the information into the array of ZColumnCounts
         int zColCount[] = new int[tmp.size()];
         for (int i = 0; i < zColCount.length; i++) {
	        zColCount[i] = ((Integer) tmp.elementAt(i)).intValue();
	     }
      
         // dimensions will be the rows are the number of Z columns,
         // and the columns is the number of rows in the ResultSet
         // also, create the rs vectors to fill with the data
         Vector resultVect = new Vector();
         Vector tmpXLabelVect = new Vector();
         Vector tmpYLabelVect = new Vector();
        
        // create the temporary arrays
        this.xLabels  = new String[zColCount.length];
        this.yLabels = null;
   
        // iterate over all results
        try {
          // start before the first
          resultRows = -1;
	      Object xCol = null;
	      Object yRow = null;
	      while(rs.next()) {
	        resultRows++;
		    // just the current row of the data result set
		    if (xCols) {
		      xCol = rs.getObject(xColCount);
		      // A null x value gives an empty label.
		      tmpXLabelVect.addElement(xCol == null ? "" : xCol.toString());
		    }
             
		    if (yRows) {
		      yRow = rs.getObject(yRowCount);
		      tmpYLabelVect.addElement(yRow == null ? "" : yRow.toString());
		    }
		    
              // add the current result row and column index
              // into the results vector
		    double nextRow[] = new double[zColCount.length];
		    for (int i = 0; i < zColCount.length; i++) {
		      int nextCol = zColCount[i];
		      
                // When a z column is also the x column its already read value is reused instead of
                // reading it again.
                Object o = (nextCol == xColCount ? xCol : rs.getObject(nextCol));
                if (o instanceof Number) {
   		          nextRow[i] = ((Number)o).doubleValue();
                } else if (o instanceof String) {
                  try {
                    // Text is parsed as a number; text that fails becomes Double.MAX_VALUE.
                    nextRow[i] = Double.valueOf((String)o).doubleValue();
			     } catch (NumberFormatException nfe) {
                    // unreadable values become the largest number
                    nextRow[i] = Double.MAX_VALUE;
                  }
                } else {
                    // unreadable values become the largest number
                    nextRow[i] = Double.MAX_VALUE;
                }
		     }

              // keep the row for later
              resultVect.addElement(nextRow);
		  }
		} catch(SQLException ex) {
			 ex.printStackTrace();
	    }

        // now is the time to pull out our data so we can use it
   	    // how many rows and cols will we use
	    resultRows = resultVect.size();

        // new data of specified length
   	    this.zValues = new double[zColCount.length][resultRows];
   
        if (xCols) {
          this.xLabels = new String[zColCount.length];
        } else {
          this.xLabels = null;
        }
   
        if (yRows) {
          this.yLabels = new String[resultRows];
        } else {
          this.yLabels = null;
        }
         
        // iterate over all the rows
		for(int i = 0; i < resultRows; i++) {
		  double[] nextRow  = (double[]) resultVect.elementAt(i);
		    
		  for (int j = 0; j < zColCount.length; j++) {
		    this.zValues[j][i] = nextRow[j];
		  }	

		  if (yRows) {
		    // Each result row gives one y label.
		    this.yLabels[i] = (String) tmpYLabelVect.elementAt(i);
		  }
		}

		// set the values for the labels
		for (int i = 0; i < zColCount.length; i++) {
	   		if (xCols && i < tmpXLabelVect.size()) {
		      // X labels come from the first zColCount rows, since there is one label per z
		      // column; z columns beyond the number of rows get no label.
		      this.xLabels[i] = (String) tmpXLabelVect.elementAt(i);
		    }
		}
	  
      } catch (SQLException exc) {
	    // if anything happened, clear the data
	    exc.printStackTrace(System.out);
	    // Any SQL error during setup empties the grid and z data.
	    this.clearData();
      }
   }
   
   // utlity function to clear all data
   void clearData()
   {
   		// Labels are left untouched, so old labels can remain after clearing.
   		this.xGrid = null;
   		this.yGrid = null;
   		this.zValues = null;
   }
}
