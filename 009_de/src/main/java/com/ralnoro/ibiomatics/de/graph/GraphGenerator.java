/*
 * Builds JClass chart components for column statistics. Each public method creates a new chart,
 * attaches a data source built from the given column, then sets up axes, labels and the pseudo-3D
 * view before returning the chart. The controller pc is shared by all methods: it turns mnemonics
 * into display names for borders and headers, and it is passed into the chart subclasses. The
 * frequency-label loops share decimalformat. Bar summaries get one mouse-over label per frequency
 * category. Box plots overlay a second data view whose own Y axis carries named value labels at
 * the column's statistics.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.chart3d.JCChart3d;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

/**

This class contains the code to generate all the charts.
The JClass chart library is used for all the charts.
*/

public class GraphGenerator{

    /**
     * Set once in the constructor. Used for display-name lookups by mnemonic and handed to
     * SumStatChart, EnlargedSumStatChart, MultiVariateChart and ByGraph3dChart.
     */
    private DataExplorerController pc;

    /**
      DecimalFormat is used to display 1 decimal in the percentages.
      */
    DecimalFormat decimalformat =null;

    /**
      Constructor that just instantiates the <CODE> DecimalFormat </CODE> object.
      @param DataExplorerController
      */ 
    public GraphGenerator(DataExplorerController _pc){
        pc = _pc;
        // The pattern "0.0" always prints exactly one decimal place, so 33.333 becomes "33.3" and
        // 50 becomes "50.0".
        decimalformat = new DecimalFormat("0.0");
    }

    /**
      Returns a bar chart for the summary statistics panel.
      */
    public JCChart getSumStatBarChart(ColumnInfo column, SummaryStatsPanel parent){
	//create a basic chart 
	SumStatChart freq_chart = new SumStatChart(
						   9, pc,  column, parent);

	// A failure while building or attaching the data source is only printed to standard output.
	// Configuration continues, so the caller can still receive a chart with no data.
	try{
            freq_chart.getDataView(0)
                .setDataSource(new DiscreteSummaryStatDataSource(column));
        }
	catch(Exception e){
            e.printStackTrace(System.out);
	}

	
	// Grid lines are drawn against the Y axis of view 0. Auto-labelling lets the view produce its
	// own annotations from the data source.
	freq_chart.getDataView(0)
	    .getYAxis().setGridVisible(true);
	freq_chart.getDataView(0).setAutoLabel(true);
	freq_chart.setBackground(Color.white);

        // labelsforfrequencies, frequencies and percentageFrequencies are read as parallel arrays.
        // The companion arrays must be at least as long as the label array or an
        // ArrayIndexOutOfBoundsException ends the method. Example: label "Yes", frequency 12,
        // percentage 40 gives " Yes = 12.0 (40.0%)".
        for(int i=0; i< column.labelsforfrequencies.length; i++){
            JCChartLabel cl = new JCChartLabel(
									   " " +column.labelsforfrequencies[i] + " = " + 
									   Double.toString(column.frequencies[i]) + 
									   " (" + decimalformat.format(column.percentageFrequencies[i]) + "%)");
	    // The data index names series 0, point i, so the i-th label attaches to the i-th bar, the
	    // same position as the i-th frequency entry.
	    cl.setDwellLabel(true);//make the label appear on mouse over 
	    // create a data index to determine where the label will appear 
	    JCDataIndex dIndex = new JCDataIndex(freq_chart.getDataView(0),
						 freq_chart.getDataView(0).getSeries(0),//description of series
						 0, i);
	    cl.setDataIndex (dIndex);
	    cl.setAttachMethod (
				3);
	    cl.setAnchor (1);
	    // Labels do nothing until registered with the chart's label manager.
	    freq_chart.getChartLabelManager().addChartLabel(cl);
	}

	// The annotation rotation and the depth, rotation and elevation below only change presentation
	// and are the same as in getBarChartforHash.
	JCAxis xaxis = freq_chart.getDataView(0).getXAxis();
	xaxis.setAnnotationRotation(1);
	JCChartArea chartArea = freq_chart.getChartArea();
	chartArea.setDepth(10);// set depth and rotation so it looks kind of 3d 
	chartArea.setRotation(30);
	chartArea.setElevation(30);

	return freq_chart;
    }


