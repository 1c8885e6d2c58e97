/*
 * Checked exception from typeCheck that carries its message and the node where the check failed.
 */
package com.ralnoro.ibiomatics.de.expr;

public class TypeException extends Exception
{

    protected SimpleNode node;

    public TypeException(String message,
                         SimpleNode n) {
        super(message);
        node=n;
    }

    public SimpleNode getNode() {
        return node;
    }
}
