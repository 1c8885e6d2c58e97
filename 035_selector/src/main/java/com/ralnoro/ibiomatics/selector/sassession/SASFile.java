/*
 * Base for Log and Output: a spooled byte stream tagged with public name and type strings, filled
 * by copying another spooled stream or by reading a file.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import java.io.File;
import java.io.FileInputStream;

public class SASFile extends com.ralnoro.ibiomatics.utils.IbioSpooledStream {
	public String name;
	public String type;
	
	public SASFile() {	
	}
	
	public SASFile(SASFile sasFile) throws java.io.IOException {
  	this();
  	sasFile.writeTo(this);
	}
	
	public void load(com.ralnoro.ibiomatics.utils.IbioSpooledStream stream) throws java.io.IOException {
	  this.reset(); //clear out previous values
	  stream.writeTo(this);
	}
	
	public void loadFromFile(String filename) throws java.io.FileNotFoundException,  java.io.IOException {
		int bytesRead = 0;
		File file = new File(filename);
		// name takes the file's last path segment, so "/tmp/run.log" gives "run.log"; type is left
		// unchanged.
		name = file.getName();
		FileInputStream fstream = new FileInputStream(filename);
		byte[] buffer = new byte[4096];

		bytesRead = fstream.read(buffer, 0, 4096);
		while (bytesRead > 0 ) {
			this.write(buffer, 0, bytesRead);
			bytesRead = fstream.read(buffer, 0, 4096);
		}
		fstream.close();	
	}
	
}
