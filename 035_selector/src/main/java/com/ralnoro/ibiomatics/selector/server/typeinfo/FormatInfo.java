/*
 * Describes one format from a SAS format catalog: its name, member type, type, length, statement
 * and number of values. CatalogInfo keeps a list of these and turns each one into a table row
 * through values(). The row's columns line up with CatalogInfo's header only if that header lists
 * them in the same order. Length and value count start as Integer 0, and the strings start empty.
 */
package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
  * FormatInfo.java
  * 
  * Description: Format information in a SAS format catalog; reflects
  * the properties of each format in the catalog.
  * Values represented by the class are exposed by the following public
  * methods.
  */


public class FormatInfo implements Serializable{

	private String name =  "";
	private String memType = "";
	private String type = "";
	private Integer length = new Integer(0);
	private String statement = "";
	private Integer nValues = new Integer(0);

/**
    * FormatInfo
    *
    * Basic structure of FormatInfo.
    */
	public FormatInfo() {
		super();
	}

	// Intentionally empty.
	public static void main(String args[]) {
	}

	public String getStatement(){
		return statement;
		
	}
	
	public void setStatement(String statement){
		this.statement = statement;
	}
	
	public Integer getLength(){
		return length;
	}
	
	public int getLengthAsInt(){
		// Unboxes the stored length, so a null set through setLength makes this throw
		// NullPointerException.
		return length.intValue();
	}
	
	public void setLength(Integer length){
		this.length = length;
	}
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getType(){
		return this.type;
	}
	
	public void setType(String type){
		this.type = type;
	}
	
	public Integer getNValues(){
		return this.nValues;
	}
	
	public void setNValues(Integer values){
		this.nValues = values;
	}
	
	public Object[] values()
	{
		// Builds the row in a fixed order: name, type, length, number of values, member type,
		// statement. Length and count stay Integer objects here, unlike the result of
		// getLengthAsInt.
		ArrayList values = new ArrayList();
		values.add(this.getName());
		values.add(this.getType());
		values.add(this.getLength());
		values.add(this.getNValues());
		values.add(this.getMemType());
		values.add(this.getStatement());
		
		Object [] rval = new Object[values.size()];
		
		return values.toArray(rval);
	}

	public String toString(){
		String rval = "";
		rval += "\nFormatInfo - Name=" + getName()
			+ "\n" + ",memType=" + memType
			+ " ,type=" + type
			+ " ,nValues=" + nValues
			+ " ,statement=" +  statement
			+ " ,length=" +  length;
			
		return rval;
	}


	public String getMemType() {
		return this.memType;
	}
	
	public void setMemType(String string) {
		this.memType = string;
	}

}
