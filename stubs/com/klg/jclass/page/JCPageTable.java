// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class JCPageTable {
	private List rows = new ArrayList();
	private JCPageTable headers;
	private int alignment;
	private int overflowMode;

	public JCPageTable(JCDocument document) {
	}

	public void addRow(String[] values) {
		rows.add(values);
	}

	public JCPageTable createHeaders() {
		headers = new JCPageTable(null);
		return headers;
	}

	public Cells getColumn(int index) {
		return new Cells();
	}

	public Cells getRow(int index) {
		return new Cells();
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setOverflowMode(int overflowMode) {
		this.overflowMode = overflowMode;
	}

	/** A row or column of the table. */
	public static class Cells {
		/** Nothing is drawn in this stand-in, so the colour is not kept. */
		public void setBackgroundColor(Color color) {
		}
	}
}
