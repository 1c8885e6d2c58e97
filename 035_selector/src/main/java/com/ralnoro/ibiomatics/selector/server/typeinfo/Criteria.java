package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Criteria.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to hold the criteria for a <code>Query</code>
  * object.
  */

public class Criteria extends Attribute{

}
