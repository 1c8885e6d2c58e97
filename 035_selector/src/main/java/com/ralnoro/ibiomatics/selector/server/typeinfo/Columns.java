package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columns.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columns extends Attribute {

}
