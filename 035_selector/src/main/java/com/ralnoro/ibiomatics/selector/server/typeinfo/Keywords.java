package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Keywords.java
  * 
  * Description: Type Info Attribute class based on the Events.properties
  * file.
  *  
  */

 public class Keywords extends Attribute{

}
