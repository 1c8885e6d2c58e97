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
			return new StringBuffer().append("LegendEntry:  ").append(LocaleBundle.string("level")).append(" ").append(ci.getContourStyleIndex()).append(" ").append(LocaleBundle.string("minimum")).append(" ").append(ci.getLowerContourRangeValue()).append(" ").append(LocaleBundle.string("maximum")).append(" ").append(ci.getUpperContourRangeValue()).append(" ").append(LocaleBundle.string("parent style")).append(" ").append(parentStyle).append(" ").append(LocaleBundle.string("draw style")).append(" ").append(drawStyle).toString();
		}
		else
		{
			if (dataIndex instanceof JCData3dPointIndex)
			{
				JCData3dPointIndex pi = (JCData3dPointIndex) dataIndex;

				return new StringBuffer().append("LegendEntry:  ").append(LocaleBundle.string("series")).append(" ").append(pi.getSeries()).append(" ").append(LocaleBundle.string("point")).append(" ").append(pi.getPoint()).append(" ").append(LocaleBundle.string("parent style")).append(" ").append(parentStyle).append(" ").append(LocaleBundle.string("draw style")).append(" ").append(drawStyle).toString();

			}
			else
			{
				return new StringBuffer().append("LegendEntry:  ").append(LocaleBundle.string("parent style")).append(" ").append(parentStyle).append(" ").append(LocaleBundle.string("draw style")).append(" ").append(drawStyle).toString();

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
