package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ATime.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold value of type time
  */

public class ATime extends Attribute {

}
