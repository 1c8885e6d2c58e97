package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.io.Serializable;

/**
* A class used to contain information for a single legend entry, the
* JCData3dIndex and one or two styles to be used to draw the
* legend entry.
*/

public class LegendEntry implements Serializable
{

	/**
	* Constructs a LegendEntry with a JCData3dIndex and parent style.
	* @param dataIndex The JCData3dIndex that defines a single point.
	* @param parentStyle A parent style for the legend entry.
 	*/
	public LegendEntry(JCData3dIndex dataIndex, Object parentStyle)
	{
		// drawStyle stays null with this constructor, so toString prints "null" for the draw
		// style.
		this.dataIndex = dataIndex;
		this.parentStyle = parentStyle;
	}

	/**
	* Constructs a LegendEntry with a JCData3dIndex, a parent style
 	* and a draw style.
	* @param dataIndex The JCData3dIndex that defines a single point.
	* @param parentStyle A parent style underlying drawStyle
	* @param drawStyle The style used to draw the legend entry.
 	*/
	public LegendEntry(JCData3dIndex dataIndex, Object parentStyle, Object drawStyle)
	{
		this.dataIndex = dataIndex;
		this.parentStyle = parentStyle;
		this.drawStyle = drawStyle;
	}

	/**
	* The toString method prints out a LegendEntry and its contents
 	*/
	public String toString()
	{
		// A contour index prints its level and range, a point index prints series and point, and
		// any other index, including null, prints only the two styles. The contour test runs
		// first.
		if (dataIndex instanceof JCData3dContourIndex)
		{
			JCData3dContourIndex ci = (JCData3dContourIndex) dataIndex;

			// The labels come from LocaleBundle and follow the locale, but the "LegendEntry:"
			// prefix is fixed text.
			return "LegendEntry:  " + LocaleBundle.string("level") + " " + ci.getContourStyleIndex() + " " + LocaleBundle.string("minimum") + " " + ci.getLowerContourRangeValue() + " " + LocaleBundle.string("maximum") + " " + ci.getUpperContourRangeValue() + " " + LocaleBundle.string("parent style") + " " + parentStyle + " " + LocaleBundle.string("draw style") + " " + drawStyle;
		}
		else
		{
			if (dataIndex instanceof JCData3dPointIndex)
			{
				JCData3dPointIndex pi = (JCData3dPointIndex) dataIndex;

				return "LegendEntry:  " + LocaleBundle.string("series") + " " + pi.getSeries() + " " + LocaleBundle.string("point") + " " + pi.getPoint() + " " + LocaleBundle.string("parent style") + " " + parentStyle + " " + LocaleBundle.string("draw style") + " " + drawStyle;

			}
			else
			{
				return "LegendEntry:  " + LocaleBundle.string("parent style") + " " + parentStyle + " " + LocaleBundle.string("draw style") + " " + drawStyle;

			}
		}		
	}

	/**
	 * All three fields may stay null. toString accepts that and prints "null".
	 */
	protected JCData3dIndex dataIndex = null;
	protected Object parentStyle = null;
	protected Object drawStyle = null;
}