 /**
      Getting the BarChart for the Hash.
      @param ColumnInfo
      */ 
    public JCChart getBarChartforHash(ColumnInfo column){

	//create a basic chart 
	EnlargedSumStatChart freq_chart = new EnlargedSumStatChart(
						   9, pc,  column);
        // The border title is the column's display name, resolved through the controller from its
        // mnemonic.
        TitledBorder SumStatBarChartHash = new TitledBorder(
							    pc.getDisplayNameByMnemonic(column.mnemonic," ")); 
	SumStatBarChartHash.setTitleColor(Color.black);
	freq_chart.setBorder(SumStatBarChartHash);

	try{
            // LabelledDataSource adds point and series labels on top of the discrete frequency
            // data used by getSumStatBarChart.
            freq_chart.getDataView(0)
                .setDataSource(new LabelledDataSource(column));
        }
	catch(Exception e){
            e.printStackTrace(System.out);
	}

	
	freq_chart.getDataView(0)
	    .getYAxis().setGridVisible(true);
	freq_chart.getDataView(0).setAutoLabel(true);
	
	// Installs an event trigger in slot 0 and allows user changes, so this chart can be
	// manipulated interactively. The summary-panel version has neither.
	freq_chart.setTrigger(0, new EventTrigger (1 , 1 ));
	freq_chart.setAllowUserChanges(true);
	freq_chart.setBackground(Color.white);

        // Same label loop as getSumStatBarChart, with the same parallel-array requirement. A
        // change to the label text in one should be mirrored in the other.
        for(int i=0; i< column.labelsforfrequencies.length; i++){
            JCChartLabel cl = new JCChartLabel(
									   " " +column.labelsforfrequencies[i] + " = " + 
									   Double.toString(column.frequencies[i]) + 
									   " (" + decimalformat.format(column.percentageFrequencies[i]) + "%)");
	    cl.setDwellLabel(true);//make the label appear on mouse over 
	    // create a data index to determine where the label will appear 
	    JCDataIndex dIndex = new JCDataIndex(freq_chart.getDataView(0),
						 freq_chart.getDataView(0).getSeries(0),//description of series
						 0, i);
	    cl.setDataIndex (dIndex);
	    cl.setAttachMethod (
				3);
	    cl.setAnchor (1);
	    freq_chart.getChartLabelManager().addChartLabel(cl);
	}

	JCAxis xaxis = freq_chart.getDataView(0).getXAxis();
	xaxis.setAnnotationRotation(1);
	JCChartArea chartArea = freq_chart.getChartArea();
	chartArea.setDepth(10);// set depth and rotation so it looks kind of 3d 
	chartArea.setRotation(30);
	chartArea.setElevation(30);

	return freq_chart;
    }




    /**
      Getting the scatter plot Object.
      @param String title
      @param String footer
      @param ColumnInfo
      */ 
    public JCChart getSumStatScatterPlot(String title, String footer,  ColumnInfo column){

        // This method has no try block, so an exception from the SummaryStatDataSource constructor
        // or from setDataSource reaches the caller.
        JCChart scatter_chart = new JCChart(1);
        scatter_chart.getDataView(0)
            .setDataSource(new SummaryStatDataSource(column));
        scatter_chart.getLegend().setVisible(true);
        scatter_chart.getHeader().setVisible(true);
        ((JLabel)scatter_chart.getHeader()).setText("column.name");
        scatter_chart.getFooter().setVisible(true);
        ((JLabel)scatter_chart.getFooter()).setText("Continuous Data");
        // The X axis annotation method is set explicitly here, so the axis does not rely on the
        // chart's default annotation.
        scatter_chart.getChartArea().getXAxis(0)
            .setAnnotationMethod(3);
	
        return scatter_chart;
    }
    
