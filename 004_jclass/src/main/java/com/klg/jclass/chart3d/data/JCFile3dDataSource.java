package com.klg.jclass.chart3d.data;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;

import javax.vecmath.Point3d;

/**
 * Class for creating a Chart3d data source from a file on the disk
 *
 */
public class JCFile3dDataSource 
{

	// static stream tokenizer that's used to parse an input stream
	protected static StreamTokenizer streamTokenizer = null;
	
	/**
	* Return a data source filled with data from the given filename.
	* The type of data source returned is depending upon what type
	* is stored in the datafile.
	* @param filename the file to open and read the data from
	* @return the data source containing the data from the file
	*/
	public static Base3dDataSource createDataSourceFromFile(String filename)
	{
		Base3dDataSource dataSource = null;
		
		try {
			// The reader is never closed, so each call keeps the file open until it is collected.
			FileReader reader = new FileReader(filename);
			// The tokenizer is a shared static, so two threads parsing at once would read each
			// other's tokens.
			JCFile3dDataSource.streamTokenizer = new StreamTokenizer(reader);
			dataSource = JCFile3dDataSource.parseFile();
		} catch (FileNotFoundException fnfe) {
			// we couldn't find the file
			fnfe.printStackTrace();
		} catch (SecurityException secEx) {
			// we're not allowed to open this file
			secEx.printStackTrace();
		} catch (IOException ioe) {
			// something went wrong while reading
			ioe.printStackTrace();
		}

		return dataSource;
	}

    /**
     * Internal routine that determines what type of file this is
     * and calls the correct routine to parse this type of file.
     * At this moment, GRID, IGRID, and POINT are valid.
     *
     * @exception IOException if we can't read properly
     */
	protected static Base3dDataSource parseFile() throws IOException
	{
		// Stays null on an unknown type word, so the caller then gets null as well.
		Base3dDataSource dataSource = null;
		
		// we need to ignore all comment chars
		JCFile3dDataSource.streamTokenizer.commentChar('#');
		// and we set the numbers to parse
		JCFile3dDataSource.streamTokenizer.parseNumbers();
		// line ends are treated as plain whitespace
		JCFile3dDataSource.streamTokenizer.eolIsSignificant(false);

		// skip tokens until the data type word is found
		while (JCFile3dDataSource.streamTokenizer.sval == null) {
			// At end of file there is no type word, so null is returned.
			if (JCFile3dDataSource.streamTokenizer.nextToken() == StreamTokenizer.TT_EOF) {
				return dataSource;
			}
		}
		String datatype = JCFile3dDataSource.streamTokenizer.sval;

		// now lets see what it is and do something useful with that
		if (datatype.equals("GRID")) {
			dataSource = JCFile3dDataSource.parseGrid();
		} else if (datatype.equals("IGRID")) {
			dataSource = JCFile3dDataSource.parseIGrid();
		} else if (datatype.equals("POINT")) {
			dataSource = JCFile3dDataSource.parsePoint();
		} else {
			// Unknown types print a message and return null rather than throwing.
			System.out.println("Unknown datatype");
		}
		
		return dataSource;
	}

