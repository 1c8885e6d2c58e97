package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Displayname.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Session user's display name.
  */

public class Displayname extends Attribute{

}
