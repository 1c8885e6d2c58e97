package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Getcontentlength.java
  * 
  * Description: Type Info Attribute class based on the Events.properties
  * file.
  * 
  */

 public class Getcontentlength extends Attribute{

}
