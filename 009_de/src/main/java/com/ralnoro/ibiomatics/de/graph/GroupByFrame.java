/*
 * Shows a GroupByPanel in a single tab, with OK, Cancel and Apply buttons centred beneath it. The
 * constructor's title string becomes the panel's tree border title, not the frame title. The frame
 * is built hidden. showPanel makes it visible, and each of the three buttons simply hides it
 * again.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
Frame holding the group-by panel.
*/

public class GroupByFrame extends JFrame implements ActionListener{
    private JTabbedPane tab;
    public GroupByPanel group = null;
    
    public GroupByFrame(String title, DataExplorerController _pc){
	super();
	System.out.println("GroupByFrame constructor called!");
	// Passing a null title leaves the panel without its column tree, because GroupByPanel builds
	// the tree only for a non-null title.
	group = new GroupByPanel("Group By Variables", _pc, title);
	tab = new JTabbedPane();
	tab.addTab("Grouping By", group);
	getContentPane().add(tab, "Center");

	JButton ok = new JButton("OK");
        ok.setMnemonic(KeyEvent.VK_O);
        ok.setActionCommand("ok");
        ok.addActionListener(this);

        JButton cancel = new JButton("Cancel");
        cancel.setMnemonic(KeyEvent.VK_C);
        cancel.setActionCommand("cancel");
        cancel.addActionListener(this);

        JButton apply = new JButton("Apply");
        apply.setMnemonic(KeyEvent.VK_C);
        apply.setActionCommand("apply");
        apply.addActionListener(this);

        JPanel bot = new JPanel();
        bot.setLayout(new FlowLayout(FlowLayout.CENTER));
	bot.add(ok);
	bot.add(cancel);
	bot.add(apply);
        getContentPane().add(bot, "South");
	setVisible(false);
        // pack runs first, then the fixed 600 by 572 size replaces the packed size.
        pack();
	this.setSize(600, 572);
    }

     /**
      * Every recognised command only hides the frame. Nothing from the panel is read or applied
      * here.
      */
     public void actionPerformed(ActionEvent e){
        if(e.getActionCommand().equals("apply")){
	    setVisible(false);
        }
        else if(e.getActionCommand().equals("ok")){
	    setVisible(false);
	}

	else if(e.getActionCommand().equals("cancel")){
	    setVisible(false);
	}
     }

    /**
     * The no-argument form passes null, which just shows the frame.
     */
    public void showPanel(){
	showPanel(null);
    }

    public void showPanel(String e){
	setVisible(true);
	if(e != null){
            if(e.startsWith("Group")){
                
            }
	}

    }
}
