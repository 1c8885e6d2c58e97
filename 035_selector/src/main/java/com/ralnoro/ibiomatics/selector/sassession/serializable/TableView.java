package com.ralnoro.ibiomatics.selector.sassession.serializable;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Class for Table View
 * 
 */
public class TableView extends TableDef implements Serializable{

	/** The ID of the transform used for this table */
	public String transformID = "GDB";

	/** The type of file to transform as */
	public String fileType = "tbvxml";

	/** The the file info of the original table view file */
	protected FileInfo viewInitializationFileInfo = null;
	
	/** The ID of the SAS session */
	protected String sessionID;
	
    /** The ID of the Data Entity that this is derived from, if any */
    protected String deID = null;

    /** The SAS data table for the data entity */
    protected String deTable = null;

    /** The SAS data work table for the data entity */
    protected String deWorkDS = null;

    /** The array of columns held from raw data */
    protected String[] heldColumns = null;

    /** The list of columns to display in the order they are to
	 *  be displayed in */
	protected String[] displayColumns = null;


   /** Filter specification array (see below for more details) */
   protected String[][] filterData = null;

   /** Whether filter is active (true or false) */
   protected boolean filterActive = false;
   
   /** Is the view dirty and requires saving? */
   protected boolean isViewDirty=false;  
 

   /**
    * Holds one Hashtable per entry added through updateAllCVSequence. Any entry makes
    * requiresExport return true.
    */
   protected ArrayList allCVSequence = new ArrayList();

   /** A reference to a temporary data set containing an export of a transform that
    * is not stored anyplace.  This file will be used for data requests and exported
    * if the user asks to save the data. */
   protected ServerFile exportDS = null;

   
   /** Constructor */
   public TableView() {
   }

   /** Constructor */
   public TableView( TableDef tdf ) {
      // References are shared with the given table, not copied.
      setTableDef( tdf );
   }

	/** Return the viewInitializationFileInfo */
    public FileInfo getViewInitializationFileInfo() {
        return viewInitializationFileInfo;
    }

	/** Set the viewInitializationFileInfo */
    public void setViewInitializationFileInfo( FileInfo viewfile) {
        viewInitializationFileInfo = viewfile;
    }
	
   /** Return the sessionID */
   public String getSessionID() {
      return sessionID;
   }

   /** Set the sessionID */
   public void setSessionID( String newVal ) {
      this.sessionID = newVal;
   }

   /** Return the DE ID, null if none */
   public String getDEID() {
      return deID;
   }

   /** Set the DE ID */
   public void setDEID( String newVal ) {
      this.deID = newVal;
   }

	/** Return the transform ID */
	public String getTransformID() {
		return transformID;
	}

	/** Set the transform ID */
	public void setTransformID( String newVal ) {
		transformID = newVal;
	}
	
	/** Return the file type */
	public String getFileType() {
		return fileType;
	}

	/** Set fileType */
	public void setFileType( String newVal ) {
		fileType = newVal;
	}
   
   /** Get the name of the SAS data table to use for this entity */
   public String getDETable() {
      return deTable;
   }

   /** Set the name of the SAS data table to use for this entity */
   public void setDETable( String newVal ) {
      this.deTable = newVal;
   }

   /** Get the name of the SAS data work table to use for this entity */
   public String getDEWorkDS() {
      return deWorkDS;
   }

   /** Set the name of the SAS data work table to use for this entity */
   public void setDEWorkDS( String newVal ) {
      this.deWorkDS = newVal;
   }

