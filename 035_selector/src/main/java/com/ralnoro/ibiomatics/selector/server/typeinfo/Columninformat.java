package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columninformat.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columninformat extends Attribute {

}
