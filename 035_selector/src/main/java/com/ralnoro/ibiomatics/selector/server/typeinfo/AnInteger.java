package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * AnInteger.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold single int values
  */

public class AnInteger extends Attribute {

}
