package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * IsSigned.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Indicates if the object has been signed.
  */

public class IsSigned extends Attribute{

}
