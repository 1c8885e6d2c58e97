package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Formats.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Formats extends Attribute {

}
