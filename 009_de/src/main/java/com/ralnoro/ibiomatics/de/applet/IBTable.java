/*
 * Extends JTable with optional tooltips and a shared header renderer. When tips are on, each
 * non-empty cell gets a tooltip showing its text up to the first tab, drawn over the cell's
 * top-left corner. Whenever the model is set, one MultiLineHeaderRenderer built from that model
 * goes on every column then in the column model. Every constructor ends in a JTable constructor.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

//--------------------------------------------------
public class IBTable extends JTable {

	/**
	 * Only getToolTipText reads this flag; when false it returns null so no tip shows, while
	 * getToolTipLocation still computes a position.
	 */
	private boolean showTips = true;


	public IBTable() {
		// Null models let JTable create its default column and selection models.
		this(null, null, null);
	}
	public IBTable(TableModel dm) {
		this(dm, null, null);
	}
	public IBTable(TableModel dm, TableColumnModel cm) {
		this(dm, cm, null);
	}
	public IBTable(TableModel dm, TableColumnModel cm,
					ListSelectionModel sm) {
		super(dm, cm, sm);
	}

	public IBTable(int numRows, int numColumns) {
		// Starts with a DefaultTableModel of numRows by numColumns cells.
		this(new DefaultTableModel(numRows, numColumns));
	}
	public IBTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}
	public IBTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	//-----------------------------------------------------
	public boolean getShowTips() {
		return this.showTips;
	}
	public void setShowTips(boolean newVal) {
		this.showTips = newVal;
	}
	//-----------------------------------------------------

	//-----------------------------------------------------
	//-----------------------------------------------------
	//-----------------------------------------------------
	//-----------------------------------------------------
// The tooltip shows the cell text up to the first tab.
public String getToolTipText(MouseEvent event) {
	if (showTips) {
		int row = rowAtPoint(event.getPoint());
		int col = columnAtPoint(event.getPoint());
		Object o = getValueAt(row, col);
		String val;
		StringTokenizer tmp;

		// A null value or one whose text is empty gives null, which shows no tooltip.
		if (o != null && !(o.toString().equals(""))) {
			val = o.toString();
			// Tabs are delimiters, not tokens, so "Mean\t12.5" gives "Mean"; a value made only of
			// tabs has no token and is returned whole.
			tmp = new StringTokenizer(val, "\t", false);
			if (tmp.hasMoreTokens()) {
				return tmp.nextToken();
			} else {
				return val;
			}
		} else {
			return null;
		}
	} else {
		return null;
	}

}

/**
 * Places the tip at the top-left of the cell rectangle, spacing included, moved 1 pixel left and 2
 * up so it lies over the cell text; null for an empty cell leaves the default position.
 */
public Point getToolTipLocation(MouseEvent event) {
	int row = rowAtPoint(event.getPoint());
	int col = columnAtPoint(event.getPoint());
	Object o = getValueAt(row, col);

	if (o != null && !(o.toString().equals(""))) {
		Point pt = getCellRect(row, col, true).getLocation();
		pt.translate(-1, -2);
		return pt;
	} else {
		return null;
	}
}
	//-----------------------------------------------------
	//-----------------------------------------------------
	//-----------------------------------------------------
	//-----------------------------------------------------

	//-----------------------------------------------------
	public void setModel(TableModel dm) {
		super.setModel(dm);
		// One renderer instance is shared by all current columns; it is built from the new model,
		// so it is remade on each setModel call.
		MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer(dm);
		Enumeration enumer = getColumnModel().getColumns();
		while (enumer.hasMoreElements()) {
			((TableColumn)enumer.nextElement()).setHeaderRenderer(renderer);
		}
	}
	//-----------------------------------------------------
}
//--------------------------------------------------
