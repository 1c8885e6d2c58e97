package com.ralnoro.ibiomatics.de.expr;

import java.util.EventObject;

/**
 * An expression created, changed or applied in a builder: the expression, the column it is for
 * and the kind of change (the type code of fireExprEvent).
 */
public class ExprEvent extends EventObject
{
    private Expression expression;
    private String column;
    /**
     * 0 until setType is called. expression and column likewise stay null until set, since the
     * constructor takes only the source.
     */
    private int type;

    public ExprEvent(Object source)
    {
        super(source);
    }

    public Expression getExpression()
    {
        return expression;
    }

    public void setExpression(Expression expression)
    {
        this.expression = expression;
    }

    public String getColumn()
    {
        return column;
    }

    public void setColumn(String column)
    {
        this.column = column;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
