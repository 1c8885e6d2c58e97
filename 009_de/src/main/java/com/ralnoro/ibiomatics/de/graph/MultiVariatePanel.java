package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart3d.JCChart3d;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * Class for panel that displays the graphics of the MultiVariateModule.
 * 
 */
public class MultiVariatePanel extends JPanel {

	DataExplorerController pc = null;
	GraphGenerator graphGenerator = null;
	ExprBuilderToolBar filter = null;
	MVColumnInfo mvci = null;
	JCChart chart = null;
	JCChart3d chart3d = null;
	String[] returnedSumStats = null;
	// Possible parameters for calls to pc.getSummaryStats:
	String[] colList = { "_pid_" }; // columns to calculate summary statistics for
	String[] byList = null; // groups for by statistics
	String[] statList = { "N" }; // which statistics to return
	ArrayList pointValues= new ArrayList();
	ArrayList seriesValues= new ArrayList();
	ArrayList[] pointSeriesData = null;
	Hashtable[] hashtables = null;
	String checkseriesString = null;
	int numberofpoints = 0;
	int numberofseries = 0;
	String[][] returnedDiscreteValues0 = null;
	String[][] returnedDiscreteValues1 = null;

	boolean tabFirst = false;

	public MultiVariatePanel(DataExplorerController _pc, String[] graphVars, ExprBuilderToolBar _filter) {
		
		pc = _pc;
		filter = _filter;
		graphGenerator = new GraphGenerator(pc);

		setLayout(new BorderLayout());
		// Does nothing until graph types can be chosen.
		getByGraphType();

		byList = new String[2];
		// graphVars must hold at least two entries: index 1 is the series variable and index 0 the
		// point variable.
		byList[0] = graphVars[1]; // the series variable
		returnedDiscreteValues0 = pc.getDiscreteValues(byList[0], true);

		setSeriesValues(returnedDiscreteValues0);
		// Counts the series values just loaded, not point values, despite the name.
		numberofpoints = getNumberOfPoints();
		
		byList[1] = graphVars[0]; // the point variable
		returnedDiscreteValues1 = pc.getDiscreteValues(byList[1], true);

		setPointValues(returnedDiscreteValues1);
		// Counts the point values, so numberofseries holds the number of point values and
		// numberofpoints the number of series.
		numberofseries = getNumberOfSeries();

		// Order matters: the stats need both by variables set, and parsing needs the counts and
		// the stats.
		getSummaryStats();
		printReturnedByStats();
		getDataSeriesDataPointValues();
		getPointSeriesData();
		printDataSeriesDataPointValues();

		// Create a MVColumnInfo for the chart
		mvci = new MVColumnInfo(pc, colList, byList, seriesValues, pointValues, pointSeriesData);
		chart = graphGenerator.getMV2BarChart(mvci, filter);
		add(BorderLayout.CENTER, chart);

		setVisible(true);
	}

	private void printReturnedByStats() {
		if (returnedSumStats != null) {
			for (int z = 0; z < returnedSumStats.length; z++) {
				System.out.println("returnedSumStats[" + z + "] is " + returnedSumStats[z]);
			}
		} else {
			System.out.println("returnedSumStats is null!");
		}
	}

	// Placeholder; the graph type is not selectable yet
	private void getByGraphType() {

	}
	
	private void getSummaryStats() {
		try {
			// On failure returnedSumStats stays null and getDataSeriesDataPointValues will then
			// throw NullPointerException.
			returnedSumStats= pc.getSummaryStats(colList, byList, statList, true);
		}
		catch (Exception e) {
			System.out.println("TRACE: MutliVariatePanel.getData(String[] mnemonics)");
			e.printStackTrace(System.out);
		}
	}
	
// For testing
private void printDataSeriesDataPointValues() {
	// Expects getPointSeriesData to have already filled one list per index.
	for (int a = 0; a < numberofseries; a++) {
			System.out.println("number of Data Points for series " + a + " is "+pointSeriesData[a].size());
		}
}
	
