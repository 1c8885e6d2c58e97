/*
 * Creates Expression objects, parsing only non-null text (null yields one with no root), and owns
 * the metamodel built from the given controller.
 */
package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

public class ExpressionController {

	public ExpressionMetaModel metaModel;

	public ExpressionController(DataExplorerController _pc) {
		this.metaModel = new ExpressionMetaModel(_pc);
	}

	public Expression createExpression(String text) throws ParseException {

		Expression expr = new Expression();
		if (text != null) expr.parse(text);

		return expr;
	}

	public ExpressionMetaModel getMetaModel() {
		return metaModel;
	}

	public void setMetaModel(ExpressionMetaModel metaModel) {
		this.metaModel = metaModel;
	}

	public void close() {
		metaModel = null;
	}

}