    /**
       Getting the Stacked Bar Charts Object.
    */
    public JCChart getSumStatStackBarChart(ColumnInfo column){
        
        // The column supplies only the border title. The plotted data comes from
        // SimplestDataSource, which takes no column.
        JCChart box_plot = new JCChart(10);
        box_plot.setBorder(new TitledBorder(new String(pc.getDisplayNameByMnemonic(column.mnemonic," "))));//display title

        //Create and plot data objects for charts
        try{
            box_plot.getDataView(0)
                .setDataSource(new SimplestDataSource());
        }
        catch(Exception e){
            e.printStackTrace(System.out);
        }
        // Inverting the view swaps the roles of its axes, so the data is drawn along the other
        // direction.
        box_plot.getDataView(0).setInverted(true);
	
        box_plot.getChartArea().setElevation(25);
        box_plot.getChartArea().setRotation(18);
        box_plot.getChartArea().setDepth(10);
	
        //Setup dataview 0
        box_plot.getDataView(0).getYAxis().setGridVisible(true);
        // The Y axis lower bound is pinned at -10 whatever the data range.
        box_plot.getDataView(0).getYAxis().setMin(-10);

        box_plot.getLegend().setVisible(true);
        box_plot.getHeader().setVisible(true);
	
        return box_plot;
    }

    /**
       Getting the BoxPlot Object for the Hash.
       */
    public JCChart getBoxPlotforHash(ColumnInfo ci){
        // Create a basic chart
        JCChart candle_chart = new JCChart(7);        
	
        // titled border showing the column's display name
        TitledBorder BoxPlotHash = new TitledBorder(
							   pc.getDisplayNameByMnemonic(ci.mnemonic," ")); 
	BoxPlotHash.setTitleColor(Color.black);
	candle_chart.setBorder(BoxPlotHash);
        
        // Create and plot data objects for charts
        try{
            // The candle data for view 0 is built from the column. The candle format fetched below
            // must match chart type 7, which was used to construct the chart.
            candle_chart.getDataView(0)
                .setDataSource(new SimplestCandleDataSource(ci));
        }
        catch(Exception e){
            e.printStackTrace(System.out);
        }
        candle_chart.setBackground(Color.white);
        
        JCAxis xaxis = candle_chart.getDataView(0).getXAxis();
        JCAxis yaxis = candle_chart.getDataView(0).getYAxis();
        yaxis.setGridVisible(true);
        
        // The X range is fixed at 0 to 2 instead of following the data.
        xaxis.setAnnotationMethod(3);
        xaxis.setMax(2);
        xaxis.setMin(0);
	
        // The cast holds only because the chart and this format lookup both use type 7. Complex
        // mode makes the chart draw with the outline, rising-candle and hi-lo styles configured
        // next.
        JCCandleChartFormat candleFormat =
            (JCCandleChartFormat)candle_chart.getDataView(0)
            .getChartFormat(7);
        candleFormat.setComplex(true);
	
        JCChartStyle chartStyle = candleFormat.getCandleOutlineStyle (0);
        chartStyle.setLineColor(Color.blue);
	
        chartStyle.setLineWidth(2);
        chartStyle = candleFormat.getRisingCandleStyle(0);
	
        chartStyle.setFillColor(Color.red); 	
        chartStyle.setSymbolSize(40);
	
        chartStyle = candleFormat.getHiloStyle(0);
        chartStyle.setLineColor(Color.blue);
        chartStyle.setLineWidth(2);
	
        try{
            // Adds view 1 holding LineDataSource values. It is drawn over the candles of view 0.
            candle_chart.addDataView(1)
                .setDataSource(new LineDataSource(ci));
        }
        catch(Exception e){
            e.printStackTrace(System.out);
        }
	
        //Setup dataview 1
        candle_chart.getDataView(1).setChartType(0);

        // set the style individually
        candle_chart.getDataView(1).setChartStyle(0, new JCChartStyle());
        // Styles 0 to 3 are configured, one per series expected from LineDataSource. Only style 0
        // is created explicitly, so styles 1 to 3 must already exist on the view.
        candle_chart.getDataView(1).getChartStyle(0)
            .setSymbolShape(0);
        candle_chart.getDataView(1).getChartStyle(1)
            .setSymbolShape(0);
        candle_chart.getDataView(1).getChartStyle(2)
            .setSymbolShape(0);
        candle_chart.getDataView(1).getChartStyle(3)
            .setSymbolShape(0);
        //...and now give them different colors 
        candle_chart.getDataView(1).getChartStyle(0)
            .setLineColor(Color.blue);                
        candle_chart.getDataView(1).getChartStyle(1)
            .setLineColor(Color.blue);                
        candle_chart.getDataView(1).getChartStyle(2)
            .setLineColor(Color.blue);                
        // Series 3 is yellow to set it apart from the three blue series.
        candle_chart.getDataView(1).getChartStyle(3)
            .setLineColor(Color.yellow);                        
        //...and now set the line width of the points
        candle_chart.getDataView(1).getChartStyle(0)
            .setLineWidth(2);                
        candle_chart.getDataView(1).getChartStyle(1)
            .setLineWidth(2);                
        candle_chart.getDataView(1).getChartStyle(2)
            .setLineWidth(2);                
        candle_chart.getDataView(1).getChartStyle(3)
            .setLineWidth(2);                        
	
        //Added for setting the y axis value labels
        JCAxis otherYAxis = new JCAxis ();
        otherYAxis.setVertical (true);
        otherYAxis.setPlacement (2);
        candle_chart.getChartArea().setYAxis(1, otherYAxis);
        candle_chart.getDataView(1).setYAxis(otherYAxis);
	
        //use the value labels
        candle_chart.getChartArea().getYAxis(1)
            .setAnnotationMethod(1);
        otherYAxis.setValueLabels(0, new JCValueLabel(ci.MIN, "MIN"));
        otherYAxis.setValueLabels(1,new JCValueLabel(ci.Q1, "Q1"));
        otherYAxis.setValueLabels(2, new JCValueLabel(ci.MEDIAN, "MEDIAN"));
        otherYAxis.setValueLabels(3, new JCValueLabel(ci.Q3, "Q3"));
        otherYAxis.setValueLabels(4, new JCValueLabel(ci.MAX, "MAX"));
        // This hash version has a sixth label, for MEAN. The summary-panel version stops at MAX.
        otherYAxis.setValueLabels(5,  new JCValueLabel(ci.MEAN, "MEAN"));
        return candle_chart;        
    }


