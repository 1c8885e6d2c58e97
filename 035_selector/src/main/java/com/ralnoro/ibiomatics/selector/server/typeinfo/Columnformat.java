package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columnformat.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columnformat extends Attribute {

}
