package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;
import java.util.ArrayList;

/** 
*   A reusable interface.  This interface gets implemented for different views
*   to populated tables
*
*/


public interface TableValueProperty extends Serializable 
{
	/**
	 * Returns the header
	 * 
	 * @return ArrayList
	 */
	public ArrayList getTableHeader();
	
	/**
	 * Returns the row data for the table
	 * @return Object[][]
	 */
	public Object[][] getRowData();
}