    /**
       Getting the BoxPlot Object.
       */
    public JCChart getBoxPlotforSumStatsPanel(ColumnInfo ci, SummaryStatsPanel parent){
        // Create a basic chart
         SumStatChart candle_chart = new SumStatChart(7,
                                                        pc, ci, parent);
        
        // Create and plot data objects for charts
        try{
            // Mirrors getBoxPlotforHash, with four differences: the chart is a SumStatChart bound
            // to the parent panel, the overlay uses SumStatsPanelLineDataSource, only three
            // overlay styles are set, and there is no MEAN label. It has no border here.
            candle_chart.getDataView(0)
                .setDataSource(new SimplestCandleDataSource(ci));
        }
        catch(Exception e){
            e.printStackTrace(System.out);
        }
        candle_chart.setBackground(Color.white);
        
        JCAxis xaxis = candle_chart.getDataView(0).getXAxis();
        JCAxis yaxis = candle_chart.getDataView(0).getYAxis();
        yaxis.setGridVisible(true);
        
        xaxis.setAnnotationMethod(3);
        xaxis.setMax(2);
        xaxis.setMin(0);
	
        // As above, the cast relies on the chart and the format lookup both using type 7.
        JCCandleChartFormat candleFormat =
            (JCCandleChartFormat)candle_chart.getDataView(0)
            .getChartFormat(7);
        candleFormat.setComplex(true);
	
        JCChartStyle chartStyle = candleFormat.getCandleOutlineStyle (0);
        chartStyle.setLineColor(Color.blue);
	
        chartStyle.setLineWidth(2);
        chartStyle = candleFormat.getRisingCandleStyle(0);
	
        chartStyle.setFillColor(Color.red); 	
        chartStyle.setSymbolSize(40);
	
        chartStyle = candleFormat.getHiloStyle(0);
        chartStyle.setLineColor(Color.blue);
        chartStyle.setLineWidth(2);
	
        try{
            // View 1 gets its values from SumStatsPanelLineDataSource. Styles 0 to 2 below assume
            // three series.
            candle_chart.addDataView(1)
                .setDataSource(new SumStatsPanelLineDataSource(ci));
        }
        catch(Exception e){
            e.printStackTrace(System.out);
        }
	
        //Setup dataview 1
        candle_chart.getDataView(1).setChartType(0);

        // set the style individually
        candle_chart.getDataView(1).setChartStyle(0, new JCChartStyle());
        candle_chart.getDataView(1).getChartStyle(0)
            .setSymbolShape(0);
        candle_chart.getDataView(1).getChartStyle(1)
            .setSymbolShape(0);
        candle_chart.getDataView(1).getChartStyle(2)
            .setSymbolShape(0);
        //...and now set their colors 
        candle_chart.getDataView(1).getChartStyle(0)
            .setLineColor(Color.blue);                
        candle_chart.getDataView(1).getChartStyle(1)
            .setLineColor(Color.blue);                
        candle_chart.getDataView(1).getChartStyle(2)
            .setLineColor(Color.blue);                
        //...and now set the line width of the points
        candle_chart.getDataView(1).getChartStyle(0)
            .setLineWidth(2);                
        candle_chart.getDataView(1).getChartStyle(1)
            .setLineWidth(2);                
        candle_chart.getDataView(1).getChartStyle(2)
            .setLineWidth(2);  
	
        //Added for setting the y axis value labels
        JCAxis otherYAxis = new JCAxis ();
        otherYAxis.setVertical (true);
        otherYAxis.setPlacement (2);
        // This secondary axis is placed and bound the same way as in getBoxPlotforHash, so the
        // overlay uses its own scale.
        candle_chart.getChartArea().setYAxis(1, otherYAxis);
        candle_chart.getDataView(1).setYAxis(otherYAxis);
	
        //use the value labels
        candle_chart.getChartArea().getYAxis(1)
            .setAnnotationMethod(1);
        // Five value labels, at MIN, Q1, MEDIAN, Q3 and MAX.
        otherYAxis.setValueLabels(0, new JCValueLabel(ci.MIN, "MIN"));
        otherYAxis.setValueLabels(1,new JCValueLabel(ci.Q1, "Q1"));
        otherYAxis.setValueLabels(2, new JCValueLabel(ci.MEDIAN, "MEDIAN"));
        otherYAxis.setValueLabels(3, new JCValueLabel(ci.Q3, "Q3"));
        otherYAxis.setValueLabels(4, new JCValueLabel(ci.MAX, "MAX"));
        return candle_chart;        
    }
    
