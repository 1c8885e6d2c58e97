package com.ralnoro.ibiomatics.de.applet;

import java.util.StringTokenizer;

/**
 * This class is a data storage class only. These variables are made public for
 * ease of reference.
 */
public class ColumnInfo {

	public String name = "";
	// Mnemonic for column.
	public String mnemonic = "";
	// Is column row specific (values change per row, as opposed to columns where
	// all values are the same for all rows).
	public boolean isBuilt = false;
	// "N" or "C".
	public String datatype = "";
	// "Continuous", "Binary", or "Nominal"
	public String analtype = "";
	// Used to access data through the getData method.
	public int posGetData = 0;
	// Expandable Column - cannot be exported
	public boolean isExpandable = false;
	// If EXTL_FLAG = 1, COL is an application variable
	public String extlflag = "";
	// Minimum value.
	public String min = "";
	// Maximum value.
	public String max = "";
	// Title and Legend ID for use in headers.
	public String tlgid = "";
	// Group ID for use in legends.
	public String grgid = "";
	// Group mnemonic for use in legends.
	public String grmnem = "";
	// FORMAT type of the column.
	public String formatType = "";
	public String formatName = "";
	// Flag to indicate whether the column is built from an expression.
	public boolean isBuiltFromExpression = false;

	public String[] labelsforfrequencies;
	public double[] frequencies;
	public double[] percentageFrequencies;
	/**
	 * Integer.MIN_VALUE and negative infinity mark statistics that no add*Stats call has set yet.
	 */
	public int N = Integer.MIN_VALUE;
	public int NMISS = Integer.MIN_VALUE;
	public double percentNMISS = Double.NEGATIVE_INFINITY;
	public double MIN = Double.NEGATIVE_INFINITY;
	public double MAX = Double.NEGATIVE_INFINITY;
	public double MEAN = Double.NEGATIVE_INFINITY;
	public double MEDIAN = Double.NEGATIVE_INFINITY;
	public double STD = Double.NEGATIVE_INFINITY;
	public double VAR = Double.NEGATIVE_INFINITY;
	public double Q1 = Double.NEGATIVE_INFINITY;
	public double Q3 = Double.NEGATIVE_INFINITY;
	public double STDERR = Double.NEGATIVE_INFINITY;

	
	/**
	 * Creates a ColumnInfo object.
	 * 
	 * @param fields
	 *            String[] contains fields to set in ColumnInfo.
	 */
	public ColumnInfo(String[] fields) {
		name = "";
		// Fields are positional and optional: a short array leaves the remaining members at their
		// defaults, but a non-numeric fields[4] makes parseInt throw.
		if (fields.length >= 1) {
			mnemonic = fields[0];
		}
		if (fields.length >= 2) {
			isBuilt = fields[1] != null && fields[1].equals("Y");
		}
		if (fields.length >= 3) {
			datatype = fields[2];
		}
		if (fields.length >= 4) {
			analtype = fields[3];
		}
		if (fields.length >= 5) {
			posGetData = Integer.parseInt(fields[4]);
		}
		if (fields.length >= 6) {
			isExpandable = fields[5] != null && fields[5].equals("Y");
		}
		if (fields.length >= 7) {
			extlflag = fields[6];
		}
		if (fields.length >= 8) {
			min = fields[7];
		}
		if (fields.length >= 9) {
			max = fields[8];
		}
		if (fields.length >= 10) {
			tlgid = fields[9];
		}
		if (fields.length >= 11 && fields[10] != null
				&& fields[10].length() > 0) {
			// "grgid<TAB>grmnem"; without a tab the column is built from an expression.
			int indx = fields[10].indexOf('\t');
			// A tab at index 0 also lands here, so "\tX" becomes an expression column whose grgid
			// keeps the tab.
			if (indx > 0) {
				grgid = fields[10].substring(0, indx);
				grmnem = fields[10].substring(indx + 1);
			} else {
				isBuiltFromExpression = true;
				grgid = fields[10];
			}
		}
		if (fields.length >= 12) {
			formatType = fields[11];
		}
		if (fields.length >= 13) {
			formatName = fields[12];
		}
	}

