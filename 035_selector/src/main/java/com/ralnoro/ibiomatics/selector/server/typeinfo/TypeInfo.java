package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.util.ArrayList;

/**
 * The TypeInfo class encapsulates the type information retrieved 
 * for a given query.  The type inforamtion consists of the attribute
 * information for the gneric attributes, the configuration layout
 * information and the locale information for the given locales which
 * exist in the system for this type.
 */
public class TypeInfo {

	private AttributeLayoutInfo _attrLayoutInfo;
	private ArrayList _i18NInfo; // list of I18NInfo objects

	public TypeInfo() {
		// Stays null until setAttrLayoutInfo is called; setI18NForGroups, setI18NInfoForAttrs and
		// toString all dereference it.
		_attrLayoutInfo = null;
		_i18NInfo = new ArrayList();
	}

	/**
	 * Allows you to run the code for testing purposes.
	 */
	public static void main(String[] args) {
	}

	/**
	 * Method to get the attribute layout information for
	 * this type.
	 */
	public AttributeLayoutInfo getAttrLayoutInfo() {
		return _attrLayoutInfo;
	}

	/**
	 * Method to set the attribute layout information for
	 * this type.
	 * @param layoutInfo - attribubte layout info for this type.
	 */
	public void setAttrLayoutInfo(AttributeLayoutInfo layoutInfo) {
		_attrLayoutInfo = layoutInfo;
	}

	/**
	 * Method to get the I18NInfo for this type.
	 * @param return- list of localized type information.
	 */
	public ArrayList getI18NInfoList() {
		return _i18NInfo;
	}

	/**
	 * Method to set the I18NInfo for this type.
	 * @param list - list of localized type information.
	 */
	public void setI18NInfoList(ArrayList list) {
		_i18NInfo = list;
	}

	/**
	 * Method to add the I18NInfo for this type.
	 * @param list - localized type information.
	 */
	public void addI18NInfo(I18NInfo info) {
		_i18NInfo.add(info);
	}

	/**
	 * Method to set the localized data for the group names.
	 */
	public void setI18NForGroups() {

		// Requires layout info to be set first; only top-level groups are labelled, not nested
		// ones.
		ArrayList groupList = _attrLayoutInfo.getGroups();
		ArrayList localizedGroupNames = null;
		I18NInfo i18NInfo = null;

		for (int i=0; i<_i18NInfo.size(); i++) {		
			i18NInfo = (I18NInfo) _i18NInfo.get(i); 			
			String locale = i18NInfo.getLocale();
			localizedGroupNames = i18NInfo.getLocalizedGroupNames();	
			AttributeGroup group = null;
			LocalizedName localizedName = null;

			for (int j=0; j<groupList.size();j++) {

				group = (AttributeGroup) groupList.get(j);		
	
				// Every localized name is compared with every group, so a duplicate name sets the
				// label again and the last match in the list wins.
				for (int k=0; k<localizedGroupNames.size(); k++) {
	
					localizedName = (LocalizedName) localizedGroupNames.get(k);

					if (localizedName.getName().equals(group.getName())) {
						// Labels are applied once per I18NInfo locale, so a group collects one
						// label for each locale that names it.
						group.setAttributeI18N(locale,
												localizedName.getLabel());
					}
				}	
			}
		}
	}


	/**
	 * Method to set the localized values for the attributes.
	 */
	public void setI18NInfoForAttrs(TypeDefLocaleInfo i18NInfo) 
			throws Exception {
		
 		// Each TypeDef supplies one locale; its attributes are matched by name against every
 		// attribute in the layout.
 		ArrayList typeDefs = i18NInfo.getTypedefs();	
		// Requires setAttrLayoutInfo to have been called, or this throws a NullPointerException.
		ArrayList groups = this.getAttrLayoutInfo().getGroups();	

		for (int ii=0; ii<typeDefs.size(); ii++) {

 			TypeDef t = (TypeDef) typeDefs.get(ii);

			String locale = t.getLocale();
			ArrayList attrI18N = t.getAttrI18NList(); 

			// A TypeDef with a null attribute list is skipped rather than failing.
			if (attrI18N != null) {
				for (int i=0; i<attrI18N.size(); i++) {
	
					Attribute i18N = (Attribute) attrI18N.get(i);
	
					for (int j=0;j<groups.size(); j++) 	{
						ArrayList attrs = ((AttributeGroup)groups.get(j)).
																getAttrs(); 
		
		
						for (int k=0; k<attrs.size(); k++) {
		
							Attribute attr = (Attribute) attrs.get(k);
		
							// could be a nested group.
							if (attr.getIsGroup()) {
								// Only one level of nesting is searched; groups inside a nested
								// group are not visited.
								AttributeGroup attrGroup = (AttributeGroup) attr;
								ArrayList groupAttrs = attrGroup.getAttrs();
								for (int l=0; l<groupAttrs.size();l++) {
									Attribute nestedAttr = (Attribute)
																groupAttrs.get(l); 

	
									// Name matching is exact and case sensitive; an attribute
									// appearing in several groups is localized in each of them.
									if (nestedAttr.getName().equals(i18N.getName())) {
										nestedAttr.setAttributeI18N(locale, 
																i18N.getAttributeI18N());
									}
								}
							} else {
								if (attr.getName().equals(i18N.getName())) {
									attr.setAttributeI18N(locale, 
																i18N.getAttributeI18N());
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Method to return the contents of this object as a string.
	 * @return string the contents of this object as a string.
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer()
				.append("TypeInfo:\n");

		// Throws a NullPointerException if the layout info was never set.
		buf.append(_attrLayoutInfo.toString());

		for (int i=0; i<_i18NInfo.size(); i++) {
			buf.append(_i18NInfo.get(i).toString());
		}

		return buf.toString();
	}
}