   /** Gets the array of columns to be held during the build of raw data,
    * without the row number column
    */
   public String[] getHeldColumns() {
      return getHeldColumns(false);
   }
   /** Gets the array of columns to be held during the build of raw data,
	* including the row number column as a leading column, if indicated
	*/
   public String[] getHeldColumns( boolean addRowNum ) {
	
	if (addRowNum)
	{
		// The row-number marker is added at the front only if it is not already first. If it is
		// already first, the stored array itself is returned.
		if ( heldColumns == null || heldColumns.length < 1 || !heldColumns[0].equalsIgnoreCase("**ROW_NUM**") ) {
			ArrayList held = new ArrayList();
			held.add( "**ROW_NUM**" ); 
			// Null held columns give just the marker, for example {"**ROW_NUM**"}.
			for ( int i = 0; i < (heldColumns == null ? 0 : heldColumns.length); i++ ) {
				held.add( heldColumns[i] );
			}
			return (String[]) held.toArray( new String[held.size()] );
		}
	}
	else  // should not add row_num, but if its there, must strip it
		 if ( heldColumns != null && heldColumns.length > 0 && heldColumns[0].equalsIgnoreCase("**ROW_NUM**") ) {
			ArrayList held = new ArrayList();
			for ( int i = 1; i < heldColumns.length; i++ )
				held.add( heldColumns[i] );
			return held.size() > 0 ? (String[]) held.toArray( new String[held.size()] ) : null;
		}
    return heldColumns;
   }
 
   /** Sets the array of columns to be held in the raw data */
   public void setHeldColumns( String[] heldColumns ) {
      // Changing the held columns marks the view as needing to be saved.
      isViewDirty=true;
      this.heldColumns = heldColumns;
   }
   
   
  

   /** Gets the list of columns to be displayed in the order they
    * are to displayed in */
   public String[] getDisplayColumns() {
      return displayColumns;
   }

   /** Sets the list of columns to be displayed in the order they are to displayed in */
   public void setDisplayColumns( String[] displayColumns ) {
      isViewDirty=true;
      this.displayColumns = displayColumns;
   }

	/**
	 * Set the arrays display columns from a matrix of column meta info - The
	 * internal display columns array is set from the column meta. info passed from
	 * the selector
	 * 
	 * @param colMeta Column meta. data from the selector in the order that the
	 *          columns are to be displayed in
	 */
	public void setDisplayColumns( String[][] colMeta ) {

		ArrayList names = new ArrayList();

		for ( int i = 0; i < (colMeta == null ? 0 : colMeta.length); i++ ) {
			String cvName = colMeta[i][0];
			// Only the first field of each row is used. Blank names and "_ROWNUM_" are dropped, so
			// rows "AGE", "_ROWNUM_" and " " give {"AGE"}. This overload does not set the dirty
			// flag.
			if ( cvName != null && cvName.trim().length() > 0 && !cvName.equalsIgnoreCase( "_ROWNUM_" ) )
				names.add( cvName );
		}
		displayColumns = (names.size() < 1 ? null : (String[]) names.toArray( new String[0] ));


	}

   /** Gets the sort columnVar and sort order sequences */
   protected String[][] sortColumns = null;
   public String[][] getSortColumns() {
      return sortColumns;
   }

   /** Sets the sort columnVar and sort order sequences */
   public void setSortColumns( String[][] sortColumns ) {
      this.sortColumns = sortColumns;
      // The view is marked dirty only for a non-empty sort. The cached export is dropped in every
      // case because its row order may no longer match.
      if (sortColumns!=null&&sortColumns.length>0) { 
    	  isViewDirty=true;
      }
         exportDS = null;
   }
   
   /** all you need to know is the filterData and whether or not the filter is
    * active */
   
   /**
      
   filterData is defined as an array of strings with multiple rows. Each row corresponds to a single filter. There can be any number of filters for a data view.
      
   If filterData is null, then no filter is defined and the filterActive boolean can be ignored.
      
   If the string array is defined, the first row defines the ORed filter (so each row is a group of ANDed filters). The first column of the first row is the name of the GLOBAL filter.
   The subsequent rows are the individual filters.
      
   The meaning of the fields are the following:
   column 0 - column name (see CVinfo linking information)
   column 1 - user specified label (if any)
   column 2 - filter type value: =,1=,N=..., etc.
   column 3 - specific value: value(s) or date or ...
   column 4 - free-text value
   column 5-7 - unused currently
   **/
      
      public String[][] getFilterData() {
         return filterData;
      }

      public void setFilterData( String[][] filterData ) {
         this.filterData = filterData;
         // The cached export was built with the old filter, so it is discarded.
         exportDS = null;
      }

