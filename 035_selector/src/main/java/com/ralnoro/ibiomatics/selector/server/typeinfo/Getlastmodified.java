package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Getlastmodified.java
  * 
  * Description: Type Info Attribute class based on the Events.properties
  * file.
  * 
  */

 public class Getlastmodified extends Attribute{

}
