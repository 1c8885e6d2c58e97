package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * Comment.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  *  
  */

public class Comment extends Attribute {

}