      public String getFilterLabel() {
         // The label is row 0, field 1 of the filter data, and is returned only while the filter
         // is active.
         if ( !filterActive || filterData == null || filterData.length < 1 || filterData[0].length< 2 )
            return null;

         else
            return filterData[0][1];
      }

      public boolean filterActive() {
         return filterActive;
      }

      public void setFilterActive( boolean active ) {
    	  isViewDirty=true;
         this.filterActive = active;
         // A view without filter rows cannot be active, whatever was passed in. The dirty flag is
         // still set.
         if ( filterData == null || filterData.length < 1 )
            filterActive = false;

         exportDS = null;
      }

      
      /** Whether the view is dirty */
      public boolean isViewDirty() {
         return isViewDirty;
      }

      public void setViewDirty( boolean dirty ) {
         this.isViewDirty = dirty;
      }

     
      /**
       * @return whether an active filter, a sort or a column var sequence
       * requires the data to be exported
       */
      public boolean requiresExport() {
    	  
         // Export is needed when the filter is active, when at least one sort column is set, or
         // when allCVSequence is not empty.
         if ( !filterActive && (sortColumns == null || sortColumns.length <= 0) &&
              allCVSequence.size() <= 0 )
            return false;
         return true;
      }

      public ServerFile getExportDS() {
         return exportDS;
      }

      public void setExportDS( ServerFile ex ) {
         exportDS = ex;
      }

      protected ArrayList columnSequence = new ArrayList();
      protected Hashtable columnList = new Hashtable();

      public ArrayList getColumnSequence() {
         return columnSequence;
      }

      public void setColumnSequence( ArrayList columnSequence ) {
         this.columnSequence = columnSequence;
      }

      /**
       * Return the viewed column arrays
       */
      public ArrayList getViewedColumns() {

         ArrayList viewed = new ArrayList();

         for ( int i = 0; i < columnSequence.size(); i++ ) {
            // A sequence name with no entry in columnList adds a null element to the list.
            viewed.add( (String[]) columnList.get( (String) columnSequence.get( i ) ) );
         }

         return viewed;
      }

      public String[] getViewedColumnNames() {

         ArrayList names = new ArrayList();
         for ( int i = 0; i < columnSequence.size(); i++ ) {
            String col[] = (String[]) columnList.get( (String) columnSequence.get( i ) );
            if ( col != null )
               names.add( col[0] );
         }

         return names.size() < 1 ? null : (String[]) names.toArray( new String[0] );
      }

      /**
       * @param colName The name of the column we are checking for 
       * @param colType The type of the column we are checking for
       * @param colDef An array describing the column
       */
      public String[] updateColumnSequence( String colName, String colType, String[] colDef ) {

         /** Currently only handles simple details */
         if ( colName == null || colType == null || !colType.equals( "D" ) ) {
            exportDS = null;
            return null;
         }

         // Names are compared upper-cased. For a repeated name the first definition is kept and
         // later ones are ignored.
         if ( columnList.containsKey( colName.toUpperCase() ) ) {

            exportDS = null;
            return null;
         }

         columnSequence.add( colName.toUpperCase() );
         columnList.put( colName.toUpperCase(), colDef );
         exportDS = null;

         return null;
      }
      
      public String[] updateColumnSequence( String[][] columns ) {

          for ( int i = 0; i < (columns == null ? 0 : columns.length); i++ ) {
             // Each row must have at least two fields: the name in field 0 and the type in field
             // 1. The whole row is stored as the definition.
             updateColumnSequence(columns[i][0],columns[i][1],columns[i]);
          }

          exportDS = null;

          return null;
       }
      
      
      

      /** all column sequence = column sequence with all hidden columns on as well */
      public ArrayList getAllCVSequence() {
         return allCVSequence;
      }

      public void setAllCVSequence( ArrayList allCVSequence ) {
         this.allCVSequence = allCVSequence;
         exportDS = null;
      }
      
      public void updateAllCVSequence( Hashtable cvHash ) {
         allCVSequence.add( cvHash );
         exportDS = null;
      }

