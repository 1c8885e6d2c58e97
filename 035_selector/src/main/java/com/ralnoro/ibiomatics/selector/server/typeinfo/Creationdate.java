package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Creationdate.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Date on which objects were created.
  */

public class Creationdate extends Attribute{

}
