package com.ralnoro.ibiomatics.selector.server.typeinfo;

 /**
Columnlength.java

Description: Type Info Attribute class based on the Catalogs.properties
file.
 
*/

public class Columnlength extends Attribute {

}