    /**
      Getting the ScatterPlot Object.
      */
    public JCChart getScatterPlot(){
	// Takes no input. It plots SimplestDataSource with fixed header and footer text and no
	// exception handling around the data source.
	JCChart scatter_chart = new JCChart(1);
        scatter_chart.getDataView(0)
            .setDataSource(new SimplestDataSource());
        scatter_chart.getDataView(0).setAutoLabel(true);
        scatter_chart.getLegend().setVisible(true);
        scatter_chart.getHeader().setVisible(true);
        ((JLabel)scatter_chart.getHeader()).setText("Header");
        scatter_chart.getFooter().setVisible(true);
        ((JLabel)scatter_chart.getFooter()).setText("Footer");
        scatter_chart.getChartArea().getXAxis(0)
            .setAnnotationMethod(3);
	
	return scatter_chart;
    }

    /**
      Getting the BarChart Object.
      */
    public JCChart getBarChart(){

	//create a basic chart 
	JCChart freq_chart = new JCChart(9);

	// Depth, rotation and elevation are set before any data is attached. They only change how the
	// chart area is drawn.
	JCChartArea chartArea = freq_chart.getChartArea();
	chartArea.setDepth(10);// set depth and rotation so it looks kind of 3d 
	chartArea.setRotation(30);
	chartArea.setElevation(30);
	
	freq_chart.setBorder(new TitledBorder("BAR Chart"));
        freq_chart.getDataView(0)
            .setDataSource(new SimplestDataSource());
        freq_chart.getDataView(0).setAutoLabel(true);
        freq_chart.getLegend().setVisible(true);
        freq_chart.getHeader().setVisible(true);
        ((JLabel)freq_chart.getHeader()).setText("Header");
        freq_chart.getFooter().setVisible(true);
        ((JLabel)freq_chart.getFooter()).setText("Footer");
        freq_chart.getChartArea().getXAxis(0)
            .setAnnotationMethod(3);
	
	return freq_chart;
    }

