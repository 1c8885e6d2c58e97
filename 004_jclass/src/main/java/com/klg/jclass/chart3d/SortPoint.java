package com.klg.jclass.chart3d;

import java.io.Serializable;

/*
 * Used to contain an object that is sorted to see what series / point
 * must be drawn first.
 */
public class SortPoint implements Serializable
{
	/**
	 * -1 marks an unset series or point.
	 */
	protected int series = -1;
	protected int point = -1;
	/**
	 * An unset distance is the largest finite double, so it exceeds any real distance.
	 */
	protected double distanceToEye = Double.MAX_VALUE;


	//------------------------------------------------------------------------
	//	CONSTRUCTORS
	//------------------------------------------------------------------------

	public SortPoint() {}

	/**
	 * No range checks are made, so negative indices and distances are stored unchanged.
	 */
	public SortPoint(int series, int point, double distanceToEye)
	{
		this.series = series;
		this.point = point;
		this.distanceToEye = distanceToEye;
	}


	//------------------------------------------------------------------------
	// PUBLIC METHODS
	//------------------------------------------------------------------------

	/**
	*  Set the series index.
	*  @param series The series index.
	*/
	public void setSeries(int series)
	{
		this.series = series;
	}

	/**
	 *  Return the series index.
	 *  @return Series index.
	 */
	public int getSeries()
	{
		return (series);
	}

	/**
	*  Set the point index.
	*  @param point The point index.
	*/
	public void setPoint(int point)
	{
		this.point = point;
	}

	/**
	 *  Return the point index.
	 *  @return Point index.
	 */
	public int getPoint()
	{
		return (point);
	}

	/**
	*  Set the distance to the eye.
	*  @param distanceToEye The distance.
	*/
	public void setDistanceToEye(double distanceToEye)
	{
		this.distanceToEye = distanceToEye;
	}

	/**
	 *  Get the distance to the eye.
	 *  @return Distance to the eye.
	 */
	public double getDistanceToEye()
	{
		return (distanceToEye);
	}


	/**
	* Returns miscellaneous variables inside the object.
	*/
	public String toString()
	{
		// Prints series, point and distance. Unset values appear as -1 and Double.MAX_VALUE.
		return
			"series:" +
			series +
			" point:" +
			point +
			" distanceToEye:" +
			distanceToEye;
	}
}
