package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * ArDate.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold values of type date with recurrence indicator
  */

public class ArDate extends Attribute {

}
