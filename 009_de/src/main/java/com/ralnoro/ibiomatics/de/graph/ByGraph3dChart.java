/*
 * Builds a 3-D chart of a multivariate column, with elevation data from a
 * LabelledByGraphDataModel, and turns clicks on it into filter expressions. The constructor stores
 * the controller, column and filter, then creates the chart before wiring the mouse listener. A
 * mouse press picks a grid cell. The cell's x index selects a by label and its y index selects a
 * point label. These are joined with the two byList names into an expression, which is added to
 * the filter toolbar.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart3d.Chart3dDataView;
import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCChart3dArea;
import com.klg.jclass.chart3d.JCData3dGridIndex;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ByGraph3dChart {

	String mnemonic=null;
	JPopupMenu quickGroup;
	JMenuItem menuItem;

	ExprBuilderToolBar filter=null;


	MVColumnInfo column=null;

    protected JCChart3d chart3d=null;
    protected Chart3dDataView dataView=null;

	DataExplorerController pc=null;

	public ByGraph3dChart(DataExplorerController _pc, MVColumnInfo _column,
		ExprBuilderToolBar _filter ){


		column=_column;
		pc=_pc;
		mnemonic=column.mnemonic;
		filter=_filter;
                
		// initChart must run before initGUI, because initGUI attaches its listener to chart3d,
		// which stays null until initChart creates it.
		initChart();
		initGUI();
	}

	protected void initChart(){
		chart3d = JCChart3d.createJava2dChart();
		
		JCChart3dArea chart3dArea =
                        chart3d.getChart3dArea();
                
		chart3d.getDataView(0).setChartType(1);
		chart3d.setBackground(Color.white);

		// set axes
		JCAxis xaxis = chart3d.getChart3dArea().getXAxis();
		JCAxis yaxis = chart3d.getChart3dArea().getYAxis();

                
		xaxis.setAnnotationMethod(2);
		yaxis.setAnnotationMethod(2);

		// A failure while building the data model is only printed, so construction still finishes
		// with a chart that has no elevation source.
		try{
			chart3d.getDataView(0).
				setElevationDataSource(new LabelledByGraphDataModel(pc,column));

			}catch(Exception e){
				e.printStackTrace(System.out);
			}


		// The view is cached here so that the click handler's pick call gets this same view
		// through getDataView().
		dataView=chart3d.getDataView(0);
		dataView.setChartType(1);

		chart3d.getDataView(0).getContour().setZoned(true);
		chart3d.getDataView(0).getElevation().setTransparent(false);
		chart3d.getDataView(0).getElevation().setShaded(true);
		chart3d.getChart3dArea().getSurface().setSolid(true);
		chart3dArea.getPlotCube().setBackground(new Color(128,128,128));
                
		chart3d.getLegend().setVisible(true);

        }


		protected void initGUI(){

		chart3d.addMouseListener(new MouseAdapter() {


			public void mousePressed(MouseEvent e) {
				Point p = e.getPoint();

				// get the x,y indices on the chart
				JCData3dGridIndex index = (JCData3dGridIndex) chart3d.pick(p,
					getDataView());

				System.out.println("x is "+index.getX()+" y is "+index.getY());

				String byLabel=column.byLabels[index.getX()];
				String pointLabel=column.pointLabels[index.getY()];

				// Example: byList {"A","B"}, byLabel "x1" and pointLabel "p2" give A= "x1" and B =
				// "p2" with a trailing space.
				String expression=column.byList[0]+"= \""+byLabel+"\" and "+
					column.byList[1]+" = \""+pointLabel+"\" ";

				System.out.println("expression is "+expression);

				filter.addExpression(expression);

				// Each press appends one more expression, and the toolbar is shown if it was
				// hidden.
				if (!filter.isVisible()) filter.setVisible(true);
			}

			public void mouseReleased(MouseEvent e) {
			}


		});

	}

	//
	// returns the chart
	//
	public JCChart3d getChart3d(){
		return chart3d;
	}

	//
	// get the dataview
	//
	public Chart3dDataView getDataView(){
		return dataView;
	}



}
