/*
 * A JClass chart for one multivariate column that adds a right-click grouping menu and turns
 * clicks on plotted data into filter expressions. The constructor keeps the column info,
 * controller and filter toolbar, builds the popup menu and attaches a listener that shows it. It
 * then registers this chart as its own pick listener. When a pick hits a data point, pick combines
 * the point label and series label with the column's by-variables into an expression. It hands
 * that expression to the filter toolbar and makes the toolbar visible.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 *
 * The MultiVariate Chart Popup Menus and Right Mouse Click
 * and Pickable Event stuff go here.
 */

public class MultiVariateChart extends JCChart implements ActionListener, JCPickListener{
    String mnemonic = null;
    DataExplorerController pc = null;
    JPopupMenu quickGroup;
    JMenuItem menuItem;
	ExprBuilderToolBar filter = null;
	MVColumnInfo column = null;
	
    public MultiVariateChart(DataExplorerController _pc, MVColumnInfo ci, ExprBuilderToolBar _filter) {
        super(9);
		
		column = ci;
        mnemonic = ci.mnemonic;
        pc = _pc;
		filter = _filter;

        quickGroup = new JPopupMenu();
        quickGroup.removeAll();
        JMenuItem menuItem = new JMenuItem("Group...");
        menuItem.setActionCommand("CreateG");
        menuItem.addActionListener(this);
        quickGroup.add(menuItem);
        quickGroup.addSeparator();

        // These locals shadow the mnemonic field, so the last menu item is labelled from
        // "TestMnemonic" and not from ci.mnemonic.
        String mnemonic="TestMnemonic";
        String type="TestType";

        menuItem = new JMenuItem("Range");
        menuItem.setActionCommand("Group: Range");
        menuItem.addActionListener(this);
        quickGroup.add(menuItem);

        menuItem = new JMenuItem("Frequency");
        menuItem.setActionCommand("Group: Freq");
        menuItem.addActionListener(this);
        quickGroup.add(menuItem);

        quickGroup.addSeparator();

        String val="tempstring";
        String v;
        // Here type is "TestType", which is not "N", so v becomes "\"tempstring\"". The item then
        // reads TestMnemonic <= "tempstring", and its command is Group: LE "tempstring".
        if((type!=null) && !type.equals("N"))   {
            int j=0;
                v="\"" + val + "\"";
        }
        else
            v = val;

        String ex = "" + mnemonic + " <= " + v;
        menuItem = new JMenuItem(ex);
        menuItem.setActionCommand("Group: LE " + v);
        menuItem.addActionListener(this);
        quickGroup.add(menuItem);

        MouseListener popupListener = new chartPopupListener(this);
        this.addMouseListener(popupListener);
	  
	     super.setTrigger(0, new EventTrigger(0,4));
		 // From here on, the chart's pick events arrive in pick below.
		 super.addPickListener(this);
    }

    /**
     * Holds the chart so that it can reach its quickGroup menu. The listener checks isPopupTrigger
     * on both press and release because platforms differ on which of those events is the popup
     * trigger.
     */
    static class chartPopupListener extends MouseAdapter {
        private final MultiVariateChart chart;

        chartPopupListener(MultiVariateChart chart) { this.chart = chart; }
        public void mousePressed(MouseEvent e) { maybeShowPopup(e); }
        public void mouseReleased(MouseEvent e) { maybeShowPopup(e); }

        private void maybeShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                chart.quickGroup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    public void actionPerformed(ActionEvent ae)	{
        String aes = ae.getActionCommand();
    }

	/**
	 * This is a JClass Interface that must be implmented 
	 * to capture, and interpret, Pickable Events on the chart.
	 */
	public void pick(JCPickEvent e) {
        // getPickResult is null when no data was hit, and then nothing changes.
        JCDataIndex di = e.getPickResult();
        if(di != null) {
            ChartDataView vw = di.getDataView();
            int pt = di.getPoint();
            String ptlabel = vw.getPointLabel(pt);
            String serLabel = di.getSeries().getLabel();
			System.out.println("got point = " + pt);			
			System.out.println("got PointLabel = " + ptlabel);
			System.out.println("got series = " + serLabel);			
			// byList[1] is matched against the point label and byList[0] against the series label,
			// with both labels always quoted. For example, with byList[1]="GRP", ptlabel "A",
			// byList[0]="SEX" and serLabel "M", the result is GRP= "A" and SEX = "M" followed by a
			// trailing space.
			String expression = column.byList[1] + "= \"" + ptlabel + "\" and " + column.byList[0] + " = \"" + serLabel+"\" ";
			filter.addExpression(expression);
			// The toolbar is shown only if it is hidden, so a toolbar that is already open stays
			// where it is.
			if (!filter.isVisible())
				filter.setVisible(true);
		}
	}

}
