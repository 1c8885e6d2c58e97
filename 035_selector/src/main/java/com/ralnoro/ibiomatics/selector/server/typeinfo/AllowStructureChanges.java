package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * AllowStructureChanges.java
  * 
  * Description: Type Info Attribute class based on the Catalogs.properties
  * file.
  * Specify whether the user is allowed to alter the Catalog structure 
  * ( add/delete/modify tracking columns). 
  */

public class AllowStructureChanges extends Attribute {

}
