package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Id.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Unique identifier for objects and object types.
  */

public class Id extends Attribute{

}
