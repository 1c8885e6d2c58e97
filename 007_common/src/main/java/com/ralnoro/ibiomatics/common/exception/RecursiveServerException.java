package com.ralnoro.ibiomatics.common.exception;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The failure of a recursive server operation (delete, move, save of a tree): it carries one
 * ServerEntryException for each entry that failed.
 */
@SuppressWarnings("serial")
public class RecursiveServerException extends ChainedException
{
  /** The ServerEntryExceptions, in the order they were added. */
  private List exceptions = new ArrayList();

  public RecursiveServerException(String pMsg, Throwable pEx)
  {
    // Starts with no entry failures; the caller adds one ServerEntryException per failed entry.
    super(pMsg, pEx);
  }

  public void addException(ServerEntryException pEx)
  {
    exceptions.add(pEx);
  }

  /**
   * @return an Iterator over the ServerEntryExceptions
   */
  public Iterator getExceptions()
  {
    // The iterator runs over the internal list itself, so its remove drops entries, and adding
    // during iteration makes it fail.
    return exceptions.iterator();
  }
}
