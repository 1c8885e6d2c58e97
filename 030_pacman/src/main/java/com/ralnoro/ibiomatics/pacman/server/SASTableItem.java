/*
 * Stores table-level metadata, per-column metadata arrays and a domain label for a log item; all
 * three start null until their setters run, and the setters and getters pass the arrays by
 * reference without copying.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

/**
 * A log item for a SAS table, carrying table and column metadata.
 */
public class SASTableItem extends LogItem {

	private String[] tableMetadata = null;
	/**
	 * Presumably one inner array per column; no shape is enforced.
	 */
	private String[][] columnMetadata = null;
	private String domainLabel = null;

	public SASTableItem() {
		super();
	}

	public SASTableItem(String path, String mdID, String name, FileInfo fileInfo) {
		// Passes the fixed kind "FILE" to the LogItem constructor.
		super(path, mdID, name, "FILE", fileInfo);
	}

	public String[] getTableMetadata() {
		return tableMetadata;
	}

	public void setTableMetadata(String[] tableMetadata) {
		this.tableMetadata = tableMetadata;
	}

	public String[][] getColumnMetadata() {
		return columnMetadata;
	}

	public void setColumnMetadata(String[][] columnMetadata) {
		this.columnMetadata = columnMetadata;
	}

	public void setDomainLabel (String domainLabel) {
		this.domainLabel = domainLabel;
	}

	public String getDomainLabel () {
		return this.domainLabel;
	}
}
