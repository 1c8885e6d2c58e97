package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * HaveSigned.java
  * 
  * True if user has any pending objects to sign.
  *  
  */

public class HaveSigned extends Attribute {

}
