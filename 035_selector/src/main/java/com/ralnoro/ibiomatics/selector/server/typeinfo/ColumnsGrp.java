package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ColumnsGrp.java
  * 
  * Description: Localized display name for "Columns" group in Tracking
  * Catalog definition browser or definition view.
  */

public class ColumnsGrp extends LocalizedName {

	/**
	* ColumnsGrp
	* 
	* Constructor initializes the name of the group.
	*/
	public ColumnsGrp(){
		// The group's display key is fixed to "Columns" after the superclass constructor runs.
		super();
		this.setName("Columns");
	}
}
