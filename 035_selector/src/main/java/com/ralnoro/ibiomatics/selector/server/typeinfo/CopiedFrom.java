package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * CopiedFrom.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Objects copied from another object.
  */

public class CopiedFrom extends Attribute{

}
