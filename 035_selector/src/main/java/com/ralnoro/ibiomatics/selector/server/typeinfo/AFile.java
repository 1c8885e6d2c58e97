package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * AFile.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute to specify a File URL value using FILE control
  * 
  * Name of the URL in the text field itself.
  * This URL is used to access file pointed to by the URL.
  */
public class AFile extends Attribute {

}
