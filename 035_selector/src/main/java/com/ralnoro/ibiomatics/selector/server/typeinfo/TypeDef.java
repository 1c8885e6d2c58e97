package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.util.ArrayList;

/**
 * The TypeDef class contains information abouttype definitions.
 */
public class TypeDef
{
	/**
	 * Holds Attribute objects whose names are matched against layout attributes by
	 * TypeInfo.setI18NInfoForAttrs.
	 */
	private ArrayList _attrI18N;
	private String _locale;
	private String _desc;

	public TypeDef() {
		_attrI18N = new ArrayList();
		_locale = "";
		_desc = "";
	}

	/**
	 * Method to get the locale for these typedefs.
	 * @return the locale for these typedefs.
	 */
	public String getLocale() {
		return _locale;
	}

	/**
	 * Method to set the locale for these typedefs.
	 * @param the locale for these associated typedefs.
	 */
	public void setLocale(String locale) {
		// The locale string is the key that TypeInfo passes to setAttributeI18N for every
		// attribute in this typedef.
		_locale = locale;
	}

	/**
	 * Method get the description for this typedef.
	 * @return - the description for this type def.
	 */
	public String getDesc() {
		return _desc;
	}

	/**
	 * Method to set the description for this typedef.
	 * @param desc - the description for this typedef.
	 */
	public void setDesc(String desc) {
		_desc = desc;
	}

	/**
	 * Method to get the list of localized attributes for this typedef.
	 * @return list of localized typedefs.
	 */
	public ArrayList getAttrI18NList() {
		return _attrI18N;
	}

	/**
	 * Method to set the list of localized attributes for this typedef.
	 * @param list of localized attributes for this typedef.
	 */
	public void setAttrI18NList(ArrayList list) {
		// A null list is tolerated by TypeInfo.setI18NInfoForAttrs, but addAttrI18NInfo and
		// toString would then fail.
		_attrI18N = list;
	}

	/**
	 * Method to add localized attributes for this typedef.
	 * @param  info - the attribute to add.
	 */
	public void addAttrI18NInfo(Attribute info) {
		_attrI18N.add(info);
	}

	/**
	 * Method to return the contents of this object as a string.
	 * @return string the contents of this object as a string.
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer()
				.append("TypeDef:\n");

		// No separator is written between the fields, so "Desc=aLocale=b" runs together in the
		// output.
		buf.append("Desc=" + _desc) ;
		buf.append("Locale=" + _locale);

		for (int i=0; i<_attrI18N.size(); i++) {
			buf.append(_attrI18N.get(i).toString());
		}

		return buf.toString();
	}

}
