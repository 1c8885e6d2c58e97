package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ADouble.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold single double value 
  */

public class ADouble extends Attribute {

}
