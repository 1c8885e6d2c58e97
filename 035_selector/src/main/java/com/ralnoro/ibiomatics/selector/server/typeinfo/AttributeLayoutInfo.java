package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
  * AttributeLayoutInfo.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Information on various layouts, held as a list of attribute groups.
  * 
  */

public class AttributeLayoutInfo implements Serializable {

	/**
	 * Each element is expected to be an AttributeGroup; toString casts every entry and fails on
	 * anything else.
	 */
	private ArrayList _groups = new ArrayList();

/**
    * AttributeLayoutInfo
    *
    * Constructs new object.
    */
    public AttributeLayoutInfo() {
        super();
    }

    public ArrayList getGroups() {
        return _groups;
    }

    public void setGroups(ArrayList groups) {
        _groups = groups;
    }

	/**
	 * Only this add is synchronized. getGroups exposes the same list unguarded.
	 */
	public synchronized void addGroup( AttributeGroup grp)
	{
		_groups.add(grp);
	}

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
		for ( int i = 0; i < _groups.size(); i++ )
		{
			buf.append(((AttributeGroup)_groups.get(i)).toString());
		}
        return buf.toString();
    }

}
