package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columnname.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columnname extends Attribute {

}
