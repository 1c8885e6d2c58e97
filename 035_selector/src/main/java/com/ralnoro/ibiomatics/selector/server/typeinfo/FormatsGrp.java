package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
  * FormatsGrp.java
  * 
  * Description: Localized display name used for the "Formats" attribute
  * group in Tracking Catalog definition browser view.
  */
public class FormatsGrp extends LocalizedName {


	/**
	* FormatsGrp
	* 
	* Constructor initializes the name of the group.
	*/
	public FormatsGrp(){
		// The group's display key is fixed to "Formats" after the superclass constructor runs.
		super();
		this.setName("Formats");
	}
}
