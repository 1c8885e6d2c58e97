package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.util.ArrayList;

/**
 * The TableInfo class encapsulates a list of ColumnInfo
 * objects representing the attributes retieved for an
 * selected object.
 */
public class TableInfo implements TableValueProperty
{
	/**
	 * Each element of _items is expected to be a ColumnInfo; toString and getRowData cast without
	 * checking.
	 */
	private ArrayList _items;
	private ArrayList _header;	

	public TableInfo() {
		_items = new ArrayList();
		_header = new ArrayList();
	}

	/**
	 * Method to get the columns.
	 * @return ArrayList of columns
	 */
	public ArrayList getColumns() {
		// Returns the live list, so callers that modify it change this table directly.
		return _items;
	}

	/**
	 * Method to set the columns.
	 */
	public void setColumns(ArrayList cols) {
		// Replaces the list wholesale with no copy; addColumn then locks on this object, not on
		// the list.
		_items = cols;
	}

	/**
	 * Method to add an ColumnInfo object to this collection.
	 */
	public synchronized void addColumn(ColumnInfo cinfo) {
		_items.add(cinfo);
	}

	/**
	 * Method to get the contents of this object as a string.
	 * @return string representing the contents of the object.
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer()
			.append("TableInfo :\n");

		for (int i=0; i<_items.size(); i++) {
			ColumnInfo cinfo = (ColumnInfo) _items.get(i);
			ret.append(cinfo.toString());
	 	}

		return ret.toString();
	}
	
	/**
	 * Method to return table header
	 */
	public ArrayList getTableHeader() {
		return _header;
	}
	
	/**
	 * Method to set the table header
	 */
	public void setTableHeader(ArrayList header) {
		_header = header;
	}

	/**
	 * Method to return row data 
	 */

	public Object[][] getRowData() {
		// Each ColumnInfo becomes one row: three ColumnInfo objects and a four-entry header give a
		// 3-by-4 array.
		Object[][] ret = new Object[_items.size()][_header.size()];
		for (int i=0;i<_items.size();i++) {
			ColumnInfo cinfo = (ColumnInfo) _items.get(i);
			// The preallocated row is replaced by values(), so row length follows that array
			// rather than the header size.
			ret[i] = cinfo.values();
		}
		return ret;
	}
}
