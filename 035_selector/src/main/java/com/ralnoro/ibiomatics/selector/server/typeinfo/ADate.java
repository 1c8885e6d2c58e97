package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ADate.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold values of type date
  */

public class ADate extends Attribute {

}
