package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * General.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Localized display name for "General" group in Table of contents.
  */

public class General extends LocalizedName{
	
}
