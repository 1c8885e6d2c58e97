package com.ralnoro.ibiomatics.pacman.server;

import java.io.Serializable;

/**
 * <p>Title: PaCMan</p>
 *
 * <p>Description: One statement of program source code as the SASCodeParser finds it: its text and
 * its first and last character offsets (inclusive) in the source, the balance of its round,
 * square and curly brackets, and what the parser noted about it.</p>
 */
public class SourceStatement implements Serializable {
  protected String statement = null;
  protected int start = 0;
  protected int end = 0;
  protected int rBrackets = 0;
  protected int sBrackets = 0;
  protected int cBrackets = 0;
  protected boolean hasEndsas = false;
  protected boolean isInclude = false;
  protected String context = null;

  public SourceStatement(String stmt, int stmtStart, int stmtEnd) {
    statement = stmt;
    start = stmtStart;
    end = stmtEnd;
  }

  public String getStatement() {
    return statement;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

  /**
   * The open-minus-close counts of round, square and curly brackets.
   */
  public void setBrackets(int r, int s, int c) {
    rBrackets = r;
    sBrackets = s;
    cBrackets = c;
  }

  public boolean hasUnmatchedBrackets() {
    // Any nonzero balance counts, a negative one too, as when a statement closes more brackets
    // than it opens.
    return rBrackets != 0 || sBrackets != 0 || cBrackets != 0;
  }

  public void setHasEndsas(boolean endsas) {
    hasEndsas = endsas;
  }

  public boolean hasEndsas() {
    return hasEndsas;
  }

  public void setContext(String newContext) {
    context = newContext;
  }

  /**
   * Whether the statement is the marker where a stored process's own code starts.
   */
  public boolean isProcessBodyStatement() {
    // The constant comes first, so a null context gives false.
    return "PROCESSBODY".equals(context);
  }

  public void setIsInclude(boolean include) {
    isInclude = include;
  }

  public boolean isInclude() {
    return isInclude;
  }

  /**
   * The sort key of the statement: its start offset as eight digits, e.g. "00000042", so that
   * keys compare as the offsets do.
   */
  public String comparator() {
    // Adding 100000000 and dropping the leading "1" pads to eight digits: start 42 gives
    // "100000042", then "00000042". Keys keep eight digits and compare as offsets only for starts
    // from 0 to 99999999.
    return Integer.toString(100000000 + start).substring(1);
  }
}
