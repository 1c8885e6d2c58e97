package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columnstatement.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columnstatement extends Attribute {

}
