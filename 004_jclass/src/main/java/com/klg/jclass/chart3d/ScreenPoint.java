package com.klg.jclass.chart3d;

import java.io.Serializable;

/**
*  Provides screen representation for a data point.
*  <p>
*  Multiple methods are available to set and reset values for
*  various fields of the class.
*  <p>
*  See the fields defined for this class for more details
*  on the fields.
*/
public class ScreenPoint implements Serializable
{

	//------------------------------------------------------------------------
	//	PROTECTED VARIABLES
	//------------------------------------------------------------------------
	protected int xPixel = 0;
	/**
	 * Pixel coordinates default to 0, and all three flags default to false.
	 */
	protected int yPixel = 0;
	/**
	 * ScatterFacet skips a point when hidden, holeValue or drawn is set. drawFastMesh breaks mesh
	 * lines at hole values.
	 */
	protected boolean hidden = false;
	protected boolean holeValue = false;
	protected boolean drawn = false;


	//------------------------------------------------------------------------
	//	CONSTRUCTORS
	//------------------------------------------------------------------------

	public ScreenPoint() {}

	/**
	 * The flags stay false, so the point counts as plottable and not yet drawn.
	 */
	public ScreenPoint(int xPixel, int yPixel)
	{
		this.xPixel = xPixel;
		this.yPixel = yPixel;
	}


	//------------------------------------------------------------------------
	//	PUBLIC METHODS
	//------------------------------------------------------------------------

	/**
	 * Resets all the values back to the constructor state.
	 */
	public void reset()
	{
		// This restores every field to its default so one instance can be reused for another pass.
		xPixel = 0;
		yPixel = 0;
		hidden = false;
		holeValue = false;
		drawn = false;
	}

	/**
	*  Set the X (horizontal) pixel.
	*  @param newXPixel The new pixel value for the X axis.
	*/
	public void setXPixel(int newXPixel)
	{
		xPixel = newXPixel;
	}

	/**
	*  Return the X (horizontal) pixel.
	*  @return The X pixel.
	*/
	public int getXPixel()
	{
		return (xPixel);
	}

	/**
	*  Set the Y (vertical) pixel.
	*  @param newYPixel The new pixel value for the Y axis.
	*/
	public void setYPixel(int newYPixel)
	{
		yPixel = newYPixel;
	}

	/**
	*  Return the Y (vertical) pixel.
	*  @return The Y pixel.
	*/
	public int getYPixel()
	{
		return (yPixel);
	}

	/**
	 *  Set the hidden value to true or false.
	 *  Indicates that the data point is to be invisible or not.
	 *  @param hidden            The hidden state for this point.
	 */
	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	/**
	 *  Get the hidden value.
	 *  Shows if the data point is visible or not.
	 *  @return							The hidden value.
	 */
	public boolean isHidden()
	{
		return (hidden);
	}

	/**
	 *  Set the hole value to true or false.
	 *  Indicates if the data has a "hole value".
	 *  @param holeValue			The hole attribute value for this point.
	 */
	public void setHoleValue(boolean holeValue)
	{
		this.holeValue = holeValue;
	}

	/**
	 *  Get the hole value flag (hole value refers to the intrinsic data value)
	 *  @return						The hole flag.
	 */
	public boolean isHoleValue()
	{
		return (holeValue);
	}

	/**
	 *  Indicates if the screen point has already been drawn.
	 *  @param drawn			The drawn flag.
	 */
	public void setDrawn(boolean drawn)
	{
		// Once set, ScatterFacet skips the point, so it must be cleared or reset before drawing
		// again.
		this.drawn = drawn;
	}

	/**
	 *  Return if the screen point has already been drawn.
	 *  @return						The drawn flag.
	 */
	public boolean isDrawn()
	{
		return (drawn);
	}


	/**
	* Returns a string representation of ScreenPoint,
	* showing field values.
	*/
	public String toString()
	{
		// Prints the pixel position followed by all three flags.
		return
			"xPixel:" +
			xPixel +
			" yPixel:" +
			yPixel +
			" hole:" +
			holeValue +
			" hidden:" +
			hidden +
			" drawn:" +
			drawn;
	}



}
