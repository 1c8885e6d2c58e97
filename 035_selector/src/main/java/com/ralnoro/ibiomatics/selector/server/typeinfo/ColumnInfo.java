/*
 * Holds the name, label, type, length, informat and format of one column as a serializable bean.
 * The setters store what they are given, the getters return it, and values() flattens the six
 * fields into one array.
 */
package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
  * ColumnInfo.java
  * 
  * Description: Column information of a data table; reflects
  * the properties of each column in the table.
  */
public class ColumnInfo implements Serializable{

	/**
	 * Each string field starts as "" and length as 0, so a bean that has only been constructed
	 * gives no nulls. A setter can still store null.
	 */
	private String name =  "";
	private String label = "";
	private String type = "";
	private Integer length = new Integer(0);
	private String informat = "";
	private String format = "";

	public ColumnInfo() {
		super();
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getLabel(){
		return label;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public Integer getLength(){
		return length;
	}

	public void setLength(Integer length){
		this.length = length;
	}

	public String getInformat(){
		return informat;
	}

	public void setInformat(String informat){
		this.informat = informat;
	}

	public String getFormat(){
		return format;
	}

	public void setFormat(String format){
		this.format = format;
	}

	/**
	 * The element order is the column order of TableInfo.getRowData and of the
	 * column headers in TypeInfoHandler.
	 */
	public Object[] values()
	{
		ArrayList values = new ArrayList();
		values.add(this.getName());
		values.add(this.getLabel());
		values.add(this.getType());
		// Length is added as the Integer object, not as text. Callers of values() therefore get an
		// Integer at index 3, or null if setLength was given null.
		values.add(this.getLength());
		values.add(this.getInformat());
		values.add(this.getFormat());
		// Because the target array already has the list's size, toArray fills that array and
		// returns it typed as Object[].
		Object [] rval = new Object[values.size()];
		return values.toArray(rval);
	}

	public String toString(){
		return "\nColumnInfo - Name=" + name
			+ "\n" + ",label=" + label
			+ " ,type=" + type
			+ " ,length=" + length
			+ " ,informat=" + informat
			+ " ,format=" +  format;
	}
}