	/**
	* Internal routine for reading a POINT formatted file.
	*
	* @exception IOException if we can't read properly
	*/
	protected static JCEditable3dPointDataSource parsePoint() throws IOException
	{
		// check and discard all unused until we get data
		while (JCFile3dDataSource.streamTokenizer.nval == 0.0) {
			// A series count of 0 can never be read, since zero is what this loop skips; a file
			// without a nonzero number gives null at end of file.
			if (JCFile3dDataSource.streamTokenizer.nextToken() == StreamTokenizer.TT_EOF) {
				return null;
			}
		}
		int numSeries = (int)JCFile3dDataSource.streamTokenizer.nval;
		// now we can create the 2d array for the incoming data
		Point3d[][] points = new Point3d[numSeries][];

		// read the series labels
		JCFile3dDataSource.streamTokenizer.nextToken();
		String[] serLabels = null;
		// Labels are optional: a word right after the count means a label list follows; a number
		// means there are none.
		if (JCFile3dDataSource.streamTokenizer.sval != null) {
			// it's not a value, so it's a label
			serLabels =  new String[numSeries];
			int i = 0;
			while (JCFile3dDataSource.streamTokenizer.sval != null) {
				// More labels than the count throws ArrayIndexOutOfBoundsException; fewer leaves
				// null entries.
				serLabels[i++] = JCFile3dDataSource.streamTokenizer.sval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}

		// The first number after the labels is the hole value.
		double hole = JCFile3dDataSource.streamTokenizer.nval;
		// read until next value
		JCFile3dDataSource.streamTokenizer.nextToken();
		
		// now read in all the POINTS
		for (int i = 0; i < numSeries; i++) {
			// get information about each series and create a new array
			// to add all the points to
			int numPoints = (int)JCFile3dDataSource.streamTokenizer.nval;
			JCFile3dDataSource.streamTokenizer.nextToken();
			Point3d[] pts = new Point3d[numPoints];
			for (int j = 0; j < numPoints; j++) {
				// read each point in the current series
				double xpoint = JCFile3dDataSource.streamTokenizer.nval;
				JCFile3dDataSource.streamTokenizer.nextToken();
				double ypoint = JCFile3dDataSource.streamTokenizer.nval;
				JCFile3dDataSource.streamTokenizer.nextToken();
				double zpoint = JCFile3dDataSource.streamTokenizer.nval;
				pts[j] = new Point3d(xpoint, ypoint, zpoint);
				// read until next value
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
			points[i] = pts;
		}

		// With no name, series labels are set after construction only when the file had them.
		JCEditable3dPointDataSource dataSource = new JCEditable3dPointDataSource(null, points);
		dataSource.setHoleValue(hole);
		if (serLabels != null) {
			dataSource.setSeriesLabels(serLabels);
		}
		
		return dataSource;
	}

	/**
	* Internal routine for reading a GRID formatted file.
	*
	* @exception IOException if we can't read properly
	*/
	protected static JCEditable3dGridDataSource parseGrid() throws IOException
	{
		// check and discard all unused until we get data
		while (JCFile3dDataSource.streamTokenizer.nval == 0.0) {
			if (JCFile3dDataSource.streamTokenizer.nextToken() == StreamTokenizer.TT_EOF) {
				return null;
			}
		}
		// Zero is skipped by the loop above, so a grid with zero columns cannot be read.
		int numXLabels = (int)JCFile3dDataSource.streamTokenizer.nval;
		// read the x labels; the y labels are read in after
		JCFile3dDataSource.streamTokenizer.nextToken();
		String[] xLabels = null;
		if (JCFile3dDataSource.streamTokenizer.sval != null) {
			// it's not a value, so it's a label
			xLabels =  new String[numXLabels];
			int i = 0;
			while (JCFile3dDataSource.streamTokenizer.sval != null) {
				xLabels[i++] = JCFile3dDataSource.streamTokenizer.sval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}
		
		// After the x labels the next number is the y count, then its optional labels.
		int numYLabels = (int)JCFile3dDataSource.streamTokenizer.nval;
		// read the y labels
		JCFile3dDataSource.streamTokenizer.nextToken();
		String[] yLabels = null;
		if (JCFile3dDataSource.streamTokenizer.sval != null) {
			// it's not a value, so it's a label
			yLabels =  new String[numYLabels];
			int i = 0;
			while (JCFile3dDataSource.streamTokenizer.sval != null) {
				yLabels[i++] = JCFile3dDataSource.streamTokenizer.sval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}
		
		// Order after the labels is: hole, x step, y step, x minimum, y minimum, then the z
		// values.
		double hole = JCFile3dDataSource.streamTokenizer.nval;
		// read until next value
		JCFile3dDataSource.streamTokenizer.nextToken();
		
		// get the x and y steps
		double xStep = JCFile3dDataSource.streamTokenizer.nval;
		JCFile3dDataSource.streamTokenizer.nextToken();
		double yStep = JCFile3dDataSource.streamTokenizer.nval;
		JCFile3dDataSource.streamTokenizer.nextToken();

		// read the x minimum
		double xMin = JCFile3dDataSource.streamTokenizer.nval;
		JCFile3dDataSource.streamTokenizer.nextToken();
		// read the y minimum
		double yMin = JCFile3dDataSource.streamTokenizer.nval;
		JCFile3dDataSource.streamTokenizer.nextToken();

		double[] xData = new double[numXLabels];
		for (int i = 0; i < numXLabels; i++) {
			// Grid positions are evenly spaced: xMin 10, xStep 2.5 and three columns give 10,
			// 12.5, 15.
			xData[i] = xMin + i * xStep;
		}
		double[] yData = new double[numYLabels];
		for (int i = 0; i < numYLabels; i++) {
			yData[i] = yMin + i * yStep;
		}

		// 2d array for all the z values
		double[][] zData = new double[numXLabels][numYLabels];
		// and read the values into the array
		for (int i = 0; i < numXLabels; i++) {
			for (int j = 0; j < numYLabels; j++) {
				// Z values are read x-major: all y values of the first x, then the next x.
				zData[i][j] = JCFile3dDataSource.streamTokenizer.nval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}

		JCEditable3dGridDataSource dataSource = new JCEditable3dGridDataSource(null, xData, yData, zData);
		dataSource.setHoleValue(hole);
		if (xLabels != null) {
			dataSource.setXLabels(xLabels);
		}
		if (yLabels != null) {
			dataSource.setYLabels(yLabels);
		}
		
		return dataSource;
	}

	/**
	* Internal routine for reading a IGRID formatted file.
	*
	* @exception IOException if we can't read properly
	*/
	protected static JCEditable3dGridDataSource parseIGrid() throws IOException
	{
		// check and discard all unused until we get data
		while (JCFile3dDataSource.streamTokenizer.nval == 0.0) {
			if (JCFile3dDataSource.streamTokenizer.nextToken() == StreamTokenizer.TT_EOF) {
				return null;
			}
		}
		// IGRID shares the GRID header but lists each x and y value instead of a minimum and step.
		int numXLabels = (int)JCFile3dDataSource.streamTokenizer.nval;
		// read the x labels; the y labels are read in after
		JCFile3dDataSource.streamTokenizer.nextToken();
		String[] xLabels = null;
		if (JCFile3dDataSource.streamTokenizer.sval != null) {
			// it's not a value, so it's a label
			xLabels =  new String[numXLabels];
			int i = 0;
			while (JCFile3dDataSource.streamTokenizer.sval != null) {
				xLabels[i++] = JCFile3dDataSource.streamTokenizer.sval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}
		
		int numYLabels = (int)JCFile3dDataSource.streamTokenizer.nval;
		// read the y labels
		JCFile3dDataSource.streamTokenizer.nextToken();
		String[] yLabels = null;
		if (JCFile3dDataSource.streamTokenizer.sval != null) {
			// it's not a value, so it's a label
			yLabels =  new String[numYLabels];
			int i = 0;
			while (JCFile3dDataSource.streamTokenizer.sval != null) {
				yLabels[i++] = JCFile3dDataSource.streamTokenizer.sval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}
		
		double hole = JCFile3dDataSource.streamTokenizer.nval;
		// read until next value
		JCFile3dDataSource.streamTokenizer.nextToken();
		
		// read in the x values
		double[] xData = new double[numXLabels];
		for (int i = 0; i < numXLabels; i++) {
			// Exactly numXLabels x values must follow the hole value, then numYLabels y values.
			xData[i] = JCFile3dDataSource.streamTokenizer.nval;
			JCFile3dDataSource.streamTokenizer.nextToken();
		}
		// read in the y values
		double[] yData = new double[numYLabels];
		for (int i = 0; i < numYLabels; i++) {
			yData[i] = JCFile3dDataSource.streamTokenizer.nval;
			JCFile3dDataSource.streamTokenizer.nextToken();
		}

		// 2d array for all the z values
		double[][] zData = new double[numXLabels][numYLabels];
		// and read the values into the array
		for (int i = 0; i < numXLabels; i++) {
			for (int j = 0; j < numYLabels; j++) {
				// Z values follow in the same x-major order as GRID.
				zData[i][j] = JCFile3dDataSource.streamTokenizer.nval;
				JCFile3dDataSource.streamTokenizer.nextToken();
			}
		}

		JCEditable3dGridDataSource dataSource = new JCEditable3dGridDataSource(null, xData, yData, zData);
		dataSource.setHoleValue(hole);
		if (xLabels != null) {
			dataSource.setXLabels(xLabels);
		}
		if (yLabels != null) {
			dataSource.setYLabels(yLabels);
		}
		
		return dataSource;
	}

}
