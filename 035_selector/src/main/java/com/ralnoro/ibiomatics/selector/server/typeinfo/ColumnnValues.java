package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ColumnnValues.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class ColumnnValues extends Attribute {

}
