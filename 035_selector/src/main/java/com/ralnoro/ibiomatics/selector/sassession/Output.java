/*
 * Spooled stream labeled "SAS.output"/"output"; the copy constructor writes another Output's
 * content into it.
 */
package com.ralnoro.ibiomatics.selector.sassession;

public class Output extends SASFile {
	
	public Output() {
    name = "SAS.output";
    type = "output";
	}
	
	public Output(Output output) throws java.io.IOException {
  	this();
  	output.writeTo(this);  
	}	
}
