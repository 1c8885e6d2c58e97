/*
 * Token kinds used by the GExpr parser, each constant being the index of that kind's text in
 * tokenImage; for example PLUS is 7 and tokenImage[7] is the quoted plus sign, and ESC is 32, the
 * marker Expression.getTokenInfo appends. Entries 1 to 6 have images but no named constant.
 */
package com.ralnoro.ibiomatics.de.expr;

public interface GExprConstants {

  int EOF = 0;
  int PLUS = 7;
  int MINUS = 8;
  int MULT = 9;
  int DIV = 10;
  int MOD = 11;
  int EXP = 12;
  int AND = 13;
  int OR = 14;
  int XOR = 15;
  int LT = 16;
  int LTE = 17;
  int GT = 18;
  int GTE = 19;
  int EQ = 20;
  int NEQ = 21;
  int NEQ2 = 22;
  int NOT = 23;
  int NOT2 = 24;
  int IF = 25;
  int THEN = 26;
  int ELSE = 27;
  int LP = 28;
  int RP = 29;
  int COMMA = 30;
  int CONCAT = 31;
  int ESC = 32;
  int NUMBER = 33;
  int FLOAT = 34;
  int MISSING = 35;
  int INTEGER = 36;
  int DIGIT = 37;
  int STRING = 38;
  int SQUOTE = 39;
  int DQUOTE = 40;
  int VARIABLE = 41;
  int ID = 42;
  int LETTER = 43;
  int NEMP = 44;

  int DEFAULT = 0;

  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "<token of kind 5>",
    "<token of kind 6>",
    "\"+\"",
    "\"-\"",
    "\"*\"",
    "\"/\"",
    "\"%\"",
    "\"**\"",
    "\"and\"",
    "\"or\"",
    "\"xor\"",
    "\"<\"",
    "\"<=\"",
    "\">\"",
    "\">=\"",
    "\"=\"",
    "\"!=\"",
    "\"^=\"",
    "\"!\"",
    "\"^\"",
    "\"if\"",
    "\"then\"",
    "\"else\"",
    "\"(\"",
    "\")\"",
    "\",\"",
    "\"||\"",
    "\"~~~\"",
    "<NUMBER>",
    "<FLOAT>",
    "<MISSING>",
    "<INTEGER>",
    "<DIGIT>",
    "<STRING>",
    "<SQUOTE>",
    "<DQUOTE>",
    "<VARIABLE>",
    "<ID>",
    "<LETTER>",
    "<NEMP>",
  };

}
