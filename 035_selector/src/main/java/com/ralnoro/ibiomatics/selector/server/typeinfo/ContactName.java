package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ContactName.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class ContactName extends Attribute {

}
