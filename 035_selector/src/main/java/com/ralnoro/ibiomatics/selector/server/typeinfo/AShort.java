package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * AShort.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold single short value 
  */

public class AShort extends Attribute {

}
