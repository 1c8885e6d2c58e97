package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The LocalizedName class encapsulates information about a specific 
 * locale. 
 */
public class LocalizedName
{

	/**
	 * Both fields start as empty strings so getters never return null unless a setter passed null.
	 */
	private String _name="";
	private String _label="";


	/**
	 * Constructor for this class.
	 */
	public LocalizedName(){
		// The default name is the runtime class name, so a subclass gets its own fully qualified
		// name, not "LocalizedName".
		setName(this.getClass().getName());
	}

	/**
	 * Method to get the name for this localized object.
	 *@return name - the name of this localized object.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Method to set the name for this localized object.
	 *@param name - the name of this localized object.
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * Method to get the label for this localized object.
	 *@return label - the label associated with this localized object.
	 */
	public String getLabel() {
		return _label;
	}

	/**
	 * Method to set the label for this localized object.
	 *@param label - the label to associate with this localized object.
	 */
	public void setLabel(String label) {
		_label = label;
	}

	/**
	* Method to return the contents of this object as a string.
	*@return string - the contents of this object as a string.
	*/
	public String toString() {
		// A null name or label is rendered as the text "null" by StringBuffer.append.
		return "\n Localized Name: " + "\n  name =" + _name + " ,label =" + _label;
	}

	/**
	 * Allows you to run the code for testing purposes.
	 */
	public static void main(String[] args)
	{
	}
}
