package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.util.ArrayList;

/**
  * I18NInfo.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Defines the internationalization values for type object names and 
  * attribute values for a locale.
  * 
  */

public class I18NInfo
{

	// private members for I18NInfo
	private String _localeName = "";
	/**
	 * The list holds LocalizedName entries; toString casts each one and fails on other types.
	 */
	private ArrayList _localizedGroupNames = new ArrayList();

	/**
	* I18NInfo
	* 
	* Basic structure of I18NInfo.
	*/
	public I18NInfo()
	{
		super();
	}

	// Intentionally empty.
	public static void main(String[] args)
	{
	}

	public String getLocale()
	{
		return _localeName;
	}

	public void setLocale(String localeName)
	{
		_localeName = localeName;
	}

	public  ArrayList getLocalizedGroupNames()
	{
		return _localizedGroupNames;
	}

	/**
	 * The given list replaces the current one without copying, so later changes through either
	 * reference are shared.
	 */
	public void setLocalizedGroupNames(ArrayList localized)
	{
		_localizedGroupNames = localized;
	}

	public void addLocalizedGroupName(LocalizedName localized)
	{
		_localizedGroupNames.add(localized);
	}

    public String toString()
    {
        StringBuffer buf = new StringBuffer("\nI18NInfo:\n");
		// The locale is printed under the key "localName" and followed directly by each localized
		// group name, in insertion order.
		buf.append("localName="+ _localeName );
        
		for ( int i = 0; i< _localizedGroupNames.size(); i++)
		{
			buf.append(((LocalizedName)_localizedGroupNames.get(i)).toString());
		}
		
		return buf.toString();
    }

}
