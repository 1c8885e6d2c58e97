// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

import javax.swing.JTable;

public class JCPageTableFromJTable {
	/** A page table holding the cells of the JTable, as text. */
	public static JCPageTable createTable(JCDocument document, JTable table, boolean useRenderers) {
		JCPageTable ret = new JCPageTable(document);
		for (int r = 0; r < table.getRowCount(); r++) {
			String[] row = new String[table.getColumnCount()];
			for (int c = 0; c < row.length; c++) {
				Object value = table.getValueAt(r, c);
				row[c] = value == null ? "" : value.toString();
			}
			ret.addRow(row);
		}
		return ret;
	}
}
