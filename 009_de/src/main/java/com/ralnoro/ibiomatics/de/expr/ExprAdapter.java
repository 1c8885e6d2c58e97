package com.ralnoro.ibiomatics.de.expr;

/**
 * 
 * Creates an adapter for an expression listener to support subscribing for those
 * expression events the user wants to be notified on.
 * 
 */
public class ExprAdapter implements ExprListener {  
  /**
   * Every callback is a no-op, so subclasses override only the events they care about.
   */
  public void exprChanged(ExprEvent expr){}
  public void exprAggregateChanged(ExprEvent expr){}
  public void exprRemoved(ExprEvent expr){}
  public void exprRemoveAll(ExprEvent expr){}
  public void exprCreated(ExprEvent expr){}
  public void exprSelected(ExprEvent expr){}
  public void exprDeselected(ExprEvent expr){}
  public void exprRefresh(ExprEvent expr){}
}
