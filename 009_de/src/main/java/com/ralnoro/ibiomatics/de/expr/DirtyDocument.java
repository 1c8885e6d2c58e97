/*
 * Plain text document that sets the panel's isDirty flag on each insert or removal, so edits made
 * through code count as changes just as typing does.
 */
package com.ralnoro.ibiomatics.de.expr;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Dirty flag document class
 */
class DirtyDocument extends PlainDocument {
  private final ExprBuilderPanel panel;

  DirtyDocument(ExprBuilderPanel panel) throws BadLocationException { this.panel = panel; }

  public void insertString(int offs, String str, AttributeSet a)
    throws BadLocationException
  {
    // The flag is set before the edit, so it stays set even if the superclass throws.
    panel.isDirty = true;
    super.insertString(offs, str, a);
  }

  public void remove(int offs, int len) throws BadLocationException {
    panel.isDirty = true;
    super.remove(offs,len);
  }
}
