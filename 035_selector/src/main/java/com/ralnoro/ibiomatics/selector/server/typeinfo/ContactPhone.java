package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ContactPhone.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class ContactPhone extends Attribute {

}
