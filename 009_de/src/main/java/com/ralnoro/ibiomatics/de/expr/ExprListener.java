/*
 * Callbacks for expression events; ExprBuilderToolBar.fireExprEvent maps its type codes 1 to 8
 * onto these eight methods.
 */
package com.ralnoro.ibiomatics.de.expr;

import java.util.EventListener;

public interface ExprListener extends EventListener {

	public void exprChanged(ExprEvent event);
	public void exprAggregateChanged(ExprEvent event);
	public void exprRemoved(ExprEvent event);
	public void exprRemoveAll(ExprEvent event);
	public void exprCreated(ExprEvent event);
	public void exprSelected(ExprEvent event);
	public void exprDeselected(ExprEvent event);
	public void exprRefresh(ExprEvent event);

}
