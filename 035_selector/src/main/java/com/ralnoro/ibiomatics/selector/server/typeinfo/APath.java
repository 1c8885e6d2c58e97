package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * APath.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Server side path used to specify a file location in the 
  * server/user file system for use by server processing
  */

public class APath extends Attribute {

}
