package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
  * AttributeGroup.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  * Class for grouping attributes together. Properties expected are :
  * 		<li /><font face="" size="-10">TYPE</font> - String. Name of the
  * 		object type (ex., Query, List ). Required.
  * 		<li /><font face="" size="-10">LAYOUT</font> -String. Name of
  * 		panel layout method. Optional.
  * 		<li /><font face="" size="-10">ATTRS</font> - List of attributes
  * 		( see <code>{@link Attribute}</code>)
  *
  * @See Attribute
  *
  *
  */

public class AttributeGroup extends Attribute implements Serializable {

	/**
	 * This field shadows the superclass type. getType and setType on a group never touch
	 * Attribute's own type value.
	 */
	private String _type = "";
	private String _layout = "";
	private ArrayList _attrs = new ArrayList();

/** 
    * AttributeGroup
    * 
    * Creates an attribute marked as a group.
    */
	public AttributeGroup() {
		super();
		// Being a group makes the inherited description, short description and search lookups by
		// locale return "".
		setIsGroup(true);
	}

	public String getType() {
		return _type;
	}
	
	public void setType(String type) {
		this._type = type;
	}
	
	public String getLayout() {
		return _layout;
	}
	
	public void setLayout(String layout) {
		this._layout = layout;
	}
	
	/**
	 * The live list is returned. Callers that mutate it bypass the synchronized add, and setAttrs
	 * replaces it without locking.
	 */
	public ArrayList getAttrs() {
		return _attrs;
	}
	
	public void setAttrs(ArrayList attrs) {
		this._attrs = attrs;
	}

	
	public synchronized void addAttribute( Attribute attr)
	{
		_attrs.add(attr);
	}

    public boolean getIsGroup(){
        return super.getIsGroup();
    }
    
    public void setIsGroup(boolean isGroup){
        super.setIsGroup(isGroup);
    }

	public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // The group's own attribute data prints first, then the group header, then each member in
        // insertion order. Every member must be an Attribute or a ClassCastException follows.
        buf.append(super.toString());
        buf.append("\n" + "\nAtribute Group : "
                + "\n Name="+ getName()
                + " ,layout="+ this._layout
				+ " ,type="+ this._type
                + " ,isRequired="+ getIsRequired()
                + "\n" + "\n");
        for ( int i = 0; i < this._attrs.size(); i++ )	{
			buf.append(((Attribute)this._attrs.get(i)).toString());
		}
        return buf.toString();
    }
	
}
