/*
 * Tree that reports a fixed 5-pixel inset on every side, padding its content from the edges.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.Insets;

import javax.swing.JTree;

class DMRTree$1 extends JTree
{
  private final DMRTree tree;
  
  DMRTree$1(DMRTree tree)
  {
    this.tree = tree;
  }
  
  public Insets getInsets()
  {
    return new Insets(5, 5, 5, 5);
  }
}