	/**
	 * Creates a ColumnInfo object.
	 * 
	 * @param _name 
	 *            Column name.
	 * @param fields 
	 *            String[] contains fields to set in ColumnInfo. Passed to
	 *            constructor accepting a String[].
	 */
	public ColumnInfo(String _name, String[] fields) {
		this(fields);
		name = _name;
	}

	/**
	 * Returns string representing the ColumnInfo object.
	 * 
	 * @return String representation of the ColumnInfo object.
	 */
	public String toString() {
		return new String("name = " + name + "\n" + "mnemonic = " + mnemonic
				+ "\n" + "isBuilt = " + isBuilt + "\n" + "datatype = "
				+ datatype + "\n" + "analtype = " + analtype + "\n"
				+ "posGetData = " + posGetData + "\n"
				+ "isExpandable = " + isExpandable + "\n" + "extlflag = "
				+ extlflag + "\n" + "min = " + min + "\n" + "max = " + max
				+ "\n" + "tlgid = " + tlgid + "\n" + "grgid = " + grgid + "\n"
				+ "grmnem = " + grmnem + "\n" + "isBuiltFromExpression = "
				+ isBuiltFromExpression);
	}

	/**
	 * Reads up to eleven whitespace-separated tokens in the fixed order N, NMISS, MIN, MAX, MEAN,
	 * MEDIAN, STD, VAR, Q1, Q3, STDERR; a missing token or "." becomes 0.
	 */
	public void addContinuousStats(String values) {
		String nextString = null;
		StringTokenizer theToken = new StringTokenizer(values);
		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		// N and NMISS must be whole numbers, since Integer.valueOf throws on input such as "5.0".
		this.N = Integer.valueOf(nextString);
		double NasDouble=java.lang.Double.parseDouble(nextString);
		
		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.NMISS = Integer.valueOf(nextString);
		double NMISSasDouble=java.lang.Double.parseDouble(nextString);

		// Share of missing values, e.g. N=90, NMISS=10 gives 10/100*100 = 10.0; when both are 0
		// this is 0/0, so NaN.
		percentNMISS=(NMISSasDouble/(NMISSasDouble+NasDouble))*100;

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.MIN = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.MAX = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.MEAN = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.MEDIAN = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.STD = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.VAR = Double.valueOf(nextString);
		
		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.Q1 = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.Q3 = Double.valueOf(nextString);

		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		if(nextString.equals("."))
			nextString="0";
		this.STDERR = Double.valueOf(nextString);
	}
	/**
	 * Only N and NMISS are read here, and "." is not mapped to 0, so a "." token throws
	 * NumberFormatException.
	 */
	public void addDiscreteStats(String values){
		String nextString = null;
		StringTokenizer theToken = new StringTokenizer(values);
		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		this.N = Integer.valueOf(nextString);
		double NasDouble=java.lang.Double.parseDouble(nextString);
		
		if (theToken.hasMoreTokens())
			nextString = theToken.nextToken();
		else
			nextString="0";
		this.NMISS = Integer.valueOf(nextString);
		double NMISSasDouble=java.lang.Double.parseDouble(nextString);

		percentNMISS=(NMISSasDouble/(NMISSasDouble+NasDouble))*100;
		
		// Percentages need frequencies already set, so addDiscreteValues must run before this
		// call; otherwise percentageFrequencies is left unchanged.
		if (frequencies != null) {
			this.percentageFrequencies = new double[frequencies.length];
	
			for (int i = 0, l = frequencies.length; i < l; i++) {
				// Divides by N, not by the sum of frequencies, e.g. frequency 30 with N=120 gives
				// 25.0; N=0 yields infinity or NaN.
				this.percentageFrequencies[i] = (frequencies[i] / NasDouble) * 100;
			}
		}
	}
	/**
	 * Each row must hold at least a label at [0] and a numeric count at [1]; the arrays are
	 * replaced, so an empty input leaves zero-length arrays.
	 */
	public void addDiscreteValues(String[][] values) {

		this.labelsforfrequencies = new String[values.length];
		this.frequencies = new double[values.length];
		for (int i = 0, l = values.length; i < l; i++) {
			this.labelsforfrequencies[i] = values[i][0];
			this.frequencies[i] = java.lang.Double.valueOf(values[i][1]);
		}
	}

}
