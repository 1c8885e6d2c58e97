package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ALong.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold single long value 
  */

public class ALong extends Attribute {

}
