package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * FileInfo.java
  * 
  * Description: Localized display name for "File Info" group in Table
  * of contents.
  *  
  */
public class FileInfo extends LocalizedName {

/**
    * FileInfo
    * 
    * Basic structure to represent File information
    * Calls super() and sets the name of this instance.
    */
	public FileInfo() {
		super();
		// The name "File Info" overrides whatever name the superclass constructor set.
		this.setName("File Info");
	}
}
