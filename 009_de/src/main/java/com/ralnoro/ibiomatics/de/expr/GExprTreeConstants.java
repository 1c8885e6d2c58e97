/*
 * Node type ids for the parse tree, each the index of its name in jjtNodeName; for example JJTADD
 * is 7 and jjtNodeName[7] is Add.
 */
package com.ralnoro.ibiomatics.de.expr;

public interface GExprTreeConstants
{
  public int JJTVOID = 0;
  public int JJTCOND = 1;
  public int JJTOR = 2;
  public int JJTAND = 3;
  public int JJTEQ = 4;
  public int JJTREL = 5;
  public int JJTCONCAT = 6;
  public int JJTADD = 7;
  public int JJTMULT = 8;
  public int JJTEXP = 9;
  public int JJTNEGATE = 10;
  public int JJTNOT = 11;
  public int JJTCONSTANT = 12;
  public int JJTSTRING = 13;
  public int JJTVAR = 14;
  public int JJTFUNC = 15;
  public int JJTFNAME = 16;


  /**
   * Order must stay aligned with the constants above.
   */
  public String[] jjtNodeName = {
    "void",
    "Cond",
    "Or",
    "And",
    "Eq",
    "Rel",
    "Concat",
    "Add",
    "Mult",
    "Exp",
    "Negate",
    "Not",
    "Constant",
    "String",
    "Var",
    "Func",
    "FName",
  };
}
