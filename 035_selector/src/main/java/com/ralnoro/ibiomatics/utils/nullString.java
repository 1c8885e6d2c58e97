package com.ralnoro.ibiomatics.utils;

/**
 * Converts between Java nulls and the blank strings that CORBA calls carry, since a CORBA string
 * can't be null. A blank is a string of spaces only (the empty string included).
 */
public class nullString {

  /**
   * Each method returns a new array and leaves its input unchanged; null input gives null.
   * Non-blank strings are kept untrimmed.
   */
  public static String[] setBlanksToNulls(String[] values) {
    if (values == null) return null;
    String[] ret = new String[values.length];
    for (int i = 0; i < values.length; i++)
      ret[i] = (values[i] == null || values[i].trim().length() == 0 ? null : values[i]);
    return ret;
  }

  public static String[][] setBlanksToNulls(String[][] values) {
    if (values == null) return null;
    String[][] ret = new String[values.length][];
    for (int i = 0; i < values.length; i++)
      ret[i] = setBlanksToNulls(values[i]);
    return ret;
  }

  public static String[] setNullsToBlanks(String[] values) {
    if (values == null) return null;
    String[] ret = new String[values.length];
    for (int i = 0; i < values.length; i++)
      ret[i] = (values[i] == null ? "" : values[i]);
    return ret;
  }

  public static String[][] setNullsToBlanks(String[][] values) {
    if (values == null) return null;
    String[][] ret = new String[values.length][];
    for (int i = 0; i < values.length; i++)
      ret[i] = setNullsToBlanks(values[i]);
    return ret;
  }
}
