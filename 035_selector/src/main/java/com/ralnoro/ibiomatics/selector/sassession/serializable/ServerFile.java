/*
 * Records a file path together with its size and modification time as strings. Two ServerFile
 * objects are equal only when all three values match, ignoring case.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import java.io.File;
import java.io.Serializable;

public class ServerFile implements Serializable {
	
	private String location = null;
	private String modified = null;
	private String size = null;
	
	public ServerFile() {
	}
	
	public ServerFile(String location) {
		File f;
		this.location = location;
		modified = null;
		size = null;
		if (location != null) {
			f = new File(location);
			// Size and time are read only for an existing, non-empty regular file, and otherwise
			// stay null.
			if (f.exists() && f.isFile() && f.length() > 0L) {
				size = new Long(f.length()).toString();
				modified = new Long(f.lastModified()).toString();
			}
		}
	}
	
	public String getLocation() {
		return location;
	}
	
	public String getSize() {
		return size;
	}
	
	public String getModified() {
		return modified;
	}
    
    public boolean equals(Object o) {
    	if (!(o instanceof ServerFile)) return false;
    	ServerFile that = (ServerFile) o;
		// A file with a null location is never equal to anything, even to itself.
		return (this.location==null)?false:this.comparator().equalsIgnoreCase(that.comparator());
	}
	
	public int hashCode() {
		String s = comparator();
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			// Each character is folded upper then lower case, the same folding equalsIgnoreCase
			// uses, so equal objects always get equal hashes.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
	
	protected String comparator() {
		return ((this.location==null)?"":this.location)+"\t"+
			((this.modified==null)?"":this.modified)+"\t"+
			((this.size==null)?"":this.size);
	}
}
