/*
 * Wraps an array of FileInfo format catalogs that forms a format search path; clone gives the copy
 * its own array.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;

public class FormatSearchPath implements Serializable, Cloneable {
	
	protected FileInfo[] fmtCatalogs=null;
	
	public FormatSearchPath() { }
	
	public FormatSearchPath(FileInfo[] fmtCats) {
		this.fmtCatalogs=fmtCats;
	}

	public FileInfo[] getFormatCatalogs() {
		return this.fmtCatalogs;
	}

	public void setFormatCatalogs(FileInfo[] fmtCats) {
		this.fmtCatalogs=fmtCats;
	}

	public Object clone() {

		FormatSearchPath fmt=null;

		try {

			fmt=(FormatSearchPath)super.clone();

			// A null or empty array is not rebuilt, so the clone shares that reference. A
			// non-empty array gets a new array whose entries come from FileInfo's copy
			// constructor.
			if ((this.fmtCatalogs!=null)&&(this.fmtCatalogs.length>0)) {

				fmt.fmtCatalogs=new FileInfo[this.fmtCatalogs.length];

				for (int i=0; i<this.fmtCatalogs.length; i++) {
					fmt.fmtCatalogs[i]=new FileInfo(this.fmtCatalogs[i]);
				}

			}
		} catch (Exception ex) { fmt=null; }

		return fmt;
	}
}
