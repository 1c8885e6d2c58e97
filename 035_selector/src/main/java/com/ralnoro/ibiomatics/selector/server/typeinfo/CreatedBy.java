package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * CreatedBy.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Objects created by.
  */

public class CreatedBy extends Attribute{

}
