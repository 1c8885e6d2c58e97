package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Details.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Localized display name for "Details" group in Table of contents.
  */

public class Details extends LocalizedName{

}
