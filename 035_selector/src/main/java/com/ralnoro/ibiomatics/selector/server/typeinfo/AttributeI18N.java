/*
 * Holds the four localized texts of an Attribute: label, search text, description and short
 * description. Each starts as an empty string, so readers get empty text rather than null until a
 * setter stores a value. Attribute keeps one instance as its default and may map more by locale.
 */
package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;

/**
  * AttributeI18N.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Internationalized information for Attribute.
  */

public class AttributeI18N implements Serializable {

	private String _desc = "";
	private String _shortDesc = "";
	private String _search = "";
	private String _label = "";

/**
    * AttributeI18N
    *
    * Constructs new object.
    */
    public AttributeI18N() {
        super();
    }

    public String getDesc() {
        return _desc;
    }

    public void setDesc(String desc) {
        _desc = desc;
    }
    public String getShortDesc() {
        return _shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        _shortDesc = shortDesc;
    }
    public String getLabel() {
        return _label;
    }

    public void setLabel(String label)  {
        _label = label;
    }

    public void setSearch(String search) {
        _search = search;
    }
    public String getSearch(){
        return _search;
    }

    public String toString() {
        String rval = "";
        // Attribute.toString appends this text after the attribute's own header.
        rval += "\n\rAttributeI18N - label=" + _label
            + " ,search=" + _search
            + " ,desc=" + _desc
            + " ,shortDesc=" + _shortDesc;

        return rval;
    }
}
