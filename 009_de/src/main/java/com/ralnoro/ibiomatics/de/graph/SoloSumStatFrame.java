/*
 * Shows one column's chart in its own 600x600 frame, which starts hidden until showFrame is
 * called. The chart is fetched from the graph controller by the column's mnemonic, while the title
 * uses colName. Closing the window tells the parent panel to drop the frame from its list, then
 * disposes it.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.JCChart;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Description:
 * A separate frame that shows the chart of a single column in a scroll pane.
 */

public class SoloSumStatFrame extends JFrame {

	JCChart aChart = null;
	SummaryStatsPanel parent = null;
	JScrollPane boxScrollPane = null;
  public DataExplorerController pc = null;
  String name = null;
	boolean Showing = false;
	
    public SoloSumStatFrame(DataExplorerController _pc, SummaryStatsPanel theParent, ColumnInfo column, String colName) {
    
  	super(colName);

    pc = _pc;
    parent = theParent;
    name = column.mnemonic;
	aChart = pc.getGraphController().getChart(name);
	boxScrollPane = new JScrollPane(aChart);

	getContentPane().add(boxScrollPane);

	setBackground(Color.white);
	setSize(600, 600);
	setVisible(false);
	
	addWindowListener(new WindowAdapter() {
	  public void windowClosing(WindowEvent e) {
           	Showing = false;
		parent.removeMeFromFrameList(name);
            dispose();
	   }
	  });
    
    }
	public void showFrame(){
		setVisible(true);
		Showing = true;
		return;
	}


	/**
	 * trashWindow and reloadWindow work as a pair: the first hides the frame and removes the
	 * scroll pane, and the second fetches the chart again by name, wraps it in a new scroll pane
	 * and shows the frame.
	 */
	public void trashWindow(){
		setVisible(false);
		getContentPane().remove(boxScrollPane);
		return;
	}
	
	public void reloadWindow(){
       aChart = pc.getGraphController().getChart(name);
	   boxScrollPane = new JScrollPane(aChart);
	   getContentPane().add(boxScrollPane);
	   setVisible(true);
	   return;
 }

}
