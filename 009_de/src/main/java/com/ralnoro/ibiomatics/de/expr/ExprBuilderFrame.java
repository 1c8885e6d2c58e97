/*
 * Window that holds one ExprBuilderPanel in its centre and a row of OK, Cancel and Apply buttons
 * below it. The frame listens to all three buttons itself and tells them apart by action command.
 * Apply calls the panel's doApply. OK hides the window only when doApply returns true. Cancel
 * calls doCancel and hides the window. The frame starts hidden, and its caller has to show it.
 */
package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ExprBuilder frame
 */
public class ExprBuilderFrame extends JFrame implements ActionListener {
  /*
   * label substitution strings for Resource Bundle
   */
  private static final String CLASS_NAME = ExprBuilderFrame.class.getName();
  /**
   * The simple class name plus a dot, for example "ExprBuilderFrame.", built from the text after
   * the last package dot.
   */
  private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.')+1) + ".";

  private JButton ok, cancel, apply;
  
  public final ExprBuilderPanel expr;
  private static final Log logger = LogFactory.getLog(CLASS_NAME);

  ExprBuilderFrame(String title, DataExplorerController _pc, int mode) {
    super (title);
    expr = new ExprBuilderPanel(_pc, mode, 2);
    // Gives the panel a link back to the frame that contains it.
    expr.setFrame(this);
    getContentPane ().add (expr, BorderLayout.CENTER); 
                           
    ok = new JButton ("OK");
    ok.setMnemonic ('O');
    ok.setActionCommand ("ok");
    ok.addActionListener (this);        
      
    cancel = new JButton ("Cancel");
    cancel.setMnemonic ('C');
    cancel.setActionCommand ("cancel");
    cancel.addActionListener (this);
    
    apply = new JButton("Apply");
    apply.setMnemonic ('A');
    apply.setActionCommand ("apply");
    apply.addActionListener(this);
    
    JPanel bot = new JPanel();
    bot.setLayout (new FlowLayout (FlowLayout.CENTER));
    bot.add (ok);
    bot.add (cancel);
    bot.add (apply);
    
    getContentPane ().add (bot, BorderLayout.SOUTH);
    setVisible (false);

    // Sizes the window to the preferred sizes of the panel and the button row while it is still
    // hidden.
    pack ();
  }

  public void actionPerformed (ActionEvent e) {
    if (e.getActionCommand().equals("apply")) {
      expr.doApply();
    } 
    else if (e.getActionCommand().equals ("ok")) {
      // A false result leaves the window open, so the user can correct the expression instead of
      // losing it.
      if (expr.doApply()) {  
        expr.doCancel ();
        setVisible (false);
      }
    }
    else if (e.getActionCommand (). equals ("cancel")) {
      expr.doCancel ();
      setVisible (false);
    }
  }

  public void close() {
    // Passes cleanup to the panel; the window itself is not hidden or disposed here.
    if (expr != null)
      expr.close();
  }
}
