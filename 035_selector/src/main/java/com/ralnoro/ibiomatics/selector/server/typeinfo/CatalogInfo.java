package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.util.ArrayList;

/**
  * CatalogInfo.java
  * 
  * Description: Information on the formats in a SAS Format Catalog.
  * Values represented by the class are exposed through the following
  * public methods.
  */

public class CatalogInfo implements TableValueProperty{
	
	private ArrayList _items = new ArrayList();
	private ArrayList _header = new ArrayList();
	

/**
    * CatalogInfo
    *
    * Constructs new object.
    */
    public CatalogInfo() {
        super();
    }

	/**
    * getFormats
    *
    * Get a list of formats ( represented by FormatInfo objects ) contained
	* in a SAS format catalog. 
    */
	public ArrayList getFormats() {
        return _items;
    }

	/**
	*  setFormats
	*
	*  Set the list of formats in a SAS format catalog.
	*/
	public void setFormats(ArrayList items) {
		_items = items;
	}
	
	/**
	* addFormat 
	*
	* Add FormatInfo object to the list of formats in a SAS format catalog.
	*/
	public synchronized void addFormat( FormatInfo format)
	{
		_items.add(format);
	}


    public String toString()
    {
        StringBuffer buf = new StringBuffer("Catalog Info :\n");
		for ( int i = 0; i < _items.size(); i++ )
		{
			buf.append(((FormatInfo)_items.get(i)).toString());
		}
        return buf.toString();
	
    }

	
	public ArrayList getTableHeader() {
		return this._header;
	}
	
	public void setTableHeader(ArrayList header) {
		this._header = header;
	}
	
	public Object[][] getRowData() {
		// Rows are sized by the header count, but each row is then replaced by the format's own
		// six-value array. The header length therefore does not limit the row width.
		Object[][] ret = new Object[_items.size()][_header.size()];
		for ( int i = 0; i < _items.size(); i++ )
		{
			FormatInfo info = (FormatInfo)_items.get(i);
			// Column order follows FormatInfo.values(): name, type, length, nValues, memType,
			// statement.
			ret[i] = info.values();
		}
		return ret;
	}


}
