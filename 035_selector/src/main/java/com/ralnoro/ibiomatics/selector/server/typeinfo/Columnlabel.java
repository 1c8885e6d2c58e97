package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Columnlabel.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Columnlabel extends Attribute {

}
