/*
 * Chart of the caller-given type that keeps the column mnemonic and the controller, while its
 * action handler is empty, so action events sent to it change nothing.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.JCChart;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class EnlargedSumStatChart extends JCChart implements ActionListener {

	String name=null;
	DataExplorerController pc=null;

	JPopupMenu popupGraph;
	
	public EnlargedSumStatChart(int ChartType, DataExplorerController _pc,
		ColumnInfo ci){
		super(ChartType);

		name=ci.mnemonic;
		pc=_pc;

	}

 	public void actionPerformed(ActionEvent ae) {
	  

   }//close actionPerformed

}
