package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ColumnmemType.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class ColumnmemType extends Attribute {

}
