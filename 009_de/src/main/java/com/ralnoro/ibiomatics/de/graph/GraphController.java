package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.JCChart;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;
import com.ralnoro.ibiomatics.framework.client.SwingWorker;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Owns the summary statistics frame, the multivariate frame and a map of charts by name.
 */
public class GraphController {
	DataExplorerController pc;
	public SummaryStatsFrame ssFrame=null;
	public MultiVariateFrame mvFrame=null;
        

	public Hashtable charts;
	ExprBuilderToolBar filter=null;

	private static final int BAR = 0;

	public GraphController(DataExplorerController _pc)
	{
		pc = _pc;
		charts = new Hashtable();
	}

	public void addFilterReference(ExprBuilderToolBar _filter){
		filter=_filter;
	}


	public void initJCChart(){
		// The chart is created and dropped at once, so only its construction side effects remain.
		JCChart chart = new JCChart(BAR);
		chart = null;
		System.gc();
		 
	 }

	 public void removeMVFrame(){

	 	mvFrame=null;
		System.gc();

	 }

	 /**
	  * Requires ssFrame to be non-null, since its panel listener is removed first.
	  */
	 public void vanish(){
		 removeSSPanelListener();
		 ssFrame.setVisible(false);
		 ssFrame=null;
		 System.gc();


	 }


	 public void getMultiVariateGraph(String[][] sortData){

		String[] graphVars = new String[3];
		// graphVars holds three entries, so more than three rows in sortData overflow the array;
		// each row's first cell is the variable name.
		for(int i = 0; i < sortData.length; ++i) {

			graphVars[i]=sortData[i][0];

			System.out.println("GraphController.MultiVariateGraphCalled(), graphVars["+i+"] is "+graphVars[i]);
		}

		// Any earlier multivariate frame reference is dropped before the new one is built.
		if (mvFrame!=null) removeMVFrame();

		// create the frame
		mvFrame= new MultiVariateFrame(pc,graphVars,filter);
	}


 	public void SumStatCalled(){

		/* The frame is built in finished(), so the cursor
		change does not block the event dispatch thread */

		final SwingWorker worker = new SwingWorker() {

			// Nothing runs off the event thread; the frame is built in finished().
			public Object construct() {

				// yield so the event dispatch thread can do its work
				Thread.yield();

				return null;
			}
			public void finished() {

				// set the wait cursor!
				pc.setWaitCursor();

				// if the ssFrame is already displayed
				// then vanish it (so that e.g. when the
				// user adds variables, we can get a new
				// frame with new variables.
				if (ssFrame!=null) vanish();

				ssFrame = new SummaryStatsFrame(pc);

			   ssFrame.showAllStats();

			   // reset the normal cursor
			   pc.setNormalCursor();
			}
		};

		worker.start();
	}


	public void SumStatCalled(int[] colNumbers){

	// cn is read inside the worker's finished(), after this method returns.
	int[] cn=colNumbers;
	// create the summary statistics frame

			 final SwingWorker worker = new SwingWorker() {

			public Object construct() {

				// yield so the event dispatch thread can do its work
				Thread.yield();

				return null;
			}
			public void finished() {

				// set the wait cursor!
				pc.setWaitCursor();

				// if the ssFrame is already displayed
				// then vanish it (so that e.g. when the

				// user adds variables, we can get a new
				// frame with new variables.
				if (ssFrame!=null) vanish();

				// create the actual frame
				ssFrame = new SummaryStatsFrame(pc);


				// Shows statistics only for the given column numbers.
				ssFrame.showSelectedStats(cn);
				// reset the normal cursor
				pc.setNormalCursor();
			}
		};

		worker.start();


 	}

	 public void getGraph(String[] labelStuff){


	 }


	 public void putChart(String name,JCChart aChart){

	 	 // A chart put under an existing name replaces the earlier one.
	 	 charts.put(name,aChart);

		}

 	 public JCChart getChart(String name){

		 // Returns null when no chart has that name.
		 return (JCChart) charts.get(name);
		}

	 public void emptyCharts(){
	  	charts.clear();
	 }

	 public void printChartKeys(){

	 	// The keys are printed only when auditing is on.
	 	if(pc.auditSwitch)
	 	{

		Enumeration e=charts.keys();
	 	while (e.hasMoreElements())
	 		System.out.println(e.nextElement());
	 	}
	}

	 public void removeSSPanelListener(){

	  ssFrame.SSPanel.removeTheListener();

	}

	 /**
	  * After close, pc is null, so the methods that use it fail on null.
	  */
	 public void close(){
		filter=null;
		pc=null;
	}


}
