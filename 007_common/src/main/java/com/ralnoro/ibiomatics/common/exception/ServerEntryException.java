package com.ralnoro.ibiomatics.common.exception;

/**
 * The failure of one entry, named by its path, inside a recursive server operation.
 */
@SuppressWarnings("serial")
public class ServerEntryException extends ChainedException
{
  /** The path of the entry that failed. */
  private String path;

  public ServerEntryException(Throwable pEx, String pPath)
  {
    // The cause's message becomes this message; a null cause throws NullPointerException here.
    super(pEx.getMessage(), pEx);
    path = pPath;
  }

  /**
   * @return the path of the entry that failed
   */
  public String getPath()
  {
    return path;
  }
}
