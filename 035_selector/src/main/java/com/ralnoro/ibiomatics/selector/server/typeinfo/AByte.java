package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * AByte.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold multiple selected values
  * Selected values held in byte array
  * 
  * Optional Text - yes
  * If specified, in a 2-dimensional byte array where first array stores
  * selected indices (in sorted order), and second array are
  * corresponding optional text for each row.
  */

public class AByte extends Attribute {

}