	// Get series and pointlabel index from returnedsumstats and map them to their proper
	// values.
	private void getDataSeriesDataPointValues() {
		// One table per entry of numberofseries, which holds the count of point values.
		setHashTables(numberofseries);
		StringTokenizer seriesPointIndex = null;
		String seriesToken = null;
		String pointToken = null;
		String pointValue = null;

		boolean firstTime = true;
		boolean lastTime = false;

		// The first series found keeps index 0; each later series change moves to the next index.
		int seriesindex = 0;

		String currentSeries = null;
		// Entries from index 3 come as pairs: a tab-separated "series\tpoint" key, then its value.
		for (int c = 3; c < returnedSumStats.length; c += 2) {
			// Set only when c is the last index; c + 1 is then past the end and the read below
			// throws.
			if (c == returnedSumStats.length - 1) {
				// On the last pair a new series does not advance the index, so it is merged into
				// the current table.
				lastTime = true;
			}
			seriesPointIndex = new StringTokenizer(returnedSumStats[c], "\t");
			pointValue = returnedSumStats[c + 1];
			// Case a: line starts with a tab and has no tokens, so series and point are empty
			if (returnedSumStats[c].startsWith("\t") && seriesPointIndex.countTokens() == 0) {
				seriesToken = "";
				pointToken = "";
				System.out
						.println("seriesToken is " + seriesToken + " and pointToken is " + pointToken);
				if (seriesToken.equals(currentSeries)) {
					// pass
				} else {
					currentSeries = seriesToken;
					// This is the most important part of this. First time through, the
					// seriescounter is zero which is the correct  value we're looking for.
					// Each loop from there is increased to be the next index value.
					// By not increasing if its the last  time through it prevents it
					// from throwing an unnecessary exception
					// because it was unneeded.
					if (firstTime) {
						firstTime = false;
					} else {
						if (!lastTime) {
							seriesindex++;
						}
					}
				}
				// Put the point value and series value in the table
				System.out.println("seriesindex is " + seriesindex);
				hashtables[seriesindex].put(pointToken, pointValue);
				System.out
						.println("hashtables["
								+ seriesindex
								+ "].put("
								+ pointToken
								+ ","
								+ pointValue + ")");
			}
			// Case b: line starts with a tab and has one token, so the series is empty
			else if (returnedSumStats[c].startsWith("\t") && seriesPointIndex.countTokens() == 1) {
				seriesToken = "";
				if (seriesPointIndex.hasMoreTokens()) {
					pointToken = seriesPointIndex.nextToken();
				} else {
					pointToken = "";
				}
				System.out
						.println("seriesToken is " + seriesToken + " and pointToken is " + pointToken);
				if (seriesToken.equals(currentSeries)) {
					// pass
				} else {
					currentSeries = seriesToken;
					// This is the most important part of this. First time through, the
					// seriescounter is zero which is the correct  value we're looking for.
					// Each loop from there is increased to be the next index value.
					// By not increasing if its the last  time through it prevents it 
					// from throwing an unnecessary exception
					// because it was unneeded.
					if (firstTime) {
						firstTime = false;
					} else {
						if (!lastTime) {
							seriesindex++;
						}
					}
				}
				// Put the point value and series value in the table
				System.out.println("seriesindex is " + seriesindex);
				hashtables[seriesindex].put(pointToken, pointValue);
				System.out
						.println("hashtables["
								+ seriesindex
								+ "].put("
								+ pointToken
								+ ","
								+ pointValue + ")");
			} else {
				// Series token first, then the point token if present
				seriesToken = seriesPointIndex.nextToken();
				if (seriesPointIndex.hasMoreTokens()) {
					pointToken = seriesPointIndex.nextToken();
				} else {
					pointToken = "";
				}
				System.out
						.println("seriesToken is " + seriesToken + " and pointToken is " + pointToken);
				// The first comparison is against null, so the first row always counts as a new
				// series and keeps index 0.
				if (seriesToken.equals(currentSeries)) {
					// pass
				} else {
					currentSeries = seriesToken;
					// This is the most important part of this. First time through, the
					// seriescounter is zero which is the correct  value we're looking for.
					// Each loop from there is increased to be the next index value.
					// By not increasing if its the last  time through it prevents it 
					// from throwing an unnecessary exception
					// because it was unneeded.
					if (firstTime) {
						firstTime = false;
					} else {
						if (!lastTime) {
							// Passing the number of tables throws ArrayIndexOutOfBoundsException
							// on the put below.
							seriesindex++;
						}
					}
				}
				// Put the point value and series value in the table
				System.out.println("seriesindex is " + seriesindex);
				hashtables[seriesindex].put(pointToken, pointValue);
				System.out
						.println("hashtables["
								+ seriesindex
								+ "].put("
								+ pointToken
								+ ","
								+ pointValue + ")");
			}
		}
	}
	// Prepare the arrays for the series values; points without a value get "0"
	public void getPointSeriesData() {
		printHashTables();
		String currentPointValue = null;
		String zeroValue = "0";
		// One list per table, each as long as pointValues, so every series has a value for every
		// point in the same order.
		pointSeriesData = new ArrayList[numberofseries];
		for (int i = 0; i < numberofseries; i++) {
			pointSeriesData[i] = new ArrayList();
			for (int j = 0; j < pointValues.size(); j++) {
				currentPointValue = (String) pointValues.get(j);
				System.out.println("currentPointValue is |||" + currentPointValue + "|||");
		
				// Get the pointvalues (i.e.: key)
				// if there is a point value
				if (hashtables[i].get(currentPointValue) != null) {
					// set that value as a pointValue in the pointSeriesData for that series
					pointSeriesData[i].add((String) hashtables[i].get(currentPointValue));
					System.out.println("pointSeriesData["
                                     + i
                                     + "].add("
                                     + (String) hashtables[i].get(currentPointValue) + ")");
				}
				// else it's a null value so make it 0 in the pointSeriesData
				else {
					pointSeriesData[i].add(zeroValue);
					System.out.println("pointSeriesData[" + i + "].add(" + zeroValue + ")");
				}
			}
		}
	}
	
