/*
 * Builds a white panel of read-only tables for one column's statistics. A column whose extlflag is
 * "R" gets an eight-row table in the centre. Any other column gets a two-row N and NMISS table at
 * the top and a frequency table below it. Row labels come from the parent's ContinuousSumStats
 * array by index, and values come from the ColumnInfo fields.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.applet.IBTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Description:
 * Each column summary statistics panel shows a read-only table of
 * statistics and their values. Continuous columns ("R") get the full set
 * of statistics; other columns get N and NMISS plus a second table with
 * the frequency of each discrete value.
 */

public class SummaryStatPanel extends JPanel
{
	JPanel DiscretePanel;
	JPanel labelPanel;
	DataExplorerController pc = null;
	Object[][] SummaryData = null;
    Object[][] DiscreteData = null;
    String[] SummaryColumnNames = {"Statistic", "Value"};
	String[] DiscColumnNames = 	{"Discrete Value", "Frequencies"};

    /**
     * aString, aLabel and aValue are scratch fields, reused while the arrays are filled.
     */
    String aString = null;
	String aLabel = null;
	String aValue = null;

	public SummaryStatPanel(DataExplorerController _pc, SummaryStatsPanel parent, ColumnInfo ci)
    {
		setBackground(Color.white);
		pc = _pc;
		// Formats percentages to one decimal place; for example, 12.34 becomes "12.3".
		DecimalFormat percentToOneDecimal = new DecimalFormat ("0.0");
        // Any flag other than "R" takes the discrete path.
        if (ci.extlflag.equals("R") ){
			setLayout(new BorderLayout());
            setMinimumSize(new Dimension(125, 160));
			setBackground(Color.white);
            // Eight rows match the eight statistics written below for continuous columns.
            SummaryData = new Object[8][2];
		}
		else {
            setLayout(new BorderLayout());
            setMinimumSize(new Dimension(125, 160));
		    setBackground(Color.white);
		    SummaryData = new Object[2][2];
			// A null labelsforfrequencies array gives an empty frequency table for
			// non-"R" columns.
			DiscreteData = new Object[ci.labelsforfrequencies == null ? 0 : ci.labelsforfrequencies.length][2];
		}

// Create two columns:  Statistic and Value
        if (ci.extlflag.equals("R") ) {
        // Rows 0 and 1 (N and NMISS) are filled the same way on both branches. NMISS shows the
        // count with its percentage; for example, 3 missing at 7.5 gives "3 (7.5%)".
        aString = parent.ContinuousSumStats[0];
		SummaryData[0][0] = aString;
		aString = Integer.toString(ci.N);
		SummaryData[0][1] = aString;

		aString = parent.ContinuousSumStats[1];
		SummaryData[1][0] = aString;
		aString = Integer.toString(ci.NMISS);
		SummaryData[1][1] = aString.concat(" ("+percentToOneDecimal.format(ci.percentNMISS)+"%)");
	    }
		else {
            aString = parent.ContinuousSumStats[0];
            SummaryData[0][0] = aString;
            aString = Integer.toString(ci.N);
            SummaryData[0][1] = aString;

            aString = parent.ContinuousSumStats[1];
            SummaryData[1][0] = aString;
		    aString = Integer.toString(ci.NMISS);
		    SummaryData[1][1] = aString.concat(" ("+percentToOneDecimal.format(ci.percentNMISS)+"%)");
	}
		if (ci.extlflag.equals("R") ) {
        // Label indices 4, 5, 6, 10, 2 and 3 are paired with MEAN, MEDIAN, STD, STDERR, MIN and
        // MAX, so ContinuousSumStats needs at least 11 entries.
        aString = parent.ContinuousSumStats[4];
    	SummaryData[2][0] = aString;
    	// Double.toString prints full precision, unlike the one-decimal percentages.
    	aString = Double.toString(ci.MEAN);
    	SummaryData[2][1] = aString;
           
    	aString = parent.ContinuousSumStats[5];
    	SummaryData[3][0] = aString;
    	aString = Double.toString(ci.MEDIAN);
    	SummaryData[3][1] = aString;
           
    	aString = parent.ContinuousSumStats[6];
    	SummaryData[4][0] = aString;
    	aString = Double.toString(ci.STD);
    	SummaryData[4][1] = aString;
                    
    	aString = parent.ContinuousSumStats[10];
    	SummaryData[5][0] = aString;
    	aString = Double.toString(ci.STDERR);
    	SummaryData[5][1] = aString;
           
    	aString = parent.ContinuousSumStats[2];
    	SummaryData[6][0] = aString;
    	aString = Double.toString(ci.MIN);
    	SummaryData[6][1] = aString;
           
    	aString = parent.ContinuousSumStats[3];
    	SummaryData[7][0] = aString;
    	aString = Double.toString(ci.MAX);
    	SummaryData[7][1] = aString;
		}
        
		else if (ci.labelsforfrequencies != null) {
	    // frequencies and percentageFrequencies are read with the same index i, so each must be at
	    // least as long as labelsforfrequencies. Each row reads like "12.0 (40.0%)" because the
	    // count is printed as a double.
	    for (int i=0; i < ci.labelsforfrequencies.length; i++){
		aLabel = ci.labelsforfrequencies[i];

	    String value = Double.toString(ci.frequencies[i]);
		String percent = new String(" ("+percentToOneDecimal.format(ci.percentageFrequencies[i])+"%)");
		aValue = value.concat(percent);

		DiscreteData[i][0] = aLabel;
		DiscreteData[i][1] = aValue;

	    }
		}
// Create the table widget to house the statistic and the associated value
        SummaryStatPanelTableModel summaryTableModel = new SummaryStatPanelTableModel(this, SummaryData, SummaryColumnNames);
        IBTable StatTable = new IBTable(summaryTableModel);
        StatTable.setModel(StatTable.getModel());

        JScrollPane StatScrollPane = new JScrollPane(StatTable);

        // A continuous table fills the centre with a 120x150 viewport. The discrete layout puts a
        // short 115x32 N/NMISS table at the top and the frequency table in the centre.
        if (ci.extlflag.equals("R")){
        StatTable.setPreferredScrollableViewportSize(new Dimension(120, 150));
		add(StatScrollPane, BorderLayout.CENTER);
		}
		else {
   	    StatTable.setPreferredScrollableViewportSize(new Dimension(115, 32));
        add(StatScrollPane, BorderLayout.NORTH);
		SummaryStatPanelTableModel discreteTableModel = new SummaryStatPanelTableModel(this, DiscreteData, DiscColumnNames);
        JTable DiscreteValueTable = new IBTable(discreteTableModel);
        DiscreteValueTable.setModel(DiscreteValueTable.getModel());
        DiscreteValueTable.setPreferredScrollableViewportSize(new Dimension(120, 150));

        JScrollPane DiscreteScrollPane = new JScrollPane(DiscreteValueTable);
	    add(DiscreteScrollPane, BorderLayout.CENTER);
		}
	}
    /**
     * isCellEditable always returns false, so every statistics table is read-only.
     */
    public static class SummaryStatPanelTableModel extends DefaultTableModel {
    private final SummaryStatPanel panel;
        public boolean isCellEditable(int row, int column)
        {
                return false;
        }
    public SummaryStatPanelTableModel(SummaryStatPanel panel, Object aryData[][], String aryColumnNames[])
    {
      // DefaultTableModel copies the arrays into its own row vectors, so later changes to
      // SummaryData or DiscreteData do not appear in the table.
      super(aryData,aryColumnNames);
      this.panel = panel;
    }
  }
}
