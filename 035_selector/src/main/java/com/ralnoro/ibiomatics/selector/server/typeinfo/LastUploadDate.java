package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * LastUploadDate.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class LastUploadDate extends Attribute {

}