	// Create the array of hash tables
	public void setHashTables(int numseries) {
		// Each table maps a point label to its statistic value, both as strings.
		hashtables = new Hashtable[numseries];
		for (int i = 0; i < numseries; i++) {
			hashtables[i] = new Hashtable();
		}
	}
	
	// Test print the final order tables
	public void printHashTables() {
		for (int i = 0; i < numberofseries; i++) {
			System.out.println("hashtables[" + i + "] is " + hashtables[i].toString() );
		}
	}
	
	// Sort pointValues which is the array of PointVlues 
	public void sortPointValues(ArrayList pointValuesList) {
	    // Not called in the constructor; points stay in the order getDiscreteValues returned them.
	    Collections.sort(pointValuesList);
	}
	
	// Add the PointValues
	public void setPointValues(String values[][]) {
		System.out.println("setPointValues");
		for (int i = 0; i < values.length; i++) {
			System.out.println(values[i][0]);
			// Only the first column of each row is used as the label.
			pointValues.add(values[i][0]);
		}
	}
	
	// Print the list of PointValues
	public void getPointValues() {
		int itercounter = 0;
		Iterator i = pointValues.iterator();
		while (i.hasNext()) {
			String nextpoint = (String) i.next();
			System.out.println("pointValues " + itercounter + " = " + nextpoint);
			itercounter++;
		}
	}
	
	// Get the number of PointValues
	private int getNumberOfPoints() {
		return pointValues.size();
	}
	
	// Add the series values
	public void setSeriesValues(String values[][]) {
		System.out.println("Start setSeriesValues(values)");
		for (int i = 0; i < values.length; i++) {
			// Appends to the list, so calling this twice doubles the series.
			seriesValues.add(values[i][0]);
			System.out.println("values[" + i + "][0] is " + values[i][0]);
		}
	}
	
	// Print the series values
	public void getSeriesValues() {
		int itercounter = 0;
		Iterator i = seriesValues.iterator();
		while (i.hasNext()) {
			String nextseries = (String) i.next();
			System.out.println("seriesValues " + itercounter + " = " + nextseries);
			itercounter++;
		}
	}
	
	// Get the number of series
	private int getNumberOfSeries() {
		return seriesValues.size();
	}
}
