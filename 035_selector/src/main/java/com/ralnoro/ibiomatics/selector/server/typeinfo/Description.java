package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Description.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold a brief description of the object.
  */
 
public class Description extends Attribute{

}
