/*
 * Describes one table: its id and label, the files it comes from and is returned as, its server
 * name, table attributes, its columns with a case-insensitive name index, a format search path,
 * and key and ordering lists. Columns enter through setColumns, which sets tableColumns and
 * rebuilds the upper-cased columnLookUp index from the array it is given; getColumn and update
 * rely on that index. The copy constructor builds a separate copy of most parts. update pulls
 * attributes and same-typed column definitions from another TableDef while keeping this table's
 * column order.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class TableDef implements Serializable {
	
	protected String tableID=null;
	protected String tableLabel=null;

	protected FileInfo[] contributingFiles=null;
	protected FileInfo[] returnedFiles=null;

	protected FileInfo serverRepresentationFile=null;
	protected String serverFile=null;
	protected String SASName=null;

	protected Hashtable tableAttrs=null;

	protected Column[] tableColumns=null;
	/**
	 * Keys are upper-cased column names; values are the same Column objects held in tableColumns.
	 */
	protected Hashtable columnLookUp=null;

	protected FormatSearchPath fmtSearchPath=null;
	
	protected ArrayList currentKeys=null;
	protected String[] columnOrder=null;
	protected String[] saveOrder=null;
	
	public TableDef() { }

	/**
	 * Single files are wrapped into one-element arrays, even when null. setTableAttrs runs last,
	 * so an "id" or "label" entry in the map overrides the id argument.
	 */
	public TableDef(String id, FileInfo contributingFile, FileInfo returnedFile, String serverFile, Hashtable tableAttrs) {
		this.tableID=id;
		this.setContributingFile(contributingFile);
		this.setReturnedFile(returnedFile);
		this.serverFile=serverFile;
		this.setTableAttrs(tableAttrs);
	}

	/**
	 * Columns are cloned and indexed through setColumns. The attribute map is new, but its values
	 * are shared with old. Null or empty arrays and key lists in old stay null in the copy.
	 */
	public TableDef(TableDef old) {
		// copy column objects
		if ((old.tableColumns!=null)&&(old.tableColumns.length>0)) {
			Column[] newCols=new Column[old.tableColumns.length];
			for (int i=0; i<old.tableColumns.length; i++) {
				newCols[i]=(Column)old.tableColumns[i].clone();
			}
			this.setColumns(newCols);
		}

		// copy string objects
		this.tableID=old.tableID;
		this.tableLabel=old.tableLabel;

		if (old.serverRepresentationFile!=null) {
			this.serverRepresentationFile=new FileInfo(old.serverRepresentationFile);
		}

		this.serverFile=old.serverFile;
		this.SASName=old.SASName;

		if (old.fmtSearchPath!=null) {
			this.fmtSearchPath=(FormatSearchPath)old.fmtSearchPath.clone();
		}

		if ((old.contributingFiles!=null)&&(old.contributingFiles.length>0)) {
			this.contributingFiles=new FileInfo[old.contributingFiles.length];
			for (int i=0; i<old.contributingFiles.length; i++) {
				this.contributingFiles[i]=new FileInfo(old.contributingFiles[i]);
			}
		}

		if ((old.returnedFiles!=null)&&(old.returnedFiles.length>0)) {
			this.returnedFiles=new FileInfo[old.returnedFiles.length];
			for (int i=0; i<old.returnedFiles.length; i++) {
				this.returnedFiles[i]=new FileInfo(old.returnedFiles[i]);
			}
		}

		if ((old.currentKeys!=null)&&(old.currentKeys.size()>0)) {
			this.currentKeys=new ArrayList();
			for (int i=0; i<old.currentKeys.size(); i++) {
				this.currentKeys.add((String)old.currentKeys.get(i));
			}
		}

		if ((old.columnOrder!=null)&&(old.columnOrder.length>0)) {
			this.columnOrder=new String[old.columnOrder.length];
			for (int i=0; i<old.columnOrder.length; i++) {
				this.columnOrder[i]=old.columnOrder[i];
			}
		}

		if ((old.saveOrder!=null)&&(old.saveOrder.length>0)) {
			this.saveOrder=new String[old.saveOrder.length];
			for (int i=0; i<old.saveOrder.length; i++) {
				this.saveOrder[i]=old.saveOrder[i];
			}
		}

		if (old.tableAttrs!=null) {
			this.tableAttrs=new Hashtable();

			Iterator iter=old.tableAttrs.keySet().iterator();
			while(iter.hasNext()) {
				String key=(String)iter.next();
				this.tableAttrs.put(key, old.tableAttrs.get(key));
			}
		}
	}

	public String getID() { return this.tableID; }
	public void setID(String id) {
		this.tableID=id;
	}

	public String getLabel() { return this.tableLabel; }
	public void setLabel(String tableLabel) {
		this.tableLabel=tableLabel;
	}

	public void setContributingFiles(FileInfo[] contributingFiles) {
		this.contributingFiles=contributingFiles;
	}
	public FileInfo[] getContributingFiles() { return this.contributingFiles; }

	public void setContributingFile(FileInfo contributingFile) {
		this.contributingFiles=new FileInfo[] { contributingFile };
	}
	/**
	 * Returns the first entry, or null when the array is null or empty.
	 */
	public FileInfo getContributingFile() { return (this.contributingFiles!=null)&&(this.contributingFiles.length>=1) ? this.contributingFiles[0] : null; }

	public void setReturnedFiles(FileInfo[] returnedFiles) {
		this.returnedFiles=returnedFiles;
	}
	public FileInfo[] getReturnedFiles() { return this.returnedFiles; }

	public void setReturnedFile(FileInfo returnedFile) {
		this.returnedFiles=new FileInfo[] { returnedFile };
	}
	public FileInfo getReturnedFile() { return (this.returnedFiles!=null)&&(this.returnedFiles.length>=1) ? this.returnedFiles[0] : null; }

	public void setServerFile(String serverFile) {
		this.serverFile=serverFile;
	}
	
	public String getServerFile() { return this.serverFile; }

	public FileInfo getServerRepresentationFile() {
		return this.serverRepresentationFile;
	}
	
	public void setServerRepresentationFile(FileInfo newVal) {
		this.serverRepresentationFile=newVal;
	}
	
	public void setSASName(String name) {
		this.SASName=name;
	}

	public String getSASName() { return this.SASName; }

	/**
	 * Never returns null. When no map is set, a fresh empty Hashtable is returned without being
	 * stored, so entries put into it do not reach this table.
	 */
	public Hashtable getTableAttrs() {
		return this.tableAttrs==null ? new Hashtable() : this.tableAttrs;
	}

	/**
	 * Stores the map by reference and copies its "label" and "id" entries into tableLabel and
	 * tableID when present; absent entries leave those fields unchanged.
	 */
	public void setTableAttrs(Hashtable attrs) {
		this.tableAttrs=attrs;
		
		if (this.tableAttrs!=null) {
			String label=(String)this.tableAttrs.get("label");
			if (label!=null) { this.tableLabel=label; }
			
			String id=(String)this.tableAttrs.get("id");
			if (id!=null) { this.tableID=id; }			
		}
	}

	public String getAttributeValue(String attrName) {
		if ((this.tableAttrs!=null)&&(attrName!=null)) {
			return (String)this.tableAttrs.get(attrName);
		}

		return null;
	}

	public void setAttributeValue(String attrName, String attrValue) {
		if ((attrName!=null)&&(attrValue!=null)) {
			if (this.tableAttrs==null) {
				this.tableAttrs=new Hashtable();
			}

			this.tableAttrs.put(attrName, attrValue);
		}
	}

	public void removeAttribute(String attrName) {
		if ((this.tableAttrs!=null)&&(attrName!=null)) {
			this.tableAttrs.remove(attrName);
		}
	}

	public Column[] getColumns() {
		return this.tableColumns;
	}
	
	public void setColumns(Column[] cols) {
		this.tableColumns=cols;

		if ((cols!=null) && (cols.length>0)) {
			// create look up
			this.columnLookUp=new Hashtable();

			// Names are upper-cased for the index, so "Age" and "AGE" share one entry and the
			// later column wins; a null name throws from toUpperCase.
			for (int i=0; i<cols.length; i++) {
				String name=cols[i].getName();

				this.columnLookUp.put(name.toUpperCase(), cols[i]);
			}
		}

	}
	
	/**
	 * Case-insensitive, so getColumn("age") finds a column set as "AGE" or "Age".
	 */
	public Column getColumn(String name) {
		
		Column col=null;

		if ((name!=null)&&(this.columnLookUp!=null)) {
			return (Column)this.columnLookUp.get(name.toUpperCase());
		}

		return null;
	}

	public FormatSearchPath getFormatSearchPath() {
		return this.fmtSearchPath;
	}
	
	public void setFormatSearchPath(FormatSearchPath fmtSearch) {
		this.fmtSearchPath=fmtSearch;
	}

	public ArrayList getKeys() { return this.currentKeys; }
	public void setKeys(ArrayList keys) { this.currentKeys=keys; }

	public String[] getColumnOrder() { return this.columnOrder; }
	public void setColumnOrder(String[] order) {
		this.columnOrder=order;
	}

	public String[] getSaveOrder() { return this.saveOrder; }
	public void setSaveOrder(String[] order) {
		this.saveOrder=order;
	}

	/**
	 * Copies tdf's id, then rebuilds tableAttrs from tdf's String-valued attributes, skipping keys
	 * that begin with "*" or "SAS". Label, files, keys and orders are left alone.
	 */
	public void update(TableDef tdf) {
		
		this.tableID=tdf.getID();

		// getTableAttrs never returns null, so when tdf has no map this table gets an empty one.
		Hashtable oldHash=tdf.getTableAttrs();
		if (oldHash!=null) {
			tableAttrs=new Hashtable();
			
			Iterator iter=oldHash.keySet().iterator();
			while(iter.hasNext()) {
				String key=(String)iter.next();
				if ((key.startsWith("*")) || (key.startsWith("SAS"))) { continue; }

				Object obj=oldHash.get(key);
				if (obj instanceof String) {
					tableAttrs.put(key, (String)oldHash.get(key));
				}
			}
		} else {
			this.tableAttrs=null;
		}

		// Collects, keyed by upper-cased name, each tdf column whose name matches one of this
		// table's columns and whose type code is the same. For example, this table's AGE "N" with
		// tdf's age "N" is taken, but this table's AGE "N" with tdf's AGE "C" is skipped.
		Hashtable commonCols=new Hashtable();
		if (this.columnLookUp!=null) {
			Iterator iter=this.columnLookUp.keySet().iterator();
			while(iter.hasNext()) {
				String colName=(String)iter.next();
				
				Column newCol=(Column)this.columnLookUp.get(colName.toUpperCase());
				Column oldCol=tdf.getColumn(colName);

				if (oldCol!=null) {
					String oldType=oldCol.getColumnType();
					String newType=newCol.getColumnType();

					if ((oldType!=null)&&(newType!=null)) {
						if(oldType.equalsIgnoreCase(newType)) {
							commonCols.put(colName, oldCol);
						}
					}
				}
			}
		}

		// commonCols is filled from columnLookUp, which setColumns(null) leaves in place, so
		// tableColumns may be null even when commonCols has entries.
		if ((commonCols.size()>0)&&(this.tableColumns!=null)&&(this.tableColumns.length>0)) {
			// Walks this table's own array so its order is kept. Matched slots get a clone of
			// tdf's column, other slots keep the existing object, and setColumns then rebuilds the
			// index.
			Column[] newCols=new Column[this.tableColumns.length];
			for (int i=0; i<this.tableColumns.length; i++) {
				String colName=this.tableColumns[i].getName();
				Column updateCol=(Column)commonCols.get(colName.toUpperCase());

				if (updateCol!=null) {
					newCols[i]=(Column)updateCol.clone();
				} else {
					newCols[i]=this.tableColumns[i];
				}
			}

			this.setColumns(newCols);

		}

	}
}
