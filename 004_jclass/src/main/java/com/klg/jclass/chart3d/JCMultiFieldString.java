/*
 * Holds a line of text split into aligned fields, written with the backslash codes \l, \r and \c.
 * parseEncodedString turns that encoding into a Vector that alternates an alignment Integer with
 * its text, and setContents stores the result in contentList. draw lays the fields out left to
 * right in the given column widths, and toString writes the encoding back out.
 */
package com.klg.jclass.chart3d;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class JCMultiFieldString implements Serializable {
  /**
   * Alignment markers kept in contentList; draw and toString compare them with equals, not by
   * identity.
   */
  public final static Integer LEFT_ALIGNMENT = new Integer(0);
  public final static Integer CENTER_ALIGNMENT = new Integer(1);
  public final static Integer RIGHT_ALIGNMENT = new Integer(2);

  protected Vector contentList;

  public JCMultiFieldString() {
    super();
    contentList = new Vector();
  }

  public JCMultiFieldString(String str) {
    super();
    contentList = new Vector();
    setContents(str);
  }

  public void setContents(String str) {
    contentList = parseEncodedString(str);
  }

  public List getContentList() {
    return contentList;
  }

  /**
   * Text before the first code gets an implied LEFT, so "a\rb" yields [LEFT, "a", RIGHT, "b"]. A
   * backslash followed by any other character, or one that ends the string, stays in the text, and
   * an empty string yields an empty Vector.
   */
  public Vector parseEncodedString(String s) {
    Vector list = new Vector();
    int current = 0;
    int end;
    char ch;
    for (int curindex = 0; (end = s.indexOf('\\', curindex)) != -1;) {
      if (end + 1 < s.length()) {
        ch = s.charAt(end + 1);
      } else {
        curindex = end + 1;
        continue;
      }
      if (ch != 'l' && ch != 'r' && ch != 'c') {
        curindex = end + 2;
        continue;
      }
      if (current != end) {
        if (list.size() == 0) {
          list.add(LEFT_ALIGNMENT);
        }
        list.add(s.substring(current, end));
      }
      if (ch == 'l') {
        list.add(LEFT_ALIGNMENT);
      } else if (ch == 'r') {
        list.add(RIGHT_ALIGNMENT);
      } else if (ch == 'c') {
        list.add(CENTER_ALIGNMENT);
      }
      current = curindex = end + 2;
    }
    if (current < s.length()) {
      if (list.size() == 0) {
        list.add(LEFT_ALIGNMENT);
      }
      list.add(s.substring(current));
    }

    return list;
  }

  public void draw(Graphics g, Font font, int x, int y, int[] width, int gap) {
    int xloc = x;
    int yloc;
    FontMetrics fms = g.getFontMetrics(font);
    yloc = fms.getAscent();

    // Odd slots hold text and the slot before each holds its alignment, while column (i-1)/2 gives
    // the width. A column width of 50 and a text width of 20 put right-aligned text 30 pixels in
    // and centred text 15 pixels in.
    for (int i = 1; i < contentList.size(); i += 2) {
      int dx = xloc;
      int swidth = fms.stringWidth((String) contentList.get(i));
      Integer justify = ((Integer) contentList.get(i - 1));
      if (width != null && !(justify.equals(LEFT_ALIGNMENT))) {
        if (justify.equals(RIGHT_ALIGNMENT)) {
          dx += width[(i - 1) / 2] - swidth;
        } else if (justify.equals(CENTER_ALIGNMENT)) {
          dx += (width[(i - 1) / 2] - swidth) / 2;
        }
      }
      g.drawString((String) contentList.get(i), dx, y + yloc);
      // The next field starts after the full column width plus gap, whatever this field's
      // alignment was.
      xloc += width[(i - 1) / 2] + gap;
    }
  }

  /**
   * Re-encodes contentList; the implied LEFT added by parsing is written out too, so "ab" comes
   * back as "\lab".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < contentList.size(); i++) {
      Object obj = contentList.get(i);
      if (obj instanceof Integer) {
        Integer value = (Integer) obj;
        if (value.equals(RIGHT_ALIGNMENT)) {
          buffer.append("\\r");
        } else if (value.equals(CENTER_ALIGNMENT)) {
          buffer.append("\\c");
        } else if (value.equals(LEFT_ALIGNMENT)) {
          buffer.append("\\l");
        }
      } else {
        buffer.append((String) obj);
      }
    }

    return buffer.toString();
  }
}
