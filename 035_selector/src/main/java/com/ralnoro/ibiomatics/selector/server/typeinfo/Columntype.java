package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columntype.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columntype extends Attribute {

}
