package com.ralnoro.ibiomatics.selector.fileinfo;

import java.io.Serializable;

/**
 * Holds destination information: target folder, table name and extension.
 * 
 */
public final class DestinationInfo implements Serializable {

	/** Target Static Folder */
	private FileInfo destFolder = null;

	/** Destination Table Name */
	private String destRootName = null;

	/** Destination Table Extension */
	private String destExtension = null;

	/**
	 * Constructor.
	 */
	public DestinationInfo() {
		super();
	}

	/**
	 * Constructor.
	 * @param folder Target Location.
	 * @param rootName Destination Table Name.
	 * @param extension Destination Table Extension.
	 */
	public DestinationInfo(FileInfo folder, String rootName, String extension) {
		// The folder is stored as given, so this path does not apply the container check that
		// setDestinationFolder makes.
		this.destFolder = folder;
		// The name setter runs here so a table name given with an extension is cut at its first
		// "." in this path too.
		setDestinationRootName(rootName);
		setDestinationExtension(extension);
	}

	/**
	 * Obtain the Target Location.
	 * @return Target Location.
	 */
	public FileInfo getDestinationFolder() {
		return this.destFolder;
	}

	/**
	 * Set the Target Location. A folder that is not a container is ignored and
	 * the location is cleared.
	 * @param folder - the FileInfo for the folder to be set as the location for
	 *            the files that will be created by the Extract Node.
	 */
	public void setDestinationFolder(FileInfo folder) {
		if ( folder == null || folder.isContainer() ) {
			this.destFolder = folder;
		} else {
			this.destFolder = null;
		}
	}

	/**
	 * Obtain the Destination Table Name.
	 * @return the value of the Destination Table Name.
	 */
	public String getDestinationRootName() {
		return destRootName;
	}

	/**
	 * Set the Destination Table name. Anything from the first "." on is dropped.
	 * @param rootName - The value to set for the Table Name.
	 */
	public void setDestinationRootName(String rootName) {
		// A "." at index 0 is not treated as a separator, so ".hidden" stays whole while
		// "AE.sas7bdat" becomes "AE".
		this.destRootName = (rootName == null ? null
				: rootName.substring(0, ((rootName.indexOf(".") > 0) ? rootName.indexOf(".") : rootName.length())));
	}

	/**
	 * Obtain the Destination Table Extension.
	 * @return the value of the Table Extension.
	 */
	public String getDestinationExtension() {
		return destExtension;
	}

	/**
	 * Set the Destination Table Extension.
	 * @param extension - The value to set for the Table Extension.
	 */
	public void setDestinationExtension(String extension) {
		// Extensions are kept in lower case, so "SAS7BDAT" and "sas7bdat" are stored alike.
		destExtension = (extension == null ? null : extension.toLowerCase());
	}

	/**
	 * Return the name of the system the object resides on.
	 */
	public String getSystem() {
		return (destFolder != null ? destFolder.getSystem() : null);
	}

	/**
	 * Return the string representation of the input path.
	 * @return String
	 */
	public String toString() {
		return "TARGET: " + destRootName + "." + destExtension
				+ (destFolder != null ? "to " + destFolder.toString() : "");
	}

	/**
	 * Is everything here?
	 * @return true if there is information to get the data - false otherwise.
	 */
	public boolean isDefined() {
		// All three parts must be set; an empty name or extension still counts as defined.
		return destFolder != null && destRootName != null && destExtension != null;
	}
}
