package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * BrmdyDate.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Attribute that first accepts a date text value, parses it using SAS
  * DATE informat, and using SAS DATE7 format writes the equivalent
  * SAS date value in the text field itself, after converting the value
  * to a string, using numeric formats (FORMAT=10.) rather than DATE.
  */

public class BrmdyDate extends Attribute {

}
