package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the value rows of a format or informat before Catalog saves them.
 * Each row is {value or range, label}. A numeric format (FORMAT, INFMT) takes numbers, ranges
 * "low-high" of numbers and the keywords LOW, HIGH and OTHER; a character one any text.
 * No messages means the rows are good: the return values are then the rows with trimmed values
 * and blank labels for null ones, followed by the row {type, other}, the form in which the
 * catalog reads and writes format values.
 */
public class FormatChecker
{
  public FormatChecker()
  {
  }

  /**
   * Null rows, short rows and null cells count as a blank value and label. The result always has
   * one row more than values, and messages give rows counted from 1.
   */
  public CodedMessageReturnValue checkFormatData(String memType, String type, String[][] values, String other)
  {
    List msgs = new ArrayList();
    Set seen = new HashSet();
    boolean numeric = "FORMAT".equalsIgnoreCase(memType) || "INFMT".equalsIgnoreCase(memType);
    String[][] ret = new String[values.length + 1][];
    for (int i = 0; i < values.length; i++)
    {
      String value = (values[i] != null && values[i].length > 0 && values[i][0] != null ? values[i][0].trim() : "");
      String label = (values[i] != null && values[i].length > 1 && values[i][1] != null ? values[i][1] : "");
      String row = String.valueOf(i + 1);
      // Only the first failing check of a row is reported. A blank value is never added to seen,
      // so two blank rows each give message 110.
      if (value.length() == 0)
        msgs.add(new CodedMessage(110, CodedMessage.ERROR_MESSAGE, row));
      else if (!seen.add(value.toUpperCase()))
        msgs.add(new CodedMessage(111, CodedMessage.ERROR_MESSAGE, row, value));
      else if (numeric && !isNumericRange(value))
        msgs.add(new CodedMessage(112, CodedMessage.ERROR_MESSAGE, row, value));
      ret[i] = new String[] {value, label};
    }
    ret[values.length] = new String[] {type == null ? "" : type, other == null ? "" : other};
    return new CodedMessageReturnValue((CodedMessage[]) msgs.toArray(new CodedMessage[0]), ret);
  }

  // a number, a keyword, or two of them joined by '-' (the first '-' after the first character)
  private boolean isNumericRange(String value)
  {
    // The search starts at index 1 so a leading minus is a sign, not the range dash: "-5-10"
    // splits into "-5" and "10".
    int dash = value.indexOf('-', 1);
    if (dash > 0)
      return isNumericBound(value.substring(0, dash)) && isNumericBound(value.substring(dash + 1));
    // OTHER is accepted only on its own, never as one end of a range.
    return isNumericBound(value) || "OTHER".equalsIgnoreCase(value);
  }

  private boolean isNumericBound(String value)
  {
    String v = value.trim();
    // A "<" on either side of a bound marks an open end, so "1<-5" and "1-<5" both pass.
    if (v.endsWith("<")) v = v.substring(0, v.length() - 1).trim();
    if (v.startsWith("<")) v = v.substring(1).trim();
    if ("LOW".equalsIgnoreCase(v) || "HIGH".equalsIgnoreCase(v)) return true;
    try
    {
      // Any text Double.parseDouble accepts passes, such as "1e3".
      Double.parseDouble(v);
      return true;
    }
    catch (NumberFormatException ex)
    {
      return false;
    }
  }
}
