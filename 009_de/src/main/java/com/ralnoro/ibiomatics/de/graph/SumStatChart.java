/*
 * A JClass chart for one column that adds a right-click popup and listens for point picks.
 * Choosing the popup's Enlarge item asks the parent SummaryStatsPanel to show that column's
 * separate frame. Picked points are only printed. actionPerformed also handles Print and ByGraph
 * commands, but the popup built here sets only Enlarge.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class defines the box-and-whisker chart.
 */

public class SumStatChart extends JCChart implements ActionListener, JCPickListener {

  String name = null;
  
  DataExplorerController pc = null;
  
  ColumnInfo column = null;
  
  GroupByFrame groupByFrame = null;
  
  JPopupMenu popupGraph;

  SummaryStatsPanel parentWindow = null;

  public SumStatChart(int ChartType, DataExplorerController _pc, ColumnInfo ci, SummaryStatsPanel theParent) {

    super(ChartType);

    pc = _pc;
    parentWindow = theParent;
    column = ci;
    name = ci.mnemonic;

    popupGraph = new JPopupMenu();
	JMenuItem menuItem = new JMenuItem("Select Graph for enlargement");
	menuItem.addActionListener(this);
	menuItem.setActionCommand("Enlarge");
	popupGraph.add(menuItem);
    popupGraph.addSeparator();
    MouseListener popupListener = new chartPopupListener(this);
    this.addMouseListener(popupListener);

    // register the pick trigger and this chart as pick listener
    super.setTrigger(0, (new EventTrigger(0, 4)));
	super.addPickListener(this);
    
  }
  
  public void actionPerformed(ActionEvent ae){

    String ac = ae.getActionCommand();

    // Commands are tested one after another rather than as an else chain, and startsWith lets any
    // command that begins with Print or ByGraph match.
    if (ac.equals("Enlarge")){
	  System.out.println("Selected Enlarge for " + name);
	  parentWindow.showFrame(column);
	}

	if (ac.startsWith("Print")){
	  System.out.println("Selected Print for " + name);
	}
	if (ac.startsWith("ByGraph")){
	  System.out.println("Selected By Graph for " + name);
      // A new GroupByFrame is created on every ByGraph command, and the field keeps only the
      // latest one.
      groupByFrame = new GroupByFrame(name, pc);
	  groupByFrame.showPanel(column.mnemonic);
	}
  }

  public void pick(JCPickEvent e){

	JCDataIndex di = e.getPickResult();
    // A null pick result is ignored. The data view's return value is not used; only the point
    // index is printed.
    if (di != null) {
      di.getDataView();
      int pt = di.getPoint();
	  
	  System.out.println("***************************************");
	  System.out.println("You have selected data point " + pt + " from " + column.mnemonic);
	  System.out.println("***************************************");

	}

  
  }

  static class chartPopupListener extends MouseAdapter {

    private final SumStatChart chart;



    chartPopupListener(SumStatChart chart) {

        this.chart = chart;

    }



    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);

    }



    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);

    }



    /**
     * Both press and release are checked because isPopupTrigger is true on press on some platforms
     * and on release on others. The popup opens at the mouse position.
     */
    private void maybeShowPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            chart.popupGraph.show(e.getComponent(),

                  e.getX(), e.getY());

        }

    }
 }

}
