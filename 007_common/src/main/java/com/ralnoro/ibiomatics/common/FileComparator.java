package com.ralnoro.ibiomatics.common;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * A class to capture some basic info about a file, namely last modification
 * time, size and checksum. Class attributes can be queries and compared with
 * other FileComparators.
 * 
 * 
 * 
 */

public class FileComparator implements Serializable {

	/** Last modification time */
	private Date date = null;

	/** Size of the file */
	private long size = -1;

	/** Checksum of the file */
	private long checksum = -1;

	/** Version of the file, if applicable */
	private String version = null;

	/**
	 * Constructor for FileComparator. FileComparator objects are used to capture
	 * relevent information about a file, specifically the date, size and
	 * checksum. This comparator object is then used to compare a file with any
	 * other FileComparator object to determine if the file represented by the
	 * alternative FileComparator is potentially the same (or different) as the
	 * local File.
	 * @param date Date of the file.
	 * @param size Size of the file.
	 * @param checksum Checksum of the file.
	 * @param version Version of the file, if applicable.
	 */
	public FileComparator(Date date, long size, long checksum, String version) {
		this.date = date;
		this.size = size;
		this.checksum = checksum;
		this.version = version;
	}

	/**
	 * Constructor for FileComparator. Copy constructor.
	 * @param fcomp Copy FileComparator.
	 */
	public FileComparator(FileComparator fcomp) {
		// The Date reference is shared with the source, so changing it in place affects both
		// objects.
		this.date = fcomp.getDate();
		this.size = fcomp.getSize();
		this.checksum = fcomp.getChecksum();
		this.version = fcomp.getVersion();
	}

	/**
	 * Constructor for FileComparator.
	 */
	public FileComparator() {
		super();
	}

	/**
	 * Creates a comparator from a local file: its last modification date and size; the checksum
	 * is not computed (-1). A file that does not exist gives an empty comparator.
	 * @param f the file
	 * @return the comparator
	 */
	public static FileComparator createFileComparator(File f) {
		return FileInfoUtils.createFileComparator(f);
	}

	/**
	 * get the checksum
	 * @return the checksum
	 */
	public long getChecksum() {
		return checksum;
	}

	/**
	 * get the date
	 * @return date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * get the size of the file
	 * @return size
	 */
	public long getSize() {
		return size;
	}


	/**
	 * get the file version
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * set the version
	 * @param newVal new version
	 */
	public void setVersion(String newVal) {
		version = newVal;
	}


	/**
	 * set the checksum
	 * @param checksum The checksum to set
	 */
	public void setChecksum(long checksum) {
		this.checksum = checksum;
	}

	/**
	 * set the date
	 * @param date the Date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * set the size of the file
	 * @param size The size to set
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Determine if a classes are equal.
	 * @param obj - the object to compare to
	 * @return boolean - true is the parameter has the same values as this
	 *         object - false otherwise.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof FileComparator)) {
			return false;
		}
		FileComparator fc = (FileComparator) obj;
		// Date and version are both checked for null.
		boolean ret = (date == null ? fc.getDate() == null : date.equals(fc.getDate())) && size == fc.getSize() && checksum == fc.getChecksum();

		if (null != version) {
			ret = ret && version.equals(fc.version);
		} else {
			ret = ret && fc.version == null;
		}
		return ret;
	}

	/**
	 * Returns a hash code value for the object.
	 * @return int Hash code value.
	 */
	public int hashCode() {
		int result = 17;
		// A null date adds zero here.
		result = 37 * result + (date == null ? 0 : date.hashCode());
		// Casting to int keeps only the low 32 bits, so sizes that differ by a multiple of 2^32
		// add the same amount here.
		result = 37 * result + (int) size;
		result = 37 * result + (int) checksum;
		result = 37 * result + (version == null ? "" : version).hashCode();
		return result;
	}

	/**
	 * returns a string representation of the FileComparator object.
	 * @return string.
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer();

		ret.append("Date: ");
		if (date != null) {
			ret.append(date.toString());
		} else {
			ret.append("null");
		}

		// The version is not printed, so two comparators that differ only by version print the
		// same text.
		ret.append("\tSize: ");
		ret.append(size);

		ret.append("\tChecksum: ");
		ret.append(checksum);

		return ret.toString();
	}
}