      public void setTableDef( TableDef tdf ) {

         if ( tdf != null ) {

            this.tableID = tdf.getID();
            this.tableLabel = tdf.getLabel();
            this.contributingFiles = tdf.getContributingFiles();
            this.returnedFiles = tdf.getReturnedFiles();
            this.serverRepresentationFile = tdf.getServerRepresentationFile();
            this.serverFile = tdf.getServerFile();
            this.SASName = tdf.getSASName();
            // An empty table is stored when the source has no attributes, because getTableAttrs
            // never returns null.
            this.tableAttrs = tdf.getTableAttrs();
            this.tableColumns = tdf.getColumns();
            
            this.fmtSearchPath = tdf.getFormatSearchPath();
            
            if (tdf instanceof TableView) 
            {
            	// An existing lookUp is kept. A lookUp from a source view is adopted only when
            	// this view has none.
            	if (this.lookUp == null) 
            	{
                    this.lookUp = ((TableView)tdf).getLookUp();
            	}
            }

         } else {

            // A null argument clears only the fields that TableDef copies here. The lookUp and the
            // view-specific state are left as they are.
            this.tableID = null;
            this.tableLabel = null;
            this.contributingFiles = null;
            this.returnedFiles = null;
            this.serverRepresentationFile = null;
            this.serverFile = null;
            this.SASName = null;
            this.tableAttrs = null;
            this.tableColumns = null;
            
            this.fmtSearchPath = null;

         }

         // The underlying table may have changed, so the cached export is discarded.
         exportDS = null;

      }
      
      /* Lookup from old (upper cased) column names to their current names */
      protected Hashtable lookUp = null;
      
      public Hashtable getLookUp(){
    	  if(lookUp == null)
    		  return null;
    	  else 
    		  return lookUp;
      }
      
      public void setLookUp(Hashtable lookUp)
      {
    	  this.lookUp = lookUp;
      }

      public void addToLookUp(String oldName, String newName) {
    	  
    	  // The table is created even when the call then stores nothing because a name is null.
    	  if(lookUp == null)
    	       lookUp = new Hashtable();
    	  
    	   if(oldName!=null && newName!=null)
    		   lookUp.put( oldName.toUpperCase(), newName);
      }
      
      public String getCurrentName(String oldName){
    	  
    	  String newName = null;
    
    	  if(lookUp !=null && oldName!=null)
    	        newName = (String)lookUp.get(oldName.toUpperCase());
    	  
    	  return newName;
    	  
      };

      public String toString() {
         // Each filter row is printed with its fields separated by tabs.
         StringBuffer buff = new StringBuffer( "TableView contents: DEID=" + (deID == null ? "null" : deID) );
         buff.append( "\n     Transform ID = " + this.transformID );
         for ( int i = 0; i < (contributingFiles == null ? 0 : contributingFiles.length); i++ )
            buff.append( "\nContributing file = " + contributingFiles[i].toString() );
         for ( int i = 0; i < (displayColumns == null ? 0 : displayColumns.length); i++ )
            buff.append( "\n  Display columns = " + displayColumns[i] );
         for ( int i = 0; i < (heldColumns == null ? 0 : heldColumns.length); i++ )
            buff.append( "\n     Held columns = " + heldColumns[i] );
         for ( int i = 0; i < (sortColumns == null ? 0 : sortColumns.length); i++ )
            buff.append( "\n     Sort columns = " + sortColumns[i][0] );
         buff.append( "\n   Filter defined = " + ((filterData != null) ? "YES" : "NO") );
         buff.append( "\n    Filter active = " + (filterActive ? "YES" : "NO") );
         
         if (filterData != null ) {
        	 buff.append("\nFilter Data\n"); 
        	 for (int i =0; i < filterData.length; i++) {
        		 for (int j = 0; j < filterData[i].length; j++ ) {
        			 buff.append(filterData[i][j] + "\t"); 
        		 }
        		 buff.append("\n");
        	 }
         }
         
         return buff.toString();
      }
   }