    /**
     * Bar chart for multivariate column info. The data source call is not wrapped, so constructor
     * failures reach the caller.
     */
    public JCChart getMVBarChart(MVColumnInfo mvci){

	//create a basic chart 
	JCChart freq_chart = new JCChart(9);

	freq_chart.getChartArea();
	
	freq_chart.setBorder(new TitledBorder("BAR Chart"));
        freq_chart.getDataView(0)
            .setDataSource(new MVDiscreteSummaryStatDataSource(mvci));

        freq_chart.getDataView(0).setAutoLabel(true);
        freq_chart.getLegend().setVisible(true);
        freq_chart.getHeader().setVisible(true);
        ((JLabel)freq_chart.getHeader()).setText("Header");
        freq_chart.getFooter().setVisible(true);
        ((JLabel)freq_chart.getFooter()).setText("Footer");
        freq_chart.getChartArea().getXAxis(0)
            .setAnnotationMethod(3);
	
	return freq_chart;
    }

    /**
     * Reads byList[0] and byList[1], so the column must have at least two by-variables. If the
     * list is shorter, an ArrayIndexOutOfBoundsException is thrown.
     */
    public JCChart getMV2BarChart(MVColumnInfo column, ExprBuilderToolBar filter){
        //create a basic chart 
	MultiVariateChart freq_chart = new MultiVariateChart(pc, column, filter);
	
	try{
            // Failures here are only printed, and the header and styling below are still applied.
            freq_chart.getDataView(0).setDataSource(new MVLabelledDataSource(pc, column));
        }
	catch(Exception e){
            e.printStackTrace(System.out);
	}

	// The HTML header reads "<second by-variable> By <first by-variable>". For example, with
	// byList[1] shown as "Age" and byList[0] as "Sex", it gives "Age By Sex". The first lookup
	// passes " " as a second argument and the second uses the one-argument overload.
	String label = "<html><font color=black size=4>"+
	 "<center><b>"+pc.getDisplayNameByMnemonic(column.byList[1]," ") +
	 " By " +pc.getDisplayNameByMnemonic(column.byList[0]) +"</b>";

	((JLabel)freq_chart.getHeader()).setText(label);
	freq_chart.getHeader().setVisible(true);
	((JLabel)freq_chart.getFooter()).setText	
	    (pc.getDisplayNameByMnemonic(column.byList[1]," "));
	freq_chart.getFooter().setVisible(true);

	freq_chart.getDataView(0)
	    .getYAxis().setGridVisible(true);
	freq_chart.getDataView(0).setAutoLabel(true);
	
	// Two triggers are installed, in slots 0 and 1. This is one more than getBarChartforHash.
	freq_chart.setTrigger(0, new EventTrigger (1, 1 ));
	freq_chart.setTrigger(1, new EventTrigger (2, 6 ));

	freq_chart.setAllowUserChanges(true);
	freq_chart.setBackground(Color.white);

	JCChartArea chartArea = freq_chart.getChartArea();
	chartArea.setDepth(10);// set depth and rotation so it looks kind of 3d 
	chartArea.setRotation(30);
	chartArea.setElevation(30);

	 freq_chart.getLegend().setVisible(true);
	
	return freq_chart;
    }

    /**
     * Delegates entirely to ByGraph3dChart and returns only its 3D chart.
     */
    public JCChart3d get3dchart(MVColumnInfo column, ExprBuilderToolBar filter){
	
	ByGraph3dChart bygraph = new ByGraph3dChart(pc, column, filter);
	JCChart3d chart3d = bygraph.getChart3d();

	return chart3d;
    }

}
