/*
 * Routes a filter request by its action command. Commands starting with "Expr: " add an expression
 * to the expression builder toolbar. Any other command opens the filter for the first highlighted
 * column.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnFilterAction  extends AbstractAction {
	private final DEActions actions;

	DataColumnFilterAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnFilter");
		String ac = e.getActionCommand();
		DEActions.logger.debug("dataColumnFilter action command = " + ac);
		if (ac.startsWith("Expr: ")) {
			// The six-character prefix is stripped, so "Expr: X > 1" adds "X > 1".
			actions.dataexplorerController.getExprBuilderToolBar().addExpression(ac.substring(6));
			// The toolbar is made visible only when hidden, so an added expression is always
			// shown.
			if (!actions.dataexplorerController.getExprBuilderToolBar().isVisible())
				actions.dataexplorerController.getExprBuilderToolBar().setVisible(true);
		} else {
			// This branch needs at least one highlighted column.
			ColumnInfo ci = actions.dataexplorerController.getCurrHighliteColumnInfos()[0];
			actions.dataexplorerController.showFilter(false, ci.mnemonic);
		}
	}		
}
